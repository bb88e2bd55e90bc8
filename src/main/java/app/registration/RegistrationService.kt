/*
 * Contract for registering the app with a backend, checking registration state per login and
 * version code, and clearing stored registration data.
 */
package app.registration

interface RegistrationService {
    suspend fun register(applicationType: Int, login: String?, versionCode: Int)
    fun isRegistrationNeeded(login: String?, versionCode: Int): Boolean
    fun isRegistrationIdSavedOnBackend(login: String?): Boolean
    fun getTokenFromStorage(versionCode: Int): String
    fun deleteAllRegistrationData()
}
