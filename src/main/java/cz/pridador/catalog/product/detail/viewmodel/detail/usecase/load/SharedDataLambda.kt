/*
 * Collects an Authorization flow into this collector through AuthorizedDataCollector, so the data
 * payload of each value is emitted in source order.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.user.common.repository.model.Authorization
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<Any?>.sharedData(source: Flow<Authorization<Any?, Any?>>) {
    source.collect(AuthorizedDataCollector(this))
}
