/*
 * Shows a dialog for a cart-lock response and reports the outcome through a ResultReceiver.
 */
package cz.pridador.base.api.net.api.util

import android.os.ResultReceiver

import cz.pridador.base.api.net.api.model.response.LockCartResponse

fun interface LockCartDialog {
    fun show(response: LockCartResponse, resultReceiver: ResultReceiver)
}
