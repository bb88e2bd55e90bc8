/*
 * Pairs a grid item's view with its position.
 */
package cz.pridador.base.android.gallery.ui.model

import android.view.View

data class GridItem(
    val view: View,
    val position: Int,
)
