// Stand-in for the URI template pieces of the Google HTTP client (the private parts of its
// UriTemplate under another name) that GoogleClientRequest.buildUrl expands request paths with
// (RFC 6570 level 4): the expression styles by their first character, the named values of an
// object, and the query string of the values a template left unused.
package unnamed;

import com.google.api.client.util.Data;
import com.google.api.client.util.escape.CharEscapers;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class UrlTemplate {
    /** The styles by the character that opens their expressions ({+x}, {#x}, {.x}, ...). */
    public static final HashMap<Character, Style> STYLES = new HashMap<>();

    static {
        for (Style style : Style.values()) {
            if (style.prefix != null) {
                STYLES.put(style.prefix, style);
            }
        }
    }

    private UrlTemplate() {
    }

    public enum Style {
        RESERVED('+', "", ",", false, true),
        FRAGMENT('#', "#", ",", false, true),
        LABEL('.', ".", ".", false, false),
        PATH('/', "/", "/", false, false),
        PATH_PARAMETER(';', ";", ";", true, false),
        QUERY('?', "?", "&", true, false),
        QUERY_CONTINUATION('&', "&", "&", true, false),
        SIMPLE(null, "", ",", false, false);

        /** The character opening the expression; null for a plain {x}. */
        public final Character prefix;
        /** Written before the first value. */
        public final String outputPrefix;
        /** Written between values. */
        public final String separator;
        /** Whether values are written as name=value. */
        public final boolean named;
        /** Whether reserved characters (such as "/") stay as they are. */
        public final boolean reserved;

        Style(Character prefix, String outputPrefix, String separator, boolean named, boolean reserved) {
            this.prefix = prefix;
            this.outputPrefix = outputPrefix;
            this.separator = separator;
            this.named = named;
            this.reserved = reserved;
        }

        public static String escape(Style style, String value) {
            return style.reserved ? CharEscapers.escapeUriPath(value) : CharEscapers.escapeUriConformant(value);
        }
    }

    /** The object's named values that are set (a request's parameters, a map, or a data object's fields). */
    public static LinkedHashMap<String, Object> getVariables(Object object) {
        LinkedHashMap<String, Object> variables = new LinkedHashMap<>();
        Map<String, Object> source = object instanceof AbstractRequest ? ((AbstractRequest) object).values : Data.mapOf(object);
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            Object value = entry.getValue();
            if (value != null && !Data.isNull(value)) {
                variables.put(entry.getKey(), value);
            }
        }
        return variables;
    }

    /** Appends the values as query parameters (name=value, a collection once per element). */
    public static void appendQuery(Set<Map.Entry<String, Object>> entries, StringBuilder builder, boolean hasQuery) {
        boolean first = !hasQuery;
        for (Map.Entry<String, Object> entry : entries) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            String name = CharEscapers.escapeUriQuery(entry.getKey());
            Iterable<?> values = value instanceof Collection ? (Collection<?>) value : java.util.Collections.singletonList(value);
            for (Object one : values) {
                builder.append(first ? '?' : '&');
                first = false;
                builder.append(name);
                String text = CharEscapers.escapeUriQuery(one.toString());
                if (!text.isEmpty()) {
                    builder.append('=').append(text);
                }
            }
        }
    }
}
