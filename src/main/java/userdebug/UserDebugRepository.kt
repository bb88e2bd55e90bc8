package userdebug

/**
 * The debug menu's access to the signed-in user: invalidating the access token and falling back to
 * an unauthorized user that keeps the visitor id.
 */
interface UserDebugRepository {

    suspend fun updateUserInvalidatedToken()

    suspend fun updatedUserUnauthorizedWithVisitorId()
}
