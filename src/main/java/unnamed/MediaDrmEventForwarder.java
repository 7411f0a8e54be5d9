/*
 * Adapts framework MediaDrm events to an ExoMediaDrm listener, reporting the FrameworkMediaDrm
 * wrapper as the event source in place of the raw MediaDrm.
 */
package unnamed;

import static java.util.Objects.requireNonNull;

import android.media.MediaDrm;
import android.os.Handler;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

public final class MediaDrmEventForwarder implements MediaDrm.OnEventListener{
	public final FrameworkMediaDrm sessionManager;
	public final ExoMediaDrm.OnEventListener listenerHolder;
	public MediaDrmEventForwarder(FrameworkMediaDrm sessionManager,ExoMediaDrm.OnEventListener listenerHolder){
		this.sessionManager=sessionManager;
		this.listenerHolder=listenerHolder;
		}

	@Override
	public final void onEvent(MediaDrm mediaDrm,byte[] sessionId,int event,int extra,byte[] data){
			// getClass() throws NullPointerException when the wrapper is null, so a missing
			// wrapper fails here before the listener is called.
			sessionManager.getClass();
			listenerHolder.onEvent(sessionManager,sessionId,event,extra,data);
	}
	}
