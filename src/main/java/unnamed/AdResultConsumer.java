/*
 * Delivers a stored ad error to a listener, picking the listener type by kind: 0 calls
 * AdLoadListener.onAdFailed, and any other value calls AdFailureCallback.onAdFailedToLoad.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class AdResultConsumer implements ListenerInvoker, ObjectCallback {
	public final int kind;
    public final zze payload;

	public AdResultConsumer(int kind,zze adError){
		this.kind=kind;
		payload=adError;
	}
    
    @Override
    public final void accept(Object t){
		switch(kind){
			case 0:
			 ((AdLoadListener)t).onAdFailed(payload);
			 break;
			default:
			 ((AdFailureCallback)t).onAdFailedToLoad(payload);
			}
    }
}
