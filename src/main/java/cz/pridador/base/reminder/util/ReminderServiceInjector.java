/*
 * Static setters that let an injector fill two fields of a ReminderService after it has been
 * created. Each method assigns exactly one field.
 */
package cz.pridador.base.reminder.util;

import app.logging.api.EventLogger;
import cz.pridador.base.api.notification.api.NotificationController;

public final class ReminderServiceInjector {
    public static void setEventLogHelper(final ReminderService reminderService, final EventLogger eventLogHelper) {
        reminderService.eventLogHelper = eventLogHelper;
    }

    /**
     * The NotificationController lands in the field named notificationProvider. Earlier values are
     * overwritten.
     */
    public static void setNotificationProvider(final ReminderService reminderService, final NotificationController notificationProvider) {
        reminderService.notificationProvider = notificationProvider;
    }
}
