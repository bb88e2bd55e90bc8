package cz.pridador.base.utils.event

import text.Text

/**
 * Not a data class, so two messages compare by identity.
 */
class EventMessage(
    val severity: Severity,
    val message: Text
)
