/*
 * Checks messageWithFallback. An AlzaApiException gives its own message, and a wrapper gives the
 * message of an AlzaApiException cause. A plain message string or a SilentFailException falls back
 * to the general repository error.
 */
package cz.pridador.base.repository.utils

import cz.pridador.base.utils.resource.StringResource
import org.junit.Assert.assertEquals
import org.junit.Test
import resources.error.ErrorStrings

class ThrowableMessagesTest {

    private val own = StringResource.fromString("own")

    @Test
    fun messageComesFromTheExceptionThenItsCauseThenTheDefault() {
        assertEquals(own, AlzaApiException(own).messageWithFallback)
        assertEquals(own, RuntimeException(AlzaApiException(own)).messageWithFallback)
        assertEquals(ErrorStrings.TEXT_GENERAL_ERROR_REPO, RuntimeException("plain").messageWithFallback)
        assertEquals(ErrorStrings.TEXT_GENERAL_ERROR_REPO, SilentFailException().messageWithFallback)
    }
}
