/*
 * Sets ReaderPanel's appEnvironment, which onCreateView needs to place the panel window.
 */
package app.reader.fragment;

import app.configuration.ConfigurationProvider;

public final class SettingsDialogBinder {

  public static void setAppEnvironment( ReaderPanel panel, ConfigurationProvider environment) {
    panel.appEnvironment = environment;
  }

}
