// Stand-in for the Google Mobile Ads SDK's chart series: parallel lists of labels, values and thresholds.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChartSeries {
    public List labelList = new ArrayList();
    public List valueList = new ArrayList();
    public List thresholdList = new ArrayList();
}
