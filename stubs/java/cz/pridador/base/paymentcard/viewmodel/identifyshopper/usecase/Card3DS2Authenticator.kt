// Stand-in for the 3DS2 card authentication on the Adyen 3DS2 SDK (not served). The SDK is set up only on a
// device a test lets authenticate (allow): there the device fingerprint answers the fingerprint token's 3DS
// server transaction, and the challenge completes authenticated, its result naming the challenge token's
// transactions. Elsewhere the SDK is not set up, and both end in its not-initialised error.
package cz.pridador.base.paymentcard.viewmodel.identifyshopper.usecase

import android.app.Activity
import android.content.Context
import com.adyen.threeds2.exception.SDKNotInitializedException
import cz.pridador.base.paymentcard.model.data.ChallengeResult
import cz.pridador.base.paymentcard.model.data.ChallengeShopperResult
import java.util.Base64
import java.util.UUID
import org.json.JSONObject

class Card3DS2Authenticator(
    private val context: Context,
) : Card3DS2AuthenticatorProvider {

    class ThreeDS2Exception(message: String) : Exception(message)

    private val isSetUp get() = allowedApp != null && allowedApp === context.applicationContext

    override fun createFingerprint(encodedFingerprintToken: String): String {
        if (!isSetUp) throw SDKNotInitializedException()
        val transaction = decode(encodedFingerprintToken).optString("threeDSServerTransID")
        if (transaction.isEmpty()) throw ThreeDS2Exception("The fingerprint token names no 3DS server transaction")
        return encode(JSONObject().put("threeDSServerTransID", transaction).put("sdkTransID", UUID.randomUUID().toString()).put("threeDSCompInd", "Y"))
    }

    override suspend fun presentChallenge(
        activity: Activity,
        encodedChallengeToken: String,
        challengeTimeOut: Int,
    ): ChallengeShopperResult {
        if (!isSetUp) return ChallengeShopperResult.Failure(SDKNotInitializedException())
        val challenge = runCatching { decode(encodedChallengeToken) }.getOrNull()
            ?: return ChallengeShopperResult.Failure(ThreeDS2Exception("The challenge token cannot be read"))
        val result = encode(JSONObject().put("threeDSServerTransID", challenge.optString("threeDSServerTransID"))
            .put("acsTransID", challenge.optString("acsTransID")).put("transStatus", "Y"))
        return ChallengeShopperResult.Completed(object : ChallengeResult {
            override val isAuthenticated = true
            override val payload = result
        })
    }

    override suspend fun presentChallenge(
        activity: Activity,
        encodedChallengeToken: String,
    ): ChallengeShopperResult = presentChallenge(activity, encodedChallengeToken, DEFAULT_TIMEOUT)

    companion object {
        private const val DEFAULT_TIMEOUT = 10

        /** The application whose device a test let authenticate; none at first. */
        private var allowedApp: Context? = null

        /** A test's call: the device of [app] may make fingerprints and complete challenges. */
        fun allow(app: Context) {
            allowedApp = app.applicationContext
        }

        private fun decode(token: String) = JSONObject(String(Base64.getDecoder().decode(token), Charsets.UTF_8))

        private fun encode(json: JSONObject): String = Base64.getEncoder().encodeToString(json.toString().toByteArray(Charsets.UTF_8))
    }
}
