/*
 * Takes the OnCategoryDescriptionClicked action from the first element of each pair and emits its
 * description's moreInfoUrl only when that URL is non-null.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class MoreInfoUrlCollector<T>(
    private val collector: FlowCollector<String>
): FlowCollector<T> {

    /**
     * Any other action in first position throws ClassCastException, so the upstream must already
     * be narrowed to description clicks.
     */
    override suspend fun emit(value: T) {
        val moreInfoUrl =
            ((value as Pair<*, *>).first as ProductListAction.OnCategoryDescriptionClicked)
                .description
                .moreInfoUrl
        if (moreInfoUrl != null) {
            collector.emit(moreInfoUrl)
        }
    }
}
