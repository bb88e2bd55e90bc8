/*
 * Turns each snapshot of filter-screen state into the flat list of row items the filter list
 * shows. process restarts collection of dataFlow whenever its upstream emits; for each
 * ParamListData it picks a builder by the list type, passes the built list to onSuccess and emits
 * the result. addProducers and addFilterParam build a title plus rows of checkables, sliders or
 * description items. The page builders combine these with header, search input, price, branch,
 * wear status and group sections. filterFrameColumns is written before each build and read by
 * every builder that splits values into rows.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

import cz.pridador.base.resource.ResourceProvider
import cz.pridador.base.utils.ktx.containsIgnoreDiacritic
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import cz.pridador.catalog.product.list.model.param.data.FilterBranch
import cz.pridador.catalog.product.list.model.param.data.FilterCheckable
import cz.pridador.catalog.product.list.model.param.data.FilterDescriptionParams
import cz.pridador.catalog.product.list.model.param.data.FilterOther
import cz.pridador.catalog.product.list.model.param.data.FilterParamGroup
import cz.pridador.catalog.product.list.model.param.data.FilterParamInfo
import cz.pridador.catalog.product.list.model.param.data.FilterSelection
import cz.pridador.catalog.product.list.model.param.data.FilterSlider
import cz.pridador.catalog.product.list.model.param.data.Param
import cz.pridador.catalog.product.list.model.param.data.ParamList
import cz.pridador.catalog.product.list.model.param.data.ParamListItemData
import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import resources.ArrayRes
import app.resource.values.TextRes

/**
 * T is whatever onSuccess turns the item list into, so the use case emits T and never the raw
 * list.
 */
class MapFilterDataUseCase<T>(
        private val dataFlow: Flow<ParamListData>,
        private val resourceResolver: ResourceProvider,
        private val onSuccess: (List<ParamListItemData<*>>) -> T
) : UseCase<Any?, T> {

    /**
     * Row width for every chunked grid. process overwrites it before each build, so builders
     * called from outside process see the last value written (0 before any emission).
     */
    private var filterFrameColumns = 0

    /**
     * transformLatest ignores the upstream value and uses it only as a trigger: each new upstream
     * emission cancels the running collection of dataFlow and starts a fresh one.
     */
    override fun Flow<Any?>.process(): Flow<T> = transformLatest {
        emitAll(flow<T> {
            dataFlow.collect {
                // Falls back to 3 columns when params is null. In that case items is also null and
                // an empty list is emitted.
                filterFrameColumns = it.params?.filterFrameColumns ?: 3
                val items = it.params?.let { params ->
                    with(params.listType) {
                        // Each list type maps to one builder. Producers calls addProducers with
                        // the search input shown and no size limit, and Branches always yields an
                        // empty list.
                        when (this) {
                            is ParamListParams.ListType.FirstPage -> submitFirstPage(it)
                            is ParamListParams.ListType.Search -> submitSearchAndResults(it)
                            is ParamListParams.ListType.FilterGroup -> submitFilterGroup(it)
                            is ParamListParams.ListType.FilterParam -> submitFilterParam(it)
                            is ParamListParams.ListType.Producers -> addProducers(it, showSearchInput = true)
                            is ParamListParams.ListType.HierarchicFilter -> submitHierarchicFilter(it)
                            is ParamListParams.ListType.Branches -> emptyList()
                        }
                    }
                }
                // Exactly one onSuccess call and emission happens per dataFlow value, even when no
                // items were built.
                emit(onSuccess(items ?: emptyList()))
            }
        })
    }

    /**
     * Builds the producer section: an optional search input, a title carrying searchedText, then
     * producers in rows of filterFrameColumns. It returns nothing unless contentState is Success.
     */
    internal fun addProducers(
            data: ParamListData,
            limitSize: Boolean = false,
            searchedText: String? = null,
            showSearchInput: Boolean = false,
    ): List<ParamListItemData<*>> {
        return if (data.contentState is DataResult.Success) {
            val paramList = data.contentState.data

            // Producer ids are compared as Int against selectedFilterParams.producers; a null
            // selection counts as unchecked.
            fun isChecked(valueId: Int): Boolean {
                return data.selectedFilterParams?.producers?.contains(valueId) == true
            }

            // Three parts are flattened in order: the search input (only when showSearchInput),
            // the title, and the producer rows.
            listOf(
                    if (showSearchInput) listOf(ParamListItemData.SearchInputItem(data.searchInput)) else emptyList(),
                    listOf(
                            ParamListItemData.TitleItem(paramList.producerLabel to searchedText)
                    ) + paramList.producers
                            .filter { it.visibility || (!limitSize || isChecked(it.valueId.toInt())) }
                            .run { if (limitSize) sortedByDescending { isChecked(it.valueId.toInt()) } else this }
                            .filter {
                                // With showSearchInput, only producers whose desc matches
                                // searchInput through containsIgnoreDiacritic are kept; otherwise
                                // the filter passes everything. The earlier filter keeps every
                                // producer when limitSize is false, and only visible or checked
                                // ones when it is true. With limitSize, checked producers are
                                // sorted first.
                                !showSearchInput || containsIgnoreDiacritic(
                                        it.desc,
                                        data.searchInput
                                )
                            }
                            .map { FilterCheckable(it) }
                            .chunked(filterFrameColumns)
                            .map {
                                // Rows are chunked before selection is applied, so selected is
                                // reset per checkable here. Example: 7 producers in 3 columns give
                                // rows of 3, 3 and 1.
                                ParamListItemData.ProducersRowItem(it.map { checkable ->
                                    checkable.copy(selected = isChecked(checkable.valueId.toInt()))
                                } to data.searchInput)
                            }
            ).flatten()
        } else emptyList()
    }

    /**
     * Builds one parameter's block: its title paired with searchedText, then content chosen by
     * renderType. With a null renderType only the title is returned.
     */
    private fun addFilterParam(
            filterParam: Param.FilterParam,
            data: ParamListData,
            limitSize: Boolean = false,
            searchedText: String? = null,
            filterSearchedValues: Boolean = false
    ): List<ParamListItemData<*>> {

        // A value counts as checked only if one selected entry has the same paramId and lists this
        // valueId.
        fun isChecked(valueId: Double, paramId: Int): Boolean {
            return data.selectedFilterParams?.params?.any {
                it.valueIds.contains(valueId) && it.paramId == paramId
            } == true
        }

        return listOf(
                listOf(
                        ParamListItemData.TitleItem(filterParam.name to searchedText)
                ),
                when (filterParam.renderType) {
                    // Both checkbox render types share one layout. Values can be filtered by
                    // searchedText, and with limitSize they are sorted and cut to six. Then they
                    // are chunked into rows and optionally followed by an "other" item, an art
                    // title and a description.
                    Param.FilterParam.RenderType.Checkbox,
                    Param.FilterParam.RenderType.CheckboxIsPresent -> listOfNotNull(
                            *filterParam.values
                                    .filter { !filterSearchedValues || containsIgnoreDiacritic(it.desc, searchedText.orEmpty()) }
                                    .run { if (limitSize) sortedByDescending { it.cnt > 0 }.sortedByDescending { isChecked(it.valueId, filterParam.paramId) } else this }
                                    .run { if (limitSize) take(6) else this }
                                    .map { FilterCheckable(it, filterParam.paramId).copy(selected = false) }
                                    .chunked(filterFrameColumns)
                                    .map {
                                        // With limitSize, values are sorted by cnt > 0 first and
                                        // then by checked state. Because sortedByDescending is
                                        // stable, checked values lead and values with counts lead
                                        // within each part. Selection is only applied here, after
                                        // chunking.
                                        ParamListItemData.CheckableRowItem(it.map { checkable ->
                                            checkable.copy(selected = isChecked(checkable.valueId, checkable.paramId))
                                        } to searchedText)
                                    }
                                    .toTypedArray(),
                            takeIf { limitSize && filterParam.values.size > 6 }?.let {
                                // The remainder counts all values of the parameter, not only the
                                // shown ones. Example: 9 values with limitSize gives 6 shown and
                                // an "other" item of 3.
                                ParamListItemData.OtherParamsItem(FilterOther(filterParam.values.size - 6, filterParam))
                            },
                            filterParam.takeIf { !limitSize }?.artTitle?.let {
                                // The art title and description appear only in the full, unlimited
                                // view.
                                ParamListItemData.TitleItem(it to null)
                            },
                            filterParam.takeIf { !limitSize }?.art?.let { ParamListItemData.DescriptionItem(FilterDescriptionParams(it, filterParam.artLink)) }
                    )
                    // A slider appears only when the parameter has more than one value. Its range
                    // comes from the first selected entry with the same paramId; with no such
                    // entry both ends are null.
                    Param.FilterParam.RenderType.Slider -> listOfNotNull(
                            data.selectedFilterParams?.params?.firstOrNull { it.paramId == filterParam.paramId }
                                    .let { selectedParam ->
                                        with (filterParam.values) {
                                            // The art title and description below need the same
                                            // more-than-one-value condition, so a one-value slider
                                            // parameter shows only its title.
                                            takeIf { size > 1 }?.let {
                                                ParamListItemData.SliderItem(FilterSlider(map { FilterSlider.Value(it) }, selectedParam?.valueFrom, selectedParam?.valueTo, filterParam.paramId))
                                            }
                                        }
                                    },
                            filterParam.takeIf { !limitSize && filterParam.values.size > 1 }?.artTitle?.let {
                                ParamListItemData.TitleItem(it to null)
                            },
                            filterParam.takeIf { !limitSize && filterParam.values.size > 1 }?.art?.let { ParamListItemData.DescriptionItem(FilterDescriptionParams(it, filterParam.artLink)) }
                    )
                    // A missing renderType adds no content after the title.
                    null -> emptyList()
                }
        ).flatten()
    }

    /**
     * Builds the unfiltered first page. It needs content, selected filter params and branches all
     * in Success, and returns an empty list otherwise.
     */
    internal fun submitFirstPage(data: ParamListData): List<ParamListItemData<*>> {
        // a non-empty search input shows the search results instead
        if (data.contentState is DataResult.Success && data.selectedFilterParams != null && data.branchesState is DataResult.Success && data.searchInput.isNotEmpty()) {
            // The search branch does not need branchesState, but it is only reached here when
            // branches are loaded too.
            return submitSearchAndResults(data)
        } else if (data.contentState is DataResult.Success && data.selectedFilterParams != null && data.branchesState is DataResult.Success) {
            // Smart casts from the condition above make these three values non-null and typed.
            val paramList = data.contentState.data
            val filterParams = data.selectedFilterParams
            val branches = data.branchesState.data

            // Sections in order: header, search input, price slider, branch, wear status,
            // producers, visible filter parameters and groups. A section whose takeIf fails
            // becomes null and is dropped by listOfNotNull.
            return listOfNotNull(
                    listOf(
                            ParamListItemData.HeaderItem(AndroidStringResource.fromInt(TextRes.filterHeader)),
                    ),
                    listOf(
                            ParamListItemData.SearchInputItem(data.searchInput),
                    ),
                    // Price
                    listOf(
                            ParamListItemData.TitleItem(resourceResolver.resolveString(TextRes.price) to null),
                            ParamListItemData.PriceSliderItem(FilterSlider(paramList.prices.map { price -> FilterSlider.Value(price) }, filterParams.minPrice, filterParams.maxPrice))
                    ).takeIf { paramList.prices.size > 1 },
                    listOf(
                            ParamListItemData.BranchItem(data.filterBranch)
                    ).takeIf { branches.cityBranches.isNotEmpty() && paramList.hideCommodityAvailabilityFilter != true },
                    // Wear status
                    listOf(
                            ParamListItemData.TitleItem(resourceResolver.resolveString(TextRes.wearStatus) to null),
                            ParamListItemData.WearTypeItem(FilterSelection(WearType.values().toList().map {
                                // Every WearType entry becomes one selectable value, and
                                // filterParams.wearType marks the current choice.
                                FilterSelection.Value(it.id, it.wearTypeArrayIndex)
                            }, filterParams.wearType) to null)
                    ).takeIf { paramList.hideCommodityStatusFilter != true },
                    // Producers
                    if (paramList.producers.isNotEmpty()) {
                        // The limited producer rows are followed by an "other producers" item when
                        // some producers are hidden. Example: 10 producers with 4 visible gives a
                        // count of 6.
                        listOfNotNull(
                                *addProducers(data, limitSize = true).toTypedArray(),
                                if (paramList.producers.size > paramList.producers.count { it.visibility }) {
                                    // The count uses visibility only, so hidden producers that are
                                    // shown because they are checked still count as hidden here.
                                    ParamListItemData.OtherProducersItem(FilterOther(paramList.producers.size - paramList.producers.count { it.visibility }))
                                } else null,
                        )
                    } else emptyList(),
                    // Filter params
                    paramList.params.flatMap { detailedGroup ->
                        detailedGroup.groups.flatMap { genericGroup ->
                            genericGroup.params.flatMap { param ->
                                if (param.visibility == true) addFilterParam(param, data, limitSize = true) else emptyList()
                            }
                        }

                    },
                    // Groups
                    paramList.params.flatMap { detailedGroup ->
                        detailedGroup.groups.map { group ->
                            ParamListItemData.GroupItem(FilterParamGroup(
                                    group,
                                    group.params
                                            .map { param ->
                                                filterParams.params?.firstOrNull { it.paramId == param.paramId }?.let { selectedParam ->
                                                    FilterParamInfo(
                                                            group,
                                                            param,
                                                            selectedParam.valueIds,
                                                            selectedParam.valueFrom,
                                                            selectedParam.valueTo
                                                    )
                                                }
                                            }
                                            .filterNotNull()
                            ))
                        }
                    }
            ).flatten()
        } else return emptyList()
    }

    /**
     * Builds the search result page. Each section appears only when its label, or one of its
     * values, matches searchInput. Unlike the first page it needs no branch data and shows no
     * branch item.
     */
    internal fun submitSearchAndResults(data: ParamListData): List<ParamListItemData<*>> {
        // Every match check on this page goes through containsIgnoreDiacritic against the current
        // search input.
        fun containsSearchedText(string: String): Boolean {
            return containsIgnoreDiacritic(string, data.searchInput)
        }

        // Both content and selected filter params must be present. Otherwise the page is empty,
        // with no header.
        if (data.contentState is DataResult.Success && data.selectedFilterParams != null) {
            val paramList = data.contentState.data
            // Non-null here because of the smart cast in the condition above.
            val filterParams = data.selectedFilterParams

            // Titles carry searchInput, unlike the first page where they carry null.
            return listOfNotNull(
                    listOf(
                            ParamListItemData.HeaderItem(AndroidStringResource.fromInt(TextRes.filterHeader)),
                    ),
                    listOf(
                            ParamListItemData.SearchInputItem(data.searchInput),
                    ),
                    // Prices
                    listOf(
                            ParamListItemData.TitleItem(resourceResolver.resolveString(TextRes.price) to data.searchInput),
                            ParamListItemData.PriceSliderItem(FilterSlider(paramList.prices.map { price -> FilterSlider.Value(price) }, filterParams.minPrice, filterParams.maxPrice))
                    ).takeIf { paramList.prices.size > 1 && containsSearchedText(resourceResolver.resolveString(TextRes.price)) },
                    //Wear status
                    listOf(
                            ParamListItemData.TitleItem(resourceResolver.resolveString(TextRes.wearStatus) to data.searchInput),
                            ParamListItemData.WearTypeItem(FilterSelection(WearType.values().toList().map {
                                // Same wear type values as on the first page, but paired with the
                                // search input.
                                FilterSelection.Value(it.id, it.wearTypeArrayIndex)
                            }, filterParams.wearType) to data.searchInput)
                    ).takeIf {
                        // The wear section also matches when any string of the wearTypes array
                        // matches, not only its title.
                        paramList.hideCommodityStatusFilter != true && (containsSearchedText(resourceResolver.resolveString(TextRes.wearStatus))
                                || resourceResolver.resolveStringArray(ArrayRes.wearTypes).any(::containsSearchedText))
                    },
                    // Producers
                    if (paramList.producers.isNotEmpty() && (containsSearchedText(paramList.producerLabel) || paramList.producers.any { containsSearchedText(it.desc) })) {
                        // Producer rows are limited and sorted as on the first page. Because
                        // addProducers gets no showSearchInput, they are not filtered by the
                        // search text.
                        listOfNotNull(
                                *addProducers(data, limitSize = true, searchedText = data.searchInput).toTypedArray(),
                                if (paramList.producers.size > paramList.producers.count { it.visibility }) {
                                    // Same hidden-producer count as on the first page.
                                    ParamListItemData.OtherProducersItem(FilterOther(paramList.producers.size - paramList.producers.count { it.visibility }))
                                } else null,
                        )
                    } else emptyList(),
                    paramList.params.flatMap { detailedGroup ->
                        detailedGroup.groups.filter { !it.hierarchic }.flatMap { group ->
                            group.params.flatMap { param ->
                                if (containsSearchedText(param.name) || param.values.any { containsSearchedText(it.desc) }) {
                                    // Hierarchic groups are skipped. Matching parameters use the
                                    // limited view, but their values are not filtered because
                                    // filterSearchedValues stays false.
                                    addFilterParam(param, data, true, data.searchInput)
                                } else {
                                    // A parameter with no matching name or value adds nothing.
                                    emptyList()
                                }
                            }
                        }
                    },


            ).flatten().takeIf { it.size > 2 } ?: listOf(
                    ParamListItemData.HeaderItem(AndroidStringResource.fromInt(TextRes.filterHeader)),
                    ParamListItemData.SearchInputItem(data.searchInput),
                    ParamListItemData.EmptyAdapterItem(Unit),
            )
        } else return emptyList()
    }

    /**
     * Builds the view of the single group named by the FilterGroup list type. Each top-level
     * section gets its own search input item followed by that group's parameters, or an
     * empty-state item when nothing is left.
     */
    internal fun submitFilterGroup(data: ParamListData): List<ParamListItemData<*>> {
        // Without Success content the result is an empty list.
        if (data.contentState is DataResult.Success) {
            // Smart cast from the check above.
            val paramList = data.contentState.data

            return buildList {
                // One block per parameter section
                paramList.params.map { detailedGroup ->
                    listOf(
                            listOf(
                                    ParamListItemData.SearchInputItem(data.searchInput),
                            ),
                            detailedGroup.groups.flatMap { group ->
                                if ((data.params?.listType as? ParamListParams.ListType.FilterGroup)?.groupId == group.groupId) {
                                    // Only the group whose groupId equals the list type's groupId
                                    // adds rows. A mismatched or absent list type leaves every
                                    // section with the empty-state item.
                                    group.params
                                            .flatMap { param ->

                                                if (data.searchInput.isNotEmpty()) {
                                                    // When searching, a parameter is kept if its name
                                                    // matches or any of its values matches. Its values
                                                    // are shown unfiltered and without a size limit.
                                                    if (!containsIgnoreDiacritic(param.name, data.searchInput)) {
                                                        // When the name does not match, the parameter needs
                                                        // at least one matching value to be kept.
                                                        if (param.values.any { value -> containsIgnoreDiacritic(value.desc, data.searchInput) }) {
                                                            // The name did not match but a value did, so the
                                                            // full parameter is shown with the search text.
                                                            addFilterParam(param, data, searchedText = data.searchInput)
                                                        } else {
                                                            // Neither the name nor any value matched.
                                                            emptyList()
                                                        }
                                                    } else {
                                                        // The name matched, so all its values are shown.
                                                        addFilterParam(param, data, searchedText = data.searchInput)
                                                    }
                                                } else {
                                                    // With no search text, each parameter of the group
                                                    // is shown in full.
                                                    addFilterParam(param, data)
                                                }
                                            }
                                } else {
                                    // Other groups contribute nothing.
                                    emptyList()
                                }
                            }
                                    .takeIf { it.isNotEmpty() }
                                    ?: listOf(ParamListItemData.EmptyAdapterItem(Unit)),
                    ).flatten()
                }.forEach {
                    // Blocks are appended in section order, so each section's search input
                    // precedes its own rows.
                    addAll(it)
                }
            }

        } else return emptyList()
    }

    /**
     * Builds the view of the single parameter named by the FilterParam list type, with the same
     * per-section layout and empty-state fallback as submitFilterGroup.
     */
    internal fun submitFilterParam(data: ParamListData): List<ParamListItemData<*>> {
        // Without Success content the result is an empty list.
        if (data.contentState is DataResult.Success) {
            // Smart cast from the check above.
            val paramList = data.contentState.data

            return buildList {
                // One block per parameter section
                paramList.params.map { detailedGroup ->
                    listOf(
                            listOf(
                                    ParamListItemData.SearchInputItem(data.searchInput),
                            ),
                            detailedGroup.groups.flatMap { group ->
                                group.params
                                        .filter { param -> param.paramId == (data.params?.listType as? ParamListParams.ListType.FilterParam)?.paramId }
                                        .flatMap { param ->

                                            if (data.searchInput.isNotEmpty()) {
                                                // While searching, values are filtered to the
                                                // matches, even when the parameter name itself
                                                // matched.
                                                if (!containsIgnoreDiacritic(param.name, data.searchInput)) {
                                                    // When the name does not match, at least one value
                                                    // must match for the parameter to appear.
                                                    if (param.values.any { value -> containsIgnoreDiacritic(value.desc, data.searchInput) }) {
                                                        // Only the matching values are kept in the rows.
                                                        addFilterParam(param, data, searchedText = data.searchInput, filterSearchedValues = true)
                                                    } else {
                                                        // Nothing matched, so this parameter adds no rows.
                                                        emptyList()
                                                    }
                                                } else {
                                                    // The name matched, but values are still filtered.
                                                    // If none of them match, only the title (and the
                                                    // art, when present) remains.
                                                    addFilterParam(param, data, searchedText = data.searchInput, filterSearchedValues = true)
                                                }
                                            } else {
                                                // With no search text, the parameter is shown in
                                                // full with no size limit.
                                                addFilterParam(param, data)
                                            }
                                        }
                            }
                                    .takeIf { it.isNotEmpty() }
                                    ?: listOf(ParamListItemData.EmptyAdapterItem(Unit)),
                    ).flatten()
                }.forEach {
                    // Blocks are appended in section order.
                    addAll(it)
                }
            }

        } else return emptyList()
    }

    /**
     * Shows the current parameter of a HierarchicFilter list type as a title plus rows of
     * checkables. It returns an empty list for any other list type or when there is no current
     * parameter.
     */
    internal fun submitHierarchicFilter(data: ParamListData): List<ParamListItemData<*>> {
        return (data.params?.listType as? ParamListParams.ListType.HierarchicFilter)?.currentFilterParam?.let { param ->
            listOf(
                    ParamListItemData.TitleItem(param.name to null),
                    *param.values
                            .map { FilterCheckable(it, param.paramId).copy(selected = false) }
                            .chunked(filterFrameColumns)
                            .map {
                                // Every checkable keeps selected = false, and these rows are never
                                // checked against the selected filter params.
                                ParamListItemData.HierarchicCheckableRowItem(it to null)
                            }
                            .toTypedArray()
            )
        } ?: emptyList()
    }

    /**
     * The inputs for one build: list type params, the current selection, the search text, branch
     * filter state, and the loading results for content and branches.
     */
    data class ParamListData internal constructor(
            val params: ParamListParams?,
            val selectedFilterParams: ProductFilterParams?,
            val searchInput: String,
            val filterBranch: FilterBranch,
            val contentState: DataResult<ParamList>,
            val branchesState: DataResult<CityBranches>,
    )

    companion object
}
