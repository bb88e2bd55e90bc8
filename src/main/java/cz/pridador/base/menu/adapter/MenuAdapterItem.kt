package cz.pridador.base.menu.adapter

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.list.PayloadItem

/**
 * viewType is always an AdapterItemType ordinal, so each subclass maps to exactly one view type.
 */
sealed class MenuAdapterItem<T>(
    override val viewType: Int,
) : PayloadItem<MenuAdapterItem<*>> {

    /**
     * Button item.
     *
     * @property payload data that will be displayed
     */
    data class ButtonItem(override val payload: MenuItem.Button?) : MenuAdapterItem<MenuItem.Button?>(AdapterItemType.BUTTON.ordinal) {
        /**
         * Two buttons are the same item when both title and description match.
         */
        override fun isSame(newItem: MenuAdapterItem<*>) =
            (newItem as? ButtonItem)?.payload?.title == payload?.title && (newItem as? ButtonItem)?.payload?.description == payload?.description
    }

    /**
     * Title item.
     *
     * @property payload data that will be displayed
     */
    data class TitleItem(override val payload: StringResource?) : MenuAdapterItem<StringResource?>(AdapterItemType.TITLE.ordinal) {
        override fun isSame(newItem: MenuAdapterItem<*>) = (newItem as? TitleItem)?.payload == payload
    }

    /**
     * Switch item.
     *
     * @property payload data that will be displayed
     */
    data class SwitchItem(override val payload: MenuItem.Switch) : MenuAdapterItem<MenuItem.Switch>(AdapterItemType.SWITCH.ordinal) {
        override fun isSame(newItem: MenuAdapterItem<*>) =
            (newItem as? SwitchItem)?.payload?.title == payload.title && (newItem as? SwitchItem)?.payload?.description == payload.description
    }

    /**
     * Switch item shown as a button; its content is compared by the checked state.
     *
     * @property payload data that will be displayed
     */
    data class SwitchAsButtonItem(override val payload: MenuItem.SwitchAsButton) : MenuAdapterItem<MenuItem.SwitchAsButton>(AdapterItemType.SWITCH_AS_BUTTON.ordinal) {
        /**
         * Content counts as unchanged only when the checked state matches; a different item type
         * gives false.
         */
        override fun isContentTheSame(newItem: MenuAdapterItem<*>) = (newItem as? SwitchAsButtonItem)?.payload?.isChecked?.equals(payload.isChecked) ?: false
        /**
         * Identity is the title alone, so two switches with the same title are treated as one
         * item.
         */
        override fun isSame(newItem: MenuAdapterItem<*>) = (newItem as? SwitchAsButtonItem)?.payload?.title == payload.title
    }

    object HeaderErrorItem : MenuAdapterItem<Any>(AdapterItemType.HEADER_ERROR.ordinal) {
        /**
         * This singleton carries no data, so the shared NO_DATA marker stands in as its payload.
         */
        override val payload: Any = PayloadItem.NO_DATA
        override fun isSame(newItem: MenuAdapterItem<*>) = newItem is HeaderErrorItem
    }

    object ErrorItem : MenuAdapterItem<Unit>(AdapterItemType.ERROR.ordinal) {
        override val payload = PayloadItem.NO_DATA
        override fun isSame(newItem: MenuAdapterItem<*>) = newItem is ErrorItem
    }

    /**
     * Header item.
     *
     * @property payload data that will be displayed
     */
    data class HeaderItem(
        override val payload: Any?
    ) : MenuAdapterItem<Any?>(AdapterItemType.HEADER.ordinal) {
        /**
         * Any two headers count as the same item regardless of payload, so a payload change is
         * seen as a content change of one row.
         */
        override fun isSame(newItem: MenuAdapterItem<*>) = newItem is HeaderItem
    }

    /**
     * Footer item.
     *
     * @property payload data that will be displayed
     */
    data class FooterItem(
        override val payload: Any?
    ) : MenuAdapterItem<Any?>(AdapterItemType.FOOTER.ordinal) {
        override fun isSame(newItem: MenuAdapterItem<*>) = newItem is FooterItem
    }

    /**
     * Space item.
     *
     * @property payload size of the space
     */
    data class SpaceItem(
        override val payload: Dimension,
    ) : MenuAdapterItem<Dimension>(AdapterItemType.SPACE.ordinal) {
        /**
         * Any two spaces count as the same item regardless of size.
         */
        override fun isSame(newItem: MenuAdapterItem<*>) = newItem is SpaceItem
    }

    /**
     * Label item.
     *
     * @property payload data that will be displayed
     */
    data class LabelItem(override val payload: MenuItem.Label) :
        MenuAdapterItem<MenuItem.Label>(AdapterItemType.LABEL.ordinal) {

        /**
         * Labels are matched by text alone.
         */
        override fun isSame(newItem: MenuAdapterItem<*>) = (newItem as? LabelItem)?.payload?.text == payload.text
    }

    /**
     * Label button item.
     *
     * @property payload data that will be displayed
     */
    data class LabelButtonItem(
        override val payload: MenuItem.LabelButton,
    ) : MenuAdapterItem<MenuItem.LabelButton>(AdapterItemType.LABEL_BUTTON.ordinal) {
        override fun isSame(newItem: MenuAdapterItem<*>) =
            (newItem as? LabelButtonItem)?.payload?.title == payload.title && (newItem as? LabelButtonItem)?.payload?.description == payload.description
    }

    /**
     * Selectable label button item.
     *
     * @property payload data that will be displayed
     */
    data class SelectableLabelButtonItem(
        override val payload: MenuItem.SelectableLabelButton,
    ) : MenuAdapterItem<MenuItem.SelectableLabelButton>(AdapterItemType.SELECTABLE_LABEL_BUTTON.ordinal) {
        override fun isSame(newItem: MenuAdapterItem<*>) =
            (newItem as? SelectableLabelButtonItem)?.payload?.title == payload.title && (newItem as? SelectableLabelButtonItem)?.payload?.description == payload.description
    }

    abstract override fun isSame(newItem: MenuAdapterItem<*>): Boolean
    abstract override val payload: T

    /**
     * Each constant's ordinal is the viewType of its item, so reordering or inserting constants
     * changes every later view type number; BUTTON is 0 and TITLE is 11.
     */
    enum class AdapterItemType {
        BUTTON,
        ERROR,
        FOOTER,
        HEADER,
        HEADER_ERROR,
        LABEL,
        LABEL_BUTTON,
        SELECTABLE_LABEL_BUTTON,
        SPACE,
        SWITCH,
        SWITCH_AS_BUTTON,
        TITLE,
    }
}
