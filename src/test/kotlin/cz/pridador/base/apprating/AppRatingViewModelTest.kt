package cz.pridador.base.apprating.viewmodel

import android.app.Application
import app.google.DeviceProvider
import app.storage.AppInfoProvider
import app.userdata.UserDataSource
import cz.pridador.base.apprating.model.request.RatingRequest
import cz.pridador.base.apprating.repository.AppRatingRepository
import cz.pridador.base.apprating.util.AppRatingHelper
import cz.pridador.base.mvi.viewmodel.NoOpLogger
import cz.pridador.base.navigation.command.RateAppCommand
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRatingViewModelTest {

    /**
     * The list is synchronized because the proxies may be called from the view model's IO
     * coroutines while the test thread reads it.
     */
    private val calls = Collections.synchronizedList(mutableListOf<String>())

    private val repository = object : AppRatingRepository {
        override fun sendRating(rating: RatingRequest): Flow<String?> = flowOf(null)
        // The message carries the rating, so a state shows which click produced it; for example,
        // 2f gives "rated 2.0".
        override fun loadRatingMsg(rating: Float): StringResource = StringResource.fromString("rated $rating")
    }

    /**
     * Whatever the interface, each proxied method records its name in calls and returns null.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls.add(method.name); null
        } as T

    /**
     * The store keeps nothing and answers null for every key.
     */
    private val store = object : KeyValueStore {
        override fun <T> set(key: String, value: T) {}
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: String): T = null as T
    }

    private fun startedViewModel() =
        AppRatingViewModel(repository, proxy<UserDataSource>(), proxy<AppInfoProvider>(), proxy<DeviceProvider>(), proxy<AppRatingHelper>())
            .also { it.start(store, NoOpLogger) }

    /**
     * Each call wraps one action in a one-element flow and a new IO scope.
     */
    private fun AppRatingViewModel.send(action: AppRatingAction) =
        acceptIntents(CoroutineScope(Dispatchers.IO), flowOf(action))

    @Test
    fun aLowRatingAsksForImprovementsAndAGoodOneDoesNot(): Unit = runBlocking {
        val viewModel = startedViewModel()
        viewModel.send(AppRatingAction.OnRatingClicked(2f))
        // This waits for the first state with a message, which comes once the 2-star click is
        // handled.
        val low = withTimeout(30000) { viewModel.state.first { it.ratingStateMsg != null } }
        assertTrue(low.appImprovementVisible)
        assertEquals(StringResource.fromString("rated 2.0"), low.ratingStateMsg)
        viewModel.send(AppRatingAction.OnRatingClicked(5f))
        // Requiring a message that differs from the 2-star one skips any state that already has
        // rating 5 but still shows the old message.
        val good = withTimeout(30000) { viewModel.state.first { it.rating == 5f && it.ratingStateMsg != low.ratingStateMsg } }
        assertEquals(false, good.appImprovementVisible)
    }

    @Test
    fun aGoodRatingSentWithoutTextIsRecordedAndBackOpensTheStore(): Unit = runBlocking {
        val viewModel = startedViewModel()
        viewModel.send(AppRatingAction.OnSendRatingClicked(5, "", false))
        withTimeout(30000) { viewModel.state.first { it.ratingSentNavCommand != null } }
        // This shows the view model called appRated on one of its proxied dependencies.
        assertTrue("appRated" in calls)
        viewModel.send(AppRatingAction.OnBackClicked)
        // After the rating is sent, back gives a RateAppCommand, which is checked by type only.
        withTimeout(30000) { viewModel.state.first { it.navCommand is RateAppCommand } }
    }
}
