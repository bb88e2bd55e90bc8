/*
 * Specialises ItemSelectViewModel to hold a selection of SelectedDebugCountry.
 */
package debug

import cz.pridador.base.debug.model.SelectedDebugCountry
import cz.pridador.base.dialog.viewmodel.ItemSelectViewModel

class DebugCountryDialogModel : ItemSelectViewModel<SelectedDebugCountry>()
