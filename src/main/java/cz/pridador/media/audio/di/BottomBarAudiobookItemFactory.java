package cz.pridador.media.audio.di;

import cz.pridador.base.api.bottom.api.BottomBarItem;

import hu.f_2;
import hu.i_2;

/**
 * Holds a BottomBarModule instance rather than a provider, and has no static create().
 */
public final class BottomBarAudiobookItemFactory implements f_2<BottomBarItem> {
  private final BottomBarModule module;

  public BottomBarAudiobookItemFactory(BottomBarModule module) {
    this.module = module;
  }

  @Override
  public BottomBarItem get() {
    return provide(module);
  }

  /**
   * The item comes from the module instance this factory was built with.
   */
  public static BottomBarItem provide(BottomBarModule module) {
    return i_2.d(module.provideBottomBarAudiobookItem());
  }
}
