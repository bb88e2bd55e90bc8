package cz.pridador.base.widget.list

interface PayloadItem<R, T> : DiffItem<T> {
    val payload: R

    companion object {
        /**
         * The Unit marker for items whose payload carries no data.
         */
        val NO_DATA: Unit = Unit
    }
}
