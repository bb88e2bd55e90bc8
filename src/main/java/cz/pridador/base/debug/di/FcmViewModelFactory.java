package cz.pridador.base.debug.di;

import app.registration.RegistrationService;
import app.storage.AppInfoProvider;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FcmViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<UserRepository<?, ?>> contactProvider;

  private final Provider<RegistrationService> tokenProvider;

  private final Provider<AppInfoProvider> notificationProvider;

  public FcmViewModelFactory(Provider<UserRepository<?, ?>> contactProvider,
      Provider<RegistrationService> tokenProvider,
      Provider<AppInfoProvider> notificationProvider) {
    this.contactProvider = contactProvider;
    this.tokenProvider = tokenProvider;
    this.notificationProvider = notificationProvider;
  }

  public static FcmViewModelFactory create(Provider<UserRepository<?, ?>> contactProvider,
      Provider<RegistrationService> tokenProvider,
      Provider<AppInfoProvider> notificationProvider) {
    return new FcmViewModelFactory(contactProvider, tokenProvider, notificationProvider);
  }

  /**
   * Order matches provideFcmViewModel: UserRepository, RegistrationService, then AppInfoProvider.
   */
  public static ViewModelCreator<?> provide(UserRepository<?, ?> contactProvider,
      RegistrationService tokenProvider, AppInfoProvider notificationProvider) {
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideFcmViewModel(contactProvider, tokenProvider, notificationProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // All three are resolved on every call, left to right. If one provider throws, the later ones
    // are not queried and no creator is built.
    return provide(contactProvider.get(), tokenProvider.get(), notificationProvider.get());
  }
}
