/*
 * Fetches an HTTP asset through a remote cache and turns the answer into a CacheResponse. fetch
 * copies the request headers into paired arrays, connects a RemoteCacheClient whose handlers are
 * given a SettableTask, chains a ZipRequestTask onto that task, bounds the whole chain with a
 * configured timeout and blocks for a ParcelFileDescriptor. It then reads a length-prefixed parcel
 * from that descriptor, unparcels a zzblp and copies its fields and paired header arrays into the
 * response. Each fetch overwrites the remoteCache field, and the error handler and completion
 * listener are given this fetcher.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.SystemClock;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.ads.zzbln;
import com.google.android.gms.internal.ads.zzblp;
import com.google.android.gms.internal.ads.zzbvy;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public final class RemoteCacheFetcher implements RemoteFetcher {
  /**
   * volatile so that a thread other than the caller of fetch reads the client assigned there most
   * recently.
   */
  public volatile RemoteCacheClient remoteCache;
  public final Context context;

  public RemoteCacheFetcher(Context context) {
    this.context = context;
  }

  @Override
  public final CacheResponse fetch(CacheRequest cacheRequest) {
    try {
      Map<String, String> headers = cacheRequest.getHeaders();
      // keys[i] and vals[i] come from the same entry, so the two arrays stay paired by index; an
      // empty map gives two empty arrays.
      String[] keys = new String[headers.size()];
      String[] vals = new String[headers.size()];
      int i = 0;
      for (Map.Entry<String, String> entry : headers.entrySet()) {
        keys[i] = entry.getKey();
        vals[i] = entry.getValue();
        i++;
      }
      zzbln cacheInput = new zzbln(cacheRequest.url, keys, vals);

      ParcelFileDescriptor parcelFileDescriptor = null;
      long startTime = SystemClock.elapsedRealtime();
      try {
        SettableTask connection = new SettableTask();
        HttpErrorHandler errorListener = new HttpErrorHandler(this, connection);
        HttpSuccessHandler successListener = new HttpSuccessHandler(connection);
        // A new client is created and connected on every fetch; the two handlers it reports to are
        // given the SettableTask that the chain below waits on.
        remoteCache = new RemoteCacheClient(context, AppGlobals.instance.looperProvider.getLooper(), errorListener, successListener);
        remoteCache.connect();

        TransformedFuture transformedFuture =
            FutureUtils.transformAsync(
                connection, new ZipRequestTask(cacheInput), ConfigDefaults.executor);
        // The http request depends on the other asynchronous calls above, so a timeout covers all.
        TimeoutFuture timeoutFuture =
            FutureUtils.withTimeout(
                transformedFuture,
                ((Integer) ConfigManager.instance.flags.get(ConfigKeys.remoteCacheTimeoutMs)).intValue(),
                TimeUnit.MILLISECONDS,
                ConfigDefaults.scheduledExecutor);
        // Registers IndexedRunnable, with index 1 and this fetcher, to run on the shared executor
        // once the timed future completes.
        timeoutFuture.addListener(new IndexedRunnable(1, this), ConfigDefaults.executor);
        // Block until the response and all dependent calls are completed.
        parcelFileDescriptor = (ParcelFileDescriptor) timeoutFuture.get();
      } catch (InterruptedException | ExecutionException e) {
        // An interrupt or a failed chain returns null instead of throwing; the finally block still
        // logs the elapsed time.
        return null;
      } finally {
        AdsLogger.debug(
            "Http assets remote cache took " + (SystemClock.elapsedRealtime() - startTime) + "ms");
      }
      zzbvy parcelWrapper = new zzbvy(parcelFileDescriptor);
      Parcelable.Creator<zzblp> creator = zzblp.CREATOR;
      SafeParcelable unparceled;
      // Reads the length-prefixed parcel from the descriptor once and caches the result
      readParcel: {
        // w marks the wrapper as not yet read; a successful read clears it and keeps the decoded
        // object in v, so a later read returns v directly.
        if (parcelWrapper.w) {
          if (parcelWrapper.q == null) {
            AdsLogger.warn("File descriptor is empty, returning null.");
            unparceled = null;
          } else {
            DataInputStream stream =
                new DataInputStream(new ParcelFileDescriptor.AutoCloseInputStream(parcelWrapper.q));
            readFailed: {
              int length;
              byte[] bytes;
              try {
                // The stream holds a 4-byte big-endian length followed by that many bytes of
                // marshalled parcel data, e.g. a length of 16 means 16 payload bytes; a short
                // stream makes readFully throw EOFException, which ends in null below.
                length = stream.readInt();
                bytes = new byte[length];
                stream.readFully(bytes, 0, length);
              } catch (IOException e) {
                AdsLogger.error("Could not read from parcel file descriptor", e);
                break readFailed;
              } finally {
                // Closing the stream also closes the wrapped descriptor through
                // AutoCloseInputStream, whether the read succeeded or failed.
                StreamUtils.closeQuietly(stream);
              }
              Parcel parcel = Parcel.obtain();
              try {
                parcel.unmarshall(bytes, 0, length);
                // unmarshall leaves the data position at the end, so it is rewound to 0 before the
                // creator reads.
                parcel.setDataPosition(0);
                parcelWrapper.v = creator.createFromParcel(parcel);
              } finally {
                // The parcel goes back to the pool even if createFromParcel throws.
                parcel.recycle();
              }
              parcelWrapper.w = false;
              unparceled = (SafeParcelable) parcelWrapper.v;
              break readParcel;
            }
            unparceled = null;
          }
        } else {
          unparceled = (SafeParcelable) parcelWrapper.v;
        }
      }
      zzblp cacheOutput = (zzblp) unparceled;
      if (cacheOutput == null) {
        return null;
      }
      // When q is set, v goes into the thrown DefaultBaseState, and the catch-all below rethrows
      // that exception unchanged.
      if (cacheOutput.q) {
        throw new DefaultBaseState(cacheOutput.v);
      }
      // Header names y and values z must pair by index; if their lengths differ the method returns
      // null rather than a partial map.
      if (cacheOutput.y.length != cacheOutput.z.length) {
        return null;
      }
      Map<String, String> responseHeaders = new HashMap<>();
      for (int j = 0; j < cacheOutput.y.length; j++) {
        // For a duplicate header name, the last value wins.
        responseHeaders.put(cacheOutput.y[j], cacheOutput.z[j]);
      }
      return new CacheResponse(
          cacheOutput.w, cacheOutput.x, responseHeaders,
          CacheResponse.toHeaderList(responseHeaders),
          cacheOutput.A);
    } catch (Throwable thrown) {
      // Rethrows whatever was caught, checked or unchecked, as is, without wrapping it.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
