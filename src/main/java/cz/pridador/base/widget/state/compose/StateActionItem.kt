/*
 * Builds an ErrorAction whose label defaults to the placeholder action text, so only the click
 * handler must be supplied.
 */
package cz.pridador.base.widget.state.compose

import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource

class StateActionItem(
    override val text: StringResource =
        AndroidStringResource.fromInt(PlaceHolderStrings.actionText),
    override val onClick: () -> Unit
) : ErrorAction(text, onClick)
