/*
 * Each get draws the app info and then the alarm scheduler from their providers and constructs a
 * new AppRatingReminder from them. newInstance does the same with instances in hand. Nothing is
 * cached here, so two reminders share an app info or scheduler only when the providers return the
 * same object.
 */
package app.apprating.reminder;

import app.storage.AppInfoProvider;
import cz.pridador.base.reminder.util.ReminderAlarmScheduler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the app-rating reminder from the app identity and the alarm scheduler.
 */
public final class ReminderFactory implements Factory<AppRatingReminder> {
  /**
   * The wildcard lets a component pass a provider of any AppInfoProvider implementation.
   */
  private final Provider<? extends AppInfoProvider> appProvider;

  private final Provider<ReminderAlarmScheduler> reminderCreatorProvider;

  public ReminderFactory(Provider<? extends AppInfoProvider> appProvider,
      Provider<ReminderAlarmScheduler> reminderCreatorProvider) {
    this.appProvider = appProvider;
    this.reminderCreatorProvider = reminderCreatorProvider;
  }

  @Override
  public AppRatingReminder get() {
    return newInstance(appProvider.get(), reminderCreatorProvider.get());
  }

  public static ReminderFactory create(Provider<? extends AppInfoProvider> appProvider,
      Provider<ReminderAlarmScheduler> reminderCreatorProvider) {
    return new ReminderFactory(appProvider, reminderCreatorProvider);
  }

  public static AppRatingReminder newInstance(AppInfoProvider appProvider,
      ReminderAlarmScheduler reminderCreator) {
    return new AppRatingReminder(appProvider, reminderCreator);
  }
}
