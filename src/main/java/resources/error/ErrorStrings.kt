/*
 * Exposes shared error and retry texts as StringResource values that wrap the resource ids from
 * StringIds.
 */
package resources.error

import cz.pridador.base.repository.utils.StringIds
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource

object ErrorStrings {
    /**
     * Each value is created once, when the object is first accessed, and is reused by every caller
     * after that.
     */
    val TITLE_SERVER_ERROR_REPO: StringResource = AndroidStringResource.fromInt(StringIds.TITLE_SERVER_ERROR_REPO)

    val TEXT_SERVER_ERROR_REPO: StringResource = AndroidStringResource.fromInt(StringIds.TEXT_SERVER_ERROR_REPO)

    val LABEL_LOADING_REPEAT_REPO: StringResource = AndroidStringResource.fromInt(StringIds.LABEL_LOADING_REPEAT_REPO)

    val TEXT_GENERAL_ERROR_REPO: StringResource = AndroidStringResource.fromInt(StringIds.TEXT_GENERAL_ERROR_REPO)

    val TEXT_LOGIN_EXPIRED: StringResource = AndroidStringResource.fromInt(StringIds.TEXT_LOGIN_EXPIRED)
}
