package user

import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.AuthToken
import cz.pridador.base.user.common.repository.model.Authorization
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in state of the user: [A] is the data of an authorized user, [U] of an unauthorized one.
 */
interface UserRepository<A : AuthShared, U : AuthShared> {

    /**
     * Country id chosen during setup.
     */
    suspend fun getSetupCountryId(): Int

    suspend fun updateUser(user: Authorization<A, U>)

    suspend fun updateUserAuthorized(authToken: AuthToken)

    /**
     * Switches the stored user to the unauthorized state.
     */
    suspend fun updatedUserUnauthorized()

    /**
     * Always holds a value, so new collectors receive the current user at once.
     */
    fun user(): StateFlow<Authorization<A, U>>
}
