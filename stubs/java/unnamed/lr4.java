// Stand-in for an unidentified renamed library class: the value SynchronizedHolder is built with (an nd3).
package unnamed;

public class lr4 extends nd3 {
}
