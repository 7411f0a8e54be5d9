package unnamed;

import java.util.Locale;

/** Accepts the documents whose name ends with "." and one of the extensions, in any letter case. */
public final class ExtensionFileFilter implements DocumentTree.MediaFilter {
    private final String[] extensions;

    public ExtensionFileFilter(String[] extensions) {
        this.extensions = extensions;
    }

    @Override
    public boolean accept(DocumentTree.MediaSource info) {
        if (info == null || info.name == null) {
            return false;
        }
        String name = info.name.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith("." + extension.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
