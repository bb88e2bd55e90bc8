/*
 * Builds request URLs for identity messages by appending a path to the inherited urlBuffer.
 * Message types 30013 and 30014 also add query parameters, which they take from a Parcelable
 * stored in the bundle.
 */
package cz.pridador.base.identity.ws

import android.net.Uri
import android.os.Bundle

import cz.pridador.base.identity.model.request.SendValidationCode
import cz.pridador.base.identity.model.request.ValidateUserByCode
import cz.pridador.base.ws.UrlCreator

class IdentityUrlCreator: UrlCreator() {
    override fun createUrl(msgType: Int, params: Bundle?): String {
        // Message types that match no branch return this empty string.
        var url = ""
        when (msgType) {
            30001 -> url = urlBuffer.append("/api/identity/v4/LoginUser").toString()
            30004 -> url = urlBuffer.append("/services/restservice.svc/v2/changePassword").toString()
            30005 -> url = urlBuffer.append("/services/restservice.svc/v2/getUserData").toString()
            30006 -> url = urlBuffer.append("/services/restservice.svc/v2/CreateUser").toString()
            30011 -> url = urlBuffer.append("/services/restservice.svc/v1/resendUnlockCode").toString()
            30013 -> {
                // requireNotNull throws IllegalArgumentException if params is null or has no
                // SendValidationCode entry.
                val data = requireNotNull(params?.getParcelable<SendValidationCode>("SendValidationCode"))
                // Only the email is URI-encoded. The source is appended as it stands.
                url = urlBuffer.append("/services/restservice.svc/v1/sendValidationCodeByEmail")
                        .append("?email=").append(Uri.encode(data.email)).append("&source=").append(data.source).toString()
            }
            30014 -> {
                // This branch has the same requirement for ValidateUserByCode. Only the email is
                // encoded, and the code is appended as it stands.
                val data = requireNotNull(params?.getParcelable<ValidateUserByCode>("ValidateUserByCode"))
                url = urlBuffer.append("/services/restservice.svc/v1/validateUserByCode")
                        .append("?email=").append(Uri.encode(data.email)).append("&code=").append(data.code).toString()
            }
        }
        return url
    }
}
