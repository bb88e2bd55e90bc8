/*
 * Renders availability search results in a delegate-based list. submitState turns a DataResult
 * into AvailabilityItem rows and submits them. Each row's viewType, an AvailabilityItem.ViewType
 * ordinal, selects its delegate from mappedDelegates. The city branch, error and location
 * suggestion delegates are public properties, while the loading and empty delegates stay private.
 */
package cz.pridador.catalog.availability.adapter

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.FooterAdapter
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.PlaceHolderItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.availability.R
import cz.pridador.catalog.availability.adapter.AvailabilityItem.CityBranchAdapterItem
import cz.pridador.catalog.availability.adapter.AvailabilityItem.EmptyItem
import cz.pridador.catalog.availability.adapter.AvailabilityItem.ErrorItem
import cz.pridador.catalog.availability.adapter.AvailabilityItem.LoadingItem
import cz.pridador.catalog.availability.adapter.AvailabilityItem.LocationSuggestionAdapterItem
import cz.pridador.catalog.availability.adapter.AvailabilityItem.ViewType.CITY_BRANCH
import cz.pridador.catalog.availability.adapter.AvailabilityItem.ViewType.EMPTY
import cz.pridador.catalog.availability.adapter.AvailabilityItem.ViewType.ERROR
import cz.pridador.catalog.availability.adapter.AvailabilityItem.ViewType.LOADING
import cz.pridador.catalog.availability.adapter.AvailabilityItem.ViewType.LOCATION_SUGGESTION
import cz.pridador.catalog.availability.model.availability.data.CityBranchCategoryItem
import cz.pridador.catalog.availability.model.voucher.data.LocationSuggestion

class AvailabilityAdapter : DelegateListAdapter<AvailabilityItem<*>>() {

    val cityBranchDelegate = CityBranchCategoryAdapter()
    val errorDelegate = FooterAdapter()
    val locationSuggestionDelegate = LocationSuggestionAdapter()

    /**
     * Loading placeholders inflate the location suggestion item layout.
     */
    private val loadingDelegate = InflatingAdapter(R.layout.item_location_suggest)
    private val emptyDelegate = PlaceHolderItemAdapter(
        R.string.location_suggestion_empty,
        null,
        R.drawable.ic_location_suggestion_empty
    )

    /**
     * Each ViewType has exactly one entry here, keyed by the same ordinal that its item class
     * passes as viewType.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<*, *>> = mapOf(
        LOADING.ordinal.to(loadingDelegate),
        CITY_BRANCH.ordinal.to(cityBranchDelegate),
        LOCATION_SUGGESTION.ordinal.to(locationSuggestionDelegate),
        ERROR.ordinal.to(errorDelegate),
        EMPTY.ordinal.to(emptyDelegate)
    )

    fun submitState(state: DataResult<List<*>>) {
        // Loading shows three placeholder rows that are all the same LoadingItem object. Empty and
        // Error show one row each, and any other DataResult subtype also falls back to a single
        // ErrorItem.
        val items = when (state) {
            is DataResult.Loading -> List(3) { LoadingItem }
            is DataResult.Empty -> listOf(EmptyItem)
            is DataResult.Error -> listOf(ErrorItem)
            is DataResult.Success -> state.data.map {
                // Success data is mapped element by element. A list of two branches and one
                // unknown object yields two CityBranchAdapterItem rows plus one EmptyItem, and an
                // empty success list submits no rows.
                when (it) {
                    is CityBranchCategoryItem -> CityBranchAdapterItem(it)
                    is LocationSuggestion -> LocationSuggestionAdapterItem(it)
                    else -> EmptyItem
                }
            }
            else -> listOf(ErrorItem)
        }
        submitItems(items)
    }
}
