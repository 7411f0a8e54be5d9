/*
 * Computes one of two signals. With switchId 0 it builds an AdapterInfoSignal holding version data
 * for each adapter named in a flag. Any other switchId builds an AppSettingsSignal from the stored
 * app settings. The source must be the task type that matches the switchId, or the cast fails. All
 * flags are read from ClientSingletons.instance.flagStore.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbsd;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Runs one of two signal tasks, selected by switchId.
 */
public final class SwitchingCallable implements Callable {
  public final int switchId;

  public final ConfigTaskSource source;

  public SwitchingCallable(ConfigTaskSource source, int switchId) {
    this.switchId = switchId;
    this.source = source;
  }

  @Override
  public final Object call() {
    switch (switchId) {
      case 0: {
        AdapterInfoTaskSource task = (AdapterInfoTaskSource) source;
        // The flag holds adapter class names separated by semicolons, so "A;B" yields the names A
        // and B, each a possible key of adapterInfos.
        List<String> adapterNames = Arrays.asList(
            ((String) ClientSingletons.instance.flagStore.get(Flags.adapterClassNames)).split(";"));
        Bundle adapterInfos = new Bundle();
        for (String adapterName : adapterNames) {
          AdapterWrapper adapter;
          // An adapter that cannot be created or initialized is skipped, so its name gets no entry
          // at all.
          try {
            adapter = task.adapterRegistry.getAdapter(adapterName, new JSONObject());
            adapter.init();
          } catch (AdapterException e) {
            continue;
          }
          boolean enabled = task.config.enabled;
          Bundle versions = new Bundle();
          boolean versionCacheEnabled =
              (Boolean) ClientSingletons.instance.flagStore.get(Flags.adapterVersionCacheEnabled);
          // The SDK version is collected when version caching is off, or when the config is
          // enabled.
          if (!versionCacheEnabled || enabled) {
            zzbsd sdkVersion = null;
            try {
              sdkVersion = adapter.instance.getSdkVersionInfo();
            } catch (Throwable e) {
              // an adapter that fails to report its version is left without one
            }
            if (sdkVersion != null) {
              versions.putString("sdk_version", sdkVersion.toString());
            }
          }
          zzbsd adapterVersion = null;
          try {
            adapterVersion = adapter.instance.getAdapterVersionInfo();
          } catch (Throwable e) {
            // an adapter that fails to report its version is left without one
          }
          if (adapterVersion != null) {
            versions.putString("adapter_version", adapterVersion.toString());
          }
          // Each adapter that initialized gets a bundle, which is empty if neither version was
          // read. A repeated name replaces the earlier bundle.
          adapterInfos.putBundle(adapterName, versions);
        }
        AdapterInfoSignal signal = new AdapterInfoSignal(adapterInfos);
        // With caching on, the signal is also kept as the cache's last result.
        if ((Boolean) ClientSingletons.instance.flagStore.get(Flags.adapterVersionCacheEnabled)) {
          task.cache.lastResult = signal;
        }
        return signal;
      }
      default: {
        AppSettingsTaskSource task = (AppSettingsTaskSource) source;
        AppSettingsStore settings = task.settings;
        ClientSingletons singletons;
        String appSettingsJson;
        // The expiry check and the clearing run under the settings lock, so code that locks the
        // same object sees the read and the reset as one step.
        synchronized (settings) {
          singletons = ClientSingletons.instance;
          if ((Boolean) singletons.flagStore.get(Flags.appSettingsExpiryEnabled)
              && settings.hasAppSettingsExpiry()) {
            // Expiry is compared in whole seconds. An expiry of 1000 is still valid at 1000999 ms,
            // which is second 1000, and counts as expired from 1001000 ms on.
            if (settings.appSettingsExpiry < System.currentTimeMillis() / 1000L) {
              // expired settings are cleared
              settings.appSettingsJson = "{}";
              // With the expiry set to Long.MAX_VALUE, later calls never see the cleared settings
              // as expired.
              settings.appSettingsExpiry = Long.MAX_VALUE;
              appSettingsJson = "";
            } else if (!settings.appSettingsJson.equals("{}")) {
              appSettingsJson = settings.appSettingsJson;
            } else {
              appSettingsJson = "";
            }
          } else {
            appSettingsJson = "";
          }
        }
        // These reads happen after the lock is released.
        boolean flagSet = settings.isFlagSet();
        boolean preferencesEnabled = ServiceLocator.instance.preferences.isEnabled();
        AppSettingsStore current = task.settings;
        boolean hasRecord = current.appSettingsRecord != null;
        long version = current.appSettingsVersion;
        // True only when the stored version is strictly below the flag limit; a version equal to
        // the limit gives false.
        boolean belowVersionLimit =
            version < (Long) singletons.flagStore.get(Flags.appSettingsVersionLimit);
        return new AppSettingsSignal(appSettingsJson, flagSet, preferencesEnabled, hasRecord, belowVersionLimit);
      }
    }
  }
}
