/*
 * Supplies the home BottomBarItem from the static HomepageModule.provideBottomBarHomeItem on every
 * get(), throwing NullPointerException if the module returns null.
 */
package cz.pridador.media.homepage.di;

import cz.pridador.base.api.bottom.api.BottomBarItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomBarHomeItemFactory implements Factory<BottomBarItem> {
  public static BottomBarItem provideBottomBarHomeItem() {
    return Preconditions.checkNotNullFromProvides(HomepageModule.provideBottomBarHomeItem());
  }

  @Override
  public BottomBarItem get() {
    return provideBottomBarHomeItem();
  }
}
