/*
 * Static helpers that assign providers to three fields of a HomeProxyFragment. Each stores the
 * provider object itself, so the fragment resolves the debug menu factory, the permission
 * requester factory and the permission set only when it calls get(). The fields must be reachable
 * from this package for these assignments to compile.
 */
package cz.pridador.base.setup.fragment;

import app.debug.DebugMenuDelegate;

import app.lifecycle.PermissionRequester;

import java.util.Set;

import javax.inject.Provider;

public final class SetupFragmentMembersInjector {
  public static void injectToolbarDelegateFactory(HomeProxyFragment instance,
      Provider<DebugMenuDelegate.Factory> homeProxyToolbarDelegateFactory) {
    instance.homeProxyToolbarDelegateFactory = homeProxyToolbarDelegateFactory;
  }

  public static void injectPresenterFactory(HomeProxyFragment instance,
      Provider<PermissionRequester.PermissionRequesterFactory> permissionDelegateFactory) {
    // The method name mentions a presenter factory, but the value goes into
    // permissionDelegateFactory.
    instance.permissionDelegateFactory = permissionDelegateFactory;
  }

  public static void injectKeys(HomeProxyFragment instance,
      Provider<Set<String>> permissionSet) {
    instance.permissionSet = permissionSet;
  }
}
