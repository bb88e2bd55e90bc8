/*
 * Flow that wraps each collector in ParamIntentKindFilterCollector, so only
 * OnLocationPermissionChanged pairs reach it.
 */
package cz.pridador.catalog.product.list.viewmodel.param

public class ParamIntentKindFilterFlow(private val upstream: kotlinx.coroutines.flow.Flow<kotlin.Any?>) : kotlinx.coroutines.flow.Flow<kotlin.Any?> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Any?>) {
        upstream.collect(ParamIntentKindFilterCollector(collector))
    }
}
