package unnamed;

public final class DisposeOnCancel extends AbstractStatefulBase {

     public final z40 q;

     public DisposeOnCancel(k90.a q) {
          this.q = q;
     }

     /**
      * Any throwable, including null, leads to a single q.f() call.
      */
     @Override
     public final Object invoke(Object obj) {
          onCancel((Throwable) obj);
          return UnitResult.INSTANCE;
     }

     @Override
     public final void onCancel(Throwable th) {
          this.q.f();
     }

     @Override
     public final String toString() {
          return "DisposeOnCancel[" + this.q + "]";
     }
}
