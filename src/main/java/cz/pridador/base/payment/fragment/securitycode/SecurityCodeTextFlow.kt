/*
 * Turns each text string from source into an OnSecurityCodeTextChanged action that carries the
 * text unchanged, one per string.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SecurityCodeTextFlow(
    private val source: Flow<String>,
) : Flow<SecurityCodeAction.OnSecurityCodeTextChanged> {

    override suspend fun collect(
        collector: FlowCollector<SecurityCodeAction.OnSecurityCodeTextChanged>
    ) {
        // Empty strings pass through too, with no filtering or trimming here.
        source.collect(
            SecurityCodeTextMapper(
                collector
            )
        )
    }
}
