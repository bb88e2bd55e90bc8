/*
 * Turns a stream of product details into the state of the Christmas action row for the shown
 * product. Each detail is first checked for whether the row is visible, then the user's
 * authorization is followed, and for authorized users the matching shopping lists are loaded and
 * searched for the product. Every layer uses transformLatest, so a newer detail or authorization
 * change cancels the work still running for the previous one.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.detail.model.general.data.ChristmasActionRow
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository
import user.UserRepository

internal class ChristmasActionRowUseCase(
    private val repository: ShoppingListRepository,
    private val userRepository: UserRepository<*, *>,
) : UseCase<ProductDetail, ChristmasActionRow?> {

    // Shopping list types shown in the Christmas action row (7 = products, 8 = activities)
    private val shoppingListTypes = listOf(7, 8)

    /**
     * Result is null when the row is hidden, a both-false Success for unauthorized users, and
     * otherwise Loading followed by a Success built from the list contents.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun Flow<ProductDetail>.process(): Flow<ChristmasActionRow?> =
        transformLatest { detail ->
            if (!detail.christmasShoppingListsVisible) {
                // A hidden row emits one null, so the consumer clears any earlier row state
                // instead of keeping it.
                emitAll(flowOf(null))
            } else {
                emitAll(
                    userRepository.user()
                        .map { it.isAuthorized() }
                        .distinctUntilChanged()
                        .flowOn(context = DispatchersProvider.io)
                        .transformLatest { isAuthorized ->
                            if (!isAuthorized) {
                                // Unauthorized users get both flags false and no list ids, and no
                                // shopping list is queried.
                                emitAll(flowOf(ChristmasActionRow.Success(false, false)))
                            } else {
                                // Loading is emitted each time an authorized user's list load
                                // starts, and distinctUntilChanged drops identical rows when the
                                // repository re-emits unchanged data.
                                emitAll(
                                    repository
                                        .getShoppingLists(refresh = false)
                                        .map { shoppingLists -> shoppingLists.filter { it.type in shoppingListTypes } }
                                        .map { shoppingLists ->
                                            coroutineScope {
                                                shoppingLists.map {
                                                    // Each list's content is fetched concurrently and
                                                    // only its current value is taken with first();
                                                    // runCatching keeps one failing fetch from
                                                    // cancelling the others, and failed results are
                                                    // dropped by the following mapNotNull.
                                                    async { runCatching { repository.getShoppingList(it.id).first() } }
                                                }
                                            }.awaitAll()
                                        }
                                        .map { shoppingLists -> shoppingLists.mapNotNull { it.getOrNull() } }
                                        .map { shoppingLists ->
                                            val productId = detail.product.id
                                            // When several lists share a type, only the first one
                                            // found is used.
                                            val productsList = shoppingLists.firstOrNull { it.type == 7 }
                                            val activitiesList = shoppingLists.firstOrNull { it.type == 8 }
                                            // For example, if the product's id is in the type 7
                                            // list's items but not in the type 8 list's items, the
                                            // result is Success(true, false, productsListId,
                                            // activitiesListId); a missing list gives false and a
                                            // null id.
                                            val product = productsList
                                                ?.items
                                                ?.any { it.product.id == productId }
                                            val activities = activitiesList
                                                ?.items
                                                ?.any { it.product.id == productId }
                                            ChristmasActionRow.Success(
                                                product ?: false,
                                                activities ?: false,
                                                productsList?.id,
                                                activitiesList?.id,
                                            )
                                        }
                                        .onStart { emit(ChristmasActionRow.Loading) }
                                        .distinctUntilChanged()
                                )
                            }
                        }
                )
            }
        }
}
