/*
 * Assigns the given AppRatingHelper, passed in as util, to an AppRatingFragment's appRatingHelper
 * field.
 */
package cz.pridador.base.apprating.fragment;

import cz.pridador.base.apprating.util.AppRatingHelper;

public final class AppRatingFragmentMembersInjector {
  public static void injectUtil(AppRatingFragment instance, AppRatingHelper util) {
    instance.appRatingHelper = util;
  }
}
