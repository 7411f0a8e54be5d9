// Stand-in for the Google Mobile Ads SDK's ad request data (an AdRequest's contents), held as set.
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdRequestInfo {
    public Date date;
    public int type;
    public Set<String> keywords = new HashSet<>();
    public Set<String> testDevices = new HashSet<>();
    public Bundle extras = new Bundle();
    public Bundle secondaryExtras = new Bundle();
    public Set<String> exclusionList = new HashSet<>();
    public boolean restricted;
    public int requestFlag = -1;
    public List<String> itemList = new ArrayList<>();
    public int option;
    public String format;
}
