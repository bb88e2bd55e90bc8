/*
 * Builds a dynamic form dialog where the user picks a playback speed from the given list and
 * confirms it. Each speed becomes a labelled option whose value is the float's string form, and
 * the current speed is preselected. The form goes to DynamicFormNavigation with request code 11,
 * and the resulting command runs on the same activity.
 */
package cz.pridador.media.audio.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.media.audio.R
import navigation.dynamicform.DynamicFormNavigation
import java.text.DecimalFormat

class PlaybackSpeedCommand(
    private val currentPlayingSpeed: Float,
    private val availableSpeeds: List<Float>,
    private val dynamicFormNavigationRouter: DynamicFormNavigation
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // The "0.##" pattern drops trailing zeros, so 2f becomes "2x" and 1.25f becomes "1.25x".
        // The decimal separator follows the default locale.
        val speedFormat = DecimalFormat("0.##")

        DynamicFormParams.ShowValues(
            values = listOf<Value>(
                Value.SetValue(
                    value = setOf(currentPlayingSpeed.toString()),
                    options = availableSpeeds.map { floatSpeed ->
                        val speedText = speedFormat.format(floatSpeed).plus("x")
                            .let { text ->
                                if (floatSpeed == 1f) {
                                    target.getString(R.string.speed_normal, text)
                                } else {
                                    text
                                }
                            }
                        Value.SetValue.Option(
                            label = speedText,
                            value = floatSpeed.toString()
                        )
                    },
                    name = PLAYING_SPEED_KEY,
                ),
                Value.SubmitButton(
                    label = target.getString(R.string.label_confirm),
                    name = ACTION_SUBMIT,
                ),
            ),
            title = DynamicFormParams.DynamicFormStringRef.StringResRef(
                textId = R.string.playback_speed_title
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
        private const val PLAYING_SPEED_KEY = "playingSpeed"
        private const val ACTION_SUBMIT = "submit"
        private const val REQUEST_CODE = 11
    }
}
