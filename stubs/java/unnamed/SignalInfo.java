// Stand-in for the Google Mobile Ads SDK's signal info that ActivityContext gives; nothing of it is read.
package unnamed;

public class SignalInfo {
}
