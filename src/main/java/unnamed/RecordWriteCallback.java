package unnamed;

/**
 * Captures the four arguments so a can replay them to w0 on any listener.
 */
public final class RecordWriteCallback implements ex0.a {
    public final c5.a handle;
    public final int channel;
    public final long offset;
    public final long length;

    public RecordWriteCallback(c5.a handle, int channel, long offset, long length) {
        this.handle  = handle;
        this.channel = channel;
        this.offset  = offset;
        this.length  = length;
    }

    // Forwards the stored arguments to the listener passed in
    @Override
    public final void a(Object obj) {
        // obj must be a c5; anything else throws ClassCastException.
        c5 listener = (c5)obj;
        listener.w0(this.handle, this.channel, this.offset, this.length);
    }
}
