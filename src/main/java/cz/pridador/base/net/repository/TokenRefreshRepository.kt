/*
 * Declares one suspend operation for refreshing an invalid auth token, which answers with a
 * Boolean.
 */
package cz.pridador.base.net.repository

interface TokenRefreshRepository {

    suspend fun refreshInvalidAuthToken(): Boolean
}
