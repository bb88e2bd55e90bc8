/*
 * Turns each add request into one result of type T built by onSuccess or onError. A WithId request
 * with a nonzero type and no target lists is added with list id 0 and reported under the returned
 * list's name. Any other request first creates the target lists whose id is not positive, then
 * adds the product to every target list concurrently. A WithId request may then remove the product
 * from the cart. transformLatest cancels unfinished work for a request when a newer one arrives,
 * and all of this work runs on the IO dispatcher.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker.usecase

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.shoppinglist.model.data.SaveToListsData
import coroutines.dispatchers.DispatchersProvider
import app.resourceids.StringIds
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

class AddToShoppingListsUseCase<T>(
    private val shoppingListRepository: ShoppingListRepository,
    private val cartItemsRepository: CartItemsRepository,
    private val onSuccess: (StringResource) -> T,
    private val onError: ((StringResource) -> T)? = null
) : UseCase<SaveToListsData.Add, T> {
    companion object {}

    override fun Flow<SaveToListsData.Add>.process(): Flow<T> = transformLatest {
        emitAll(
            flow {
                // All three conditions must hold. A WithId request with type 0, or any request
                // with target lists, goes to the general branch below.
                if (it is SaveToListsData.Add.WithId &&
                    it.type != 0 && it.toListIds.isEmpty()
                ) {
                    val shoppingList = shoppingListRepository.addProduct(
                        productId = it.productId,
                        listId = 0L,
                        type = it.type
                    )
                    emit(
                        onSuccess(
                            AndroidStringResource.fromInt(
                                StringIds.shoppingListAdded,
                                StringResource.fromString(shoppingList.name ?: "")
                            )
                        )
                    )
                } else {
                    // Lists without a valid id do not exist yet and are created first
                    val createdListsShoppingList = it.toListIds
                        .filter { list -> list.id <= 0 }
                        .map { shoppingListRepository.createShoppingList(requireNotNull(it.name)).first() }

                    val listInfo = it.toListIds.filter { value -> value.id > 0 } + createdListsShoppingList
                    // coroutineScope returns only after every async add finishes. If one add
                    // fails, the others are cancelled and the exception reaches catchAndPrint.
                    coroutineScope {
                        listInfo
                            .map { list ->
                                val value = async {
                                    // Here `it` is the outer request; `list` is the current target
                                    // list.
                                    when (it) {
                                        is SaveToListsData.Add.WithId ->
                                            shoppingListRepository.addProduct(
                                                productId = it.productId,
                                                listId = list.id,
                                                type = it.type
                                            )

                                        is SaveToListsData.Add.WithAction -> {
                                            val actionForm = it.action.form
                                            // Only a value named "id" that is an IntegerValue gets
                                            // the list's id, narrowed with toInt. For list id 42
                                            // it becomes 42, and values of any other type keep
                                            // their form value.
                                            val values = actionForm.values.map { value ->
                                                if (value.name == "id") {
                                                    (value as? Value.IntegerValue)?.copy(value = list.id.toInt())
                                                        ?: value
                                                } else {
                                                    value
                                                }
                                            }
                                            shoppingListRepository.addProduct(
                                                actionForm.copy(
                                                    values = values.filter {
                                                        // Inside this filter, `it` is a form value rather
                                                        // than the request.
                                                        it.name != "commodityListType"
                                                    }
                                                )
                                            )
                                        }
                                    }
                                }
                                value
                            }
                            .awaitAll()
                    }
                    if (it is SaveToListsData.Add.WithId) {
                        if (it.removeFromCartAfterwards) {
                            // Only the first snapshot of the cart flow is read.
                            val cartItems = cartItemsRepository.cartItems().first()
                            // The first cart item with a matching product id supplies its
                            // amountInCart to removeItem. If nothing matches, nothing is removed.
                            cartItems.items.firstOrNull { item -> item.product.id == it.productId }?.amountInCart?.let {
                                cartItemsRepository.removeItem(it)
                            }
                        }
                    }

                    val message = if (listInfo.size == 1) {
                        AndroidStringResource.fromInt(
                            StringIds.shoppingListAdded,
                            StringResource.fromString(listInfo[0].name ?: "")
                        )
                    } else {
                        AndroidStringResource.fromInt(StringIds.shoppingListsAdded)
                    }

                    emit(onSuccess(message))
                }
            }
                .catchAndPrint {
                    // catchAndPrint routes the failure's message, or a fallback, through onError
                    // and emits that result.
                    val error = onError?.invoke(it.getMessageWithFallback()) ?: throw it
                    emit(error)
                }
                .flowOn(DispatchersProvider.instance.io)
        )
    }
}
