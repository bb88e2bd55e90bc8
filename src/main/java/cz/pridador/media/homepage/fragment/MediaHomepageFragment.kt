package cz.pridador.media.homepage.fragment

import androidx.fragment.app.Fragment
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.homepage.viewmodel.localtitle.ViewEvent
import cz.pridador.media.homepage.model.data.Satellite
import cz.pridador.media.homepage.viewmodel.SatelliteEvent
import cz.pridador.media.homepage.viewmodel.SatelliteViewModel
import cz.pridador.media.homepage.viewmodel.SatelliteViewState
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

internal class MediaHomepageFragment : Fragment() {

    internal fun scrollToTop() {
    }

    internal val satelliteViewModel = SatelliteViewModel()

    class Factory(
        private val satelliteForm: Form?,
    ) {

        class DelayedStateObserverCoroutine(
            private val fragment: MediaHomepageFragment,
            private val factory: Factory,
        ) {

            suspend fun observe() {
                // withTimeout cancels the whole observation after 100 ms and throws
                // TimeoutCancellationException out of observe(), so state changes are handled only
                // within that window.
                withTimeout(100L) {
                    StateObserverCoroutine(fragment, factory).observe()
                }
            }

            class StateObserverCoroutine(
                private val fragment: MediaHomepageFragment,
                private val factory: Factory,
            ) {

                suspend fun observe() {
                    // distinctUntilChanged drops a pair equal to the previous one, so repeated
                    // states with the same pair trigger no second intent or scroll.
                    DistinctStateFlow(fragment.satelliteViewModel.state, factory)
                        .distinctUntilChanged()
                        .collect(SatellitePairCollector(factory, fragment))
                }

                class SatellitePairCollector(
                    private val factory: Factory,
                    private val fragment: MediaHomepageFragment,
                ) : FlowCollector<Pair<Satellite?, Satellite?>> {

                    override suspend fun emit(value: Pair<Satellite?, Satellite?>) {
                        val (new, current) = value
                        // Order matters here. Both null with a form means nothing is selected yet,
                        // so the view is initialised. Both null without a form falls through to
                        // the next branch and scrolls to top instead.
                        if (new == null && current == null && factory.satelliteForm != null) {
                            fragment.satelliteViewModel.acceptIntent(SatelliteEvent.OnViewInitialized(factory.satelliteForm))
                        } else if (new == current) {
                            fragment.scrollToTop()
                        } else if (new != null) {
                            fragment.satelliteViewModel.acceptIntent(SatelliteEvent.OnSatelliteClicked(new))
                        }
                    }
                }

                class DistinctStateFlow(
                    private val state: Flow<SatelliteViewState>,
                    private val factory: Factory,
                ) : Flow<Pair<Satellite?, Satellite?>> {

                    override suspend fun collect(collector: FlowCollector<Pair<Satellite?, Satellite?>>) {
                        state.collect(SatelliteSelectCollector(collector, factory))
                    }

                    class SatelliteSelectCollector(
                        private val collector: FlowCollector<Pair<Satellite?, Satellite?>>,
                        private val factory: Factory,
                    ) : FlowCollector<SatelliteViewState> {

                        // Pairs the satellite matching the factory's form (or the first one) with the selected satellite
                        override suspend fun emit(value: SatelliteViewState) {
                            val list = value.satellites
                            // Forms are compared by equality, so a null satelliteForm matches a
                            // satellite whose form is null. An empty list yields null.
                            val new = list.firstOrNull { it.self.form == factory.satelliteForm } ?: list.firstOrNull()
                            val current = value.selectedSatellite.value
                            collector.emit(new to current)
                        }
                    }
                }
            }
        }
    }

    class MetaMapFlow(
        private val flow: Flow<SatelliteViewState>,
    ) : Flow<ViewEvent.OnViewInitialized> {

        override suspend fun collect(collector: FlowCollector<ViewEvent.OnViewInitialized>) {
            flow.collect(MetaMapCollector(collector))
        }

        private class MetaMapCollector(
            private val collector: FlowCollector<ViewEvent.OnViewInitialized>,
        ) : FlowCollector<SatelliteViewState> {

            override suspend fun emit(value: SatelliteViewState) {
                // A missing selection or form yields OnViewInitialized(null).
                val form = value.selectedSatellite.value?.self?.form
                collector.emit(ViewEvent.OnViewInitialized(form?.meta))
            }
        }
    }

    class ResumeEventFlow(
        private val flow: Flow<Unit>,
    ) : Flow<SatelliteEvent.SimpleEvent> {

        override suspend fun collect(collector: FlowCollector<SatelliteEvent.SimpleEvent>) {
            flow.collect(ResumeEventCollector(collector))
        }

        private class ResumeEventCollector(
            private val collector: FlowCollector<SatelliteEvent.SimpleEvent>,
        ) : FlowCollector<Unit> {

            override suspend fun emit(value: Unit) {
                // Each upstream Unit produces one SimpleEvent, and none are deduplicated.
                collector.emit(SatelliteEvent.SimpleEvent)
            }
        }
    }

    class FirstSatelliteFlow(
        private val flow: Flow<Pair<Satellite, Satellite?>>,
    ) : Flow<SatelliteEvent.OnSatelliteClicked> {

        override suspend fun collect(collector: FlowCollector<SatelliteEvent.OnSatelliteClicked>) {
            flow.collect(FirstSatelliteCollector(collector))
        }

        private class FirstSatelliteCollector(
            private val collector: FlowCollector<SatelliteEvent.OnSatelliteClicked>,
        ) : FlowCollector<Pair<Satellite, Satellite?>> {

            override suspend fun emit(value: Pair<Satellite, Satellite?>) {
                // The second element is ignored, so every pair becomes a click on its first
                // satellite.
                collector.emit(SatelliteEvent.OnSatelliteClicked(value.first))
            }
        }
    }
}
