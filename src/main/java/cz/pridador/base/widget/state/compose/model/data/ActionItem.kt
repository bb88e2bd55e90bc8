package cz.pridador.base.widget.state.compose.model.data

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity

/**
 * Data class to describe action (menu) item.
 * @property name item name
 * @property iconResId item icon
 * @property visibility where the item is presented, see [ActionItemMode]
 * @property visibilityCheck runtime check, whether the item should be shown
 * @property onClick click callback
 *
 */
@Immutable
data class ActionItem(
    val name: String,
    val iconResId: Int,
    val visibility: ActionItemMode = ActionItemMode.IF_ROOM,
    val visibilityCheck: @Composable () -> State<Boolean>,
    val onClick: () -> Unit,
) {

    /**
     * Creates the item for the given activity. Data class equality compares the lambdas by
     * reference, so separately created items are usually unequal.
     */
    interface Factory {
        fun create(activity: FragmentActivity): ActionItem
    }

}
