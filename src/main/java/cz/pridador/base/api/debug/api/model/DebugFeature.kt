/*
 * Lists the debug features; there is currently one constant, SIGNAL_R.
 */
package cz.pridador.base.api.debug.api.model

enum class DebugFeature {
    SIGNAL_R;
}
