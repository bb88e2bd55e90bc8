package cz.pridador.base.widget.list.model

import cz.pridador.base.utils.resource.StringResource

/**
 * @param text text of the switch
 * @param isSelected to set switch state
 */
data class SwitchData(
    val text: StringResource,
    val isSelected: Boolean = false
)
