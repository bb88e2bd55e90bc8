/*
 * Turns a list of filter screen models into adapter items and routes each item type to its own row
 * delegate. submitState wraps each ParamListItemData in the matching FilterItem and passes the
 * list to submitItems. mappedDelegates ties each listed FilterItem.ItemType ordinal to one
 * delegate instance. The delegates are public properties, so callers can reach them and collect
 * their events, such as the slider range flows.
 */
package cz.pridador.catalog.product.list.adapter.param

import androidx.recyclerview.widget.RecyclerView
import app.resource.values.IconRes
import app.resource.values.TextRes
import cz.pridador.base.widget.list.PlaceHolderItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.list.model.param.data.ParamListItemData

/**
 * filterFrameColumns and horizontalPadding are passed only to the three FilterCheckableAdapter
 * instances.
 */
class ParamListAdapter(filterFrameColumns: Int, horizontalPadding: Int) :
    DelegateListAdapter<FilterItem<*>>(false) {

    val headerDelegate = HeaderDelegate()
    val groupDelegate = FilterParamGroupAdapter()
    /**
     * Each item type gets its own instance even where the class repeats, so events stay apart; for
     * example, price drags arrive on priceDelegate.rangeChanged and other sliders on
     * sliderDelegate.rangeChanged.
     */
    val producersDelegate = FilterCheckableAdapter(filterFrameColumns, horizontalPadding)
    val checkableRowDelegate = FilterCheckableAdapter(filterFrameColumns, horizontalPadding)
    val hierarchicCheckableRowDelegate = FilterCheckableAdapter(filterFrameColumns, horizontalPadding)
    val otherParamsDelegate = FilterOtherAdapter()
    val otherProducersDelegate = FilterOtherAdapter()
    val priceDelegate = FilterSliderDelegate()
    val sliderDelegate = FilterSliderDelegate()
    val branchDelegate = FilterBranchAdapter()
    val searchInputDelegate = SearchInputAdapter()
    val descriptionDelegate = FilterDescriptionAdapter()
    /**
     * Placeholder bound to FilterItem.EmptyItem, built from the filter_empty text, icon and button
     * resources.
     */
    val emptyDelegate = PlaceHolderItemAdapter(
        TextRes.filter_empty_title,
        TextRes.filter_empty_text,
        IconRes.filter_empty_image,
        TextRes.filter_empty_button,
    )
    val loadingDelegate = FilterLoadingAdapter()
    val wearTypeDelegate = FilterSelectionAdapter()
    val titleDelegate = TitleDelegate()

    /**
     * Keys are ItemType ordinals, so they shift if the enum's constants are reordered; each listed
     * type has one entry, and no two types share a delegate instance.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<out RecyclerView.ViewHolder, out Any?>> = mapOf(
        FilterItem.ItemType.BRANCH.ordinal to branchDelegate,
        FilterItem.ItemType.CHECKABLE_ROW.ordinal to checkableRowDelegate,
        FilterItem.ItemType.DESCRIPTION.ordinal to descriptionDelegate,
        FilterItem.ItemType.LOADING.ordinal to loadingDelegate,
        FilterItem.ItemType.EMPTY.ordinal to emptyDelegate,
        FilterItem.ItemType.GROUP.ordinal to groupDelegate,
        FilterItem.ItemType.HEADER.ordinal to headerDelegate,
        FilterItem.ItemType.HIERARCHIC_CHECKABLE_ROW.ordinal to hierarchicCheckableRowDelegate,
        FilterItem.ItemType.OTHER_PARAMS.ordinal to otherParamsDelegate,
        FilterItem.ItemType.OTHER_PRODUCERS.ordinal to otherProducersDelegate,
        FilterItem.ItemType.PRICE_SLIDER.ordinal to priceDelegate,
        FilterItem.ItemType.PRODUCERS_ROW.ordinal to producersDelegate,
        FilterItem.ItemType.SLIDER.ordinal to sliderDelegate,
        FilterItem.ItemType.SEARCH_INPUT.ordinal to searchInputDelegate,
        FilterItem.ItemType.TITLE.ordinal to titleDelegate,
        FilterItem.ItemType.WEAR_TYPE.ordinal to wearTypeDelegate,
    )

    /**
     * Input order is kept; each model becomes exactly one FilterItem carrying its payload, except
     * EmptyAdapterItem, which becomes the payload-free EmptyItem.
     */
    fun submitState(data: List<ParamListItemData<*>>) {
        // The when is an expression with no else branch, so a new ParamListItemData subtype fails
        // to compile until it is mapped here.
        val list = data.map {
            when (it) {
                is ParamListItemData.BranchItem -> FilterItem.BranchItem(it.payload)
                is ParamListItemData.CheckableRowItem -> FilterItem.CheckableRowItem(it.payload)
                is ParamListItemData.GroupItem -> FilterItem.GroupItem(it.payload)
                is ParamListItemData.EmptyAdapterItem -> FilterItem.EmptyItem
                is ParamListItemData.HeaderItem -> FilterItem.HeaderItem(it.payload)
                is ParamListItemData.TitleItem -> FilterItem.TitleItem(it.payload)
                is ParamListItemData.DescriptionItem -> FilterItem.DescriptionItem(it.payload)
                is ParamListItemData.HierarchicCheckableRowItem -> FilterItem.HierarchicCheckableRowItem(it.payload)
                is ParamListItemData.OtherParamsItem -> FilterItem.OtherParamsItem(it.payload)
                is ParamListItemData.OtherProducersItem -> FilterItem.OtherProducersItem(it.payload)
                is ParamListItemData.PriceSliderItem -> FilterItem.PriceSliderItem(it.payload)
                is ParamListItemData.ProducersRowItem -> FilterItem.ProducersRowItem(it.payload)
                is ParamListItemData.SliderItem -> FilterItem.SliderItem(it.payload)
                is ParamListItemData.WearTypeItem -> FilterItem.WearTypeItem(it.payload)
                is ParamListItemData.SearchInputItem -> FilterItem.SearchInputItem(it.payload)
            }
        }.takeIf { it.isNotEmpty() } ?: listOf(FilterItem.LoadingItem)
        // An empty input list is shown as a single LoadingItem; this differs from
        // EmptyAdapterItem, which maps to the placeholder EmptyItem.
        submitItems(list)
    }
}
