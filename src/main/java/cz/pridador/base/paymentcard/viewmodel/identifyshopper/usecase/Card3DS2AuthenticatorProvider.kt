package cz.pridador.base.paymentcard.viewmodel.identifyshopper.usecase

import android.app.Activity
import com.adyen.threeds2.exception.SDKNotInitializedException
import cz.pridador.base.paymentcard.model.data.ChallengeShopperResult

/**
 * Interface for calling the Adyen 3DS authentication.
 */
interface Card3DS2AuthenticatorProvider {
    /**
     * Creates a fingerprint from the given fingerprint token.
     *
     * @param encodedFingerprintToken The encoded fingerprint token required by the Adyen Library
     * @return The created fingerprint
     */
    @Throws(SDKNotInitializedException::class, Card3DS2Authenticator.ThreeDS2Exception::class)
    fun createFingerprint(encodedFingerprintToken: String): String

    /**
     * Starts the challenge flow.
     *
     * @param activity The current Activity
     * @param encodedChallengeToken The encoded challenge token required by the Adyen Library
     * @param challengeTimeOut The timeout for the challenge flow
     */
    suspend fun presentChallenge(
        activity: Activity,
        encodedChallengeToken: String,
        challengeTimeOut: Int,
    ): ChallengeShopperResult
    /**
     * Same challenge flow without an explicit timeout. The interface does not fix which limit then
     * applies; that is up to the implementation, so callers needing a specific limit should use
     * the overload above.
     */
    suspend fun presentChallenge(
        activity: Activity,
        encodedChallengeToken: String,
    ): ChallengeShopperResult
}
