/*
 * Navigation command that, when executed, gives ShareHelper a text share item made of the URL,
 * prefixed by the subject when one is given.
 */
package cz.pridador.base.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import share.ShareHelper
import share.TextShareItem

class ShareCommand(
    private val params: Params,
) : NavCommand() {

    constructor(
        url: String,
        subject: String? = null
    ) : this(Params(url, subject))

    data class Params(
        val url: String, val subject: String? = null,
    )

    override fun consumeExecute(target: FragmentActivity) {
        val shareHelper = ShareHelper(target)
        // A non-empty subject becomes a prefix: subject "Deal" and url "u" give "Deal: u"; a null
        // or empty subject leaves just "u".
        val prefix = params.subject?.takeIf { it.isNotEmpty() }?.let { "$it: " } ?: ""
        val text = "$prefix${params.url}"
        shareHelper.share(
            TextShareItem(text, params.subject)
        )
    }
}
