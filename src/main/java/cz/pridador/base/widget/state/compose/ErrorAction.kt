/*
 * Holds a button label as a string resource and the click callback it triggers, both overridable
 * by subclasses.
 */
package cz.pridador.base.widget.state.compose

import cz.pridador.base.utils.resource.StringResource

open class ErrorAction(
    open val text: StringResource,
    open val onClick: () -> Unit,
)
