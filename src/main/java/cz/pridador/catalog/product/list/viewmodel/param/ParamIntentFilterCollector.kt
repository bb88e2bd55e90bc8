/*
 * Passes an upstream pair of action and view state on unchanged only when its action is
 * OnViewInitialized; every other action, and a null one, is dropped.
 */
package cz.pridador.catalog.product.list.viewmodel.param

public class ParamIntentFilterCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<kotlin.Any?>) : kotlinx.coroutines.flow.FlowCollector<kotlin.Any?> {
    /**
     * The value must be a Pair, or the cast throws before the check.
     */
    override suspend fun emit(value: kotlin.Any?) {
        // Filter
        if ((value as kotlin.Pair<cz.pridador.catalog.product.list.viewmodel.param.ParamAction?, cz.pridador.catalog.product.list.viewmodel.param.ParamListViewState>).first is cz.pridador.catalog.product.list.viewmodel.param.ParamAction.OnViewInitialized) {
            downstream.emit(value)
        }
    }
}
