/*
 * Holds the email, phone, password and code for registration, and any of them may be null.
 */
package cz.pridador.base.identity.model.register.data

data class RegisterData(val email: String?, val phone: String?, val password: String?, val code: String?)
