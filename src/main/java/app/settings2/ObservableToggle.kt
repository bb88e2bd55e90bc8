/*
 * Contract for a boolean setting that can be read, written and observed as a Flow.
 */
package app.settings2

import kotlinx.coroutines.flow.Flow

interface ObservableToggle {

    fun onChanged(
        withInitialValue: Boolean
    ): Flow<Boolean>

    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)
}
