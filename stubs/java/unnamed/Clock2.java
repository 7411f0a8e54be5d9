// Stand-in for Google datatransport's clock.
package unnamed;

public interface Clock2 {

    long getTime();
}
