/*
 * Supplies an Android PackageManager for Dagger by delegating each get call to the held
 * PackageManagerModule.
 */
package cz.pridador.base.app.di;

import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageManagerFactory implements Factory<PackageManager> {
  private final PackageManagerModule module;

  public PackageManagerFactory(PackageManagerModule module) {
    this.module = module;
  }

  @Override
  public PackageManager get() {
    return providePackageManager(module);
  }

  /**
   * Each create call makes a new factory, and nothing is cached between calls.
   */
  public static PackageManagerFactory create(PackageManagerModule module) {
    return new PackageManagerFactory(module);
  }

  public static PackageManager providePackageManager(PackageManagerModule instance) {
    // Throws if the module hands back null, so a PackageManager from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.providePackageManager());
  }
}
