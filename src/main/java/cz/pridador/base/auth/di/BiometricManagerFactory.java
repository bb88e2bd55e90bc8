/*
 * Exposes the BiometricManager built by an AuthModule.BiometricModule. Unlike the provider-backed
 * factories, it holds the module object itself and calls that module's instance method on each
 * get().
 */
package cz.pridador.base.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.biometric.BiometricManager;

public final class BiometricManagerFactory implements Factory<BiometricManager> {
  private final AuthModule.BiometricModule module;

  public BiometricManagerFactory(AuthModule.BiometricModule module) {
    this.module = module;
  }

  public static BiometricManagerFactory create(AuthModule.BiometricModule module) {
    return new BiometricManagerFactory(module);
  }

  public static BiometricManager provide(AuthModule.BiometricModule instance) {
    // A null from the module fails here with a NullPointerException instead of reaching the
    // classes that inject the manager.
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricManager());
  }

  @Override
  public BiometricManager get() {
    return provide(module);
  }
}
