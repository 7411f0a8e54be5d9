// Stand-in for an unidentified library class: an R8-merged lambda class (renamed internal) whose
// instance MediaUtils keeps: the int selects which lambda it is. No member of it is called.
package unnamed;

public final class SwitchingRunnable {
    public final int kind;

    public SwitchingRunnable(int kind) {
        this.kind = kind;
    }
}
