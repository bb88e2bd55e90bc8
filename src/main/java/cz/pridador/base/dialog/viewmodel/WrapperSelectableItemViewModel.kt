/*
 * Specializes ItemSelectViewModel for WrapperSelectableItem entries without adding any behavior.
 */
package cz.pridador.base.dialog.viewmodel

import cz.pridador.base.dialog.model.WrapperSelectableItem

class WrapperSelectableItemViewModel : ItemSelectViewModel<WrapperSelectableItem>()
