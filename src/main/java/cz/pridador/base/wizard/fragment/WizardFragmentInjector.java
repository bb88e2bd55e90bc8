/*
 * Static setters that write dependencies straight into a WizardFragment's fields; each call
 * overwrites the earlier value, so they must run before the fragment reads them.
 */
package cz.pridador.base.wizard.fragment;

import java.util.Set;

import app.lifecycle.PermissionRequester;

public final class WizardFragmentInjector {
  public static void injectPermissionDelegateFactory(WizardFragment instance,
      PermissionRequester.PermissionRequesterFactory permissionDelegateFactory) {
    instance.permissionDelegateFactory = permissionDelegateFactory;
  }

  /**
   * Stores the provider itself, so the set of strings is obtained when the fragment later calls
   * get() on it.
   */
  public static void injectPermissionSet(WizardFragment instance, javax.inject.Provider<Set<String>> permissionSet) {
    instance.permissionSet = permissionSet;
  }
}
