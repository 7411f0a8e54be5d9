// Stand-in for the Google Mobile Ads SDK's signal source of a list.
package unnamed;

import java.util.List;

public class ListSource extends SignalSourceBase {
    public ListSource(Object executorService, List list) {
        super(executorService, list);
    }
}
