/*
 * Turns a DataResult of parameter groups into a flat list of rows and passes it to the
 * delegate-based list adapter. Each ParamListItem carries its ItemType ordinal as its view type.
 * mappedDelegates uses the same ordinals as keys, so each row kind is drawn by the delegate paired
 * with it here. submitState maps the loading, success, empty and any other state to a different
 * set of rows. submitList takes already loaded groups directly. paramDelegate is public, so
 * callers can collect its link clicks from outside.
 */
package cz.pridador.catalog.detail.common.adapter.detailparam

import app.resources.secondary.DrawableIds
import app.resources.secondary.SecondaryLayoutIds
import app.resources.secondary.SecondaryStringIds
import cz.pridador.base.api.detail.param.navigation.model.data.ParamGroups
import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.PlaceHolderItemAdapter
import cz.pridador.base.widget.list.TextAppearance
import cz.pridador.base.widget.list.TextItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate

class ParamAdapter :
    DelegateListAdapter<ParamListItem<*>>() {

    /**
     * Title rows and their loading placeholders use separate delegate instances with the same text
     * appearance.
     */
    private val groupTitleDelegate =
        TextItemAdapter.CharSequenceAdapter(TextAppearance(with(Dimension) { 0.px }))
    private val groupTitleLoadingDelegate =
        TextItemAdapter.CharSequenceAdapter(TextAppearance(with(Dimension) { 0.px }))
    private val paramLoadingDelegate =
        InflatingAdapter(SecondaryLayoutIds.rowLayoutId)
    val paramDelegate: ParamDelegate = ParamDelegate()
    val errorDelegate = ErrorItemAdapter()
    private val emptyDelegate = PlaceHolderItemAdapter(
        title = SecondaryStringIds.titleStringId,
        description = SecondaryStringIds.messageStringId,
        imageResource = DrawableIds.iconId,
    )

    /**
     * Keys must match the viewType that each ParamListItem passes to its constructor. An item type
     * left out of this map has no delegate to draw it.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<*, *>> = mapOf(
        ParamListItem.ItemType.EMPTY.ordinal to emptyDelegate,
        ParamListItem.ItemType.ERROR.ordinal to errorDelegate,
        ParamListItem.ItemType.PARAM.ordinal to paramDelegate,
        ParamListItem.ItemType.PARAM_LOADING.ordinal to paramLoadingDelegate,
        ParamListItem.ItemType.PARAM_GROUP_TITLE.ordinal to groupTitleDelegate,
        ParamListItem.ItemType.PARAM_GROUP_TITLE_LOADING.ordinal to groupTitleLoadingDelegate,
    )

    private fun getParamAdapterItemsFromParamGroups(paramGroups: ParamGroups): List<ParamListItem<*>> {
        val list = mutableListOf<ParamListItem<*>>()

        // Each group yields its title followed by its params. Group A with 2 params and group B
        // with 0 params give: title A, param, param, title B. A group with no params still shows
        // its title.
        paramGroups.paramGroups.forEach { group ->
            list.addAll(
                listOf(
                    listOf(
                        ParamListItem.ParamGroupTitleAdapterItem(group.name),
                    ),
                    group.params.map { ParamListItem.ParamAdapterItem(it) },
                ).flatten(),
            )
        }

        return list
    }

    /**
     * Skips state handling and always renders the groups as loaded content. With no groups the
     * list is simply empty and does not show the empty row.
     */
    fun submitList(paramGroups: ParamGroups) =
        submitItems(getParamAdapterItemsFromParamGroups(paramGroups))

    fun submitState(state: DataResult<ParamGroups>) {
        val items = when (state) {
            is DataResult.Loading -> {
                // Three placeholder groups, each a title followed by three params
                List(3) {
                    // Two levels of flatten, one per group and one across groups, give 12 rows in
                    // total.
                    listOf(
                        listOf(
                            ParamListItem.ParamGroupTitleLoadingItem,
                        ),
                        List(3) { ParamListItem.ParamLoadingItem },
                    ).flatten()
                }.flatten()
            }
            is DataResult.Success -> {
                getParamAdapterItemsFromParamGroups(state.data)
            }
            is DataResult.Empty -> {
                listOf(ParamListItem.EmptyItem)
            }
            else -> {
                // Any state other than Loading, Success or Empty shows a single error row.
                listOf(ParamListItem.ErrorItem)
            }
        }
        submitItems(items)
    }
}
