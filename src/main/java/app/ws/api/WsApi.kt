/*
 * Declares no members of its own and only inherits CheckPermissionUseCase.
 */
package app.ws.api

interface WsApi : CheckPermissionUseCase
