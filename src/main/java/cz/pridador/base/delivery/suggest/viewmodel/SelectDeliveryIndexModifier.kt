package cz.pridador.base.delivery.suggest.viewmodel

/**
 * Sets the delivery id of the view state; -1 clears it.
 */
internal class SelectDeliveryIndexModifier(
    private val index: Int
) : Function1<DeliverySuggestViewState, DeliverySuggestViewState> {

    /**
     * Only -1 maps to null; other negatives such as -2 are stored unchanged.
     */
    override fun invoke(viewState: DeliverySuggestViewState): DeliverySuggestViewState {
        return viewState.copy(
            deliveryId = if (index == -1) null else index
        )
    }
}
