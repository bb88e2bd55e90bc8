/*
 * Reducer that copies directoryPath and filePath from the captured params into the old state and
 * leaves every other field unchanged.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import cz.pridador.base.feedback.model.data.imageedit.ImageEditParams

internal class ParamsStateUpdate(
  private val params: ImageEditParams
) : (ImageEditViewState) -> ImageEditViewState {
  override fun invoke(oldState: ImageEditViewState): ImageEditViewState = oldState.copy(
    directoryPath = params.directoryPath,
    filePath = params.filePath
  )
}
