/*
 * Supplies the BottomBarItem that the given BottomBarModule instance builds, and rejects a null
 * result with a NullPointerException. It holds the module itself rather than a provider and offers
 * no static create().
 */
package cz.pridador.media.audio.di;

import cz.pridador.base.api.bottom.api.BottomBarItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomBarAudiobookItemFactory implements Factory<BottomBarItem> {
  private final BottomBarModule module;

  public BottomBarAudiobookItemFactory(BottomBarModule module) {
    this.module = module;
  }

  @Override
  public BottomBarItem get() {
    return provide(module);
  }

  public static BottomBarItem provide(BottomBarModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBottomBarAudiobookItem());
  }
}
