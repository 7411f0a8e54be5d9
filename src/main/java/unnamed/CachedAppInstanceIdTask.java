/*
 * Asks the host's measurement service for its cached app instance id, which the service delivers
 * to the receiver. When the run finishes, onFinished sends the receiver a null result. The service
 * is read from the host on each run and passed through Analytics.checkNotNull before the call.
 */
package unnamed;

public final class CachedAppInstanceIdTask extends SafeRunnable {

  public final ErrorTracker host;

  public final ResultHolder receiver;

  public CachedAppInstanceIdTask(ErrorTracker host, ResultHolder receiver) {
    super(host, true);
    this.host = host;
    this.receiver = receiver;
  }

  @Override
  public final void execute() {
    IMeasurementService service = this.host.measurementService;
    Analytics.checkNotNull(service);
    service.getCachedAppInstanceId(this.receiver);
  }

  @Override
  public final void onFinished() {
    this.receiver.sendResult(null);
  }
}
