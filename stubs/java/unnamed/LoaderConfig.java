// Stand-in for the Google Mobile Ads SDK's shared loader config that AdLoaderStarter fills before each load.
package unnamed;

import android.os.Bundle;

public class LoaderConfig {
    public Object value;
    public SignalsProvider signals;
    public Bundle extras;
    public Object dependencies;
    public AdRenderer renderer;
}
