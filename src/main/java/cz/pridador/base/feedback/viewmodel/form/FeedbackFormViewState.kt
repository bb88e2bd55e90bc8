package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.model.data.form.FeedbackFormItems
import cz.pridador.base.mvi.HasConfirmationState
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState

/**
 * View model state for Feedback Form.
 */
data class FeedbackFormViewState(
    override val confirmationState: PlaceHolderState = PlaceHolderState.Idle,
    val formItems: DataResult<FeedbackFormItems> = DataResult.Loading,
    val form: Form? = null,
    val backPress: Event<Boolean> = Event(),
    val emailValidationState: Int = 0,
    val commentValidationState: Int = 0,
    val feedbackDirectoryPath: String? = null,
    val navCommand: NavCommand = NavCommand.doNothing(),
    val cameraFilePath: String? = null,
    val errorMsg: Event<StringResource> = Event(),
) : State, HasConfirmationState
