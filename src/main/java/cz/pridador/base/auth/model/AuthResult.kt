/*
 * Outcome of authentication: success, or an error carrying an integer code.
 */
package cz.pridador.base.auth.model

sealed class AuthResult {
    object Success : AuthResult()
    data class Error(val errorCode: Int) : AuthResult()
}
