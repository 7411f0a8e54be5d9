// Stand-in for an unidentified renamed library class: what an e65 provides for a class (NullClassProvider).
package unnamed;

public class r45 {
}
