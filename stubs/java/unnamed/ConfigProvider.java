// Stand-in for a Google Mobile Ads SDK object that R8 merged from two roles: an ad request with its response
// (request, response; the response also as config and b) and the provider of the SDK's version info
// (getConfig, provideConfig, get).
package unnamed;

import com.google.android.gms.internal.ads.zzcbt;

import java.util.ArrayList;
import java.util.List;

public class ConfigProvider implements Provider2 {
    /** The request: its signals or parameters as value. */
    public static class Request {
        public final Object value;

        public Request(Object value) {
            this.value = value;
        }
    }

    /** The response: its ad config entries and its info (also under b). */
    public static class Response {
        public final List<SessionManager> entries;
        public final ConfigSection info;
        public final ConfigSection b;

        public Response(List<SessionManager> entries, ConfigSection info) {
            this.entries = entries != null ? entries : new ArrayList<>();
            this.info = info;
            this.b = info;
        }
    }

    public final Request request;
    public final Response response;
    public final Response config;
    public final Response b;
    public final zzcbt versionInfo;

    public ConfigProvider(Request request, Response response) {
        this(request, response, null);
    }

    public ConfigProvider(zzcbt versionInfo) {
        this(null, null, versionInfo);
    }

    public ConfigProvider(Request request, Response response, zzcbt versionInfo) {
        this.request = request;
        this.response = response;
        this.config = response;
        this.b = response;
        this.versionInfo = versionInfo;
    }

    public zzcbt getConfig() {
        return versionInfo;
    }

    public zzcbt provideConfig() {
        return versionInfo;
    }

    @Override
    public Object get() {
        return versionInfo;
    }
}
