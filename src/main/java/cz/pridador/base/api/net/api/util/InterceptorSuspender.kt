/*
 * Lets suspending code wait for a dialog's ResultReceiver result before it continues.
 */
package cz.pridador.base.api.net.api.util

import android.app.Activity
import android.os.Bundle
import android.os.ResultReceiver

interface InterceptorSuspender {
    /**
     * Implementations show the dialog with a receiver and convert its result code and Bundle to a
     * value, where null means no value; deferOk is true only for RESULT_OK and false for null.
     */
    suspend fun <T : Any> defer(showDialog: (ResultReceiver) -> Unit, retrieveValue: (Int, Bundle?) -> T?): T?

    suspend fun deferOk(showDialog: (ResultReceiver) -> Unit): Boolean =
        defer(showDialog) { resultCode: Int, _: Bundle? -> resultCode == Activity.RESULT_OK } ?: false
}
