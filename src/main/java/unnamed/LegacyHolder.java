/*
 * Deprecated abstract holder whose only member is an empty deprecated interface.
 */
package unnamed;

@Deprecated
public abstract class LegacyHolder {

    @Deprecated
    public interface LegacyCallback {
    }
}
