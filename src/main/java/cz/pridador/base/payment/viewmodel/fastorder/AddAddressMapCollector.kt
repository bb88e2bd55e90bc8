/*
 * Maps each upstream emission, whatever its value, to the result of the view model's mapper
 * applied to personal data from navigation.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector
import navigation.personal.PersonalDataNavigation

internal class AddAddressMapCollector(
    private val collector: FlowCollector<StateModifier<FastOrderViewState>?>,
    private val viewModel: FastOrderViewModel,
    private val navigation: PersonalDataNavigation,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // This is called once per emission and never cached, so each trigger fetches again.
        val personalData = this.navigation.personalData()
        val result = this.viewModel.mapper(personalData)
        // Null results are passed downstream as well, unlike in the address click collector.
        collector.emit(result)
    }
}
