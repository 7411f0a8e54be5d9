// Stand-in for the obfuscated list wrapper (an unidentified library class) that
// ItemSource.EmptyHolder builds around an unmodifiable list: it holds the list.
package unnamed;

import java.util.List;

public class ve {
    public final List list;

    public ve(List list) {
        this.list = list;
    }
}
