package cz.pridador.base.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import r.e_2;

/**
 * Holds the module instance, so provideBiometricManager is an instance method and runs again on
 * every get().
 */
public final class BiometricManagerFactory implements Factory<e_2> {
  private final AuthModule.BiometricModule module;

  public BiometricManagerFactory(AuthModule.BiometricModule module) {
    this.module = module;
  }

  public static BiometricManagerFactory create(AuthModule.BiometricModule module) {
    return new BiometricManagerFactory(module);
  }

  public static e_2 provide(AuthModule.BiometricModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricManager());
  }

  @Override
  public e_2 get() {
    return provide(module);
  }
}
