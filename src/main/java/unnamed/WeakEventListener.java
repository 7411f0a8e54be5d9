/*
 * Holds its owner only through a WeakReference, so the owner can be garbage-collected while this
 * listener is still referenced. Both arguments of accept are ignored: if the owner is still
 * reachable, a() is called on its g field, and otherwise nothing happens.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakEventListener implements MapConsumer
{

    public final WeakReference ownerRef;

    public WeakEventListener(br4 owner)
    {
        super();
        ownerRef = new WeakReference(owner);
    }


    @Override
    public final void accept(Object obj, Map map)
    {
        obj = (br4)ownerRef.get();
        if (obj != null)
        {
            ((br4) (obj)).g.a();
            return;
        } else
        {
            return;
        }
    }
}
