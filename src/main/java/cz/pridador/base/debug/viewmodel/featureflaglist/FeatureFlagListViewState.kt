/*
 * Holds the feature flag list screen state: the loaded flags, a toast message wrapped in Event,
 * and whether the progress dialog is shown.
 */
package cz.pridador.base.debug.viewmodel.featureflaglist

import cz.pridador.base.debug.model.FeatureFlag
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.resource.StringResource

data class FeatureFlagListViewState(
    val contentState: DataResult<List<FeatureFlag>> = DataResult.Empty,
    val toastMsg: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false
) : State, DialogState
