/*
 * Abstract factory, built from a Context, supplying the regular and add row views.
 */
package cz.pridador.base.formview

import android.content.Context

abstract class FormListItemCreator(protected var context: Context) {
  abstract val normalFormListItemView: InputFormItemView
  abstract val addFormListItemView: AddFormListItemView
}
