/*
 * Single-method callback that shows a captcha dialog and reports its outcome through a
 * ResultReceiver.
 */
package cz.pridador.base.api.net.api.util

import android.os.ResultReceiver

fun interface CaptchaDialog {
    fun show(resultReceiver: ResultReceiver)
}
