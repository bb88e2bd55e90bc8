/*
 * Contract for an entity that exposes its own action as self.
 */
package cz.pridador.base.utils.action.model.data

interface EntityWithSelfAction {

    val self: AppAction
}
