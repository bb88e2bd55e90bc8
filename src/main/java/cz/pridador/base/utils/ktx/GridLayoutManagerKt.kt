/*
 * Installs a span lookup that asks the given function how many grid spans each adapter position
 * takes.
 */
package cz.pridador.base.utils.ktx

import androidx.recyclerview.widget.GridLayoutManager

fun GridLayoutManager.setSpanSizeLookup(func: (position: Int) -> Int) {
    this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
            func(position)
    }
}
