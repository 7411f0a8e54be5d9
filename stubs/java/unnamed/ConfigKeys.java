// Stand-in for the Google Mobile Ads SDK's config keys (renamed internal; play-services-ads is not served): each
// key with the default it reads as in ConfigManager's store. Features behind a flag are off, limits are plain
// numbers. initialize has nothing to ready: no remote values can be fetched here.
package unnamed;

import android.content.Context;

public final class ConfigKeys {
    private ConfigKeys() {
    }

    public static final ConfigFlag initOnBackgroundKey = new ConfigFlag("ads:init_on_background", false);
    public static final ConfigFlag AD_QUERY_LOGGING = new ConfigFlag("ads:ad_query_logging", false);
    public static final ConfigKey AD_TRACE_PATTERN = new ConfigKey("ads:ad_trace_pattern", "");
    public static final ConfigKey EVENT_FLUSH_INTERVAL_MS = new ConfigKey("ads:event_flush_interval_ms", 60000);
    public static final ConfigFlag EVENT_FLUSH_WITH_FIXED_DELAY = new ConfigFlag("ads:event_flush_fixed_delay", false);
    public static final ConfigKey EVENT_QUEUE_CAPACITY = new ConfigKey("ads:event_queue_capacity", 100);
    public static final ConfigFlag HANDLER_ENABLED = new ConfigFlag("ads:request_handler_enabled", false);
    public static final ConfigFlag LOADER_ENABLED = new ConfigFlag("ads:async_loader_enabled", false);
    public static final ConfigFlag REGEX_CASE_INSENSITIVE = new ConfigFlag("ads:regex_case_insensitive", false);
    public static final ConfigKey TIMEOUT_MILLIS = new ConfigKey("ads:timeout_millis", 10000);
    public static final ConfigFlag DOWNLOAD_TRACKING_ENABLED = new ConfigFlag("ads:download_tracking_enabled", false);
    public static final ConfigFlag includeExtra = new ConfigFlag("ads:include_extra", false);
    public static final ConfigKey remoteCacheTimeoutMs = new ConfigKey("ads:remote_cache_timeout_ms", 10000);
    public static final ConfigFlag rendererEnabled = new ConfigFlag("ads:renderer_enabled", false);
    public static final ConfigKey resolverOrder = new ConfigKey("ads:resolver_order", "");
    public static final ConfigFlag showCallbackDisabled = new ConfigFlag("ads:show_callback_disabled", false);
    public static final LongConfigKey signalTimeout = new LongConfigKey("ads:signal_timeout_ms", 1000L);
    public static final ConfigFlag BANNER_INTERSCROLLER = new ConfigFlag("ads:banner_interscroller", false);

    public static void initialize(Context context) {
    }
}
