/*
 * Immutable value holding a session's app, OS and device data. equals compares against any
 * SessionData through its three getters, and hashCode combines the three field hashes in a fixed
 * order.
 */
package unnamed;

public final class StaticSessionData extends SessionData
{
    public final SessionData.AppData appData;
    public final SessionData.OsData osData;
    public final SessionData.DeviceData deviceData;

    /**
     * Parameters are concrete value types stored through the SessionData interfaces; nulls are not
     * rejected, so equals and hashCode would throw on a null field.
     */
    public StaticSessionData(final AppDataValue appData, final OsDataValue osData, final DeviceDataValue deviceData) {
        this.appData = appData;
        this.osData = osData;
        this.deviceData = deviceData;
    }

    @Override
    public final SessionData.AppData getAppData() {
        return this.appData;
    }

    @Override
    public final SessionData.DeviceData getDeviceData() {
        return this.deviceData;
    }

    @Override
    public final SessionData.OsData getOsData() {
        return this.osData;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any SessionData implementation, not only this class, because the comparison goes
        // through the getters.
        if (obj instanceof SessionData) {
            final SessionData staticSessionData = (SessionData)obj;
            return this.appData.equals(staticSessionData.getAppData()) && this.osData.equals(staticSessionData.getOsData()) && this.deviceData.equals(staticSessionData.getDeviceData());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xF4243 equals 1000003; each step multiplies by 1000003 and XORs in the next hash, so
        // the result depends on field order.
        return ((this.appData.hashCode() ^ 0xF4243) * 1000003 ^ this.osData.hashCode()) * 1000003 ^ this.deviceData.hashCode();
    }

    @Override
    public final String toString() {
        return "StaticSessionData{appData=" + this.appData + ", osData=" + this.osData + ", deviceData=" + this.deviceData + "}";
    }
}
