/*
 * Models the rows of a filter parameter list as a closed set of variants, each a data class
 * wrapping one typed payload. Consumers match on the subclass to choose how a row is shown and
 * read its payload as the matching type.
 */
package cz.pridador.catalog.product.list.model.param.data

import cz.pridador.base.utils.resource.StringResource

/**
 * Being sealed, the hierarchy lets a when over it be exhaustive without an else branch.
 */
sealed class ParamListItemData<T>{
    abstract val payload: T
    data class HeaderItem(override val payload: StringResource?): ParamListItemData<StringResource?>()
    data class TitleItem(override val payload: Pair<String, String?>): ParamListItemData<Pair<String, String?>>()
    data class DescriptionItem(override val payload: FilterDescriptionParams): ParamListItemData<FilterDescriptionParams>()
    data class PriceSliderItem(override val payload: FilterSlider?): ParamListItemData<FilterSlider?>()
    data class SliderItem(override val payload: FilterSlider?): ParamListItemData<FilterSlider?>()
    data class BranchItem(override val payload: FilterBranch?): ParamListItemData<FilterBranch?>()
    data class WearTypeItem(override val payload: Pair<FilterSelection, String?>): ParamListItemData<Pair<FilterSelection, String?>>()
    /**
     * These three variants carry the same payload type, so only the subclass tells them apart, and
     * equal payloads in different variants are still unequal.
     */
    data class ProducersRowItem(override val payload: Pair<List<FilterCheckable>, String?>): ParamListItemData<Pair<List<FilterCheckable>, String?>>()
    data class CheckableRowItem(override val payload: Pair<List<FilterCheckable>, String?>): ParamListItemData<Pair<List<FilterCheckable>, String?>>()
    data class HierarchicCheckableRowItem(override val payload: Pair<List<FilterCheckable>, String?>): ParamListItemData<Pair<List<FilterCheckable>, String?>>()
    data class OtherParamsItem(override val payload: FilterOther): ParamListItemData<FilterOther>()
    data class OtherProducersItem(override val payload: FilterOther): ParamListItemData<FilterOther>()
    data class GroupItem(override val payload: FilterParamGroup): ParamListItemData<FilterParamGroup>()
    data class SearchInputItem(override val payload: String): ParamListItemData<String>()
    /**
     * The payload is narrowed to Unit while T is Any, which a val override allows, and every
     * instance compares equal.
     */
    data class EmptyAdapterItem(override val payload: Unit): ParamListItemData<Any>()
}
