/*
 * Pairs a pixel measurement with a dp measurement as one immutable value.
 */
package cz.pridador.base.api.configuration.api.model

data class ScreenSize(val px: Int, val dp: Float)
