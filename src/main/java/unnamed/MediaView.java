/*
 * A FrameLayout that remembers a media content object and an image scale type and forwards each to
 * an attached delegate. A scale type set before setNativeAd is kept with imageScaleTypeSet and
 * replayed once the ad arrives, and a RemoteException from the delegate is logged rather than
 * thrown.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class MediaView extends FrameLayout {

  public ImageView.ScaleType imageScaleType;

  public MediaView(Context context) {
    super(context);
  }

  public m21 getMediaContent() {
    return mediaContent;
}

    public void setMediaContent(m21 mediaContent) {
        // The flag is raised even when null is passed, so it records that a call happened, not
        // that content exists.
        mediaContentSet = true;
        this.mediaContent = mediaContent;

        s90 holder = this.delegateHolder;
        // Content is forwarded only when a holder is already attached; otherwise it just stays in
        // the field.
        if(holder != null) {
            ((l71)holder.q).b(mediaContent);
        }

    }
    public m21 mediaContent;
    public boolean mediaContentSet;

    public s90 delegateHolder;

    public boolean imageScaleTypeSet;

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.imageScaleTypeSet = true;
        this.imageScaleType = scaleType;
        mv3 ad = this.nativeAd;
        if(ad != null) {
            td3 delegate = ((l71) ad.a).v;
            // A null scale type is stored but never forwarded.
            if(delegate != null && scaleType != null) {
                try {
                    delegate.D1(new z91<>(scaleType));
                } catch (RemoteException e) {
                    kx3.e("Unable to call setMediaViewImageScaleType on delegate", e);
                }
            }
        }

    }

    public final synchronized void setNativeAd(mv3 nativeAd) {
        this.nativeAd = nativeAd;
        // Replays the stored scale type to the new ad's delegate if setImageScaleType was called
        // at any point before.
        if(this.imageScaleTypeSet) {
            ImageView.ScaleType scaleType = this.imageScaleType;
            td3 delegate = ((l71) nativeAd.a).v;
            if(delegate != null && scaleType != null) {
                try {
                    delegate.D1(new z91<>(scaleType));
                } catch (RemoteException e) {
                    kx3.e("Unable to call setMediaViewImageScaleType on delegate", e);
                }
            }
        }
    }

    public mv3 nativeAd;


}
