/*
 * Resolves every action to a product-list navigation command with a fixed string-resource title,
 * whatever the action's type.
 */
package app.action

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.catalog.detail.productlist.navigation.command.OpenProductListCommand

import app.resources.ids3.StringResource2

class ActionCommandResolver : ActionResolver2 {

    /**
     * No branching on the action: the only value read from it is form.meta.href, which becomes the
     * list's target.
     */
    override suspend fun resolveAction(action: AppAction): NavCommand =
        OpenProductListCommand(
            AndroidStringResource.fromInt(StringResource2.productListTitle),
            action.form.meta.href
        )
}
