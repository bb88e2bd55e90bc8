/*
 * Persists in a "feedback" settings store whether feedback is enabled, defaulting to true when
 * nothing is stored, and publishes each write through enabledChanged.
 */
package cz.pridador.base.feedback.util

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.russhwolf.settings.Settings

public class FeedbackSettingsStore(
    private val settingsFactory: Settings.Factory
) {

    private val settings: Settings by lazy {
        settingsFactory.create("feedback")
    }

    /**
     * With no replay and one extra buffer slot, tryEmit never suspends. Collectors see only
     * changes made after they subscribe, and a value that finds the buffer full is dropped.
     */
    private val enabledChangedFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    internal val enabledChanged: SharedFlow<Boolean>
        get() = enabledChangedFlow.asSharedFlow()


    public var isFeedbackEnabled: Boolean
        get() = settings.getBoolean(IS_FEEDBACK_ENABLED_KEY, true)
        set(enabled) {
            settings.putBoolean(IS_FEEDBACK_ENABLED_KEY, enabled)
            // The event is emitted after the write, including when the value is unchanged.
            enabledChangedFlow.tryEmit(enabled)
        }

    private companion object {
        private const val IS_FEEDBACK_ENABLED_KEY = "isFeedbackEnabled"
    }
}
