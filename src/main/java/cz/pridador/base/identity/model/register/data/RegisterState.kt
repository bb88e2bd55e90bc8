/*
 * Registration outcomes are success, email code required or wrong email code, and each one carries
 * a nullable message.
 */
package cz.pridador.base.identity.model.register.data

sealed class RegisterState {
    data class OnSuccess(val message: String?) : RegisterState()
    data class OnNeedEmailCode(val message: String?) : RegisterState()
    data class OnWrongEmailCode(val message: String?) : RegisterState()
}
