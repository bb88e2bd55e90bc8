package app.provider

/**
 * A screen that wants to know when the sign-in information was closed.
 */
interface AuthInfoListener {
    fun onAuthInfoClosed()
}
