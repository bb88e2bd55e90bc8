/*
 * Lets code outside the fragment set its injected fields: each static method assigns one field
 * directly, and the two LoginNavigation fields are set separately, so they may hold different
 * objects.
 */
package cz.pridador.base.identity.login.fragment;

import app.login.LoginNavigation;
import app.auth.navigation.AuthNavigator;

public final class LoginFragmentInjector {
  public static void injectLoginRouter(LoginRequiredFragment instance, LoginNavigation loginRouter) {
    instance.loginRouter = loginRouter;
  }

  public static void injectLoginNavigationRouter(LoginRequiredFragment instance, LoginNavigation loginNavigationRouter) {
    instance.loginNavigationRouter = loginNavigationRouter;
  }

  public static void injectIdentityRouter(LoginRequiredFragment instance, AuthNavigator identityRouter) {
    instance.identityRouter = identityRouter;
  }
}
