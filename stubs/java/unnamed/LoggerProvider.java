// Stand-in for the Google Mobile Ads SDK's logger type that its services hold.
package unnamed;

public class LoggerProvider {
}
