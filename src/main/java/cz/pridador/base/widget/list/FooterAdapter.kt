/*
 * Reuses the error-row behaviour for a list footer. It only swaps in the footer layout and hands
 * the adapter's background color to a holder that adds nothing to ErrorViewHolder, and the color
 * defaults to the background id.
 */
package cz.pridador.base.widget.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.pridador.base.resource.ColorResource

class FooterAdapter(
    color: ColorResource = ColorResource.fromInt(DefaultResourceIds.BACKGROUND_COLOR)
) : ErrorItemAdapter(
    backgroundColor = color
) {

    override fun onCreateViewHolder(parent: ViewGroup): FooterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.BASE_LIST_FOOTER, parent, false)

        return FooterViewHolder(view, backgroundColor)
    }

    class FooterViewHolder(view: View, backgroundColor: ColorResource) : ErrorItemAdapter.ErrorViewHolder(view, backgroundColor)
}
