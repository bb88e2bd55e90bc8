/*
 * Adds a payload to DiffItem, and NO_DATA names Unit for items carrying none.
 */
package cz.pridador.base.widget.list

interface PayloadItem<T> : DiffItem<T> {
    val payload: Any?

    companion object {
        val NO_DATA: Unit = Unit
    }
}
