package cz.pridador.base.action.model.ktx

import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.utils.action.model.data.Descriptor
import app.logging.api.EventLogger

// Reports a failing href lookup and falls back to an empty href.
fun Descriptor.getHref(eventLogHelper: EventLogger): String {
  return try {
    href
  } catch (e: Exception) {
    // If sendLogOrThrowException returns, a failing href lookup yields an empty string instead of
    // an exception.
    eventLogHelper.sendLogOrThrowException(
      EventLogParams(EventLogParams.Severity.ERROR)
        .errorType(EventLogParams.ErrorType.GENERAL_KOTLIN_NULL)
        .stackTrace(e),
      e
    )
    ""
  }
}
