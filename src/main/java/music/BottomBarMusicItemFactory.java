package music;

import cz.pridador.base.api.bottom.api.BottomBarItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

/**
 * Hands on the set of music bottom bar items from the module instance it was built with.
 */
public final class BottomBarMusicItemFactory implements Factory<Set<BottomBarItem>> {
  private final MusicBottomBarModule module;

  public BottomBarMusicItemFactory(MusicBottomBarModule module) {
    this.module = module;
  }

  @Override
  public Set<BottomBarItem> get() {
    return provide(module);
  }

  public static Set<BottomBarItem> provide(MusicBottomBarModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMusicBottomBarItems());
  }
}
