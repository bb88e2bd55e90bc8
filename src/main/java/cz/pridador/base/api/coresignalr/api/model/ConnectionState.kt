/*
 * Three singleton states of a connection; because the class is sealed, a `when` over it can be
 * exhaustive.
 */
package cz.pridador.base.api.coresignalr.api.model

sealed class ConnectionState {
    object Connecting : ConnectionState()
    object Connected : ConnectionState()
    object Disconnected : ConnectionState()
}
