/*
 * Connects a ConfirmationView to an MVI view model, so that its success and reload callbacks send
 * intents within the view model's scope.
 */
package cz.pridador.base.mvi

import androidx.lifecycle.viewModelScope
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.widget.state.ConfirmationView
import cz.pridador.base.widget.state.PlaceHolderState
import kotlinx.coroutines.flow.flowOf

fun <T : MviIntent> ConfirmationView.initializeWith(
    state: PlaceHolderState,
    viewModel: MviViewModel<T, *>,
    successIntent: T,
    errorReloadClickedIntent: T? = null
) {
    initializeWith(
        state,
        {
            // Each callback wraps its intent in a one-item flow.
            viewModel.acceptIntents(viewModel.viewModelScope, flowOf(successIntent))
        },
        {
            // If no reload intent is given, the error callback does nothing.
            errorReloadClickedIntent?.let {
                viewModel.acceptIntents(viewModel.viewModelScope, flowOf(it))
            }
        }
    )
}
