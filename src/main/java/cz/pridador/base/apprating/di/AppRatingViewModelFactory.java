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

/**
 * Yields a ViewModelCreator with a wildcard type, so the view model it creates is not visible from
 * this type.
 */
public final class AppRatingViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<AppRatingRepository> repositoryProvider;

  private final Provider<UserDataSource> serviceProvider;

  private final Provider<AppInfoProvider> managerProvider;

  private final Provider<DeviceProvider> helperProvider;

  private final Provider<AppRatingHelper> utilProvider;

  public AppRatingViewModelFactory(Provider<AppRatingRepository> repositoryProvider,
      Provider<UserDataSource> serviceProvider, Provider<AppInfoProvider> managerProvider,
      Provider<DeviceProvider> helperProvider, Provider<AppRatingHelper> utilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.managerProvider = managerProvider;
    this.helperProvider = helperProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    // All five dependencies are resolved on every get() before the module builds the creator; if
    // any provider fails, this call fails.
    return provideAppRatingViewModel(repositoryProvider.get(), serviceProvider.get(), managerProvider.get(), helperProvider.get(), utilProvider.get());
  }

  public static AppRatingViewModelFactory create(
      Provider<AppRatingRepository> repositoryProvider,
      Provider<UserDataSource> serviceProvider, Provider<AppInfoProvider> managerProvider,
      Provider<DeviceProvider> helperProvider, Provider<AppRatingHelper> utilProvider) {
    return new AppRatingViewModelFactory(repositoryProvider, serviceProvider, managerProvider, helperProvider, utilProvider);
  }

  /**
   * Parameter names differ from the field names: serviceProvider feeds userDataSource,
   * managerProvider feeds appInfoProvider, helperProvider feeds deviceProvider and utilProvider
   * feeds appHelper. Only the order binds them.
   */
  public static ViewModelCreator<?> provideAppRatingViewModel(
      AppRatingRepository repository, UserDataSource userDataSource, AppInfoProvider appInfoProvider,
      DeviceProvider deviceProvider, AppRatingHelper appHelper) {
    return Preconditions.checkNotNullFromProvides(AppRatingModule.provideAppRatingViewModel(repository, userDataSource, appInfoProvider, deviceProvider, appHelper));
  }
}
