// Stand-in for the Google Mobile Ads SDK's task names of its signal and request graphs.
package unnamed;

public enum TaskConfig implements TaskOptions {
    SIGNALS,
    REQUEST_PARCEL,
    GMS_SIGNALS,
    BUILD_URL,
    HTTP,
    PRE_PROCESS
}
