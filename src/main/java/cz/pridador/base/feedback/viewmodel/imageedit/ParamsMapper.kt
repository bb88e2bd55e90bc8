/*
 * Adapts a collector so that each received ImageEditParams becomes one view-model state modifier,
 * which is then emitted downstream.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.base.feedback.model.data.imageedit.ImageEditParams
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class ParamsMapper<T>(
  private val collector: FlowCollector<StateModifier<ImageEditViewState>>,
  private val viewModel: ImageEditViewModel
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // Values must be ImageEditParams, because any other type fails this cast with
    // ClassCastException before anything is emitted.
    val params = value as ImageEditParams
    collector.emit(
      viewModel.stateModifier(reducer = ParamsStateUpdate(params))
    )
  }

}
