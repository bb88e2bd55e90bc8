package cz.pridador.media.homepage.di;

import cz.pridador.base.api.bottom.api.BottomBarItem;

import hu.f_2;
import hu.i_2;

/**
 * Stateless. Each get() asks HomepageModule for the bottom bar home item again.
 */
public final class BottomBarHomeItemFactory implements f_2<BottomBarItem> {
  public static BottomBarItem provideBottomBarHomeItem() {
    return i_2.d(HomepageModule.provideBottomBarHomeItem());
  }

  @Override
  public BottomBarItem get() {
    return provideBottomBarHomeItem();
  }
}
