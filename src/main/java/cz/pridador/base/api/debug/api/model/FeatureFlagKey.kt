/*
 * Lists two feature flag keys; the lone semicolon ends the list of constants.
 */
package cz.pridador.base.api.debug.api.model

enum class FeatureFlagKey {
    ALZA_EXPRESS_ORDER_STATE,
    SIGNALR_LOGCAT,
    ;
}
