/*
 * Maps ErrorData to a BlockingError, a confirmation PlaceHolderState.Error or a NonBlockingError,
 * and binds a BlockingError to a StateViewBuilder. The binding resolves strings against the
 * builder's context and sends button clicks back to the view model as an intent.
 */
package cz.pridador.base.mvi

import android.view.View
import androidx.lifecycle.viewModelScope
import app.ids.media.ImageIds
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.resource.ImageResource
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.base.widget.state.view.StateViewBuilder
import kotlinx.coroutines.flow.flowOf

fun ErrorData.blockingError(): BlockingError {
    // Every blocking error is marked visible and gets the same media image, whatever the error.
    return BlockingError(
        true,
        this.title,
        ImageResource.fromInt(ImageIds.MEDIA_IMAGE),
        this.description,
        this.action
    )
}

fun ErrorData.confirmationError(): PlaceHolderState.Error {
    return PlaceHolderState.Error(
        this.title,
        this.description,
        this.action.label
    )
}

fun <T : MviIntent> StateViewBuilder.initializeWith(
    error: BlockingError,
    viewModel: MviViewModel<T, *>,
    intent: T?
) {
    this.setImage(error.image)
    this.setTitle(error.title.resolve(this.requireContext()))
    this.setDescription(error.description.resolve(this.requireContext()))
    // When the action is not visible, the button is hidden, but its text and listener are still
    // set.
    this.setButtonVisibility(if (error.action.isVisible) View.VISIBLE else View.GONE)
    this.setButtonText(error.action.label.resolve(this.requireContext()))
    this.setButtonOnClickListener {
        // A null intent makes the click do nothing.
        intent?.let { viewModel.acceptIntents(viewModel.viewModelScope, flowOf(it)) }
    }
}

fun ErrorData.nonBlockingError(): NonBlockingError {
    return NonBlockingError(
        visible = true,
        description = this.description
    )
}
