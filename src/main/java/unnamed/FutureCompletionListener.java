package unnamed;

public final class FutureCompletionListener implements ab1 {
     public final ValueFuture future;

     public FutureCompletionListener(ValueFuture valueFuture) {
          this.future = valueFuture;
     }

     /**
      * Cancellation is checked first, then success, then failure. Cancelling passes false, so a
      * running task is not interrupted.
      */
     @Override
     public final void onComplete(oz1 task) {
          boolean l = task.l();
          ValueFuture valueFuture = this.future;
          if (l) {
               valueFuture.cancel(false);
          } else if (task.n()) {
               valueFuture.setResult(task.k());
          } else {
               Exception exception = task.j();
               if (exception != null) {
                    valueFuture.setException(exception);
               } else {
                    // A task that is neither cancelled nor successful but has no exception is
                    // treated as a broken state.
                    throw new IllegalStateException();
               }
          }
     }
}
