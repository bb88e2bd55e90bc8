package repository

import org.json.JSONObject

/**
 * Updates the current user from the data header that the SVC API adds to its responses.
 */
interface UserSvcRepository {

    suspend fun updateUserFromSvcHeader(url: String, header: JSONObject)
}
