/*
 * Session flag source whose isEnabled reads a boolean flag, defaulting to true, created from the
 * flag content URI when the class loads. Three flags are created, but only the first is kept in a
 * field; reset does nothing.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementSessionFlags implements SessionFlags {

    public static final StoredFlag flags;

    @Override
    public final void reset() {
    }

    @Override
    public final boolean isEnabled() {
        // The cast and unboxing assume the stored flag always yields a Boolean.
        return ((Boolean) flags.get()).booleanValue();
    }

    static {
        final Uri uri = FlagUris.getContentUri();
        final FlagFactory flagBuilder = new FlagFactory(uri, false, true);
        flags = flagBuilder.createFlag("measurement.client.sessions.check_on_reset_and_enable2", true);
        flagBuilder.createFlag("measurement.client.sessions.check_on_startup", true);
        flagBuilder.createFlag("measurement.client.sessions.start_session_before_view_screen", true);
    }
}
