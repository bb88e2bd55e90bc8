/*
 * Builds the stream of screen states for a product category list and restarts the whole pipeline
 * on every value of the incoming trigger flow. Category data from ProductListRepository is read
 * twice. The first read finds the price-killer request and loads those products, and the second
 * supplies the main category state. Price-killer products are joined with the current cart
 * amounts, paired with the category state and turned into values of type T through the four
 * callbacks the caller passes in. After a successful emission of a new age-restricted category,
 * the user's age verification is checked and a navigation command may follow.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.api.mvi.api.data
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.text.util.TextFormat
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.user.web.repository.model.BaseUserWeb
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.model.product.data.CategoryAvailabilityListItem
import cz.pridador.catalog.product.list.model.product.data.CategoryDescriptionListItem
import cz.pridador.catalog.product.list.model.product.data.CategoryListItems
import cz.pridador.catalog.product.list.model.product.data.PriceKillerProducts
import cz.pridador.catalog.product.list.model.product.data.PriceKillerProductWithAmount
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import app.resource.values.ColorRes
import app.resource.values.TextRes
import app.verification.AgeVerificationNavigator

/**
 * T is the caller's state type, which the class never inspects; it only returns what onLoading,
 * onSuccess, onNavCommandContinue and onError produce.
 */
@Suppress("MagicNumber", "TooGenericExceptionCaught", "LongMethod")
internal class ObserveCategoryListUseCase<T : Any>(
    private val productsRepository: ProductListRepository,
    private val cartRepository: CartItemsRepository,
    private val userRepository: UserWebRepository,
    private val setupWebNavigationRouter: AgeVerificationNavigator,
    private val onLoading: () -> T,
    private val onSuccess: (CategoryListItems, DataResult<PriceKillerProducts>) -> T,
    private val onNavCommandContinue: (navCommand: NavCommand) -> T,
    private val onError: (error: StringResource) -> T,
) : UseCase<Any, T> {

    /**
     * flatMapLatest cancels the running pipeline and builds a fresh one for each trigger, so a new
     * trigger also clears the age-check memory kept inside the inner flow.
     */
    override fun Flow<Any>.process(): Flow<T> = flatMapLatest {
        // ProductList
        val productsFlow = productsRepository.categories()
            .mapNotNull { it.data?.priceKiller }
            .distinctUntilChanged()
            .flatMapLatest { action ->
                productsRepository.priceKillerProducts(action.form)
                    .map {
                        // it is a pair of title and product list, and an empty list becomes Empty
                        // rather than a Success with no products.
                        if (it.second.isEmpty()) {
                            ResourceState.Empty
                        } else {
                            ResourceState.Success(it)
                        }
                    }
                    .catchAndPrint { emit(ResourceState.Empty) }
                    .emitItemIfNotEmittedInTime { ResourceState.Loading }
            }
            .onStart {
                // Gives the combination a first product value before any priceKiller arrives, or
                // when none ever does, since mapNotNull drops categories that lack one.
                emit(ResourceState.Empty)
            }

        // Keys each cart item by its self link so that price-killer products can look up their
        // amount with the same key.
        val amountsFlow = cartRepository.cartItems()
            .map { cartItems ->
                cartItems.items.associate {
                    // associate keeps the last entry when two cart items share a self link.
                    it.amountInCart.self to it.amountInCart
                }
            }

        // Recomputed whenever either the price-killer state or the cart changes, so amounts update
        // without reloading products; distinctUntilChanged then suppresses a result equal to the
        // previous one.
        val priceKillerFlow = productsFlow.combineLatest(amountsFlow) { productsResult, amounts ->
            when (productsResult) {
                is ResourceState.Loading -> DataResult.Loading
                is ResourceState.Empty -> DataResult.Empty
                is ResourceState.Success -> {
                    val (title, products) = productsResult.data
                    // A product whose self link is missing from amounts gets a default
                    // AmountInCart().
                    val priceKillerProducts = products.map {
                        PriceKillerProductWithAmount(
                            product = it.product,
                            amountInCart = amounts[it.self] ?: AmountInCart(),
                            onBuyClick = it.addAction,
                            self = it.self,
                        )
                    }
                    DataResult.Success(PriceKillerProducts(title, priceKillerProducts))
                }

                is ResourceState.Error -> DataResult.Error()
            }
        }.distinctUntilChanged()

        // Category
        val categoryFlow = priceKillerFlow.combineLatest(productsRepository.categories()) { products, category ->
            products to category
        }

        // The age-check state must live inside this builder so that each collection starts with no
        // remembered category. The chain after the builder supplies onLoading() through
        // emitItemIfNotEmittedInTime and turns errors caught by catchAndPrint into onError values.
        flow {
            // Holds the category data of the last Success and is compared with != against each new
            // Success.
            var lastAgeCheckedCategory: Any? = null
            // Each pair carries the latest price-killer result and the category state, and an
            // Empty category state emits nothing.
            categoryFlow.collect { (products, category) ->
                when (category) {
                    is ResourceState.Empty -> {
                        // nothing
                    }

                    is ResourceState.Error -> {
                        // messageWithFallback turns the throwable into the StringResource that
                        // onError expects.
                        emit(onError(category.throwable.messageWithFallback()))
                    }

                    is ResourceState.Loading -> {
                        // A loading category emits onLoading even when price-killer data is
                        // already available.
                        emit(onLoading())
                    }

                    is ResourceState.Success -> {
                        // The list is emitted before any age check, so the screen gets the
                        // category first and only then may receive a navigation command.
                        emit(
                            onSuccess(
                                CategoryListItems(
                                    categories = category.data.categories,
                                    title = category.data.title,
                                    titleResource = category.data.titleResource ?: category.data.title?.let {
                                        // The title resource falls back to the plain title, and
                                        // when both are null it stays null.
                                        StringResource.fromString(it)
                                    },
                                    description = category.data.current.description?.let { description ->
                                        val moreInfoLink = if (!description.moreInfoLinkText.isNullOrEmpty() && !description.moreInfoUrl.isNullOrEmpty()) {
                                            // The continue link is built only when both the link
                                            // text and the URL are non-empty; text present with an
                                            // empty URL gives a description with no link.
                                            FormattedText.fromText(
                                                text = StringResource.fromString(description.moreInfoLinkText),
                                                TextFormat.TextColorFormat(ColorRes.link),
                                            )
                                        } else {
                                            null
                                        }

                                        CategoryDescriptionListItem(
                                            text = description.text,
                                            continueText = moreInfoLink,
                                            moreInfoUrl = description.moreInfoUrl,
                                        )
                                    },
                                    url = category.data.current.url,
                                    availability = category.data.current.availabilityForm?.let { deliveryForm ->
                                        CategoryAvailabilityListItem(
                                            form = deliveryForm,
                                            name = category.data.current.availabilityInfo?.let { StringResource.fromString(it.name) }
                                                ?: AndroidStringResource.fromInt(TextRes.availabilityDefault),
                                            iconUrl = category.data.current.availabilityInfo?.iconUrl,
                                        )
                                    },
                                    partnerVouchersLink = category.data.current.partnerVouchersLink,
                                    nearestAreaLink = category.data.current.nearestAreaLink,
                                ),
                                products,
                            ),
                        )

                        // This runs only when the category data changes, not on emissions caused
                        // only by cart or price killer changes.
                        val isNewCategory = category.data != lastAgeCheckedCategory
                        // Updated on every Success, even one without an age restriction. For the
                        // sequence A, B, A, the check therefore runs again for the second A.
                        lastAgeCheckedCategory = category.data
                        // Example: category A with an ageRestriction arrives and the check runs. A
                        // cart change then re-emits A and the check is skipped. Category B with an
                        // ageRestriction arrives and the check runs again.
                        category.data.current.ageRestriction?.takeIf { isNewCategory }?.let { ageRestriction ->
                            val isUserAuthorized = flow<BaseUserWeb> {
                                // first() suspends the category collection until the user
                                // repository emits, then stops collecting the user flow after one
                                // value.
                                userRepository.user().collect {
                                    // Both Authorized and Unauthorized states supply a
                                    // BaseUserWeb, so an unauthorized user is checked the same
                                    // way.
                                    when (it) {
                                        is Authorization.Authorized -> emit(it.data)
                                        is Authorization.Unauthorized -> emit(it.data)
                                    }
                                }
                            }.first()
                            // Only a user who is not age verified gets a navigation command, built
                            // from the restriction's check action passed as appAction.
                            if (!isUserAuthorized.isAgeVerified) {
                                // This emission always follows the onSuccess emission for the same
                                // category data.
                                emit(
                                    onNavCommandContinue(
                                        setupWebNavigationRouter.ageVerificationForResultCommand(
                                            appAction = ageRestriction.check,
                                            // request code of the age verification result
                                            requestCode = 638,
                                        ),
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        }
            .emitItemIfNotEmittedInTime(onLoading())
            .catchAndPrint { emit(onError(it.messageWithFallback())) }
    }
}
