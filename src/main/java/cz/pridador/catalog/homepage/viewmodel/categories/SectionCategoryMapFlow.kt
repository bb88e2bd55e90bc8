/*
 * A flow adapter that collects the source through SectionCategoryMapCollector, emitting the
 * toggled section category of each pair; the source must carry only section-toggled actions.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import cz.pridador.catalog.homepage.model.data.sectionlist.SectionCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map the action to its [Section Category][SectionCategory]
 */
class SectionCategoryMapFlow(private val source: Flow<Pair<CategoriesAction, Any>>) : Flow<SectionCategory> {

    override suspend fun collect(collector: FlowCollector<SectionCategory>) {
        source.collect(SectionCategoryMapCollector(collector))
    }
}
