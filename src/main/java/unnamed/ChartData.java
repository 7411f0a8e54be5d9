/*
 * Unpacks a ChartSeries into arrays: labels, unboxed values and thresholds, plus a zeroed counts
 * array as long as the values and an index that starts at 0.
 */
package unnamed;

import java.util.List;

public final class ChartData {
    public final String[] labels;
    public final double[] values;
    public final double[] thresholds;
    public final int[] counts;
    public int index;

    public ChartData(ChartSeries series) {
        Object valueList = series.valueList;
        int size = ((List) valueList).size();
        // The label array is sized by the value count; if the label list is longer, toArray
        // returns a new array of the list's own length instead.
        this.labels = (String[]) ((List) series.labelList).toArray(new String[size]);
        List values = (List) valueList;
        int valueCount = values.size();
        double[] valueArray = new double[valueCount];
        for (int i = 0; i < valueCount; i++) {
            // Every element must be a non-null Double, or the cast or unboxing throws.
            valueArray[i] = (Double) values.get(i);
        }
        this.values = valueArray;
        List thresholds = (List) series.thresholdList;
        int thresholdCount = thresholds.size();
        double[] thresholdArray = new double[thresholdCount];
        for (int i = 0; i < thresholdCount; i++) {
            thresholdArray[i] = (Double) thresholds.get(i);
        }
        this.thresholds = thresholdArray;
        this.counts = new int[size];
        this.index = 0;

    }


}
