// Stand-in for a renamed Google Mobile Ads SDK class: holds the set it is given (SetBacked,
// SwitchingProvider).
package unnamed;

import java.util.Set;

public class SetHolder {
    public final Set set;

    public SetHolder(Set set) {
        this.set = set;
    }
}
