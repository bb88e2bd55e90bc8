package cz.pridador.base.wizard.fragment;

import java.util.Set;

import app.lifecycle.PermissionRequester;

/**
 * Writes dependencies straight into WizardFragment fields, with no null checks.
 */
public final class WizardFragmentInjector {
  public static void injectPermissionDelegateFactory(WizardFragment obj,
      PermissionRequester.PermissionRequesterFactory permissionDelegateFactory) {
    obj.permissionDelegateFactory = permissionDelegateFactory;
  }

  /**
   * This stores the provider itself rather than a resolved set.
   */
  public static void injectPermissionSet(WizardFragment obj, javax.inject.Provider<Set<String>> permissionSet) {
    obj.permissionSet = permissionSet;
  }
}
