/*
 * Maps a failure to a fallback ax0. The throwable is ignored, and the result comes from calling A4
 * with the stored request and code on the w75 returned by owner.e.b().
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbwa;

public final class FailureHandler implements ExceptionMapper {

    public final c45 owner;
    public final zzbwa request;
    public final int code;

    @Override
    public final ax0 apply(Object obj) {
        Throwable th = (Throwable) obj;
        return ((w75) this.owner.e.b()).A4(this.request, this.code);
    }

    public FailureHandler(c45 owner, zzbwa request, int code) {
        this.owner = owner;
        this.request = request;
        this.code = code;
    }
}
