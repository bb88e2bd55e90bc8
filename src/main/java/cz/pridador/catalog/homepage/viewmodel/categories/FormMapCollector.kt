/*
 * Extracts the form carried by a view-initialized action and forwards it; any other action fails
 * the cast, so input must be filtered first.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import cz.pridador.base.utils.form.model.data.Form
import kotlinx.coroutines.flow.FlowCollector

class FormMapCollector(private val collector: FlowCollector<Form>) : FlowCollector<Pair<CategoriesAction, Any>> {

    override suspend fun emit(value: Pair<CategoriesAction, Any>) {
        collector.emit((value.first as CategoriesAction.OnViewInitialized).form)
    }
}
