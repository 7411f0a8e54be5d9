// Stand-in for an unidentified renamed library class: the target a ListenerRegistry entry is bound to.
package unnamed;

public class ga7 {
}
