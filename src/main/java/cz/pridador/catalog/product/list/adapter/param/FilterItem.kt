/*
 * Models each row of a product filter list as a sealed hierarchy in which every subtype carries a
 * typed payload and a view type taken from an ItemType ordinal. isSame decides whether a new item
 * stands for the same row as this one. Several subtypes check both payload equality and subtype,
 * others compare payloads only, and the two singleton objects compare by type alone. Payloads
 * range from strings and pairs of data plus a nullable String to sliders, branches, groups and
 * lists of checkables.
 */
package cz.pridador.catalog.product.list.adapter.param

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.catalog.product.list.model.param.data.FilterBranch
import cz.pridador.catalog.product.list.model.param.data.FilterCheckable
import cz.pridador.catalog.product.list.model.param.data.FilterDescriptionParams
import cz.pridador.catalog.product.list.model.param.data.FilterOther
import cz.pridador.catalog.product.list.model.param.data.FilterParamGroup
import cz.pridador.catalog.product.list.model.param.data.FilterSelection
import cz.pridador.catalog.product.list.model.param.data.FilterSlider

/**
 * viewType is the ordinal of the matching ItemType constant, so the integers depend on the enum's
 * declaration order rather than on the subtype.
 */
sealed class FilterItem<DATA>(override val viewType: Int) : PayloadItem<FilterItem<*>> {

    /**
     * Each subtype fixes DATA to its own payload type, and most isSame implementations compare
     * this value with equals.
     */
    abstract override val payload: DATA

    abstract override fun isSame(newItem: FilterItem<*>): Boolean

    data class HeaderItem(override val payload: StringResource?) : FilterItem<StringResource?>(ItemType.HEADER.ordinal) {
        /**
         * Both checks are needed because payloads can coincide across subtypes: HeaderItem(null)
         * against PriceSliderItem(null) has equal null payloads, but the is HeaderItem check makes
         * the result false.
         */
        override fun isSame(newItem: FilterItem<*>): Boolean = newItem.payload == payload && newItem is HeaderItem
    }

    data class TitleItem(override val payload: Pair<String, String?>,) : FilterItem<Pair<String, String?>>(ItemType.TITLE.ordinal) {
        override fun isSame(newItem: FilterItem<*>): Boolean = newItem.payload == payload && newItem is TitleItem
    }

    data class DescriptionItem(override val payload: FilterDescriptionParams, ) : FilterItem<FilterDescriptionParams>(ItemType.DESCRIPTION.ordinal) {
        override fun isSame(newItem: FilterItem<*>): Boolean = newItem.payload == payload && newItem is DescriptionItem
    }

    data class PriceSliderItem(override val payload: FilterSlider?, ) : FilterItem<FilterSlider?>(ItemType.PRICE_SLIDER.ordinal) {
        /**
         * Only payloads are compared here, so PriceSliderItem(null).isSame(SliderItem(null)) or
         * isSame(BranchItem(null)) returns true because both payloads are null.
         */
        override fun isSame(newItem: FilterItem<*>): Boolean = newItem.payload == payload
    }

    data class SliderItem(override val payload: FilterSlider?) : FilterItem<FilterSlider?>(ItemType.SLIDER.ordinal) {
        override fun isSame(newItem: FilterItem<*>): Boolean = newItem.payload == payload
    }

    data class BranchItem(override val payload: FilterBranch?) : FilterItem<FilterBranch?>(ItemType.BRANCH.ordinal) {
        override fun isSame(newItem: FilterItem<*>): Boolean = newItem.payload == payload
    }

    data class WearTypeItem(override val payload: Pair<FilterSelection, String?>) : FilterItem<Pair<FilterSelection, String?>>(ItemType.WEAR_TYPE.ordinal) {
        /**
         * The result depends only on the pair's equality, meaning both the FilterSelection and the
         * String must match.
         */
        override fun isSame(newItem: FilterItem<*>): Boolean = newItem.payload == payload
    }

    data class ProducersRowItem(override val payload: Pair<List<FilterCheckable>, String?>) :
        FilterItem<Pair<List<FilterCheckable>, String?>>(ItemType.PRODUCERS_ROW.ordinal) {
        /**
         * ProducersRowItem, CheckableRowItem and HierarchicCheckableRowItem share the same payload
         * type, so this subtype check is what keeps equal lists in different row kinds apart.
         */
        override fun isSame(newItem: FilterItem<*>): Boolean = newItem.payload == payload && newItem is ProducersRowItem
    }

    data class CheckableRowItem(override val payload: Pair<List<FilterCheckable>, String?>) :
        FilterItem<Pair<List<FilterCheckable>, String?>>(ItemType.CHECKABLE_ROW.ordinal) {
        override fun isSame(newItem: FilterItem<*>): Boolean = newItem.payload == payload && newItem is CheckableRowItem
    }

    data class HierarchicCheckableRowItem(override val payload: Pair<List<FilterCheckable>, String?>) :
        FilterItem<Pair<List<FilterCheckable>, String?>>(ItemType.HIERARCHIC_CHECKABLE_ROW.ordinal) {
        override fun isSame(newItem: FilterItem<*>): Boolean = newItem.payload == payload && newItem is HierarchicCheckableRowItem
    }

    data class OtherParamsItem(override val payload: FilterOther) : FilterItem<FilterOther>(ItemType.OTHER_PARAMS.ordinal) {
        /**
         * OtherProducersItem uses the same FilterOther payload type, and neither class checks the
         * subtype, so an OtherParamsItem and an OtherProducersItem with equal payloads count as
         * the same.
         */
        override fun isSame(newItem: FilterItem<*>): Boolean = newItem.payload == payload
    }

    data class OtherProducersItem(override val payload: FilterOther) : FilterItem<FilterOther>(ItemType.OTHER_PRODUCERS.ordinal) {
        override fun isSame(newItem: FilterItem<*>): Boolean = newItem.payload == payload
    }

    data class GroupItem(override val payload: FilterParamGroup, ) : FilterItem<FilterParamGroup>(ItemType.GROUP.ordinal) {
        override fun isSame(newItem: FilterItem<*>): Boolean = newItem.payload == payload
    }

    data class SearchInputItem(override val payload: String) : FilterItem<String>(ItemType.SEARCH_INPUT.ordinal) {
        override fun isSame(newItem: FilterItem<*>): Boolean = newItem.payload == payload
    }

    object EmptyItem : FilterItem<Any>(ItemType.EMPTY.ordinal) {
        /**
         * The payload is a fixed PayloadItem.NO_DATA marker that isSame never reads, so every
         * EmptyItem matches every other.
         */
        override val payload: Any = PayloadItem.NO_DATA

        override fun isSame(newItem: FilterItem<*>): Boolean = newItem is EmptyItem
    }

    object LoadingItem : FilterItem<Any>(ItemType.LOADING.ordinal) {
        override val payload: Any = PayloadItem.NO_DATA

        override fun isSame(newItem: FilterItem<*>): Boolean = newItem is LoadingItem
    }

    /**
     * Declaration order sets each viewType: BRANCH is 0 and WEAR_TYPE is 15, so inserting or
     * reordering constants shifts the integers of every later constant.
     */
    enum class ItemType {
        BRANCH,
        CHECKABLE_ROW,
        DESCRIPTION,
        LOADING,
        EMPTY,
        GROUP,
        HEADER,
        HIERARCHIC_CHECKABLE_ROW,
        OTHER_PARAMS,
        OTHER_PRODUCERS,
        PRICE_SLIDER,
        PRODUCERS_ROW,
        SEARCH_INPUT,
        SLIDER,
        TITLE,
        WEAR_TYPE
    }
}
