// Stand-in for the Firebase Analytics (measurement) utilities as MultiTaskRunnable calls them: a list
// of property bundles copied into an ArrayList, and a list handed to a receiver in one Bundle under
// the key "r".
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class MeasurementUtils {
    public static ArrayList<Bundle> toBundleList(List<Bundle> properties) {
        ArrayList<Bundle> list = new ArrayList<>();
        if (properties != null) {
            for (Bundle property : properties) {
                list.add(new Bundle(property));
            }
        }
        return list;
    }

    public void sendBundleList(BundleListReceiver receiver, ArrayList list) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("r", list);
        receiver.receive(bundle);
    }
}
