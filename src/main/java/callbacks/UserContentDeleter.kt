package callbacks

import android.content.Context

/**
 * Defines an action that deletes content of the app that is related to the user.
 */
interface UserContentDeleter {

    /**
     * The Context is passed per call, so implementations need not hold one.
     */
    fun deleteUserContent(context: Context)
}
