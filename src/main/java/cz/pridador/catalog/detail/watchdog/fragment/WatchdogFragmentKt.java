/*
 * Injects a ConfigurationProvider into a WatchdogFragment by writing its configurationProvider
 * field directly, with no null check.
 */
package cz.pridador.catalog.detail.watchdog.fragment;

import app.configuration.ConfigurationProvider;

public final class WatchdogFragmentKt {
  public static void setToolbar(WatchdogFragment instance, ConfigurationProvider configurationProvider) {
    instance.configurationProvider = configurationProvider;
  }
}
