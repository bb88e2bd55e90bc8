package cz.pridador.catalog.product.detail.util;

import cz.pridador.base.reminder.util.ReminderAlarmScheduler;
import settings.SettingsStore;

/**
 * Builds a ProductDetailReminderCreator from an alarm scheduler and a settings factory.
 */
public final class ProductDetailReminderFactory implements hu.f_2<ProductDetailReminderCreator> {
  private final wu.a_2<ReminderAlarmScheduler> reminderUtilProvider;

  private final wu.a_2<SettingsStore.SettingsFactory> reminderProvider;

  public ProductDetailReminderFactory(wu.a_2<ReminderAlarmScheduler> reminderUtilProvider,
      wu.a_2<SettingsStore.SettingsFactory> reminderProvider) {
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
      wu.a_2<ReminderAlarmScheduler> reminderUtilProvider,
      wu.a_2<SettingsStore.SettingsFactory> reminderProvider) {
    return new ProductDetailReminderFactory(reminderUtilProvider, reminderProvider);
  }

  public static ProductDetailReminderCreator newInstance(ReminderAlarmScheduler reminderUtil,
      SettingsStore.SettingsFactory reminder) {
    return new ProductDetailReminderCreator(reminderUtil, reminder);
  }
}
