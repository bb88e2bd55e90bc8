package cz.pridador.base.debug.di;

import app.registration.RegistrationService;
import app.storage.AppInfoProvider;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import data.UserRepository;

import hu.f_2;
import hu.i_2;

import wu.a_2;

public final class FcmViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<UserRepository<?, ?>> contactProvider;

  private final a_2<RegistrationService> tokenProvider;

  private final a_2<AppInfoProvider> notificationProvider;

  public FcmViewModelFactory(a_2<UserRepository<?, ?>> contactProvider,
      a_2<RegistrationService> tokenProvider,
      a_2<AppInfoProvider> notificationProvider) {
    this.contactProvider = contactProvider;
    this.tokenProvider = tokenProvider;
    this.notificationProvider = notificationProvider;
  }

  public static FcmViewModelFactory create(a_2<UserRepository<?, ?>> contactProvider,
      a_2<RegistrationService> tokenProvider,
      a_2<AppInfoProvider> notificationProvider) {
    return new FcmViewModelFactory(contactProvider, tokenProvider, notificationProvider);
  }

  /**
   * Order matches provideFcmViewModel: UserRepository, RegistrationService, then AppInfoProvider.
   */
  public static ViewModelCreator<?> provide(UserRepository<?, ?> contactProvider,
      RegistrationService tokenProvider, AppInfoProvider notificationProvider) {
    return i_2.d(DebugDiModule.provideFcmViewModel(contactProvider, tokenProvider, notificationProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // All three are resolved on every call, left to right. If one provider throws, the later ones
    // are not queried and no creator is built.
    return provide(contactProvider.get(), tokenProvider.get(), notificationProvider.get());
  }
}
