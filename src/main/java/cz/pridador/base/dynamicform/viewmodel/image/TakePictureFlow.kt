/*
 * Turns each upstream element, whatever its value, into a state modifier that requests camera
 * capture. The FileUploadHelper given at construction is passed to every command it creates.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.form.util.FileUploadHelper
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TakePictureFlow(
    private val upstream: Flow<Any>,
    private val viewModel: DynamicFormPickImageViewModel,
    private val requestBodyFileUtils: FileUploadHelper
) : Flow<StateModifier<DynamicFormPickImageViewState>> {
    override suspend fun collect(
        collector: FlowCollector<StateModifier<DynamicFormPickImageViewState>>
    ) {
        // Each element makes a new TakePictureStateModifier, so a new command is built every time.
        // Nothing runs until this flow is collected.
        upstream.collect {
            collector.emit(viewModel.stateModifier { TakePictureStateModifier(requestBodyFileUtils)(this) })
        }
    }
}
