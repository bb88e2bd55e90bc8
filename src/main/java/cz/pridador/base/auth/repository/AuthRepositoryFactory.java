/*
 * Creates an AuthRepository from a BiometricManager and an AuthSettings SettingsProvider, each
 * drawn from its own Dagger provider. get() resolves both and calls the static provide. provide
 * runs the repository constructor directly rather than going through a module, so no null check is
 * needed.
 */
package cz.pridador.base.auth.repository;

import cz.pridador.base.auth.model.AuthSettings;
import cz.pridador.base.repository.utils.settings.SettingsProvider;

import dagger.internal.Factory;

import androidx.biometric.BiometricManager;

import javax.inject.Provider;

public final class AuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<BiometricManager> biometricProvider;

  private final Provider<SettingsProvider<AuthSettings>> settingsProvider;

  public AuthRepositoryFactory(Provider<BiometricManager> biometricProvider,
      Provider<SettingsProvider<AuthSettings>> settingsProvider) {
    this.biometricProvider = biometricProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AuthRepositoryFactory create(Provider<BiometricManager> biometricProvider,
      Provider<SettingsProvider<AuthSettings>> settingsProvider) {
    return new AuthRepositoryFactory(biometricProvider, settingsProvider);
  }

  public static AuthRepository provide(BiometricManager biometricManager,
      SettingsProvider<AuthSettings> settingsProvider) {
    return new AuthRepository(biometricManager, settingsProvider);
  }

  @Override
  public AuthRepository get() {
    // The providers resolve left to right, biometric manager first, and every call yields a new
    // repository.
    return provide(biometricProvider.get(), settingsProvider.get());
  }
}
