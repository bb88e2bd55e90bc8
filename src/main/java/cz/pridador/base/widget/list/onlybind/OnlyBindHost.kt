package cz.pridador.base.widget.list.onlybind

/**
 * Host of an [OnlyBindAdapter]
 */
interface OnlyBindHost<T> {
    /**
     * Updates the existing items with the new one
     *
     * @param items new collection to be set
     */
    fun bindItems(items: List<T>)

    /**
     * Gets the adapter
     *
     * @return [OnlyBindAdapter] instance
     */
    fun getOnlyBindAdapter(): OnlyBindAdapter<T>
}
