/*
 * Single stateless instance that marks the view state as loading, copying every other field
 * unchanged.
 */
package cz.pridador.base.payment.viewmodel.fastorder

/**
 * Modifier that enters loading state
 */
object ClearOptionsStateModifier : (FastOrderViewState) -> FastOrderViewState {
    override fun invoke(state: FastOrderViewState): FastOrderViewState =
        state.copy(
            isLoading = true,
        )
}
