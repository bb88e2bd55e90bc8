/*
 * Supplies a GalleryNavigator as a Dagger factory, where create always returns one shared factory
 * but each get builds a new navigator.
 */
package cz.pridador.base.android.gallery.ui.navigation;

import dagger.internal.Factory;
import gallery.navigation.GalleryNavigator;

public final class GalleryNavigationFactory implements Factory<GalleryNavigator> {
  @Override
  public GalleryNavigator get() {
    return provideGalleryNavigation();
  }

  public static GalleryNavigationFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static GalleryNavigator provideGalleryNavigation() {
    // The fully qualified name selects this package's GalleryNavigator, because the simple name
    // refers to the imported type.
    return new cz.pridador.base.android.gallery.ui.navigation.GalleryNavigator();
  }

  private static final class SingletonHolder {
    private static final GalleryNavigationFactory INSTANCE = new GalleryNavigationFactory();
  }
}
