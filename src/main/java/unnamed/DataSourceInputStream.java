/*
 * Presents a DataSource as an InputStream. The source is opened lazily with the stored DataSpec on
 * the first read and closed at most once. Every read overload passes through the three-argument
 * read.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Assertions;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

public final class DataSourceInputStream extends InputStream
{
    public final DataSource source;
    public final DataSpec dataSpec;
    public final byte[] singleByte;
    public boolean opened;
    public boolean closed;
    
    public DataSourceInputStream(final CountingDataSource dataSource, final DataSpec dataSpec) {
        this.opened = false;
        this.closed = false;
        this.source = dataSource;
        this.dataSpec = dataSpec;
        this.singleByte = new byte[1];
    }
    
    @Override
    public final void close() throws IOException {
        if (!this.closed) {
            this.source.close();
            this.closed = true;
        }
    }
    
    @Override
    public final int read() throws UnsupportedEncodingException, InterruptedIOException, EOFException, IOException, CodedIOException {
        // Reuses the one-byte buffer. Masking with 0xFF turns a byte of -1 into 255, so it cannot
        // be mistaken for end of stream.
        return (this.read(this.singleByte) != -1) ? (this.singleByte[0] & 0xFF) : -1;
    }
    
    @Override
    public final int read(final byte[] array) throws UnsupportedEncodingException, InterruptedIOException, EOFException, IOException, CodedIOException {
        return this.read(array, 0, array.length);
    }
    
    @Override
    public final int read(final byte[] array, final int n, final int n2) throws UnsupportedEncodingException, InterruptedIOException, EOFException, IOException, CodedIOException {
        // Reading after close fails this state check instead of reopening the source.
        Assertions.checkState(!this.closed);
        // Opening is deferred until data is first requested; the flag keeps later reads from
        // reopening.
        if (!this.opened) {
            this.source.open(this.dataSpec);
            this.opened = true;
        }
        final int read = this.source.read(array, n, n2);
        // A -1 from the source passes through unchanged as end of stream.
        if (read == -1) {
            return -1;
        }
        return read;
    }
}
