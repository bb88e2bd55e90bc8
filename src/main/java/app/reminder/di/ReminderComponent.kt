package app.reminder.di

import cz.pridador.base.reminder.util.ReminderAlarmScheduler
import cz.pridador.base.reminder.util.ReminderService

interface ReminderComponent {
    fun inject(service: ReminderService)

    fun inject(scheduler: ReminderAlarmScheduler)

    interface ComponentFactory {
        // Reachable only with a ComponentFactory receiver in scope.
        val ComponentFactory.component: ReminderComponent
    }
}
