/*
 * Parses identity responses into the request Bundle, choosing a handler by message type. The
 * constructor injects Gson and the user repository through the context, so both fields are set
 * before parse can run. Unmatched message types leave params untouched.
 */
package cz.pridador.base.identity.ws

import android.content.Context
import android.os.Bundle

import cz.pridador.base.identity.di.IdentityComponent
import cz.pridador.base.identity.io.ChangePasswordHandler
import cz.pridador.base.identity.io.LoginHandler
import cz.pridador.base.identity.io.UserDataBundleParser
import cz.pridador.base.ws.ResponseParser

import javax.inject.Inject

import com.google.gson.Gson

import user.UserRepository

class IdentityParser(context: Context) : ResponseParser() {

    init {
        // The context must implement IdentityComponent.ComponentFactory, or this cast throws
        // ClassCastException.
        val componentFactory = context as IdentityComponent.ComponentFactory
        componentFactory.getComponent(componentFactory).inject(this)
    }

    @Inject
    protected lateinit var gson: Gson

    @Inject
    protected lateinit var userRepository: UserRepository<*, *>

    override fun parse(msgType: Int, response: String?, params: Bundle) {

        when (msgType) {

            // login
            30001 -> {
                // Only the login handler receives the repository. errorCode is read from params
                // after parsing. getInt returns 0 when the key is absent, so silentFail is then
                // not set.
                LoginHandler(userRepository, gson).parse(response, params)
                // these login error codes fail without showing an error
                if (params.getInt("errorCode") == 101 ||
                        params.getInt("errorCode") == 21) {

                    params.putBoolean("silentFail", true)
                }
            }

            // change password
            30004 -> {
                ChangePasswordHandler(gson).parse(response, params)
            }

            // user data
            30005 -> {
                UserDataBundleParser(gson).parse(response, params)
            }

        }
    }
}
