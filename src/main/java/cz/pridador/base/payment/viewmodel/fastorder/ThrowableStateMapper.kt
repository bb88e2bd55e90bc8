/*
 * Turns a failure into a view-state change: AppActionHandler passes it to handle for thrown
 * errors, beside NavCommandStateMapper.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.mvi.StateModifier

internal class ThrowableStateMapper(
    private val viewModel: FastOrderViewModel
) : (Throwable) -> StateModifier<FastOrderViewState> {
    /**
     * The error message, or its fallback text, goes to the view model's errorMapper.
     */
    override fun invoke(it: Throwable): StateModifier<FastOrderViewState> =
        viewModel.errorMapper(it.getMessageWithFallback())
}
