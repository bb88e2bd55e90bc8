/*
 * Creates the FCM debug ViewModelCreator from a user repository, a RegistrationService and an
 * AppInfoProvider. get() resolves the three providers in field order and forwards them to
 * DebugDiModule.provideFcmViewModel. Preconditions ensures the result is not null. The static
 * provide gives the same path to callers that already have the instances.
 */
package cz.pridador.base.debug.di;

import app.registration.RegistrationService;
import app.storage.AppInfoProvider;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FcmViewModelFactory implements Factory<ViewModelCreator<?>> {
  /**
   * The wildcards on UserRepository accept any parameterization, so the module receives it without
   * knowing its type arguments.
   */
  private final Provider<UserRepository<?, ?>> userRepositoryProvider;

  private final Provider<RegistrationService> registrationServiceProvider;

  private final Provider<AppInfoProvider> appInfoProviderProvider;

  public FcmViewModelFactory(Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<RegistrationService> registrationServiceProvider,
      Provider<AppInfoProvider> appInfoProviderProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.registrationServiceProvider = registrationServiceProvider;
    this.appInfoProviderProvider = appInfoProviderProvider;
  }

  public static FcmViewModelFactory create(Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<RegistrationService> registrationServiceProvider,
      Provider<AppInfoProvider> appInfoProviderProvider) {
    return new FcmViewModelFactory(userRepositoryProvider, registrationServiceProvider, appInfoProviderProvider);
  }

  public static ViewModelCreator<?> provide(UserRepository<?, ?> userRepository,
      RegistrationService registrationService, AppInfoProvider appInfoProvider) {
    // A null creator from the module throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideFcmViewModel(userRepository, registrationService, appInfoProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Each call resolves and invokes afresh; nothing is cached between calls.
    return provide(userRepositoryProvider.get(), registrationServiceProvider.get(), appInfoProviderProvider.get());
  }
}
