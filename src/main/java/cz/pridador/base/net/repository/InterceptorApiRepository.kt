/*
 * Asks the cart unlock API to unlock the cart and reports whether the server's error code means
 * success, turning HTTP failures into exceptions.
 */
package cz.pridador.base.net.repository

import app.captcha.CartUnlockApi
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.utils.resource.StringResource
import app.session.di.InstanceSupplier

/**
 * Network API based cart unlocker interceptor.
 */
class InterceptorApiRepository (private val interceptorRetrofitService: InstanceSupplier<CartUnlockApi>) :
        InterceptorRepository {

    override suspend fun unlockCart(): Boolean {
        val response = interceptorRetrofitService.get().unlockCart()
        // A non-successful status or a missing body throws with the HTTP message instead of
        // returning false.
        if (!response.isSuccessful || response.body() == null) {
            throw AlzaApiException(
                    StringResource.fromString("Unlock cart request returned:${response.message()}")
            )
        }
        val baseResponse = response.body() ?: return false

        // Only an error code of zero counts as unlocked; for example, err 3 gives false.
        return baseResponse.err == 0
    }
}
