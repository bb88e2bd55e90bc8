/*
 * Turns each delayed-payment request into navigation output. For an authorized user, it copies the
 * product's payment info into DelayedPaymentParams and emits the router's command through
 * onSuccess. Otherwise it emits a login-required message through onError and then a login command
 * that redirects back to this product detail. Any exception is turned into an onError item
 * carrying its message.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.redirect

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.api.detail.misc.navigation.model.DelayedPaymentParams
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.fragment.ProductDetailFragment
import cz.pridador.catalog.product.detail.model.general.data.ProductDelayedPaymentInfo
import app.navigation.ProductDetailDestination
import detailmisc.DetailMiscRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import app.login.LoginNavigation
import resources.AppStringIds
import user.UserRepository

/**
 * T is the caller's output type, and onSuccess and onError wrap commands and messages into it.
 */
internal class ShowDelayedPaymentUseCase<T : Any>(
    private val userRepository: UserRepository<*, *>,
    private val loginNavigationRouter: LoginNavigation,
    private val detailMiscNavigationRouter: DetailMiscRouter,
    private val onSuccess: (NavCommand) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<ShowDelayedPaymentUseCase.ShowDelayedPaymentData, T> {

    override fun Flow<ShowDelayedPaymentData>.process(): Flow<T> {
        // flatMapLatest cancels the work for an earlier request once a newer one arrives, so only
        // the latest request yields output.
        return flatMapLatest { delayedPaymentData ->
            flow {
                // The user is read once per request, and later login changes are not observed
                // here.
                if (userRepository.user().value.isAuthorized()) {
                    val delayedPaymentInfo = delayedPaymentData.delayedPaymentInfo
                    DelayedPaymentParams(
                        delayedPaymentInfo.productId,
                        delayedPaymentInfo.shouldShowCrossSell,
                        delayedPaymentInfo.imgUrl,
                        delayedPaymentInfo.pricePayNow,
                        delayedPaymentInfo.pricePayLater,
                    ).also { emit(onSuccess(detailMiscNavigationRouter.delayedPayment(it))) }
                } else {
                    // An unauthorized request emits two items in this order: first the message,
                    // then the login navigation.
                    AndroidStringResource.fromInt(AppStringIds.loginRequired).also { emit(onError(it)) }
                    // The redirect route reopens the same product detail with the delayed-payment
                    // destination.
                    ProductDetailFragment.ProductDetailRoute(
                        delayedPaymentData.detailParams,
                        ProductDetailDestination.DelayedPaymentDestination
                    ).also { emit(onSuccess(loginNavigationRouter.loginWithRedirect(listOf(it)))) }
                }
            }.catchAndPrint { e ->
                emit(onError(e.messageWithFallback))
            }
        }
    }

    /**
     * detailParams is used only to build the redirect route after login.
     */
    internal data class ShowDelayedPaymentData(
        val delayedPaymentInfo: ProductDelayedPaymentInfo,
        val detailParams: ProductDetailParams
    )
}
