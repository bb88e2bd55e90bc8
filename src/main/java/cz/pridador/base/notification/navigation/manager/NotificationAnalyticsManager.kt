/*
 * Reports notification events: a click sends an analytics event when the label is non-null and
 * submits the action's form with state 2, a show submits it with state 1, and a deletion does
 * nothing.
 */
package cz.pridador.base.notification.navigation.manager

import app.analytics2.AnalyticsTracker
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.notification.api.NotificationActions
import cz.pridador.base.api.notification.api.model.data.NotificationResource
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import formapi.FormService
import formapi.justSubmitForm

public class NotificationAnalyticsManager(
    private val formService: FormService,
    private val analyticsNavigationRouter: AnalyticsTracker,
) : NotificationActions {

    /**
     * Returns a copy where each value named state gets the given number and other values pass
     * through unchanged; a state value that is not an IntegerValue throws ClassCastException at
     * the cast.
     */
    private fun Form.stateTo(state: Int): Form = this.let { form ->
        copy(
            values = form.values.map {
                if (it.name == "state") {
                    it as Value.IntegerValue
                    it.copy(
                        value = state
                    )
                } else it
            }
        )
    }

    override suspend fun clicked(action: AppAction?, label: String?) {
        label?.let {
            analyticsNavigationRouter.sendEvent(AnalyticsEvent.PushNotificationClick(it))
        }
        action?.form?.let {it.stateTo(2) }?.let { formService.justSubmitForm(it) }
    }


    override suspend fun deleted(action: AppAction) {
    }

    override suspend fun shown(notification: NotificationResource) {
        // Nothing is submitted when the resource carries no onStateChange action.
        notification.onStateChange?.let {
            shown(it)
        }
    }

    override suspend fun shown(action: AppAction) {
        (action.form.stateTo(1)).let {
            formService.justSubmitForm(it)
        }
    }
}
