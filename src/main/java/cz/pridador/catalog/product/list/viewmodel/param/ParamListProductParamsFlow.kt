/*
 * Turns a flow of action and state pairs into producer selection data for SelectProducerUseCase.
 * Each collect wraps the downstream collector in the nested collector and collects the upstream
 * again. For each pair whose state holds params, the action's producer id and enabled flag are
 * joined with the params' productParams and emitted. Pairs whose state has no params emit nothing.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectProducerUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParamListProductParamsFlow(
    private val flow: Flow<Pair<ParamAction, ParamListViewState>>
) : Flow<SelectProducerUseCase.SelectProducerData> {

    override suspend fun collect(collector: FlowCollector<SelectProducerUseCase.SelectProducerData>) {
        flow.collect(ParamListProductParamsCollector(collector))
    }

    private class ParamListProductParamsCollector(
        private val collector: FlowCollector<SelectProducerUseCase.SelectProducerData>
    ) : FlowCollector<Pair<ParamAction, ParamListViewState>> {

        override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
            val stateParams = value.second.params

            // A null params means nothing to select against, so the pair is dropped and the action
            // is not read.
            if (stateParams != null) {
                // Every action reaching here must be an OnProducerClicked. Any other action fails
                // this cast with a ClassCastException, which ends the whole collection.
                val data = SelectProducerUseCase.SelectProducerData(
                    (value.first as ParamAction.OnProducerClicked).producerId,
                    (value.first as ParamAction.OnProducerClicked).enabled,
                    stateParams.productParams
                )

                collector.emit(data)
            }
        }
    }
}
