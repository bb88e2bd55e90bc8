/*
 * Marks entities that expose their own action as a non-null AppAction.
 */
package cz.pridador.base.utils.action.model.response

interface EntityWithSelfAction {
    val self: AppAction
}
