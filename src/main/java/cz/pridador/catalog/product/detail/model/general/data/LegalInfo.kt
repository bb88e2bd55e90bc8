/*
 * Wraps formatted legal text as an Info whose only content is the description, and every other
 * Info property is fixed to null or false.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.base.info.model.data.Desc
import cz.pridador.base.info.model.data.Info
import cz.pridador.base.text.util.FormattedTextParser
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.text.format.model.response.TextToBeFormatted

class LegalInfo(
    override val desc: Desc.FormattedText
) : Info {

    /**
     * Parses raw TextToBeFormatted through FormattedTextParser before delegating to the primary
     * constructor.
     */
    constructor(
        textToBeFormatted: TextToBeFormatted
    ) : this(Desc.FormattedText(FormattedTextParser.buildFormattedText(textToBeFormatted)))

    override val actions: List<AppAction>? = null
    override val backgroundColor: String? = null
    override val imgUrl: String? = null
    /**
     * Click action is always disabled.
     */
    override val isClickActionEnabled: Boolean = false
    override val textColor: String? = null
    override val title: String? = null
}
