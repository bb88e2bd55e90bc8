/*
 * Parses a login JSON reply and, unless the shared Bundle already carries an error code, saves the
 * returned tokens as the authorized user's credentials. It never returns provider operations.
 */
package cz.pridador.base.identity.io

import android.content.ContentProviderOperation
import android.os.Bundle
import cz.pridador.base.identity.model.response.LoginResponse
import cz.pridador.base.user.common.repository.model.AuthToken
import cz.pridador.base.ws.ResourceParser
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import user.UserRepository

class LoginHandler(
    private val userRepository: UserRepository<*, *>,
    private val gson: Gson
) : ResourceParser() {

    override fun parse(json: String?, params: Bundle): ArrayList<ContentProviderOperation>? {
        // Null or empty input parses to null and returns before any token is stored.
        val loginResponse = gson.fromJson(json, LoginResponse::class.java) ?: return null

        // Bundle.getInt returns 0 when the key is absent, so a parsed token is stored unless a nonzero
        // errorCode was set.
        if (params.getInt("errorCode") == 0) {
            // runBlocking keeps parse from returning until the repository update finishes,
            // blocking the calling thread.
            runBlocking {
                // A missing tokenType defaults to Bearer.
                userRepository.updateUserAuthorized(AuthToken(loginResponse.accessToken, loginResponse.tokenType ?: "Bearer", loginResponse.refreshToken ))
            }
        }

        return null
    }
}
