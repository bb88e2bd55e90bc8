/*
 * User intents sent from the feedback form screen to its MVI view model: loading, navigation, text
 * and option edits, reason choice, sending, and attachment add, edit, remove and retry. Data
 * subclasses carry the changed value. Objects carry nothing. Each data subclass overrides toString
 * to log under an "On" prefixed name, such as OnCommentChanged(text=...), so log output matches
 * the object intents.
 */
package cz.pridador.base.feedback.viewmodel.form

import android.net.Uri
import cz.pridador.base.feedback.model.data.form.FeedbackFormParams
import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.mvi.MviIntent

sealed class FeedbackFormAction : MviIntent {
    /**
     * Sent once when the screen starts, with the params that define which form to load.
     */
    data class ViewInitialized(val params: FeedbackFormParams) : FeedbackFormAction() {
        override fun toString(): String {
            return "OnViewInitialized(params=$params)"
        }
    }
    /**
     * Reloads the form with the same params after a failed load.
     */
    data class ReloadClicked(val params: FeedbackFormParams) : FeedbackFormAction() {
        override fun toString(): String {
            return "OnReloadClicked(params=$params)"
        }
    }
    object OnBackClicked : FeedbackFormAction()
    object OnCloseClicked : FeedbackFormAction()
    data class CommentChanged(val text: String) : FeedbackFormAction() {
        override fun toString(): String {
            return "OnCommentChanged(text=$text)"
        }
    }
    object OnSendClicked : FeedbackFormAction()
    data class EmailChanged(val text: String) : FeedbackFormAction() {
        override fun toString(): String {
            return "OnEmailChanged(text=$text)"
        }
    }
    /**
     * Carries one named boolean option and its new state.
     */
    data class OptionChanged(val name: String, val value: Boolean) : FeedbackFormAction() {
        override fun toString(): String {
            return "OnOptionChanged(name=$name, value=$value)"
        }
    }
    data class ReasonClicked(val value: String) : FeedbackFormAction() {
        override fun toString(): String {
            return "OnReasonClicked(value=$value)"
        }
    }
    /**
     * Carries the request codes for picking a file, picking an image and asking for permission, so
     * the result callbacks can tell which request they answer.
     */
    data class AddAttachmentClicked(
        val fileRequestCode: Int,
        val imageRequestCode: Int,
        val permissionRequestCode: Int
    ) : FeedbackFormAction() {
        override fun toString(): String {
            return "OnAddAttachmentClicked(fileRequestCode=$fileRequestCode, imageRequestCode=$imageRequestCode, permissionRequestCode=$permissionRequestCode)"
        }
    }
    data class FileAdded(val uri: Uri) : FeedbackFormAction() {
        override fun toString(): String {
            return "OnFileAdded(uri=$uri)"
        }
    }
    object OnRetryClicked : FeedbackFormAction()
    /**
     * Edit and remove act on an already attached upload, not on a raw Uri like FileAdded.
     */
    data class RemoveClicked(val file: FileUpload) : FeedbackFormAction() {
        override fun toString(): String {
            return "OnRemoveClicked(file=$file)"
        }
    }
    data class EditClicked(val file: FileUpload) : FeedbackFormAction() {
        override fun toString(): String {
            return "OnEditClicked(file=$file)"
        }
    }
    object OnCancelClicked : FeedbackFormAction()
}
