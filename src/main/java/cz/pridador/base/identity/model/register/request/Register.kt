/*
 * Serializable registration body in which email, phone and pwd are non-null and only code may be
 * null.
 */
package cz.pridador.base.identity.model.register.request

import kotlinx.serialization.Serializable

@Serializable
class Register(val email: String, val phone: String, val pwd: String, val code: String?)
