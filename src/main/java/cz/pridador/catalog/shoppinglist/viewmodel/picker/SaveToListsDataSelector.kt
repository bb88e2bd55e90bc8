/*
 * Passes the given SaveToListsData straight through as its result.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker

import cz.pridador.catalog.shoppinglist.model.data.SaveToListsData

class SaveToListsDataSelector {

    suspend operator fun invoke(saveToListsData: SaveToListsData, saveResultNull: Any?) = saveToListsData
}
