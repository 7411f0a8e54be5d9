// Stand-in for the Google Mobile Ads SDK's attribution info of a native ad: its text and images.
package unnamed;

import java.util.ArrayList;

public class AttributionInfo extends AttributionInfoStub {
    public final String text;
    public final ArrayList imageList;

    public AttributionInfo(String text, ArrayList imageList) {
        this.text = text;
        this.imageList = imageList;
    }
}
