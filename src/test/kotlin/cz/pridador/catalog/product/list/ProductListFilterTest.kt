/*
 * Checks two parts of the product list's filtering. Sort order, page and search term do not count
 * as an active filter, while branch or price selections do, and a reset drops only the filter
 * fields. The branch-filter use case resolves the selected branch ids against the branch list,
 * expanding cities into their branches. Every source the use case reads is a one-value flow, so
 * the first value it produces is its whole result.
 */
package cz.pridador.catalog.product.list

import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.catalog.product.list.model.param.data.CityBranch
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import cz.pridador.catalog.product.list.model.param.data.ParamList
import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams
import cz.pridador.catalog.product.list.viewmodel.param.usecase.ObserveFilterBranch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProductListFilterTest {

    @Test
    fun sortPageAndSearchTermAreNoFilterAndResetClearsEveryFilter() {
        val sortedAndPaged = ProductFilterParams(orderBy = 3, page = 2, searchTerm = "tv")
        assertFalse(sortedAndPaged.isFilterEnabled())

        val filtered = sortedAndPaged.copy(selectedBranches = listOf(7), minPrice = 10.0)
        assertTrue(filtered.isFilterEnabled())

        val reset = filtered.resetFilter()
        assertFalse(reset.isFilterEnabled())
        // Equality with the unfiltered copy shows that resetFilter keeps orderBy, page and
        // searchTerm and clears selectedBranches and minPrice.
        assertEquals(sortedAndPaged, reset)
    }

    @Test
    fun selectedBranchesResolveInListOrderWithCitiesExpanded() {
        fun branch(id: Int) = CityBranch.Branch(id, "b$id", true, null)
        // City 1 holds branches 11 and 12, so the list in walk order is 5, 11, 12, 6.
        val city = CityBranch.City(1, "Brno", listOf(branch(11), branch(12)), true, null)
        val branches = CityBranches(
            AppAction("", Form(Meta("href")), true), branch(-1), listOf(branch(5), city, branch(6)), emptyList(),
        )
        val useCase = ObserveFilterBranch<List<Int>?>(
            paramListFlow = flowOf(ResourceState.Success(ParamList(emptyList(), emptyList(), "", emptyList()))),
            productFilterFlow = flowOf(ProductFilterParams(selectedBranches = listOf(6, 12, 99, 5))),
            cityBranches = flowOf(ResourceState.Success(branches)),
            onLoading = { null },
            onSuccess = { it.map(CityBranch.Branch::id) },
        )

        // process is an extension defined in the use case's scope, so it is called inside
        // with(useCase) on a one-Unit upstream, and first takes its single emission.
        val ids = runBlocking { with(useCase) { flowOf<Any>(Unit).process().first() } }

        // The order follows the branch list, not the selection [6, 12, 99, 5]: 5, then the city's
        // 12, then 6. The unselected 11 and the unmatched 99 are left out.
        assertEquals(listOf(5, 12, 6), ids)
    }
}
