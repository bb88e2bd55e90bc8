/*
 * Static setters that each write one collaborator into a field of a ProductDetailReminderService.
 * Method and field names differ: injectReminderUtil fills reminderCreator, and injectRouter fills
 * fragmentNavigationRouter. The four setters write separate fields, so the order of the calls does
 * not change the result.
 */
package cz.pridador.catalog.product.detail.util;

import cz.pridador.base.navigation.router.StackRouter;
import cz.pridador.base.reminder.util.ReminderAlarmScheduler;

public final class ProductDetailReminderServiceInjector {

  public static void injectRouter(ProductDetailReminderService instance, StackRouter router) {
    instance.fragmentNavigationRouter = router;
  }

  public static void injectHelper(ProductDetailReminderService instance,
      ProductDetailReminderActions helper) {
    instance.productDetailReminderActions = helper;
  }

  public static void injectReminder(ProductDetailReminderService instance,
      ProductDetailReminderCreator reminder) {
    instance.productDetailReminderCreator = reminder;
  }

  public static void injectReminderUtil(ProductDetailReminderService instance,
      ReminderAlarmScheduler reminderUtil) {
    instance.reminderCreator = reminderUtil;
  }
}
