/*
 * Implements the receiving side of a binder interface for ad attribution info. asInterface returns
 * the local object when the binder lives in the same process and a proxy otherwise. onTransact
 * answers two call codes by reading the text or image list of the concrete AttributionInfo
 * instance and writing it into the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;

public abstract class AttributionInfoStub extends AdsBinder implements AttributionInfoInterface {
    public AttributionInfoStub() {
        super("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
    }

    /**
     * A null binder yields null; a local object implementing the interface is returned as is, and
     * anything else is wrapped in an AttributionInfoProxy that sends calls across the binder.
     */
    public static AttributionInfoInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
        if (queryLocalInterface instanceof AttributionInfoInterface) {
            return (AttributionInfoInterface) queryLocalInterface;
        }
        return new AttributionInfoProxy(iBinder);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Code 2 returns the text and code 3 returns the image list; any other code returns false,
        // so the call is reported as unhandled.
        if (code != 2) {
            if (code != 3) {
                return false;
            }
            // The cast assumes the concrete instance is an AttributionInfo; each reply starts with
            // the no-exception marker before the payload.
            ArrayList imageList = ((AttributionInfo) this).imageList;
            reply.writeNoException();
            reply.writeList(imageList);
        } else {
            AttributionInfo attributionInfo = (AttributionInfo) this;
            reply.writeNoException();
            reply.writeString(attributionInfo.text);
        }
        return true;
    }
}
