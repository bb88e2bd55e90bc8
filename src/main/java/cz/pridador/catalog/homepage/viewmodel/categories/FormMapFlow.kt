/*
 * A flow adapter that collects the source through FormMapCollector, emitting the form of each
 * pair; the source must carry only view-initialized actions.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import cz.pridador.base.utils.form.model.data.Form
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map the action to its Form
 */
class FormMapFlow(private val source: Flow<Pair<CategoriesAction, Any>>) : Flow<Form> {

    override suspend fun collect(collector: FlowCollector<Form>) {
        source.collect(FormMapCollector(collector))
    }
}
