/*
 * Sets the view model factory field on an AuthActivity by direct assignment, for the injector to
 * call.
 */
package cz.pridador.base.auth.activity;

import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory;

public final class AuthActivityMembersInjector {
  public static void injectViewModelFactory(AuthActivity instance,
      MultiViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
