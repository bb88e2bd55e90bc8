/*
 * Turns each FileUpload into a state change that removes it from the loaded form's attachments and
 * shows the add-attachment control again. The change is emitted as a StateModifier made by the
 * view model.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

class RemoveAttachmentCollector(
    private val collector: FlowCollector<StateModifier<FeedbackFormViewState>>,
    private val viewModel: FeedbackFormViewModel
) : FlowCollector<FileUpload> {
  override suspend fun emit(
    value: FileUpload
  ) = collector.emit(
    viewModel.stateModifier {
      // This only applies when formItems holds loaded data and an attachment section exists.
      // Subtracting value removes a matching entry, and a file that is not in the list leaves it
      // unchanged.
      val items = formItems.getData()?.let { loadedItems ->

          copy(
              formItems = DataResult.Success(
                  loadedItems.copy(
                      attachment = loadedItems.attachment?.copy(
                          attachments = loadedItems.attachment?.attachments.orEmpty() - value,
                          addAttachmentVisible = true
                      )
                  )
              )
          )
      }

      // When formItems has no data, the unchanged copy is emitted instead.
      items ?: copy()
    }
  )
}
