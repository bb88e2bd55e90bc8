/*
 * Declares injection targets for the rating fragment and the reminder broadcast receiver, and a
 * factory that produces this component.
 */
package cz.pridador.base.apprating.di

import cz.pridador.base.apprating.fragment.AppRatingFragment
import cz.pridador.base.apprating.util.reminder.AppRatingReminderBroadcastReceiver

interface AppRatingComponent {

    fun inject(fragment: AppRatingFragment)
    fun inject(reminderBroadcastReceiver: AppRatingReminderBroadcastReceiver)

    interface Factory {
        fun getComponent(factory: Factory): AppRatingComponent
    }
}
