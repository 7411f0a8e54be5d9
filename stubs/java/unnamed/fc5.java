// Stand-in for an obfuscated Google Mobile Ads SDK flag registry (fc5): the list of registered flags.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class fc5 {
    private fc5() {
    }

    public static final List a = new ArrayList();
}
