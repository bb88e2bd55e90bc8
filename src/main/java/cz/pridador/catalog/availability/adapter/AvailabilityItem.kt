/*
 * Defines the row types for the availability list, each carrying a payload and a viewType equal to
 * its ViewType ordinal. The three object rows carry PayloadItem.NO_DATA and match only their own
 * kind in isSame. The two data class rows wrap a model and match another row of the same class
 * whose payload has an equal name.
 */
package cz.pridador.catalog.availability.adapter

import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.catalog.availability.model.availability.data.CityBranchCategoryItem
import cz.pridador.catalog.availability.model.voucher.data.LocationSuggestion

sealed class AvailabilityItem<T>(
    override val viewType: Int
) : PayloadItem<AvailabilityItem<*>> {

    /**
     * Reordering these constants changes every viewType integer; the adapter's delegate map is
     * keyed by the same ordinals, so both sides stay aligned.
     */
    enum class ViewType {
        LOADING,
        CITY_BRANCH,
        LOCATION_SUGGESTION,
        ERROR,
        EMPTY
    }

    object LoadingItem : AvailabilityItem<Any>(ViewType.LOADING.ordinal) {
        override val payload: Any = PayloadItem.NO_DATA

        override fun isSame(newItem: AvailabilityItem<*>) = newItem is LoadingItem
    }

    data class CityBranchAdapterItem(override val payload: CityBranchCategoryItem) : AvailabilityItem<CityBranchCategoryItem>(
        ViewType.CITY_BRANCH.ordinal
    ) {

        override fun isSame(newItem: AvailabilityItem<*>) = (newItem as? CityBranchAdapterItem)?.payload?.name == payload.name
    }

    data class LocationSuggestionAdapterItem(override val payload: LocationSuggestion) :
        AvailabilityItem<LocationSuggestion>(
            ViewType.LOCATION_SUGGESTION.ordinal
        ) {

        override fun isSame(newItem: AvailabilityItem<*>) = (newItem as? LocationSuggestionAdapterItem)?.payload?.name == payload.name
    }

    object ErrorItem : AvailabilityItem<Any>(ViewType.ERROR.ordinal) {
        override val payload: Any = PayloadItem.NO_DATA

        override fun isSame(newItem: AvailabilityItem<*>) = newItem is ErrorItem
    }

    object EmptyItem: AvailabilityItem<Any>(ViewType.EMPTY.ordinal) {
        override val payload: Any = PayloadItem.NO_DATA

        override fun isSame(newItem: AvailabilityItem<*>) = newItem is EmptyItem
    }
}
