/*
 * Static setters that write four dependencies straight into fields of the reminder receiver:
 * preferences, the reminder creator, remote config and the rating helper. Each one only assigns
 * its own field and overwrites any earlier value, so they can be called in any order.
 */
package cz.pridador.base.apprating.util.reminder;

import app.apprating.reminder.AppRatingReminder;
import cz.pridador.base.apprating.util.AppRatingHelper;
import cz.pridador.base.apprating.util.AppRatingPrefs;
import cz.pridador.base.config.RemoteConfig2;

public final class AppRatingReminderBroadcastReceiverMembersInjector {
  public static void injectAppRatingPrefs(AppRatingReminderBroadcastReceiver instance, AppRatingPrefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectAppRatingReminderCreator(AppRatingReminderBroadcastReceiver instance,
      AppRatingReminder appRatingReminderCreator) {
    instance.appRatingReminderCreator = appRatingReminderCreator;
  }

  public static void injectRemoteConfig(AppRatingReminderBroadcastReceiver instance, RemoteConfig2 remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectAppRatingHelper(AppRatingReminderBroadcastReceiver instance, AppRatingHelper appRatingHelper) {
    instance.appRatingHelper = appRatingHelper;
  }
}
