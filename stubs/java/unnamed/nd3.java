// Stand-in for an unidentified renamed library class: the value SynchronizedHolder holds.
package unnamed;

public class nd3 {
}
