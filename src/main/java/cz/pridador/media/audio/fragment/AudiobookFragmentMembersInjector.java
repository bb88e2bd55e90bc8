/*
 * Sets the router and screen-factory fields of an AudiobookLibraryFragment by direct assignment,
 * so those fields must be visible from this package. Neither method checks for null.
 */
package cz.pridador.media.audio.fragment;

import cz.pridador.base.delegate.activity.ScreenFactory;
import cz.pridador.base.navigation.router.StackRouter;

public final class AudiobookFragmentMembersInjector {
  public static void injectRouter(AudiobookLibraryFragment instance,
      StackRouter fragmentNavigationRouter) {
    instance.fragmentNavigationRouter = fragmentNavigationRouter;
  }

  public static void injectDelegate(AudiobookLibraryFragment instance,
      ScreenFactory loginRequired) {
    instance.loginRequired = loginRequired;
  }
}
