/*
 * Builds a ServiceClient from the arguments passed to a, casting the options to ServiceOptions, so
 * options of another type throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends t6.a {
	@Override
	public final t6.e a(Context context, Looper looper, qn clientSettings, t6.c options, hq connectionCallbacks, bb1 connectionFailedListener) {
		ServiceOptions serviceOptions = (ServiceOptions) options;
		return new ServiceClient(context, looper, clientSettings, serviceOptions, connectionCallbacks, connectionFailedListener);
	}
}
