package cz.pridador.base.auth.di;

import hu.f_2;
import hu.i_2;

import r.e_2;

/**
 * Holds the module instance, so provideBiometricManager is an instance method and runs again on
 * every get().
 */
public final class BiometricManagerFactory implements f_2<e_2> {
  private final AuthModule.BiometricModule module;

  public BiometricManagerFactory(AuthModule.BiometricModule module) {
    this.module = module;
  }

  public static BiometricManagerFactory create(AuthModule.BiometricModule module) {
    return new BiometricManagerFactory(module);
  }

  public static e_2 provide(AuthModule.BiometricModule instance) {
    return i_2.d(instance.provideBiometricManager());
  }

  @Override
  public e_2 get() {
    return provide(module);
  }
}
