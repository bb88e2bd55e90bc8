/*
 * Turns a screen State into the flat list this delegate-based list adapter renders, in the order
 * header, menu items, footer. Each section is produced only when the state implements the matching
 * provider interface, and the header and footer sections also need their optional delegate.
 * DataResult values decide what each section shows: real data, placeholders with null content
 * while loading, an error row, or nothing. Items are routed to delegates by the ordinal of
 * AdapterItemType, so every item a section emits needs a delegate in mappedDelegates.
 */
package cz.pridador.base.menu.adapter

import cz.pridador.base.menu.adapter.MenuAdapterItem.AdapterItemType
import cz.pridador.base.menu.adapter.viewholder.LabelAdapter
import cz.pridador.base.menu.adapter.viewholder.LabelButtonAdapter
import cz.pridador.base.menu.adapter.viewholder.MenuButtonAdapter
import cz.pridador.base.menu.adapter.viewholder.MenuItemAdapterBase
import cz.pridador.base.menu.adapter.viewholder.MenuItemSkeletonAdapterBase
import cz.pridador.base.menu.adapter.viewholder.ReloadButtonAdapter
import cz.pridador.base.menu.adapter.viewholder.SelectableLabelButtonAdapter
import cz.pridador.base.menu.adapter.viewholder.SwitchAdapter
import cz.pridador.base.menu.adapter.viewholder.SwitchAsButtonAdapter
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.ktx.filterValuesNotNull
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.SpaceItemAdapter
import cz.pridador.base.widget.list.TextAppearance
import cz.pridador.base.widget.list.TextItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import app.pagestate.FooterStateProvider
import app.pagestate.HeaderStateProvider
import app.pagestate.MenuItemsProvider
import app.res.color.ColorIds
import app.res.color.DimenIds

/**
 * Passing no headerDelegate or footerDelegate turns that whole section off. categoryTextSize only
 * affects title rows, and descriptionMaxLines only affects button rows.
 */
class MenuAdapter(
        val headerDelegate: MenuItemSkeletonAdapterBase? = null,
        val footerDelegate: MenuItemAdapterBase? = null,
        categoryTextSize: Dimension = with(Dimension) { DimenIds.marginLarge.ref },
        descriptionMaxLines: Int = 1
) : DelegateListAdapter<MenuAdapterItem<*>>() {

    // This reload row is shown in place of the header when header data failed to load, using the
    // small margin and the divider colour.
    val headerErrorDelegate = ReloadButtonAdapter(with(Dimension) { DimenIds.marginSmall.ref }, ColorIds.dividerColor)

    // Title rows use medium and zero spacing values together with categoryTextSize.
    private val titleDelegate = TextItemAdapter.StringResourceAdapter(with(Dimension) {
        TextAppearance(
                DimenIds.marginMedium.ref,
                0.px,
                DimenIds.marginMedium.ref,
                0.px,
                categoryTextSize
        )
    })

    private val spaceDelegate = SpaceItemAdapter()

    val buttonDelegate = MenuButtonAdapter(descriptionMaxLines)

    val switchDelegate = SwitchAdapter()

    val switchAsButtonDelegate = SwitchAsButtonAdapter()

    private val labelDelegate = LabelAdapter()

    val labelButtonDelegate = LabelButtonAdapter()

    val selectableLabelButtonDelegate = SelectableLabelButtonAdapter()

    val errorDelegate = ErrorItemAdapter()

    // Keys are AdapterItemType ordinals. HEADER and FOOTER entries are added only for delegates
    // that were supplied, and filterValuesNotNull narrows the map to non-null delegates.
    override val mappedDelegates: Map<Int, ItemDelegate<*, *>> = mutableMapOf<Int, ItemDelegate<*, *>?>(
            AdapterItemType.BUTTON.ordinal to buttonDelegate,
            AdapterItemType.ERROR.ordinal to errorDelegate,
            AdapterItemType.HEADER_ERROR.ordinal to headerErrorDelegate,
            AdapterItemType.LABEL.ordinal to labelDelegate,
            AdapterItemType.LABEL_BUTTON.ordinal to labelButtonDelegate,
            AdapterItemType.SELECTABLE_LABEL_BUTTON.ordinal to selectableLabelButtonDelegate,
            AdapterItemType.SPACE.ordinal to spaceDelegate,
            AdapterItemType.SWITCH.ordinal to switchDelegate,
            AdapterItemType.SWITCH_AS_BUTTON.ordinal to switchAsButtonDelegate,
            AdapterItemType.TITLE.ordinal to titleDelegate
    ).apply {
        headerDelegate?.let { put(AdapterItemType.HEADER.ordinal, headerDelegate) }
        footerDelegate?.let { put(AdapterItemType.FOOTER.ordinal, footerDelegate) }
    }.filterValuesNotNull()

    // Loading yields one HeaderItem with null data as a placeholder, Error yields a single reload
    // row, and Empty yields nothing.
    private fun getHeaderSection(state: State): List<MenuAdapterItem<*>> {
        if (state !is HeaderStateProvider<*>) return emptyList()
        return when (val headerState = state.headerState) {
            is DataResult.Empty -> emptyList()
            is DataResult.Error -> listOf(MenuAdapterItem.HeaderErrorItem)
            is DataResult.Loading -> listOf(MenuAdapterItem.HeaderItem(null))
            is DataResult.Success<*> -> listOf(MenuAdapterItem.HeaderItem(headerState.data))
        }
    }

    // While loading, three ButtonItems with null content act as placeholder rows; a Success whose
    // data is null gives an empty section.
    private fun getItemsSection(state: State): List<MenuAdapterItem<*>> {
        if (state !is MenuItemsProvider) return emptyList()
        return when (val menuItems = state.menuItems) {
            is DataResult.Empty -> emptyList()
            is DataResult.Error -> listOf(MenuAdapterItem.ErrorItem)
            is DataResult.Loading -> listOf(
                    MenuAdapterItem.ButtonItem(null),
                    MenuAdapterItem.ButtonItem(null),
                    MenuAdapterItem.ButtonItem(null)
            )
            is DataResult.Success -> menuItems.getData()?.mapNotNull {
                // RetryButton maps to null and is dropped by mapNotNull, so [Title, RetryButton,
                // Button] becomes [TitleItem, ButtonItem]. Space heights are converted from their
                // dp number into a Dimension.
                when (it) {
                    is MenuItem.Button -> MenuAdapterItem.ButtonItem(it)
                    is MenuItem.Title -> MenuAdapterItem.TitleItem(it.name)
                    is MenuItem.Switch -> MenuAdapterItem.SwitchItem(it)
                    is MenuItem.SwitchAsButton -> MenuAdapterItem.SwitchAsButtonItem(it)
                    is MenuItem.Label -> MenuAdapterItem.LabelItem(it)
                    is MenuItem.LabelButton -> MenuAdapterItem.LabelButtonItem(it)
                    is MenuItem.Space -> MenuAdapterItem.SpaceItem(with(Dimension) { it.heightInDp.dp })
                    is MenuItem.RetryButton -> null
                    is MenuItem.SelectableLabelButton -> MenuAdapterItem.SelectableLabelButtonItem(it)
                }

            } ?: emptyList()
        }
    }

    // Unlike the header, a footer error shows nothing rather than an error row.
    private fun getFooterSection(state: State): List<MenuAdapterItem<*>> {
        if (state !is FooterStateProvider<*>) return emptyList()
        return when (val footerState = state.footerState) {
            is DataResult.Empty -> emptyList()
            is DataResult.Error -> emptyList()
            is DataResult.Loading -> listOf(MenuAdapterItem.FooterItem(null))
            is DataResult.Success<*> -> listOf(MenuAdapterItem.FooterItem(footerState.data))
        }
    }

    // takeIf turns a section into null when its delegate is missing, and filterNotNull removes it.
    // For example, header Loading, items Loading and no footer delegate give HeaderItem(null)
    // followed by three ButtonItem(null).
    fun submitState(state: State) {
        val sections = listOf(
                getHeaderSection(state).takeIf { headerDelegate != null },
                getItemsSection(state),
                getFooterSection(state).takeIf { footerDelegate != null }
        ).filterNotNull().flatten()
        submitItems(sections)
    }
}
