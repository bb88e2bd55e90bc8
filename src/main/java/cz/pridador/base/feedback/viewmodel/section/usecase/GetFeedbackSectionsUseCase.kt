/*
 * Turns a stream of feedback parameters into screen states for the feedback sections screen. For
 * each FeedbackParams, process asks FeedbackService for that commodity's and order's sections. It
 * emits a loading state and the params first, then one success state per section. Because of
 * transformLatest, newer params cancel work still running for older ones. MappingCollector turns
 * each section into menu items and a header, prefilling form values and building navigation to the
 * form fragment. Failures reported to catchAndPrint become an error state, and the four callbacks
 * decide the state type T.
 */
package cz.pridador.base.feedback.viewmodel.section.usecase

import app.configuration.ConfigurationProvider
import app.navigation.resolve.NavigationReference
import app.resources.ids.FeedbackResources
import app.settings2.ObservableToggle
import cz.pridador.base.feedback.api.FeedbackService
import cz.pridador.base.feedback.fragment.FeedbackFormFragment
import cz.pridador.base.feedback.model.data.FeedbackParams
import cz.pridador.base.feedback.model.data.form.FeedbackFormParams
import cz.pridador.base.feedback.model.data.section.FeedbackSection
import cz.pridador.base.feedback.model.data.section.FeedbackSectionHeader
import cz.pridador.base.feedback.model.data.section.FeedbackSectionItems
import cz.pridador.base.feedback.model.data.section.FeedbackSectionSwitchItem
import cz.pridador.base.feedback.navigation.command.ReplaceFragmentCommand
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.repository.utils.ActionExceptionData
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * Generic over T so the screen picks its own state type; each callback maps one outcome, and the
 * order seen by a collector is loading, params, then success or error.
 */
class GetFeedbackSectionsUseCase<T>(
        private val feedbackRepository: FeedbackService,
        private val feedbackToggle: ObservableToggle,
        private val configurationProvider: ConfigurationProvider,
        private val onLoading: () -> T,
        private val onSuccess: (FeedbackSectionItems) -> T,
        private val onFeedbackParams: (FeedbackParams) -> T,
        private val onError: (ErrorData) -> T
) : UseCase<FeedbackParams, T> {

    override fun Flow<FeedbackParams>.process(): Flow<T> =
        transformLatest {
            // it is the current FeedbackParams; the same instance reaches the mapping so every
            // section is built with the params that requested it.
            val sections = SectionsFlow(feedbackRepository.loadFeedbackSections(it.commodityId, it.orderId), it)
            emitAll(
                sections
                    .onStart {
                        // it still means the FeedbackParams from transformLatest, because
                        // onStart's block takes no parameter of its own.
                        emit(onLoading())
                        emit(onFeedbackParams(it))
                    }
                    .catchAndPrint {
                        // The error is built only from fixed resources with a visible action, so
                        // it carries no detail of the failure; later params start a new attempt.
                        emit(
                            onError(
                                ErrorData(
                                    title = AndroidStringResource.fromInt(FeedbackResources.errorTitle),
                                    description = AndroidStringResource.fromInt(FeedbackResources.errorMessage),
                                    action = ActionExceptionData(
                                        isVisible = true,
                                        label = AndroidStringResource.fromInt(FeedbackResources.errorActionLabel)
                                    )
                                )
                            )
                        )
                    }
            )
        }

    /**
     * Adapts the raw section flow into a Flow of T by routing every collected section through
     * MappingCollector; being inner, it can reach the outer callbacks and services.
     */
    private inner class SectionsFlow(
        private val source: Flow<FeedbackSection>,
        private val params: FeedbackParams
    ) : Flow<T> {

        override suspend fun collect(collector: FlowCollector<T>) {
            source.collect(MappingCollector(collector, params))
        }
    }

    private inner class MappingCollector(
        private val flowCollector: FlowCollector<T>,
        private val params: FeedbackParams
    ) : FlowCollector<FeedbackSection> {

        /**
         * Each section yields exactly one success emission, built from that section alone.
         */
        override suspend fun emit(value: FeedbackSection) {
            // Prefill the commodityId / orderId form fields from the params
            val actions = value.resources.map { action ->
                action.copy(
                    form = action.form.copy(
                        values = action.form.values.map { value ->
                            when {
                                // Both type and name must match: with params.commodityId 42, an
                                // IntegerValue named commodityId becomes 42, while a TextValue
                                // with that name is left as it was.
                                value is Value.IntegerValue && value.name == "commodityId" -> {
                                    value.copy(value = params.commodityId)
                                }

                                value is Value.TextValue && value.name == "orderId" -> {
                                    value.copy(value = params.orderId)
                                }
                                else -> value
                            }
                        }
                    )
                )
            }

            // Order is a space, the section title, then one button per action; flatten joins them,
            // so two actions give four items.
            val items = listOf(
                listOf(MenuItem.Space()),
                listOf(
                    MenuItem.Title(name = StringResource.fromString(value.sectionLabel))
                ),
                actions.map { action ->
                    MenuItem.Button(
                        title = FormattedText.fromText(action.name.orEmpty()),
                        onClicked = NavigationReference.CommandBlockReference {
                            // Built inside the block, so the fragment and its params are created
                            // only when that block runs, not while the section is mapped.
                            ReplaceFragmentCommand(
                                FeedbackFormFragment.newInstance(
                                    FeedbackFormParams(
                                        action = action,
                                        feedbackParams = params.copy(
                                            // Order detail feedback is sent without the screenshot
                                            screenshotPath = if (action.appLink == "orderDetailFeedback") {
                                                // Only an exact appLink match drops the screenshot;
                                                // any other action keeps params.screenshotPath,
                                                // which may itself be null.
                                                null
                                            } else {
                                                params.screenshotPath
                                            }
                                        )
                                    )
                                ),
                                configurationProvider
                            )
                        },
                    )
                }
            ).flatten()

            // The switch state is read from feedbackToggle at the moment this section is mapped.
            flowCollector.emit(
                onSuccess(
                    FeedbackSectionItems(
                        menuItems = items,
                        headerData = FeedbackSectionHeader(
                            value.title,
                            value.description,
                            FeedbackSectionSwitchItem(
                                text = value.switchLabel,
                                isEnabled = feedbackToggle.isEnabled()
                            )
                        )
                    )
                )
            )
        }
    }
}
