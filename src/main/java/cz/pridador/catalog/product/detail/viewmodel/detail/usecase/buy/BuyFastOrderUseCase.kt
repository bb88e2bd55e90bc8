/*
 * Turns each BuyProduct request into UI results of type T for a fast order. If the amount is below
 * the minimum, it produces a confirmation dialog command. If the user is authorized, it produces a
 * fast-order navigation command. Otherwise it produces a login-required error followed by a login
 * redirect back to this product's fast-order destination. transformLatest cancels work still
 * running for an older request when a new one arrives, and a thrown error becomes one onError
 * value.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.buy

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.fragment.ProductDetailFragment
import cz.pridador.catalog.product.detail.model.general.data.BuyProduct
import app.navigation.ProductDetailDestination.FastOrderDestination
import navigation.dialog.DialogNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import app.login.LoginNavigation
import order.OrderNavigation
import resources.AppStringIds
import user.UserRepository

internal class BuyFastOrderUseCase<T>(
    private val userRepository: UserRepository<*, *>,
    private val loginNavigationRouter: LoginNavigation,
    private val paymentNavigationRouter: OrderNavigation,
    private val dialogNavigationRouter: DialogNavigation,
    private val onSuccess: (command: NavCommand?) -> T,
    private val onError: (message: StringResource?) -> T,
) : UseCase<BuyProduct, T> {
    override fun Flow<BuyProduct>.process(): Flow<T> = transformLatest { buyProduct ->
        emitAll(
            flow {
                // The amount check runs before the authorization check, so a signed-out user also
                // sees the minimum-amount dialog first; e.g. minimumAmount 3 and amount 1 emits
                // only the dialog command.
                if (buyProduct.amount < buyProduct.productDetail.minimumAmount) {
                    emit(
                        onSuccess(
                            BuyUseCase.getMinimumAmountConfirmationCommand(
                                minimumAmount = buyProduct.productDetail.minimumAmount.toInt(),
                                price = buyProduct.productDetail.product.price.toString(),
                                currency = buyProduct.productDetail.currency,
                                requestCode = buyProduct.requestCode,
                                dialogNavigationRouter = dialogNavigationRouter
                            )
                        )
                    )
                    // Ends the inner flow so that no order or login navigation follows the dialog
                    // for this request.
                    return@flow
                }

                // Reads the current user value once per request, so a login that completes later
                // does not rerun this branch; only a new BuyProduct does.
                if (userRepository.user().value.isAuthorized()) {
                    // Only magazine products pass a shipping method title to the fast order; for
                    // every other product type the title is null.
                    val shippingMethodTitle = if (buyProduct.productDetail.productType.isMagazine()) {
                        AndroidStringResource.fromInt(AppStringIds.magazineShippingMethodTitle)
                    } else {
                        null
                    }
                    emit(
                        onSuccess(
                            paymentNavigationRouter.fastOrder(
                                buyProduct.productDetail.product.id.toString(),
                                buyProduct.amount,
                                shippingMethodTitle,
                                // request code identifying the fast order result
                                requestCode = 2454
                            )
                        )
                    )
                    return@flow
                }

                // The unauthorized path emits two values in this order: the login-required message
                // first, then the login navigation command.
                emit(onError(AndroidStringResource.fromInt(AppStringIds.loginRequired)))
                emit(
                    onSuccess(
                        loginNavigationRouter.loginWithRedirect(
                            factories = listOf(
                                ProductDetailFragment.ProductDetailRoute(
                                    buyProduct.detailParams,
                                    FastOrderDestination
                                )
                            )
                        )
                    )
                )
            }.catchAndPrint {
                // An exception thrown anywhere in the inner flow, including the repository and
                // router calls, is turned into a single onError value built by
                // getMessageWithFallback.
                emit(onError(it.getMessageWithFallback()))
            }
        )
    }
}
