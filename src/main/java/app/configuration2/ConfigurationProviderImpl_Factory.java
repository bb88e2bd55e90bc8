/*
 * Each get draws a DisplayInfo from the stored provider and constructs a new
 * ConfigurationProviderImpl on it, with nothing cached between calls. create only wraps the
 * provider, and newInstance is the direct constructor call for a caller that already holds a
 * DisplayInfo.
 */
package app.configuration2;

import dagger.internal.Factory;

import device.display.DisplayInfo;

import javax.inject.Provider;

/**
 * Dagger factory of ConfigurationProviderImpl over the display info provider (the component's
 * configurationManagerProvider).
 */
public final class ConfigurationProviderImpl_Factory implements Factory<ConfigurationProviderImpl> {
  private final Provider<DisplayInfo> repositoryProvider;

  public ConfigurationProviderImpl_Factory(Provider<DisplayInfo> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConfigurationProviderImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static ConfigurationProviderImpl_Factory create(Provider<DisplayInfo> repositoryProvider) {
    return new ConfigurationProviderImpl_Factory(repositoryProvider);
  }

  public static ConfigurationProviderImpl newInstance(DisplayInfo repository) {
    return new ConfigurationProviderImpl(repository);
  }
}
