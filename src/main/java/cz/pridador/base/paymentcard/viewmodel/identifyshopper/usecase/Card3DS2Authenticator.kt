// Stand-in for the 3DS2 card authentication on the Adyen 3DS2 SDK (not served): no device
// fingerprint can be made and no challenge shown, so identification ends in an error.
package cz.pridador.base.paymentcard.viewmodel.identifyshopper.usecase

import android.app.Activity
import android.content.Context
import com.adyen.threeds2.exception.SDKNotInitializedException
import cz.pridador.base.paymentcard.model.data.ChallengeShopperResult

class Card3DS2Authenticator(
    @Suppress("unused") private val context: Context,
) : Card3DS2AuthenticatorProvider {

    class ThreeDS2Exception(message: String) : Exception(message)

    override fun createFingerprint(encodedFingerprintToken: String): String =
        throw SDKNotInitializedException()

    override suspend fun presentChallenge(
        activity: Activity,
        encodedChallengeToken: String,
        challengeTimeOut: Int,
    ): ChallengeShopperResult = ChallengeShopperResult.Failure(SDKNotInitializedException())

    override suspend fun presentChallenge(
        activity: Activity,
        encodedChallengeToken: String,
    ): ChallengeShopperResult = presentChallenge(activity, encodedChallengeToken, DEFAULT_TIMEOUT)

    private companion object {
        const val DEFAULT_TIMEOUT = 10
    }
}
