/*
 * Wraps each incoming string in an OnSecurityCodeTextChanged action and emits it to the wrapped
 * collector.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeAction
import kotlinx.coroutines.flow.FlowCollector

internal class SecurityCodeTextMapper(
    private val collector: FlowCollector<SecurityCodeAction.OnSecurityCodeTextChanged>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // The value is passed unmodified, empty strings included.
        collector.emit(SecurityCodeAction.OnSecurityCodeTextChanged(value))
    }
}
