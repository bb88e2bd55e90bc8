package cz.pridador.base.identity.repository.register

import cz.pridador.base.identity.model.register.data.RegisterState

/**
 * Contract for registering a user from e-mail, phone, password and an optional code, reporting the
 * result as a RegisterState.
 */
interface RegisterRepository {
    suspend fun register(
        email: String,
        phone: String,
        password: String,
        code: String?
    ): RegisterState
}
