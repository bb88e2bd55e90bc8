/*
 * Singleton transformer that sets `loading = true` and keeps every other field.
 */
package cz.pridador.base.payment.viewmodel.afterorder

internal object SetLoadingModifier : (AfterOrderPaymentViewState) -> AfterOrderPaymentViewState {
    override fun invoke(state: AfterOrderPaymentViewState): AfterOrderPaymentViewState {
        return state.copy(loading = true)
    }
}
