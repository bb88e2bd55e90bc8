/*
 * Maps a target to continue to from the product detail screen into a navigation command. For each
 * input, flatMapLatest starts a new flow that reads the current user authorization once and emits
 * at most one command; a newer input cancels any work still pending for the previous one. Fast
 * order and delayed payment need a logged-in user. Without one, login opens with a redirect route
 * that points back to this product with the same destination, so the action can resume after
 * login.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.redirect

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.api.detail.misc.navigation.model.DelayedPaymentParams
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.catalog.product.detail.fragment.ProductDetailFragment.ProductDetailRoute
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import app.navigation.ProductDetailDestination
import app.login.LoginNavigation
import order.OrderNavigation
import reviews.navigation.ReviewNavigationRouter
import discussion.DiscussionNavigator
import detailmisc.DetailMiscRouter
import user.UserRepository
import strings.AppStringIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class ProductDetailNavCommandContinueUseCase(
	private val paymentNavigationRouter: order.OrderNavigation,
	private val detailReviewNavigationRouter: ReviewNavigationRouter,
	private val discussionNavigationRouter: discussion.DiscussionNavigator,
	private val detailMiscNavigationRouter: detailmisc.DetailMiscRouter,
	private val loginNavigationRouter: app.login.LoginNavigation,
	private val userRepository: user.UserRepository<*, *>
) : UseCase<ProductDetailNavCommandContinueUseCase.ProductDetailNavCommandContinueData, NavCommand> {

	/**
	 * Pairs the destination to continue to, which may be null, with the loaded product whose id,
	 * name, image and payment info feed the commands.
	 */
	data class ProductDetailNavCommandContinueData(
		val productDetailContinue: ProductDetailDestination?,
		val productDetailData: ProductDetail
	)

	override fun Flow<ProductDetailNavCommandContinueData>.process(): Flow<NavCommand> {
		return flatMapLatest { data ->
			flow {
				// The cast assumes the repository's current user value is an Authorization; any
				// other type throws ClassCastException, which propagates out of the flow.
				val isUserAuthorised = (userRepository.user().value as Authorization<*, *>).isAuthorized()

				// A null destination, and any destination not matched below, falls into the empty
				// else branch and emits nothing for that input.
				when (val productDetailDestination = data.productDetailContinue) {
					ProductDetailDestination.FastOrderDestination -> {
						if (isUserAuthorised) {
							emit(
								paymentNavigationRouter.fastOrder(
									productId = data.productDetailData.product.id.toString(),
									amount = data.productDetailData.minimumAmount.toInt(),
									warningMessage = AndroidStringResource.fromInt(AppStringIds.fastOrderMagazineNote).takeIf { data.productDetailData.productType.isMagazine() },
									requestCode = 2454
								)
							)
						} else {
							emit(
								loginNavigationRouter.loginWithRedirect(
									factories = listOf(
										ProductDetailRoute(
											params = ProductDetailParams.WithId(data.productDetailData.product.id),
											navCommandContinue = productDetailDestination
										)
									)
								)
							)
						}
					}
					// Reviews and discussion open without any authorization check.
					ProductDetailDestination.ReviewDestination -> {
						emit(
							detailReviewNavigationRouter.reviewList(
								productId = data.productDetailData.product.id,
								name = data.productDetailData.product.name,
								imgUrl = data.productDetailData.product.imgUrl
							)
						)
					}
					ProductDetailDestination.DiscussionDestination -> {
						emit(
							discussionNavigationRouter.discussionPosts(
								productId = data.productDetailData.product.id.toString()
							)
						)
					}
					ProductDetailDestination.DelayedPaymentDestination -> {
						// When the product has no delayed-payment info, nothing is emitted for
						// this input, whether or not the user is logged in.
						data.productDetailData.productDelayedPaymentInfo?.let { productDelayedPaymentInfo ->
							emit(
								if (isUserAuthorised) {
									detailMiscNavigationRouter.delayedPayment(
										params = DelayedPaymentParams(
											productId = data.productDetailData.product.id,
											shouldShowCrossSell = productDelayedPaymentInfo.shouldShowCrossSell,
											imgUrl = data.productDetailData.product.imgUrl,
											pricePayNow = productDelayedPaymentInfo.pricePayNow,
											pricePayLater = productDelayedPaymentInfo.pricePayLater
										)
									)
								} else {
									loginNavigationRouter.loginWithRedirect(
										factories = listOf(
											ProductDetailRoute(
												params = ProductDetailParams.WithId(data.productDetailData.product.id),
												navCommandContinue = productDetailDestination
											)
										)
									)
								}
							)
						}
					}
					else -> {}
				}
			}
		}
	}
}
