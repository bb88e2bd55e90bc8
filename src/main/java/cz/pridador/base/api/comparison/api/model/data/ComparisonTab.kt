/*
 * Describes one comparison tab, copying a ComparisonGroup's self action, group name and product
 * count; for example, three products give a productCount of 3.
 */
package cz.pridador.base.api.comparison.api.model.data

import cz.pridador.base.utils.action.model.data.AppAction

data class ComparisonTab(
    val group: AppAction,
    val title: String,
    val productCount: Int,
    val selected: Boolean = false,
) {

    internal constructor(response: ComparisonGroup) : this(
        group = response.self,
        title = response.groupName,
        productCount = response.products.size,
    )
}
