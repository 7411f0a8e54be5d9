/*
 * Under the shared state's lock, this task adds a callback to the pending set and registers a
 * CallbackRemover to drop it when its task completes. It then bumps the connection count and
 * passes the delegate task to ConnectionState.connect.
 */
package unnamed;

public final class ConnectionRunnable extends CallbackTask  {
  public final ConnectionState owner;

  public final Callback connection;

  public final CallbackTask delegate;

  @Override
  public final void execute() {
    synchronized (this.owner.lock) {
      this.owner.pendingCallbacks.add(this.connection);
      this.connection.task.addOnCompleteListener(new CallbackRemover(this.owner, this.connection));
      // getAndIncrement returns the old count, so only the first caller sees 0. Later callers log
      // the message but still call connect.
      if (this.owner.connectionCount.getAndIncrement() > 0)
        this.owner.logger.debug("Already connected to the service."); 
      ConnectionState.connect(this.owner, this.delegate);
      return;
    } 
  }
  
  public ConnectionRunnable(ConnectionState paramConnectionState, Callback paramCallback1, Callback paramCallback2, CallbackTask paramCallbackTask) {
    super(paramCallback1);
    this.owner = paramConnectionState;
    this.connection = paramCallback2;
    this.delegate = paramCallbackTask;
  }
}
