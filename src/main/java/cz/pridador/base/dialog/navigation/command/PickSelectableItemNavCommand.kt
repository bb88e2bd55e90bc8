/*
 * Opens a picker dialog for a list of SelectableItem values. Each item is copied field by field
 * into a WrapperSelectableItem tagged with itemType. The title is resolved to text against the
 * activity, and the resulting fragment is shown.
 */
package cz.pridador.base.dialog.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.dialog.fragment.PickSelectableItemFragment
import cz.pridador.base.dialog.model.SelectableItem
import cz.pridador.base.dialog.model.WrapperSelectableItem
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve

/**
 * Request command to pick SelectableItem(s) from given collection
 *
 * @property itemType is used to transform list of SelectableItem to list parcelable WrapperSelectableItem
 *
 */
public class PickSelectableItemNavCommand(
    public val itemType: Class<out SelectableItem>,
    public val items: List<SelectableItem>,
    public val title: StringResource
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val fragment = PickSelectableItemFragment.newInstance(
            items.map { WrapperSelectableItem(itemType, it.id, it.name, it.desc, it.imgUrl, it.imgPlaceholderResId, it.selected) },
            title.resolve(target)
        )
        fragment.show(target.supportFragmentManager, "PickSelectableItemFragment")
    }
}
