/*
 * Lists each way a challenge can end: completed with a result, failed with an exception, cancelled
 * or timed out.
 */
package cz.pridador.base.paymentcard.model.data

/**
 * Result of challenge shopper method.
 */
sealed class ChallengeShopperResult {
    class Completed(
      val result: ChallengeResult
    ) : ChallengeShopperResult()

    class Failure(
        val exception: Exception
    ) : ChallengeShopperResult()

    object Cancel : ChallengeShopperResult()
    object TimedOut : ChallengeShopperResult()
}
