/*
 * Applies a collapse or expand click to a loaded product list and emits the rewritten list through
 * the onSuccess callback. Each GroupStateAction carries both a Success snapshot and the clicked
 * group. process rebuilds only that snapshot and changes only the groups that equal the clicked
 * one. flatMapLatest drops the inner flow of an earlier action if a new action arrives while that
 * flow is still being collected.
 */
package cz.pridador.catalog.detail.productlist.viewmodel.usecase

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup.GroupState.Collapsed
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup.GroupState.Expanded
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup.GroupState.Hidden
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class ChangeGroupStateUseCase<T>(
    private val onSuccess: (DataResult.Success<DetailProductListProducts>) -> T
) : UseCase<ChangeGroupStateUseCase.GroupStateAction, T> {

    /**
     * A group matches when both its name and its value list equal those of the clicked group. Two
     * identical groups therefore change together, and a group whose products changed after the
     * click matches nothing.
     */
    override fun Flow<GroupStateAction>.process(): Flow<T> {
        return this
            .flatMapLatest {
                flow {
                    val newContent = when (it) {
                        // Collapsing toggles the matching group between hidden and collapsed
                        is GroupStateAction.Collapse ->
                            it.content.copy(data = it.content.data.copy(value = it.content.data.value.map { group ->
                                if (group.name == it.productsGroup.name && group.value == it.productsGroup.value) {
                                    // Only Hidden becomes Collapsed; Collapsed and Expanded both
                                    // become Hidden. For example, an Expanded group clicked to
                                    // collapse becomes Hidden, and a second click makes it
                                    // Collapsed.
                                    if (group.state is Hidden) {
                                        group.copy(state = Collapsed)
                                    } else {
                                        group.copy(state = Hidden)
                                    }
                                } else {
                                    group
                                }
                            }))
                        is GroupStateAction.Expand ->
                            it.content.copy(data = it.content.data.copy(value = it.content.data.value.map { group ->
                                if (group.name == it.productsGroup.name && group.value == it.productsGroup.value) {
                                    // Expand sets Expanded from any state, Hidden included.
                                    group.copy(state = Expanded)
                                } else {
                                    group
                                }
                            }))
                    }
                    // Each action leads to exactly one emission, built only from the snapshot
                    // carried by the action.
                    emit(onSuccess(newContent))
                }
            }
    }

    sealed class GroupStateAction(
        open val content: DataResult.Success<DetailProductListProducts>,
        open val productsGroup: DetailProductListProductsGroup
    ) {

        data class Expand(
            override val content: DataResult.Success<DetailProductListProducts>,
            override val productsGroup: DetailProductListProductsGroup
        ) : GroupStateAction(content, productsGroup)

        data class Collapse(
            override val content: DataResult.Success<DetailProductListProducts>,
            override val productsGroup: DetailProductListProductsGroup
        ) : GroupStateAction(content, productsGroup)
    }
}
