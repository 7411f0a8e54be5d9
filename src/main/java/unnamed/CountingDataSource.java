package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class CountingDataSource implements ReadableSource {
   public final ReadableSource upstream;
   /**
    * Running total of bytes returned by read; open never resets it.
    */
   public long bytesRead;
   public Uri uri;

   @Override
   public final void addTransferListener(TransferObserver listener) {
      // Rejects a null listener before it reaches upstream.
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
   public final long open(DataSpec2 spec) throws IOException {
      // Keeps the requested URI until upstream opens; if open throws, it stays.
      this.uri = spec.uri;
      Collections.emptyMap();
      long length = this.upstream.open(spec);
      Uri uri = this.getUri();
      // Throws if upstream reports a null URI after opening.
      uri.getClass();
      this.uri = uri;
      this.getResponseHeaders();
      return length;
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws DataReadException, UpstreamReadException, SourceReadException, StreamReadException, ChunkReadException, ByteReadException {
      int count = this.upstream.read(buffer, offset, length);
      // -1 marks the end of input and is not counted.
      if (count != -1) {
         this.bytesRead += (long)count;
      }

      return count;
   }

   public CountingDataSource(ReadableSource upstream) {
      this.upstream = upstream;
      this.uri = Uri.EMPTY;
      Collections.emptyMap();
   }
}
