/*
 * Writes a ConfigurationProvider straight into a LocalTitleBaseFragment's configurationProvider
 * field, without a null check.
 */
package cz.pridador.catalog.homepage.fragment;

import app.configuration.ConfigurationProvider;

public final class ToolbarFragmentKt {
  public static void setToolbar(LocalTitleBaseFragment instance, ConfigurationProvider configurationProvider) {
    instance.configurationProvider = configurationProvider;
  }
}
