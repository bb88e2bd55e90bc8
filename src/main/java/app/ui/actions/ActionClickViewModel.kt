/*
 * Lets screens share click signals: notifyActionClicked pushes Unit into a shared flow that every
 * onActionClick collector receives.
 */
package app.ui.actions

import androidx.lifecycle.ViewModel
import cz.pridador.base.utils.ktx.sharedLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * View model for broadcasting that action was clicked
 */
class ActionClickViewModel : ViewModel() {

    private val actionClicks = sharedLatest<Unit>()

    val onActionClick: Flow<Unit>
        get() = actionClicks.asSharedFlow()

    fun notifyActionClicked() {
        // Non-suspending emit whose Boolean result is ignored.
        actionClicks.tryEmit(Unit)
    }
}
