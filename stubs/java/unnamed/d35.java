// Stand-in for an unidentified renamed library class: the owner OwnerCallback forwards to.
package unnamed;

public abstract class d35 {
    public abstract void y4(bp3 request, String first, String second);
}
