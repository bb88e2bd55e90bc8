/*
 * Request log filter for the base logger. It lists three URL paths under removeBodyUrls and keeps
 * the base ignore list as it is. It also rewrites change-password bodies before every log goes on
 * to the base processing.
 */
package app.network.logging

import cz.pridador.base.api.net.api.util.RequestLogger
import cz.pridador.base.api.net.api.util.RequestLogger2
import cz.pridador.base.identity.model.request.ChangePassword
import com.google.gson.Gson

class SensitiveLogFilter : RequestLogger2 {
    override val removeBodyUrls: List<String> = listOf(
        "/api/identity/v4/LoginUser",
        "/services/restservice.svc/v2/CreateUser",
        "/services/restservice.svc/v1/resendUnlockCode"
    )

    override val ignoreLogUrls: List<String> get() = super.ignoreLogUrls

    override fun processLog(log: RequestLogger.RequestLog): RequestLogger.RequestLog? {
        // Mask the password fields of change-password requests before the body is logged
        if (log.url.contains("/services/restservice.svc/v2/changePassword") && !log.body.isNullOrEmpty()) {
            // This point is reached only for change-password URLs with a non-empty body, so Gson
            // never parses null or empty text here; malformed JSON would throw out of processLog.
            val converter = Gson()
            val changePassword = converter.fromJson(log.body, ChangePassword::class.java)
            changePassword.apply {
                oldPassword = "****"
                password1 = "****"
                password2 = "****"
            }
            // After this, the body holds whatever ChangePassword.toString returns, which need not
            // be the original JSON layout.
            log.body = changePassword.toString()
        }
        // Every log, rewritten or not, still goes through the base processing, which may return
        // null.
        return super.processLog(log)
    }
}
