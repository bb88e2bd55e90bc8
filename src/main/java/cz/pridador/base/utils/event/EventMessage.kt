/*
 * Pairs a Severity with the StringResource text of one event message.
 */
package cz.pridador.base.utils.event

import cz.pridador.base.utils.resource.StringResource

class EventMessage(
    val severity: Severity,
    val message: StringResource
)
