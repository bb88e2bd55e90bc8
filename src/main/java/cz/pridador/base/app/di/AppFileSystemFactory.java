/*
 * Supplies AppDirectories as a Dagger factory by calling the held AppFileSystemModule on every
 * get. The static provide method can also be called with any module instance directly.
 */
package cz.pridador.base.app.di;

import app.storage.AppDirectories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppFileSystemFactory implements Factory<AppDirectories> {
  private final AppFileSystemModule module;

  public AppFileSystemFactory(AppFileSystemModule module) {
    this.module = module;
  }

  @Override
  public AppDirectories get() {
    return provideAppFileSystem(module);
  }

  public static AppFileSystemFactory create(AppFileSystemModule module) {
    return new AppFileSystemFactory(module);
  }

  public static AppDirectories provideAppFileSystem(AppFileSystemModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideAppFileSystemProvider());
  }
}
