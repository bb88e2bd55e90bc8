/*
 * Extracts the section category carried by a section-toggled action and forwards it downstream,
 * ignoring the pair's second value.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import cz.pridador.catalog.homepage.model.data.sectionlist.SectionCategory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map the action to its [Section Category][SectionCategory]
 */
class SectionCategoryMapCollector(private val collector: FlowCollector<SectionCategory>) : FlowCollector<Pair<CategoriesAction, Any>> {

    override suspend fun emit(value: Pair<CategoriesAction, Any>) {
        // Any action other than a section toggle fails this cast with ClassCastException, so input
        // must be filtered first.
        collector.emit((value.first as CategoriesAction.OnSectionToggled).section)
    }
}
