/*
 * Callback that shows a logout dialog and returns no result to the caller.
 */
package cz.pridador.base.api.net.api.util

fun interface LogoutDialog {
    fun show()
}
