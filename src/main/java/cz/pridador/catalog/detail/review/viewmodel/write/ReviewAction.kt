/*
 * Defines the closed set of intents a write-review screen can emit, as a sealed class implementing
 * MviIntent, so a when over it can be exhaustive. Events without data are singleton objects, and
 * events that carry input are data classes.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.detail.review.navigation.command.WriteReviewCommand.WriteReviewArgs

sealed class ReviewAction : MviIntent {

    object Started : ReviewAction()

    object Loaded : ReviewAction()

    /**
     * Carries the arguments the screen was opened with.
     */
    data class OnViewInitialized(val args: WriteReviewArgs) : ReviewAction()

    data class RatingChanged(val rating: Float) : ReviewAction()

    data class TextChanged(val text: String) : ReviewAction()

    data class ProsListChanged(val prosList: List<String>) : ReviewAction()

    data class ConsListChanged(val consList: List<String>) : ReviewAction()

    data class AnonymChanged(val enabled: Boolean) : ReviewAction()

    /**
     * The form is nullable, so a send can be dispatched without one.
     */
    data class SendReviewClicked(val form: Form?) : ReviewAction()

    data class AddAttachmentClicked(val value: Value.BlobAttachmentValue) : ReviewAction()

    /**
     * An attachment is removed by its string id, not by its value.
     */
    data class RemoveAttachmentClicked(val id: String) : ReviewAction()

    data class AttachmentSelected(val value: Value.AttachmentValue) : ReviewAction()

    object Cancelled : ReviewAction()

    object Dismissed : ReviewAction()

    object Refreshed : ReviewAction()
}
