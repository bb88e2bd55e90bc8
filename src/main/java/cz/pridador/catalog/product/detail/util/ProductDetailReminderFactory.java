package cz.pridador.catalog.product.detail.util;

import cz.pridador.base.reminder.util.ReminderAlarmScheduler;
import com.russhwolf.settings.Settings;

/**
 * Builds a ProductDetailReminderCreator from an alarm scheduler and a settings factory.
 */
public final class ProductDetailReminderFactory implements dagger.internal.Factory<ProductDetailReminderCreator> {
  private final javax.inject.Provider<ReminderAlarmScheduler> reminderUtilProvider;

  private final javax.inject.Provider<Settings.Factory> reminderProvider;

  public ProductDetailReminderFactory(javax.inject.Provider<ReminderAlarmScheduler> reminderUtilProvider,
      javax.inject.Provider<Settings.Factory> reminderProvider) {
    this.reminderUtilProvider = reminderUtilProvider;
    this.reminderProvider = reminderProvider;
  }

  @Override
  public ProductDetailReminderCreator get() {
    // Both fields are read once per call, scheduler first, matching newInstance's parameter order.
    // The two types differ, so a swapped call fails to compile.
    return newInstance(reminderUtilProvider.get(), reminderProvider.get());
  }

  public static ProductDetailReminderFactory create(
      javax.inject.Provider<ReminderAlarmScheduler> reminderUtilProvider,
      javax.inject.Provider<Settings.Factory> reminderProvider) {
    return new ProductDetailReminderFactory(reminderUtilProvider, reminderProvider);
  }

  public static ProductDetailReminderCreator newInstance(ReminderAlarmScheduler reminderUtil,
      Settings.Factory reminder) {
    return new ProductDetailReminderCreator(reminderUtil, reminder);
  }
}
