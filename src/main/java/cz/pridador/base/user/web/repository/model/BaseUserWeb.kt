/*
 * Sealed web user type implemented by the authorized and unauthorized user models.
 */
package cz.pridador.base.user.web.repository.model

sealed interface BaseUserWeb {
    val vztx: Long
    val isAgeVerified: Boolean
    val phonePrefix: String?

    companion object {
        const val VZTX_NOT_SET = 0L
    }
}
