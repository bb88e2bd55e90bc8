/*
 * Returns a copy of the given view state with enableFlag set to true.
 */
package cz.pridador.base.payment.viewmodel.fastorder

object EnableFlagModifier : (FastOrderViewState) -> FastOrderViewState {
    override fun invoke(viewState: FastOrderViewState): FastOrderViewState {
        return viewState.copy(enableFlag = true)
    }
}
