/*
 * Unwraps Authorization values and forwards their data payload, so Authorized and Unauthorized
 * values reach the downstream collector the same way.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.user.common.repository.model.Authorization
import kotlinx.coroutines.flow.FlowCollector

class AuthorizedDataCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Authorization<Any?, Any?>> {

    override suspend fun emit(value: Authorization<Any?, Any?>) {
        // A null payload is forwarded as null.
        when (value) {
            is Authorization.Authorized -> downstream.emit(value.data)
            is Authorization.Unauthorized -> downstream.emit(value.data)
        }
    }
}
