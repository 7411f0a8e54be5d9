/*
 * Runs one of two deferred jobs, chosen by which constructor built the task. Kind 0 hands two
 * deques to a QueueReporter, and kind 1 logs an "_err" analytics event through the logger's host.
 * The untyped fields mean different things for each kind, so run casts them back to what that
 * constructor stored.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzaw;

import java.util.ArrayDeque;

public final class AnalyticsEventTask implements Runnable {
    public final Object target;
    public final Object payload,owner;
	public final int taskKind;
	public final Cloneable extras;
	public AnalyticsEventTask(QueueReporter target, ReportKey contextKey,ArrayDeque to,ArrayDeque of){
		taskKind=0;
		this.target=target;
		payload=contextKey;
		extras=to;
		owner=of;
		}
	public AnalyticsEventTask(ErrorEventLogger owner,String name,Bundle intent){
		taskKind=1;
		target=name;
		this.payload="_err";
		extras=intent;
		this.owner=owner;
	}
	@Override
    public final void run() {
	   switch(taskKind){
		   // The "to" deque is reported before the "of" deque, both under the same key.
		   case 0:
			   ((QueueReporter)target).report((ReportKey)payload, (ArrayDeque)extras, "to");
			   ((QueueReporter)target).report((ReportKey)payload, (ArrayDeque)owner, "of");
		   break;
		   case 1:
			   EventFactory factory;
			   zzaw event;
			   String to=(String)target;
			   String log=(String)payload;
			   Bundle extras=(Bundle) this.extras;
			   factory=((AnalyticsHost)((ErrorEventLogger)owner).host).getEventFactory();
			   // The event gets origin "auto" and the current wall-clock time, then is logged
			   // under the name given to the constructor.
			   event = factory.createEvent(log, extras, "auto", System.currentTimeMillis(), false);
			   com.google.android.gms.common.internal.Preconditions.checkNotNull(event);
			   ((AnalyticsHost)((ErrorEventLogger)owner).host).logEvent(event, to);
		   break;
	   }
	}

}
