/*
 * Combines two processed pairs by returning intepreterResult as it is; the intents pair is never
 * read.
 */
package cz.pridador.base.settings.viewmodel.locale

private suspend fun ProcessedIntentsTransform(
    intents: Pair<LocaleIntent.OnBackClicked, LocaleViewState>,
    intepreterResult: Pair<LocaleIntent.OnViewInitialized, LocaleViewState>
): Pair<LocaleIntent.OnViewInitialized, LocaleViewState> = intepreterResult
