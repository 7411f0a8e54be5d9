/*
 * Runnable that builds a message from the request queue's source, with the encoded base URL as
 * payload.
 */
package unnamed;

public final class DeliverResultTask implements Runnable {

  public final Closeable2 callback;

  public final String baseUrl;

  public final RequestQueue requestQueue;

  @Override
  public final void run() {
    Closeable2 builder = MediaUtils.createPlatformView(requestQueue.source, 14);
    builder.prepare();
    builder.setPayload(requestQueue.encoder.encode(baseUrl));
    // Without a callback, the built message goes to the queue's dispatcher. Otherwise the unbuilt
    // builder goes to the callback, which is then closed.
    if(callback == null)
      requestQueue.dispatcher.dispatch(builder.build());
    else {
      callback.add(builder);
      callback.close();
      return;
    }
  }

  public DeliverResultTask(RequestQueue requestQueue, String baseUrl, Closeable2 callback) {
    this.requestQueue = requestQueue;
    this.baseUrl = baseUrl;
    this.callback = callback;
  }
}
