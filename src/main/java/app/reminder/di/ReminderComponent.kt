/*
 * Injection component for the reminder service and the alarm scheduler; its Factory returns the
 * component for a given Factory.
 */
package app.reminder.di

import cz.pridador.base.reminder.util.ReminderAlarmScheduler
import cz.pridador.base.reminder.util.ReminderService

interface ReminderComponent {
    fun inject(service: ReminderService)

    fun inject(scheduler: ReminderAlarmScheduler)

    interface Factory {
        fun getComponent(factory: Factory): ReminderComponent
    }
}
