/*
 * Holds a user name and a password that are saved as two key/value pairs and rebuilt from them.
 * savedValues writes both keys, getUserInfo needs both keys to rebuild the pair, and
 * defaultSavedValues clears both.
 */
package cz.pridador.base.serverconfig.repository.model.uri

import cz.pridador.base.serverconfig.SavedValuesSource

data class UserInfo (
        val userName: String,
        val password: String
) : SavedValuesSource {

    /**
     * The password is written as plain text next to the user name, in the same list.
     */
    override val savedValues: List<Pair<String, String?>>
        get() = listOf(SAVED_USER_NAME to userName, SAVED_PASSWORD to password)

    companion object {

        /**
         * Null unless both the user name and the password are saved.
         */
        fun getUserInfo(values: List<Pair<String?, String?>>): UserInfo? {
            val userName = SavedValuesSource.getValue(SAVED_USER_NAME, values) ?: return null
            // If only the user name was saved, this returns null too, so a half-saved pair is
            // dropped.
            val password = SavedValuesSource.getValue(SAVED_PASSWORD, values) ?: return null
            return UserInfo(userName, password)
        }

        /**
         * Saving these removes previously saved credentials.
         */
        val defaultSavedValues: List<Pair<String, String?>>
            get() = listOf(SAVED_USER_NAME to null, SAVED_PASSWORD to null)

        private const val SAVED_USER_NAME = "userName"
        private const val SAVED_PASSWORD = "password"
    }
}
