/*
 * Holds three displayable string resources: a status, a token state and the token itself.
 */
package cz.pridador.base.debug.model

import cz.pridador.base.utils.resource.StringResource

data class FcmInfo(
    val status: StringResource,
    val tokenState: StringResource,
    val token: StringResource,
)
