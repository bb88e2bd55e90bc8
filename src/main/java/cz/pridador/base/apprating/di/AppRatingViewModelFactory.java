/*
 * Produces a ViewModelCreator for Dagger by resolving five providers and passing their values to
 * the static AppRatingModule.provideAppRatingViewModel. The five values are a repository, a user
 * data source, an app info provider, a device provider and a rating helper. Each get call fetches
 * all five afresh, in constructor order, before the module runs. The result is checked against
 * null before it is returned, and no module instance is held.
 */
package cz.pridador.base.apprating.di;

import app.google.DeviceProvider;

import app.storage.AppInfoProvider;

import app.userdata.UserDataSource;

import cz.pridador.base.apprating.repository.AppRatingRepository;
import cz.pridador.base.apprating.util.AppRatingHelper;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppRatingViewModelFactory implements Factory<ViewModelCreator<?>> {
  /**
   * Resolved on every get, so the repository is whatever this provider yields at that time.
   */
  private final Provider<AppRatingRepository> repositoryProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<AppInfoProvider> appInfoProviderProvider;

  private final Provider<DeviceProvider> deviceProviderProvider;

  private final Provider<AppRatingHelper> appHelperProvider;

  public AppRatingViewModelFactory(Provider<AppRatingRepository> repositoryProvider,
      Provider<UserDataSource> userDataSourceProvider, Provider<AppInfoProvider> appInfoProviderProvider,
      Provider<DeviceProvider> deviceProviderProvider, Provider<AppRatingHelper> appHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.appInfoProviderProvider = appInfoProviderProvider;
    this.deviceProviderProvider = deviceProviderProvider;
    this.appHelperProvider = appHelperProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    // All five providers are resolved before the module is called, so an exception from any one of
    // them stops the view model from being built.
    return provideAppRatingViewModel(repositoryProvider.get(), userDataSourceProvider.get(), appInfoProviderProvider.get(), deviceProviderProvider.get(), appHelperProvider.get());
  }

  public static AppRatingViewModelFactory create(
      Provider<AppRatingRepository> repositoryProvider,
      Provider<UserDataSource> userDataSourceProvider, Provider<AppInfoProvider> appInfoProviderProvider,
      Provider<DeviceProvider> deviceProviderProvider, Provider<AppRatingHelper> appHelperProvider) {
    // create adds nothing over the constructor and returns a new factory on each call.
    return new AppRatingViewModelFactory(repositoryProvider, userDataSourceProvider, appInfoProviderProvider, deviceProviderProvider, appHelperProvider);
  }

  /**
   * Each field feeds the parameter of its name: userDataSourceProvider feeds userDataSource,
   * appInfoProviderProvider feeds appInfoProvider, deviceProviderProvider feeds deviceProvider and
   * appHelperProvider feeds appHelper. Only the order binds them.
   */
  public static ViewModelCreator<?> provideAppRatingViewModel(
      AppRatingRepository repository, UserDataSource userDataSource, AppInfoProvider appInfoProvider,
      DeviceProvider deviceProvider, AppRatingHelper appHelper) {
    // Throws when the module returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(AppRatingModule.provideAppRatingViewModel(repository, userDataSource, appInfoProvider, deviceProvider, appHelper));
  }
}
