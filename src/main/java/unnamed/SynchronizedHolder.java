/*
 * Holds one nd3 reference whose getter and setter both lock on the holder, so a read sees the
 * latest write made through setValue.
 */
package unnamed;

public final class SynchronizedHolder
{
    public nd3 value;

    public SynchronizedHolder(lr4 value)
    {
        super();
        this.value = value;
    }

    public final synchronized nd3 getValue() {
        return value;
    }

    public final synchronized void setValue(nd3 s)
    {
        value = s;
    }
}
