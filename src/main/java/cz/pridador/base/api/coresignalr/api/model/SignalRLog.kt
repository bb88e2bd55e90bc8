/*
 * An immutable record of one message, tagged with its hub name and a kotlinx-datetime instant.
 */
package cz.pridador.base.api.coresignalr.api.model

import kotlinx.datetime.Instant

data class SignalRLog(val hub: String, val message: String, val date: Instant)
