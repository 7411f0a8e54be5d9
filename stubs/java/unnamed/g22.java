// Stand-in for an obfuscated androidx.privacysandbox (ads-adservices, not served) topics manager: TopicsFutures calls d(request).
package unnamed;

public abstract class g22 {
    public abstract ok0 d(nk0 request);
}
