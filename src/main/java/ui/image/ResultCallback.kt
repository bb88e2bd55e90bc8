/*
 * Callback that reports only success or failure, with no result value or error detail.
 */
package ui.image

interface ResultCallback {

    fun onSuccess()

    fun onError()
}
