// Stand-in for an unidentified library class: an R8-merged lambda class (renamed internal) whose
// instance PdfViewUtils keeps: the int selects which lambda it is. No member of it is called.
package unnamed;

public final class SelectorTask {
    public final int kind;

    public SelectorTask(int kind) {
        this.kind = kind;
    }
}
