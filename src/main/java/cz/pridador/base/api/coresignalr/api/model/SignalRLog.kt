package cz.pridador.base.api.coresignalr.api.model

import kotlinx.datetime.o_2

/**
 * Data-class equality includes date, so identical hub and message entries differ when dates
 * differ.
 */
data class SignalRLog(val hub: String, val message: String, val date: o_2)
