/*
 * Turns a flow of ImageEditParams into a flow of ImageEditViewState modifiers, which the view
 * model builds.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import cz.pridador.base.feedback.model.data.imageedit.ImageEditParams
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParamsFlowMapper(
  private val paramFlow: Flow<ImageEditParams>,
  private val viewModel: ImageEditViewModel
) : Flow<StateModifier<ImageEditViewState>> {

  override suspend fun collect(collector: FlowCollector<StateModifier<ImageEditViewState>>) {
    // Each incoming params value becomes exactly one modifier, and modifiers are emitted in the
    // same order as the params.
    this.paramFlow.collect(ParamsMapper(collector, viewModel))
  }

}
