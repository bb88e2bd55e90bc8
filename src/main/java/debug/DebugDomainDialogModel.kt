/*
 * Specialises ItemSelectViewModel to hold a selection of SelectedDebugDomain.
 */
package debug

import cz.pridador.base.debug.model.SelectedDebugDomain
import cz.pridador.base.dialog.viewmodel.ItemSelectViewModel

class DebugDomainDialogModel : ItemSelectViewModel<SelectedDebugDomain>()
