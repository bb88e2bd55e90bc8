/*
 * Marks an MVI State that also exposes a placeholder confirmation state.
 */
package cz.pridador.base.mvi

import cz.pridador.base.utils.mvi.State
import cz.pridador.base.widget.state.PlaceHolderState

interface HasConfirmationState : State {
    val confirmationState: PlaceHolderState
}
