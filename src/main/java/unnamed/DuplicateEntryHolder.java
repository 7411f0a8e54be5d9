/*
 * Holds a key and two colliding values and builds an IllegalArgumentException that names both
 * pairs, in the form "Multiple entries with same key: k=v1 and k=v2".
 */
package unnamed;

public final class DuplicateEntryHolder {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public final IllegalArgumentException duplicateKeyException() {
        StringBuilder message = StringUtil.builderOf("Multiple entries with same key: ", String.valueOf(key), "=", String.valueOf(firstValue), " and ");
        message.append(key);
        message.append("=");
        message.append(secondValue);

        return new IllegalArgumentException(message.toString());
    }

    public DuplicateEntryHolder(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

}
