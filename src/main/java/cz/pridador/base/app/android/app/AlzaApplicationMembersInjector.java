/*
 * Stores the given delegate provider in an AlzaApplication's applicationDelegateModule field by
 * direct assignment.
 */
package cz.pridador.base.app.android.app;

import app.di.ApplicationDelegateProvider;

public final class AlzaApplicationMembersInjector {
  public static void injectAppDependency(AlzaApplication instance,
      ApplicationDelegateProvider applicationDelegateModule) {
    instance.applicationDelegateModule = applicationDelegateModule;
  }
}
