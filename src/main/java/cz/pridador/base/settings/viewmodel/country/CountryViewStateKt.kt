/*
 * Extension helpers that read and update the selection in CountryViewState's menu. Each one looks
 * at items only when menuItems is DataResult.Success, and a selected entry is a
 * SelectableLabelButton with isSelected set.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.api.settings.api.model.Country
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.DataResult

/**
 * Returns the index of the first selected button in the full list, or -1 if there is none. For
 * example, [header, A, B(selected)] gives 2.
 */
fun CountryViewState.getSelectedItemIndex(): Int {
    if (menuItems is DataResult.Success) {
        menuItems.data.forEachIndexed { index, item ->
            if (item is MenuItem.SelectableLabelButton && item.isSelected) return index
        }
    }

    return -1
}

fun CountryViewState.getSelectedCountry(): Country? {
    return if (menuItems is DataResult.Success) {
        val selectedItem = menuItems.data.filterIsInstance<MenuItem.SelectableLabelButton>().filter { it.isSelected }
        selectedItem.mapNotNull { it.data as? Country }.firstOrNull()
    } else {
        null
    }
}

/**
 * Compares ids only, so null against null counts as unchanged.
 */
fun CountryViewState.isCountryChanged(country: Country?): Boolean =
    getSelectedCountry()?.id != country?.id

/**
 * Selects the button and Country whose id matches and deselects every other one. An unknown id
 * leaves nothing selected, and a non-Success state stays unchanged.
 */
fun CountryViewState.copyAndSelectCountryById(id: Int): CountryViewState {
    val newMenuItems: DataResult<List<MenuItem>>? =
        if (menuItems is DataResult.Success) {
            menuItems.data.map { item ->
                if (item is MenuItem.SelectableLabelButton && item.data is Country) {
                    val country = item.data as Country
                    item.copy(
                        isSelected = country.id == id,
                        data = country.copy(selected = country.id == id)
                    )
                } else {
                    item
                }
            }.let { DataResult.Success(it) }
        } else {
            null
        }

    return copy(menuItems = newMenuItems ?: menuItems)
}
