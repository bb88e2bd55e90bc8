/*
 * Four singleton permission outcomes; because the class is sealed, a when over them needs no else
 * branch.
 */
package cz.pridador.base.api.app.api.model

sealed class Permission {
    object Granted : Permission()
    object Denied : Permission()
    object DeniedWeakly : Permission()
    object NotAsked : Permission()
}
