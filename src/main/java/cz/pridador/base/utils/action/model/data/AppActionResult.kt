/*
 * Outcome of running an app action: completion alone, completion with a navigation command, or a
 * failure holding its throwable. Helpers turn it into a value.
 */
package cz.pridador.base.utils.action.model.data

import cz.pridador.base.utils.navigation.command.NavCommand

sealed class AppActionResult {

    object Completed : AppActionResult()

    data class Navigation(val navCommand: NavCommand) : AppActionResult()

    data class Error(val throwable: Throwable) : AppActionResult()

    /**
     * Both Completed and Navigation call onSuccess, with Completed passing a null command, so the
     * callback cannot tell them apart.
     */
    fun <T> handle(onSuccess: (navCommand: NavCommand?) -> T, onError: (Throwable) -> T): T {
        return when (this) {
            is Navigation -> onSuccess(navCommand)
            is Error -> onError(throwable)
            is Completed -> onSuccess(null)
        }
    }

    fun successOrThrow(): NavCommand? = when (this) {
        is Navigation -> navCommand
        is Completed -> null
        is Error -> throw throwable
    }

    /**
     * Unlike successOrThrow, this returns null for Error and drops the throwable.
     */
    fun ignoreError(): NavCommand? = when (this) {
        is Navigation -> navCommand
        is Completed -> null
        is Error -> null
    }
}
