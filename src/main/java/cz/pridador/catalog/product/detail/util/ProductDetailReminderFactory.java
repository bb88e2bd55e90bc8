/*
 * Supplies a new ProductDetailReminderCreator on each get(), built from a ReminderAlarmScheduler
 * and a multiplatform Settings.Factory. Both are resolved from their providers at call time, and
 * newInstance takes them in the same order, scheduler first.
 */
package cz.pridador.catalog.product.detail.util;

import cz.pridador.base.reminder.util.ReminderAlarmScheduler;
import com.russhwolf.settings.Settings;

public final class ProductDetailReminderFactory implements dagger.internal.Factory<ProductDetailReminderCreator> {
  private final javax.inject.Provider<ReminderAlarmScheduler> reminderUtilProvider;

  private final javax.inject.Provider<Settings.Factory> settingsFactoryProvider;

  public ProductDetailReminderFactory(javax.inject.Provider<ReminderAlarmScheduler> reminderUtilProvider,
      javax.inject.Provider<Settings.Factory> settingsFactoryProvider) {
    this.reminderUtilProvider = reminderUtilProvider;
    this.settingsFactoryProvider = settingsFactoryProvider;
  }

  @Override
  public ProductDetailReminderCreator get() {
    // Java evaluates arguments left to right, so the scheduler provider runs before the settings
    // factory provider; if the first throws, the second is never called.
    return newInstance(reminderUtilProvider.get(), settingsFactoryProvider.get());
  }

  public static ProductDetailReminderFactory create(
      javax.inject.Provider<ReminderAlarmScheduler> reminderUtilProvider,
      javax.inject.Provider<Settings.Factory> settingsFactoryProvider) {
    return new ProductDetailReminderFactory(reminderUtilProvider, settingsFactoryProvider);
  }

  public static ProductDetailReminderCreator newInstance(ReminderAlarmScheduler reminderUtil,
      Settings.Factory settingsFactory) {
    return new ProductDetailReminderCreator(reminderUtil, settingsFactory);
  }
}
