/*
 * Turns each attachment picked for editing into a state change that opens the image editor. emit
 * packs the upload's uri and the state's feedbackDirectoryPath into ImageEditParams, wraps the
 * editor fragment in a ReplaceFragmentCommand built with the configuration provider, and sends it
 * downstream as a StateModifier made by the view model.
 */
package cz.pridador.base.feedback.viewmodel.form

import app.configuration.ConfigurationProvider
import cz.pridador.base.feedback.fragment.ImageEditFragment
import cz.pridador.base.feedback.model.data.imageedit.ImageEditParams
import cz.pridador.base.feedback.navigation.command.ReplaceFragmentCommand
import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class EditAttachmentCollector(
    private val collector: FlowCollector<StateModifier<FeedbackFormViewState>>,
    private val viewModel: FeedbackFormViewModel,
    private val configurationProvider: ConfigurationProvider
) : FlowCollector<FileUpload> {
  override suspend fun emit(
        value: FileUpload
  ) = collector.emit(
    viewModel.stateModifier {
      // The navigation command is only set when the state has a feedbackDirectoryPath.
      val modifiedState = feedbackDirectoryPath?.let { path ->
        copy(
          navCommand = ReplaceFragmentCommand(
            nextFragment = ImageEditFragment.newInstance(
              params = ImageEditParams(
                inputFileUri = value.uri,
                feedbackDirectoryPath = path
              )
            ),
            configurationProvider = configurationProvider
          )
        )
      }
      // Without a directory path, copy() keeps every field as it was, so a modifier is still
      // emitted but it changes nothing.
      modifiedState ?: copy()
    }
  )
}
