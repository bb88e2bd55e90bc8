package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import app.cart.CartPurchaseService
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.cart.content.repository.usecase.AddProductToCartUseCase
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.detail.common.model.data.peltavio.PeltaVioContentState
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepository
import cz.pridador.catalog.detail.common.viewmodel.peltavio.usecase.PeltaVioUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import product.navigation.ProductDetailNavigation
import navigation.shoppinglist.ShoppingListNavigation

internal class PeltaVioViewModel(
    peltaVioRepository: PeltaVioRepository,
    productDetailNavigationRouter: ProductDetailNavigation,
    shoppingListNavigationRouter: ShoppingListNavigation,
    buyCommonRepository: CartPurchaseService,
    cartItemsRepository: CartItemsRepository
) : MviViewModel<PeltaVioIntent, PeltaVioViewState>(PeltaVioViewState()) {

    /**
     * The callbacks set contentState for load start, result and failure. The reload filters in
     * processedIntents check for the Loading value set here.
     */
    private val peltaVioUseCase = PeltaVioUseCase(
        peltaVioRepository, cartItemsRepository,
        { stateModifier { copy(contentState = PeltaVioContentState.Loading) } },
        { value -> stateModifier { copy(contentState = value) } },
        { value -> stateModifier { copy(contentState = PeltaVioContentState.Error(value)) } },
    )

    /**
     * Only the first OnPhraseChosen reaches this, so later choices leave selectedPosition
     * unchanged.
     */
    private val selectPositionUseCase = useCaseToState<Int> {
        map { value -> stateModifier { copy(selectedPosition = value) } }
    }

    private val productDetailUseCase = useCaseToState<ProductWithAmount> {
        map { value -> stateModifier { copy(navigation = Event(productDetailNavigationRouter.productDetail(value))) } }
    }

    /**
     * The failure callback shows the toast and also hides the dialog, so the dialog does not stay
     * up after a failed add.
     */
    private val addToCartUseCase = AddProductToCartUseCase(
        buyCommonRepository,
        cartItemsRepository,
        { stateModifier { copy(progressDialogVisible = true) } },
        { stateModifier { copy(progressDialogVisible = false) } },
        { value -> stateModifier { copy(toastMsg = Event(value), progressDialogVisible = false) } }
    )

    /**
     * BuyOptionSelected and BuyMagazineDialogConfirmed are dropped while progressDialogVisible is
     * true, so no second count change starts while the dialog shows. Every ending callback,
     * including the one that shows a toast, hides the dialog again.
     */
    private val changeCountUseCase = ChangeCountUseCase(
        cartItemsRepository,
        { stateModifier { copy(progressDialogVisible = true) } },
        { stateModifier { copy(progressDialogVisible = false) } },
        { stateModifier { copy(progressDialogVisible = false) } },
        { value -> stateModifier { copy(toastMsg = Event(value), progressDialogVisible = false) } }
    )

    private val shoppingListUseCase = useCaseToState<ProductEntity> {
        map { value -> stateModifier { copy(navigation = Event(shoppingListNavigationRouter.addToShoppingList(value))) } }
    }

    /**
     * Each intent arrives paired with the state that was current when it was sent, and the filters
     * below read that state.
     */
    override fun Flow<Pair<PeltaVioIntent, PeltaVioViewState>>.processedIntents(): Flow<StateModifier<PeltaVioViewState>> {
        // Only the first OnViewInitialized starts a load. Retry, refresh and resume are dropped
        // while content is Loading, so repeated taps or resumes don't start a second load. All
        // four are mapped to Unit because the load takes no input.
        return merge(
            merge(
                intents<PeltaVioIntent.OnViewInitialized>().take(1).map { },
                intents<PeltaVioIntent.OnErrorRepeatClicked>()
                    .filter { (_, state) -> state.contentState !is PeltaVioContentState.Loading }
                    .map { },
                intents<PeltaVioIntent.OnRefresh>()
                    .filter { (_, state) -> state.contentState !is PeltaVioContentState.Loading }
                    .map { },
                intents<PeltaVioIntent.OnViewResumed>()
                    .filter { (_, state) -> state.contentState !is PeltaVioContentState.Loading }
                    .map { },
            ).processWith(peltaVioUseCase),
            intents<PeltaVioIntent.OnPhraseChosen>().take(1)
                .map { (intent, _) -> intent.position }
                .processWith(selectPositionUseCase),
            intents<PeltaVioIntent.OnProductClicked>()
                .map { (intent, _) -> intent.product }
                .processWith(productDetailUseCase),
            intents<PeltaVioIntent.BuyProductClicked>()
                .map { (intent, _) -> intent.product }
                .processWith(addToCartUseCase),
            merge(
                intents<PeltaVioIntent.BuyOptionSelected>()
                    .filter { (_, state) -> !state.progressDialogVisible }
                    .map { (intent, _) -> intent.product },
                intents<PeltaVioIntent.BuyMagazineDialogConfirmed>()
                    .filter { (_, state) -> !state.progressDialogVisible }
                    .map { (intent, _) -> intent.product }
            ).processWith(changeCountUseCase),
            intents<PeltaVioIntent.OnProductFavouriteClicked>()
                .map { (intent, _) -> intent.product }
                .processWith(shoppingListUseCase),
        )
    }
}
