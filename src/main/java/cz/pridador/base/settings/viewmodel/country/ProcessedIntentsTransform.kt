/*
 * Two-argument suspending function that returns its second pair unchanged. The save pair,
 * including its state, has no effect on the result.
 */
package cz.pridador.base.settings.viewmodel.country

// Drops the save intent and passes the initialization pair on.
internal class ProcessedIntentsTransform :
    suspend (
        Pair<CountrySettingsAction.OnSaveClicked, CountryViewState>,
        Pair<CountrySettingsAction.OnViewInitialized, CountryViewState>
    ) -> Pair<CountrySettingsAction.OnViewInitialized, CountryViewState> {

    /**
     * The return type is inferred from the expression body as the OnViewInitialized pair.
     */
    override suspend fun invoke(
        saved: Pair<CountrySettingsAction.OnSaveClicked, CountryViewState>,
        result: Pair<CountrySettingsAction.OnViewInitialized, CountryViewState>
    ) = result
}
