/*
 * Turns a value picked in a hierarchical filter into a navigation result for the caller's state
 * type T. On an intermediate level it asks the repository for the next level and opens a new
 * parameter list carrying the extended path. On the last level it merges every picked value into
 * the product filter, refreshes the products and pops back. Because of flatMapLatest, a newer pick
 * cancels the processing of an older one, and failures are turned into an error state through
 * onError.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.model.param.data.FilterCheckable
import cz.pridador.catalog.product.list.model.param.data.FilterParam
import cz.pridador.catalog.product.list.model.param.data.HierarchicalFilterParams
import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import cz.pridador.catalog.product.list.navigation.command.PopBackStackCommand
import cz.pridador.catalog.product.list.navigation.command.SwitchToParamListFragmentCommand
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * The three callbacks map each outcome (loading, a navigation command, or an error message) to T,
 * so one use case can serve different states.
 */
class SelectHierarchicFilterUseCase<T>(
    private val repository: ProductListRepository,
    private val onLoading: () -> T,
    private val onSuccess: (NavCommand) -> T,
    private val onError: (StringResource) -> T
) : UseCase<SelectHierarchicFilterUseCase.SelectHierarchicFilterData, T> {

    data class SelectHierarchicFilterData(
        val filterCheckable: FilterCheckable,
        val params: ParamListParams
    )

    override fun Flow<SelectHierarchicFilterData>.process() =
        this
            .flatMapLatest { data ->
                flow<T> {
                    val productParams = data.params.productParams
                    // Only category and discount-coupon product lists are handled; for any other
                    // kind the flow ends without emitting anything, so the caller gets neither
                    // success nor error.
                    if (productParams !is ProductListParams.Category &&
                        productParams !is ProductListParams.DiscountCoupons
                    ) return@flow

                    val listType = data.params.listType

                    // Any list type other than a hierarchic filter ends the flow silently in the
                    // same way.
                    if (listType !is ParamListParams.ListType.HierarchicFilter) return@flow

                    if (!listType.isLastLevel) {
                        // The path picked so far is copied, so the incoming listType stays
                        // unchanged, and then extended with the new value converted to Int.
                        val selectedParams = listType.selectedParams.toMutableList()
                        selectedParams.add(
                            HierarchicalFilterParams.Param(
                                tId = data.filterCheckable.paramId,
                                value = data.filterCheckable.valueId.toInt()
                            )
                        )
                        // Each param list the repository emits yields a new command. isLastLevel
                        // turns true once numberOfNextLevel reaches numberOfLevels: with next
                        // level 3 of 3 it is true, so the next pick takes the final branch below.
                        repository
                            .setHierarchicFilter(
                                groupId = listType.groupId,
                                selectedParameters = selectedParams
                            )
                            .collect { paramList ->
                                emit(
                                    onSuccess(
                                        SwitchToParamListFragmentCommand(
                                            params = data.params.copy(
                                                listType = listType.copy(
                                                    currentFilterParam = paramList.parameter,
                                                    isLastLevel = paramList.numberOfNextLevel >= paramList.numberOfLevels,
                                                    selectedParams = selectedParams
                                                )
                                            )
                                        )
                                    )
                                )
                            }
                        // Returns here so the last-level branch does not also run.
                        return@flow
                    }

                    val selectedParams = listType.selectedParams.toMutableList()
                    selectedParams.add(
                        HierarchicalFilterParams.Param(
                            tId = data.filterCheckable.paramId,
                            value = data.filterCheckable.valueId.toInt()
                        )
                    )

                    // For each picked Param, an existing FilterParam with the same id is removed
                    // and re-added with the value in its valueIds set; a missing one starts from
                    // FilterParam(paramId). For example, existing id 5 with [1.0] plus pick (5, 2)
                    // gives [1.0, 2.0], and the set keeps a repeated pick from being added twice.
                    repository.updateProductParams {
                        val params = it.params.toMutableList()
                        selectedParams.forEach { param ->
                            val fParam = params.find { it.paramId == param.tId }
                            val filterParam = fParam ?: FilterParam(paramId = param.tId)
                            fParam?.let { params.remove(it) }
                            val valueIds = filterParam.valueIds.toMutableSet()
                            valueIds.add(param.value.toDouble())
                            params.add(filterParam.copy(valueIds = valueIds))
                        }
                        it.copy(params = params)
                    }
                    // Refreshing comes after the filter update so the products match the new
                    // filter; the pop-back command is emitted only after both calls return.
                    repository.refreshProductsInCategory()
                    emit(onSuccess(PopBackStackCommand()))
                }
                    .emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint { emit(onError(it.messageWithFallback())) }
            }
}
