// Stand-in for a clock: a() gives the current time in milliseconds.
package unnamed;

public interface Clock {
    long a();
}
