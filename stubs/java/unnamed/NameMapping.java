// Stand-in for the Firebase Analytics connector's name lookup: the target name at the position of
// the given name among the source names, or null when it is not there.
package unnamed;

public final class NameMapping {

    private NameMapping() {
    }

    public static String translate(String name, String[] sourceNames, String[] targetNames) {
        if (name == null) {
            return null;
        }
        int count = Math.min(sourceNames.length, targetNames.length);
        for (int i = 0; i < count; i++) {
            if (name.equals(sourceNames[i])) {
                return targetNames[i];
            }
        }
        return null;
    }
}
