/*
 * Shows a dynamic form dialog for choosing a sleep timer from the supplied list and confirming it.
 * Each option carries a timer's key as a string, and the current timer's key is preselected, so
 * matching works by key rather than by label. The form goes to DynamicFormNavigation with request
 * code 12, which differs from the speed dialog's 11. The returned command runs on the same
 * activity.
 */
package cz.pridador.media.audio.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.media.api.audio.api.model.data.SleepTimer
import cz.pridador.media.audio.R
import navigation.dynamicform.DynamicFormNavigation

class SleepTimerCommand(
    private val currentTimer: SleepTimer,
    private val availableSleepTimers: List<SleepTimer>,
    private val dynamicFormNavigationRouter: DynamicFormNavigation
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        DynamicFormParams.ShowValues(
            values = listOf<Value>(
                Value.SetValue(
                    value = setOf(currentTimer.key.toString()),
                    options = availableSleepTimers.map { sleepTimer ->
                        val title = when (sleepTimer) {
                            is SleepTimer.None -> target.getString(R.string.sleep_timer_off)
                            is SleepTimer.Timer -> target.getString(
                                R.string.sleep_timer_minutes,
                                sleepTimer.timerMinutes.toString()
                            )
                            is SleepTimer.EndOfTrack -> target.getString(
                                R.string.sleep_timer_end_of_track
                            )
                        }
                        Value.SetValue.Option(
                            label = title,
                            value = sleepTimer.key.toString()
                        )
                    },
                    name = SLEEP_TIMER_KEY,
                ),
                Value.SubmitButton(
                    label = target.getString(R.string.label_confirm),
                    name = ACTION_SUBMIT,
                ),
            ),
            title = DynamicFormParams.DynamicFormStringRef.StringResRef(
                textId = R.string.sleep_timer_title
            )
        ).let { showValues ->
            dynamicFormNavigationRouter
                .dynamicFormDialog(
                    params = showValues,
                    requestCode = REQUEST_CODE
                )
        }.execute(target)
    }

    companion object {
        /**
         * These are the field names under which the form reports the chosen timer key and the
         * submit button.
         */
        private const val SLEEP_TIMER_KEY = "sleepTimer"
        private const val ACTION_SUBMIT = "submit"
        private const val REQUEST_CODE = 12
    }
}
