/*
 * Drives a terms web screen: every view intent arrives as an effect paired with the current state,
 * is routed by effect type, and is turned into state modifiers. Init and reload both run the terms
 * use case, which toggles the progress, error and button flags and, on success, stores the terms,
 * their article url and the button title. Dismiss reads the stored terms and sets a dynamic-form
 * navigation command only when they carry a form that maps to data.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.web.model.data.UrlPost
import cz.pridador.base.web.repository.WebTermsRepository
import cz.pridador.base.web.viewmodel.usecase.GetWebTermsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import form.mapping.toData
import navigation.dynamicform.DynamicFormNavigation
import res.Strings

class WebTermsViewModel(repository: WebTermsRepository,
                        dynamicFormNavigationRouter: DynamicFormNavigation
) : MviViewModel<WebEffect, WebTermsViewState>(WebTermsViewState()) {

    private val useCase =
        GetWebTermsUseCase(
            repository,
            onLoading = {
                stateModifier {
                    copy(
                        progressVisible = true,
                        errorVisible = false,
                        buttonVisible = false
                    )
                }
                        },
            onSuccess = { state ->
                stateModifier {
                    // The second UrlPost argument is always null here.
                    copy(
                        progressVisible = false,
                        webTerms = state,
                        url = Event(UrlPost(state.articleUrl, null)),
                        buttonTitle = state.action.title,
                        buttonVisible = true
                    )
                }
            },
            onError = { error ->
                stateModifier {
                    // Only the flags change, so webTerms and url from an earlier success survive a
                    // failed reload, and Dismiss can still navigate with them.
                    copy(
                        progressVisible = false,
                        errorVisible = true,
                        buttonVisible = false
                    )
                }
            }
        )

    private val useCaseState = useCaseToState<Unit> {
        map {
            stateModifier {
                // If webTerms, action or form is null, or toData returns null, the elvis returns
                // this, leaving state unchanged and setting no navigation.
                webTerms?.action?.form?.let {
                    it.toData()?.let {
                        copy(
                            navCommand = dynamicFormNavigationRouter.dynamicForm(
                                DynamicFormParams.FetchAndShowForm(
                                    it,
                                    DynamicFormParams.DynamicFormStringRef.StringResRef(Strings.formTitle)
                                ),
                                Strings.formButton,
                                2)
                        )
                    }
                } ?: this
            }
        }
    }

    /**
     * Init and reload both feed their url into the same useCase, so a reload repeats the whole
     * load. Dismiss maps to Unit to match useCaseState's input type.
     */
    override fun Flow<Pair<WebEffect, WebTermsViewState>>.processedIntents(): Flow<StateModifier<WebTermsViewState>> =
        merge(
            run {
                // increaseCounter runs once when run executes while this flow is built, whereas
                // postSync runs each time the branch starts collecting.
                increaseCounter()
                onStart { postSync() }
            }
                .filter { it.first is WebEffect.OnViewInitialized }
                .map { (it.first as WebEffect.OnViewInitialized).url }
                .processWith(useCase),
            run {
                increaseCounter()
                onStart { postSync() }
            }
                .filter { it.first is WebEffect.OnReloadClicked }
                .map { (it.first as WebEffect.OnReloadClicked).url }
                .processWith(useCase),
            run {
                increaseCounter()
                onStart { postSync() }
            }
                .filter { it.first is WebEffect.Dismiss }
                .map { }
                .processWith(useCaseState)
        )

    companion object
}
