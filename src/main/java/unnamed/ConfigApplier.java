/*
 * Transformer that writes one fixed key and value into the ConfigStore it is given and returns
 * that same store, so such steps can be chained.
 */
package unnamed;

public final class ConfigApplier implements Transformer {
    public final String key;
    public final ConfigValue value;

    public ConfigApplier(String key, ConfigValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        ConfigStore store = (ConfigStore) obj;
        store.setValue(this.key, this.value);
        return store;
    }
}
