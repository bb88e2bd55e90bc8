/*
 * Supplies Dagger with a FirebaseAppsProvider by calling provideFirebaseAppWrapper on a
 * FirebaseAppModule instance held by the factory. There are no providers: the module is the only
 * input, and its result is checked for null before it is returned.
 */
package cz.pridador.base.setup.di;

import app.firebase.apps.FirebaseAppsProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FirebaseAppWrapperFactory implements Factory<FirebaseAppsProvider> {
  /**
   * This is an instance, not a Provider, so the same module object serves every get() call.
   */
  private final FirebaseAppModule module;

  public FirebaseAppWrapperFactory(FirebaseAppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAppsProvider get() {
    return proxyProvideFirebaseAppWrapper(module);
  }

  public static FirebaseAppWrapperFactory create(FirebaseAppModule module) {
    return new FirebaseAppWrapperFactory(module);
  }

  public static FirebaseAppsProvider proxyProvideFirebaseAppWrapper(FirebaseAppModule instance) {
    // A null module fails here with a NullPointerException at the call itself, before any result
    // check runs.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAppWrapper());
  }
}
