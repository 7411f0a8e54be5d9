/*
 * Wraps another ExoPlayer DataSource and forwards each call to it, while keeping a running total
 * of the bytes returned by read and the URI of the last open. open first records the requested
 * URI. Once the upstream has opened, it replaces that URI with the one the upstream reports. After
 * a redirect, uri therefore points to where the data actually came from.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class CountingDataSource implements DataSource {
   public final DataSource upstream;
   /**
    * Grows across every open on this instance and is never reset here, so it counts all bytes read
    * since construction.
    */
   public long bytesRead;
   public Uri uri;

   @Override
   public final void addTransferListener(TransferListener listener) {
      listener.getClass();
      this.upstream.addTransferListener(listener);
   }

   @Override
   public final void close() throws IOException {
      this.upstream.close();
   }

   @Override
   public final Map getResponseHeaders() {
      return this.upstream.getResponseHeaders();
   }

   @Override
   public final Uri getUri() {
      return this.upstream.getUri();
   }

   @Override
   public final long open(DataSpec spec) throws IOException {
      this.uri = spec.uri;
      Collections.emptyMap();
      long length = this.upstream.open(spec);
      Uri uri = this.getUri();
      uri.getClass();
      this.uri = uri;
      this.getResponseHeaders();
      return length;
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      int count = this.upstream.read(buffer, offset, length);
      // A result of -1 means end of input, so it is left out of the total.
      if (count != -1) {
         this.bytesRead += (long)count;
      }

      return count;
   }

   public CountingDataSource(DataSource upstream) {
      this.upstream = upstream;
      this.uri = Uri.EMPTY;
      Collections.emptyMap();
   }
}
