/*
 * SetHolder subclass that only passes its set to the superclass constructor.
 */
package unnamed;

import java.util.Set;

public final class SetBacked extends SetHolder {

    public SetBacked(Set set) {
        super(set);
    }

}
