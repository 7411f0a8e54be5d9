/*
 * Forwards AudioTrack stream events to the renderer's wakeup listener, so a renderer waiting on
 * audio output can run again.
 */
package unnamed;

import android.media.AudioTrack;

import com.google.android.exoplayer2.Renderer.WakeupListener;

public final class AudioTrackCallback extends android.media.AudioTrack.StreamEventCallback{
	public final MainThreadPoster owner;

    public AudioTrackCallback(MainThreadPoster owner){
		this.owner=owner;
	}


    // wakes the renderer when the current track asks for data while playing
    @Override
    public final void onDataRequest(AudioTrack track, int size) {
		// Events are ignored for any track other than the host's current one, and also while not
		// playing or when there is no output listener.
		if(track.equals(owner.host.audioTrack)) {
			if(owner.host.outputListener!=null&&owner.host.playing){
				WakeupListener listener=owner.host.outputListener.renderer.wakeupListener;
				if(listener!=null)listener.onWakeup();
			}
		}
    }

    /**
     * A teardown wakes the renderer under the same checks as a data request.
     */
    @Override
    public final void onTearDown(AudioTrack track) {
		if(track.equals(owner.host.audioTrack)) {
			if(owner.host.outputListener!=null&&owner.host.playing){
				WakeupListener listener=owner.host.outputListener.renderer.wakeupListener;
				if(listener!=null)listener.onWakeup();
			}
		}
    }
}
