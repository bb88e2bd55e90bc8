package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.detail.review.navigation.command.WriteReviewCommand.WriteReviewArgs

/**
 * Sealed, so a `when` over these intents can be exhaustive; a new subclass makes any such `when`
 * used as an expression fail to compile until it is handled.
 */
sealed class ReviewAction : MviIntent {

    object Started : ReviewAction()

    object Loaded : ReviewAction()

    data class OnViewInitialized(val args: WriteReviewArgs) : ReviewAction()

    data class OnRatingChanged(val rating: Float) : ReviewAction()

    data class OnTextChanged(val text: String) : ReviewAction()

    data class OnProsListChanged(val prosList: List<String>) : ReviewAction()

    data class OnConsListChanged(val consList: List<String>) : ReviewAction()

    data class OnAnonymChanged(val enabled: Boolean) : ReviewAction()

    /**
     * The form is nullable, so handling this click must also cope with a null form.
     */
    data class OnSendReviewClicked(val form: Form?) : ReviewAction()

    data class OnAddAttachmentClicked(val value: Value.BlobAttachmentValue) : ReviewAction()

    data class OnRemoveAttachmentClicked(val id: String) : ReviewAction()

    data class OnAttachmentSelected(val value: Value.AttachmentValue) : ReviewAction()

    object Cancelled : ReviewAction()

    object Dismissed : ReviewAction()

    object Refreshed : ReviewAction()
}
