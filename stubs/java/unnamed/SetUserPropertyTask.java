// Stand-in for the Google Mobile Ads SDK's measurement task that sets a user property.
package unnamed;

public class SetUserPropertyTask extends MeasurementTask {
    public SetUserPropertyTask(Object tracker, String origin, String name, Object value) {
        super(tracker, origin, name, value);
    }
}
