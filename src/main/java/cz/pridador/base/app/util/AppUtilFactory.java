/*
 * Builds a PermissionStore for Dagger by passing a Settings.Factory from its provider straight to
 * the PermissionStore constructor.
 */
package cz.pridador.base.app.util;

import com.russhwolf.settings.Settings;


import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUtilFactory implements Factory<PermissionStore> {
  private final Provider<Settings.Factory> settingsFactoryProvider;

  public AppUtilFactory(Provider<Settings.Factory> settingsFactoryProvider) {
    this.settingsFactoryProvider = settingsFactoryProvider;
  }

  @Override
  public PermissionStore get() {
    // The settings factory is fetched on every get, and each call returns a new PermissionStore.
    return newInstance(settingsFactoryProvider.get());
  }

  public static AppUtilFactory create(Provider<Settings.Factory> settingsFactoryProvider) {
    return new AppUtilFactory(settingsFactoryProvider);
  }

  public static PermissionStore newInstance(Settings.Factory settingsFactory) {
    return new PermissionStore(settingsFactory);
  }
}
