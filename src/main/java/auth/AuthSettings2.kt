/*
 * Declares a contract for reading authentication hardware and setup state, and saving enabled and
 * show-again flags.
 */
package auth

interface AuthSettings2 {

    fun isAuthHWAvailable(): Boolean

    fun isAuthenticationSetup(): Boolean

    fun isAuthenticationEnabled(): Boolean

    fun canShowAgain(): Boolean

    fun saveAuthenticationEnabled(value: Boolean)

    fun saveShowAgain(value: Boolean)
}
