package cz.pridador.base.setup.util

/**
 * Decides whether the server country can be set without asking the user.
 */
interface CountrySetupLocaleApi {

    /**
     * @return true if autosetup was successful and user don't have to choose server country
     */
    suspend fun tryToSetupServers(): Boolean
}
