// Stand-in for the Google Mobile Ads SDK's source of a set.
package unnamed;

import java.util.Set;

public interface SetSource extends InstanceSource {
    @Override
    Set get();
}
