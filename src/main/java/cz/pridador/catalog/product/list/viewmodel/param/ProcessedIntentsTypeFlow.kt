/*
 * Passes through only the pairs whose action is OnClearAllClicked, delegating every collect to a
 * filter built once over the upstream.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal class ProcessedIntentsTypeFlow(
    private val flow: Flow<Pair<ParamAction, ParamListViewState>>
) : Flow<Pair<ParamAction, ParamListViewState>> by flow.filter({
    it.first is ParamAction.OnClearAllClicked
})
