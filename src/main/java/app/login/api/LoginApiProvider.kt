package app.login.api

/**
 * Lets modules outside identity start the logout without knowing its screens.
 */
interface LoginApiProvider {
    fun logout()
}
