/*
 * Supplies the two row views of a review form list. The normal input row shows a fixed icon, and
 * the add row shows an add icon and prefilled text. Subclasses only choose the three resource ids.
 */
package cz.pridador.catalog.detail.review.view.write

import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import cz.pridador.base.formview.AddFormListItemView
import cz.pridador.base.formview.FormListItemCreator
import cz.pridador.base.formview.InputFormItemView

open class ReviewFormListItemCreator(
    context: Context,
    private val normalIconResource: Int,
    private val addIconResource: Int,
    private val addInputTextResource: Int,
) : FormListItemCreator(
    context = context,
) {

    /**
     * Declared as a getter, so every access builds a new view instead of reusing one.
     */
    override val normalFormListItemView: InputFormItemView get() {
        return object : InputFormItemView(context) {
            override fun setIcon(iconIV: ImageView) {
                iconIV.setImageResource(normalIconResource)
            }

            /**
             * Normal rows leave the EditText as the base view sets it up.
             */
            override fun setInput(inputET: EditText) {
                // do nothing
            }
        }
    }

    override val addFormListItemView: AddFormListItemView get() {
        return object : AddFormListItemView(context) {
            override fun setIcon(iconIV: ImageView) {
                iconIV.setImageResource(addIconResource)
            }

            override fun setInput(inputET: EditText) {
                // setText with an Int treats the value as a string resource id.
                inputET.setText(addInputTextResource)
            }
        }
    }
}
