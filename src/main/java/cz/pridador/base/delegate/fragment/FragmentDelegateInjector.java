/*
 * Gives a DelegateActivity its fragment delegate provider by assigning it directly to the
 * activity's field.
 */
package cz.pridador.base.delegate.fragment;

import app.di.FragmentDelegateProvider;

public final class FragmentDelegateInjector {
  public static void injectHelper(DelegateActivity instance,
      FragmentDelegateProvider fragmentDelegateModule) {
    instance.fragmentDelegateModule = fragmentDelegateModule;
  }
}
