package cz.pridador.base.net.repository

/**
 * Returns true only when the cart was unlocked. The API implementation throws on a failed request.
 */
interface InterceptorRepository {

    /**
     * Checks if the unlock cart request is successfull
     */
    suspend fun unlockCart(): Boolean
}
