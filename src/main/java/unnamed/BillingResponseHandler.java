/*
 * Reacts to billing client connection results. Any outcome sets the shared flag to true, and a
 * successful setup also queries all purchases for the pending callback.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BillingResponseHandler implements BillingListener{
	/**
	 * A shared Ref holder, so the code that created it sees the flag change.
	 */
	public final Ref.BooleanRef billingState;
	public final BillingWrapper listener;
	public final PurchaseCallback pendingAction;
	public BillingResponseHandler(Ref.BooleanRef billingState,BillingWrapper listener,PurchaseCallback pendingAction){
		this.billingState=billingState;
		this.listener=listener;
		this.pendingAction=pendingAction;
	}
	@Override
	public final void onSetupFinished(BillingResult billingResult){
	   Intrinsics.checkNotNullParameter(billingResult, "billingResult");
	   billingState.element=true;
	   // Other response codes leave purchases unqueried, though the flag is already set.
	   if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
	            listener.queryAllPurchases(pendingAction);
	        }
	}
	
	@Override
	public final void onServiceDisconnected(){
	   billingState.element=true;
	}
}
