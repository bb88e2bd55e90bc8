/*
 * Takes the first element of each upstream Pair, which must be a view-initialized event, and emits
 * the meta it carries downstream.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.navigation.model.data.Meta
import kotlinx.coroutines.flow.FlowCollector

class MetaMapCollector<T>(private val downstream: FlowCollector<Meta>): FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(((value as Pair<*, *>).first as ViewEvent.OnViewInitialized).meta)
    }
}
