package cz.pridador.base.repository.utils

import cz.pridador.base.utils.resource.StringResource
import resources.error.ErrorStrings

/**
 * Uses the throwable's own message, then its cause's, then [defaultMessage].
 */
fun Throwable.messageWithFallback(
    defaultMessage: StringResource = ErrorStrings.TEXT_GENERAL_ERROR_REPO
): StringResource {
    // Only one level of cause is checked. A message nested deeper falls through to defaultMessage.
    return ApiExceptionMessageExtractor(this)
        ?: cause?.let(ApiExceptionMessageExtractor)
        ?: defaultMessage
}

/**
 * The property form always uses the general-error default.
 */
val Throwable.messageWithFallback: StringResource get() = messageWithFallback()

// Non-empty message of an AlzaApiException, null otherwise.
private object ApiExceptionMessageExtractor : (Throwable) -> StringResource? {
    override fun invoke(throwable: Throwable): StringResource? {
        // An empty resource counts as absent, so SilentFailException never supplies the message.
        return if (throwable is AlzaApiException && throwable.messageResource != StringResource.empty()) {
            throwable.messageResource
        } else {
            null
        }
    }
}

/**
 * The function form of the property above, under the name that callers use.
 */
@JvmName("messageWithFallbackOf")
fun Throwable.getMessageWithFallback(): StringResource = messageWithFallback

@JvmName("messageWithFallbackFor")
fun getMessageWithFallback(throwable: Throwable): StringResource = throwable.messageWithFallback
