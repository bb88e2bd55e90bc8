/*
 * Supplies the library bottom bar item to Dagger by calling provideBottomBarLibraryItem on the
 * held LibraryBottomBarItems module; a null result raises NullPointerException instead of being
 * injected.
 */
package app.reader;

import cz.pridador.base.api.bottom.api.BottomBarItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderBottomBarFirstItemFactory implements Factory<BottomBarItem> {
  private final LibraryBottomBarItems module;

  public ReaderBottomBarFirstItemFactory(LibraryBottomBarItems module) {
    this.module = module;
  }

  @Override
  public BottomBarItem get() {
    return provide(module);
  }

  public static BottomBarItem provide(LibraryBottomBarItems module) {
    return Preconditions.checkNotNullFromProvides(module.provideBottomBarLibraryItem());
  }
}
