/*
 * Writes the given permission requester factory into a PermissionFragment's field, replacing any
 * value already stored there by an earlier call.
 */
package cz.pridador.base.debug.fragment;

import app.lifecycle.PermissionRequester;

public final class DebugFragmentResultInjector {
  public static void injectResult(PermissionFragment instance,
      PermissionRequester.PermissionRequesterFactory permissionDelegateFactory) {
    instance.permissionDelegateFactory = permissionDelegateFactory;
  }
}
