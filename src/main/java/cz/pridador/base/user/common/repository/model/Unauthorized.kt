/*
 * Marker interface for unauthorized types that inherits AuthShared's members and adds none.
 */
package cz.pridador.base.user.common.repository.model

interface Unauthorized : AuthShared
