/*
 * Checks how SearchCityBranchUseCase matches and ranks branch names: process turns each Data of
 * items and search text into the output of the mapping lambda given to the constructor, here the
 * names.
 */
package cz.pridador.catalog.availability.viewmodel.availability.usecase

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.catalog.availability.model.availability.data.CityBranchCategoryItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchCityBranchUseCaseTest {

    private fun item(name: String) =
        CityBranchCategoryItem(AppAction("", Form(Meta("href")), true), name, true, "", false)

    @Test
    fun branchesStartingWithTheTextComeFirstAndDiacriticsAndCaseAreIgnored() {
        val items = listOf(item("Nová Brno"), item("Brno-Líšeň"), item("Praha"), item("brněnská"))
        val useCase = SearchCityBranchUseCase { it.map(CityBranchCategoryItem::name) }

        val names = runBlocking {
            with(useCase) { flowOf(SearchCityBranchUseCase.Data(items, "BRN")).process().first() }
        }

        // Praha is dropped; the two names starting with brn, ignoring case and diacritics, come
        // before Nová Brno, where the text appears later in the name.
        assertEquals(listOf("Brno-Líšeň", "brněnská", "Nová Brno"), names)
    }
}
