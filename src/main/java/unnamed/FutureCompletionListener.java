/*
 * Copies the outcome of a finished Task into a ValueFuture. A cancelled task cancels the future,
 * passing false. A successful one sets the task's result, and a failed one sets the task's
 * exception.
 */
package unnamed;

public final class FutureCompletionListener implements com.google.android.gms.tasks.OnCompleteListener {
     public final ValueFuture future;

     public FutureCompletionListener(ValueFuture valueFuture) {
          this.future = valueFuture;
     }

     @Override
     public final void onComplete(com.google.android.gms.tasks.Task task) {
          boolean l = task.isCanceled();
          ValueFuture valueFuture = this.future;
          if (l) {
               valueFuture.cancel(false);
          } else if (task.isSuccessful()) {
               valueFuture.setResult(task.getResult());
          } else {
               Exception exception = task.getException();
               if (exception != null) {
                    valueFuture.setException(exception);
               } else {
                    // A failed task that carries no exception makes this listener throw, and the
                    // future is left untouched.
                    throw new IllegalStateException();
               }
          }
     }
}
