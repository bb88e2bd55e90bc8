/*
 * Hands a ConfigurationProvider to a DeviceInfoFragment by writing it straight into that
 * fragment's field.
 */
package cz.pridador.base.debug.fragment;

import app.configuration.ConfigurationProvider;

public final class DebugFragmentOptionsInjector {
  public static void injectOptions(DeviceInfoFragment instance, ConfigurationProvider configurationProvider) {
    instance.configurationProvider = configurationProvider;
  }
}
