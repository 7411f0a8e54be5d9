/*
 * Puts the held key into a given Bundle under "arek", skipping a null key; write expects a Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class BundleValueWriter implements ValueWriter {
	public final String key;

	public BundleValueWriter(final String key) {
		this.key = key;
	}

	@Override
	public final void write(final Object obj) {
		final Bundle bundle = (Bundle) obj;
		final String key = this.key;
		if (key != null) {
			bundle.putString("arek", key);
		}
	}
}
