package start

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.children
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import androidx.work.impl.constraints.trackers.Trackers
import com.google.android.gms.measurement.AppMeasurementService
import com.russhwolf.settings.SharedPreferencesSettings
import cz.pridador.audioplayer.player.MediaPlayerService
import cz.pridador.base.serverconfig.repository.ServerRepositoryImpl
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInServer
import java.net.URI
import java.time.Duration

/**
 * Points every server of the app's server settings at the stand-in (its IP address and port), saved through the
 * app's own repository in the same preferences the app reads on each call. An IP address gives https, which the
 * stand-in serves with a certificate that StandInServer.start() made trusted in this JVM.
 */
fun pointAppAt(server: StandInServer, context: Context = RuntimeEnvironment.getApplication()) {
    val repository = ServerRepositoryImpl(SharedPreferencesSettings.Factory(context))
    val address = IpAddress(URI(server.baseUrl).host)
    repository.allServers().forEach { repository.saveServer(it.copy(ipAddress = address, port = Port(server.port))) }
}

/**
 * Robolectric's runner that trusts the server stand-in, with the app's manifest content providers created before its
 * Application.onCreate, as Android creates them (App Startup's InitializationProvider, which runs the app's Firebase initializer, among them).
 */
class AppStartRunner(testClass: Class<*>) : org.robolectric.RobolectricTestRunner(testClass) {
    // Before Robolectric creates the Application, so every HTTPS client the app builds trusts the stand-in.
    init {
        StandInServer.trustInThisJvm()
    }

    override fun beforeTest(sandbox: org.robolectric.internal.bytecode.Sandbox, method: org.junit.runners.model.FrameworkMethod, bootstrappedMethod: java.lang.reflect.Method) {
        val environment = (sandbox as org.robolectric.internal.AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        // App Startup and the process lifecycle live in statics that the sandbox keeps from the last test: they begin
        // again as in a new process (else the new app's onCreate observer gets the old lifecycle's events at once).
        val loader = sandbox.robolectricClassLoader
        loader.loadClass("androidx.startup.AppInitializer").getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val processClass = loader.loadClass("androidx.lifecycle.ProcessLifecycleOwner")
        val process = processClass.getMethod("get").invoke(null)
        fun reset(name: String, value: Any?) = processClass.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        reset("registry", loader.loadClass("androidx.lifecycle.LifecycleRegistry")
            .getConstructor(loader.loadClass("androidx.lifecycle.LifecycleOwner")).newInstance(process))
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "handler" to null).forEach(::reset)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    // Crashlytics, which the app's Firebase start sets up, takes over the JVM's default uncaught-exception handler
    // (wrapping the one it found, none here); later tests in the JVM get theirs back.
    private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun afterTest(method: org.junit.runners.model.FrameworkMethod, bootstrappedMethod: java.lang.reflect.Method) {
        super.afterTest(method, bootstrappedMethod)
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
    }
}

/** Firebase Remote Config as on a new device (the tests share one JVM, and Firebase's state lives in it): no fetched value is kept. */
fun forgetRemoteConfig() {
    val reset = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().reset()
    waitFor { reset.isComplete }
}

/** The device as the app meets it: its servers point at [server], it has an ANDROID_ID, the media session and measurement services bind. */
fun prepareDevice(server: StandInServer, context: Application = RuntimeEnvironment.getApplication()) {
    pointAppAt(server, context)
    // A device has an ANDROID_ID, and Android answers Settings.System reads of it from Settings.Secure; Robolectric has neither.
    android.provider.Settings.Secure.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5a17d0c3e4b1f200")
    android.provider.Settings.System.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5a17d0c3e4b1f200")
    bindMediaPlayerService(context)
    bindMeasurementService(context)
}

/**
 * WorkManager as a device's app process meets it: Android names the process after the package when the manifest names
 * none (Robolectric leaves the name out, and WorkManager's in-process scheduler, which decided at the app's start, took
 * the process for a secondary one: it decides again with the name); the tests share one JVM, so an earlier test's
 * instance is dropped with its constraint trackers (which watch that test's connectivity) and this app starts its own,
 * as a new process does; and the connected network is validated (Robolectric's is not, and WorkManager runs
 * network-bound work only on a validated one).
 */
fun prepareWorkManager(app: Application = RuntimeEnvironment.getApplication()) {
    app.applicationInfo.processName = app.packageName
    WorkManagerImpl::class.java.declaredFields.filter { it.name == "sDefaultInstance" || it.name == "sDelegatedInstance" }
        .forEach { it.isAccessible = true; it.set(null, null) }
    Trackers::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.getInstance(app).schedulers.filterIsInstance<GreedyScheduler>().forEach {
        GreedyScheduler::class.java.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(it, null)
    }
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/**
 * Starts the app as Android does from its launcher icon (or with [uri] as an ACTION_VIEW intent) against [server]:
 * the device prepared as [prepareDevice] does.
 */
fun startFromLauncher(server: StandInServer, uri: Uri? = null): Activity {
    val context = RuntimeEnvironment.getApplication()
    prepareDevice(server, context)
    unstickCompose()
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
    val component = context.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
    val intent = if (uri == null) launcher else Intent(Intent.ACTION_VIEW, uri)
    intent.setClassName(component.packageName, component.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    val activity = Robolectric.buildActivity(Class.forName(component.name).asSubclass(Activity::class.java), intent).setup().get()
    runFor()
    return activity
}

/**
 * Compose's main-thread dispatcher outlives a test; a frame or post that it waited for when the last test ended never
 * comes, and then it would schedule none again (a screen's Compose content never showed): it is told it waits for none.
 */
private fun unstickCompose() {
    val dispatcher = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as androidx.compose.ui.platform.AndroidUiDispatcher
    listOf("scheduledFrameDispatch", "scheduledTrampolineDispatch").forEach { name ->
        androidx.compose.ui.platform.AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
    }
}

/** The first run as a user goes through it: Slovakia picked and confirmed, the GDPR information accepted; the next screen. */
fun passFirstRun(app: ActivityStack): Activity {
    val countries = app.follow()
    waitFor(state = { screenTexts(countries) }) { "Slovakia" in screenTexts(countries) }
    clickText(countries, "Slovakia")
    clickText(countries, "Confirm button text")
    clickText(app.follow(), "Accept")
    return app.follow()
}

/**
 * The app's activities as Android runs them: each one that the top activity starts is built on top of it, and one
 * that finishes hands its result to the activity that started it for a result.
 */
class ActivityStack(first: Activity) {
    private val stack = mutableListOf<Pair<Activity, Intent?>>(first to null)

    /** Lets the app go on until its top activity neither starts another nor finishes; returns that activity. */
    fun follow(): Activity {
        while (true) {
            val (activity, startedWith) = stack.last()
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) {
                // An intent that names no activity goes to the one whose manifest filter takes it, as Android resolves it.
                val component = next.component ?: activity.packageManager.resolveActivity(next, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY)!!
                    .activityInfo.let { android.content.ComponentName(it.packageName, it.name) }
                stack += Robolectric.buildActivity(Class.forName(component.className).asSubclass(Activity::class.java), Intent(next).setComponent(component)).setup().get() to next
            } else if (activity.isFinishing && stack.size > 1) {
                stack.removeAt(stack.lastIndex)
                // Throws when the starter did not ask for a result; then there is none to hand over.
                runCatching { shadowOf(stack.last().first).receiveResult(startedWith, shadowOf(activity).resultCode, shadowOf(activity).resultIntent) }
                // A start with a scene transition hid the starter's views and suppressed its layout; Android's resume undoes
                // that when it is back at the front. The stack resumes no activity, so it runs that part for such a starter.
                val starter = stack.last().first
                val transitions = org.robolectric.util.ReflectionHelpers.getField<Any>(starter, "mActivityTransitionState")
                if (org.robolectric.util.ReflectionHelpers.getField<Any?>(transitions, "mCalledExitCoordinator") != null) {
                    org.robolectric.util.ReflectionHelpers.callInstanceMethod<Any>(transitions, "onResume",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(Activity::class.java, starter))
                }
            } else {
                return activity
            }
            runFor()
        }
    }
}

private var mediaPlayer: org.robolectric.android.controller.ServiceController<MediaPlayerService>? = null

/**
 * Android hands the app the binder of a service it binds; Robolectric must be given it: the media session service. A
 * process has one (its session id is unique in the process): the one an earlier test made is destroyed first.
 */
fun bindMediaPlayerService(context: Application) {
    mediaPlayer?.destroy()
    val player = Intent(context, MediaPlayerService::class.java).setAction(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE)
    val controller = Robolectric.buildService(MediaPlayerService::class.java, player).create().also { mediaPlayer = it }
    shadowOf(context).setComponentNameAndServiceForBindService(player.component, controller.get().onBind(player))
}

/**
 * Firebase Analytics answers user properties (Remote Config's fetch asks for them) through the app's own measurement
 * service, which it binds when asked; Android binds it, Robolectric must be given its binder.
 */
fun bindMeasurementService(context: Application) {
    val intent = Intent("com.google.android.gms.measurement.START").setClassName(context, AppMeasurementService::class.java.name)
    val service = Robolectric.buildService(AppMeasurementService::class.java, intent).create().get()
    shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
}

/** The app's network and database work runs on real threads: let real time pass while the main looper follows. */
fun runFor(steps: Int = 100) = repeat(steps) {
    Thread.sleep(100)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

/** Lets the app run (its network work on real threads) until [condition] holds, for about [seconds] at the most; a time-out tells [state]. */
fun waitFor(seconds: Int = 10, state: () -> Any = { "" }, condition: () -> Boolean) {
    repeat(seconds * 10) {
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }
    org.junit.Assert.assertTrue("timed out ${state()}", condition())
}

/** The visible texts of the activity's window: its text views and the texts of its Compose content. */
fun screenTexts(activity: Activity): List<String> = screenTexts(activity.window)

/**
 * The visible texts of [window] (a dialog's, say): its text views and the texts of its Compose content. A resource's
 * file path shown as text (a drawable's id handed to setText, say) fails the test.
 */
fun screenTexts(window: android.view.Window): List<String> = mutableListOf<String>().also { texts ->
    views(window.decorView).forEach { view ->
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        composeNodes(view).forEach { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.forEach { texts += it.text } }
    }
    texts.firstOrNull { it.startsWith("res/") }?.let { throw AssertionError("a resource path shown as text: $it") }
}

/**
 * Clicks what shows [text] in the activity's window or in the dialog shown last, as a tap does: a view that shows it
 * (or the nearest view around it that listens for clicks, or the list row around it), or the Compose element that shows it (or the nearest clickable element around it);
 * then lets the app run [steps].
 */
fun clickText(activity: Activity, text: String, steps: Int = 30) {
    val windows = listOfNotNull(activity.window.decorView, org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView)
    val view = windows.flatMap(::views).firstOrNull { it is TextView && it.text.toString() == text }
    if (view != null) {
        val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() || it.parent is android.widget.AdapterView<*> } ?: view
        val list = target.parent as? android.widget.AdapterView<*>
        if (list != null && !target.hasOnClickListeners()) list.performItemClick(target, list.getPositionForView(target), 0) else target.performClick()
    } else {
        val node = windows.flatMap(::views).flatMap(::composeNodes)
            .first { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == text } == true }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }
    runFor(steps)
}

/** Taps what shows [text] as a user does: the row or button around it that takes the click. */
fun tap(activity: Activity, text: String) {
    val label = views(activity.window.decorView).first { it is TextView && it.text.toString() == text }
    generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    runFor(30)
}

/** Selects the bottom bar's tab titled [title], as a tap on it does. */
fun selectTab(tabs: Activity, title: String) {
    val navigation = tabs.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(cz.pridador.base.bottombar.R.id.navigation)
    navigation.selectedItemId = navigation.menu.children.first { it.title.toString() == title }.itemId
}

/** The account tab's menu list (Compose), once it is composed. */
fun accountMenu(tabs: Activity): SemanticsNode? = views(tabs.window.decorView).flatMap(::composeNodes)
    .firstOrNull { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == "account_lc" }

/** Waits until the account menu shows [text], moving its list on a row every half second. */
fun showAccountRow(tabs: Activity, text: String) {
    var index = 0
    waitFor {
        accountMenu(tabs)?.let { runCatching { it.config[SemanticsActions.ScrollToIndex].action!!.invoke(index++ / 5) } }
        text in screenTexts(tabs)
    }
}

/** The fragments of [activity] and, under each, its child fragments (only the visible ones when [visibleOnly]). */
fun allFragments(activity: Activity, visibleOnly: Boolean = false): List<androidx.fragment.app.Fragment> {
    fun under(fragments: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> =
        fragments.filter { !visibleOnly || it.isVisible }.flatMap { listOf(it) + under(it.childFragmentManager.fragments) }
    return under((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments)
}

/** Every view under [view], hidden ones too (the helpers above look at the visible ones only). */
fun allViews(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.toList()?.flatMap(::allViews) ?: emptyList())

private fun views(view: View): List<View> = if (view.visibility != View.VISIBLE) emptyList()
    else listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** The semantics nodes of a Compose view, laid out first as Compose's own tests do: it lays out changes when its window draws, which Robolectric's does not. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun composeNodes(view: View): List<SemanticsNode> {
    val root = (view as? ViewRootForTest)?.also { it.measureAndLayoutForTest() } ?: return emptyList()
    fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
    return walk(root.semanticsOwner.unmergedRootSemanticsNode)
}

/** The stand-in's test user's tokens (access_token, refresh_token), from a password grant of the app's client. */
fun standInToken(server: StandInServer): com.google.gson.JsonObject {
    val connection = java.net.URL(server.baseUrl + "/connect/token").openConnection() as javax.net.ssl.HttpsURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    val client = java.util.Base64.getEncoder().encodeToString("media:${server.clientSecret("media")}".toByteArray())
    connection.setRequestProperty("Authorization", "Basic $client")
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    connection.outputStream.use { it.write("grant_type=password&username=tester%40example.com&password=stand-in-pass".toByteArray()) }
    return com.google.gson.JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
}

/** Signs the stand-in's test user in: its token from the stand-in, saved in the app's user repository as the app's sign-in does. */
fun signIn(server: StandInServer, app: cz.pridador.media.util.AlzaMediaApplication = RuntimeEnvironment.getApplication() as cz.pridador.media.util.AlzaMediaApplication) {
    val token = standInToken(server)
    val field = app.appComponent.javaClass.getDeclaredField("userWebMergeRepositoryProvider").apply { isAccessible = true }
    val users = (field.get(app.appComponent) as javax.inject.Provider<*>).get() as user.UserRepository<*, *>
    kotlinx.coroutines.runBlocking {
        users.updateUserAuthorized(cz.pridador.base.user.common.repository.model.AuthToken(token["access_token"].asString, refreshToken = token["refresh_token"].asString))
    }
}

/** Taps the Buy button of [product]'s own row in the home tab's E-books section of [tabs], and waits for the fast order it starts. */
fun startFastOrder(tabs: Activity, product: String = "Stars Over Brno") {
    waitFor { cz.pridador.catalog.detail.reveal(tabs) { product in screenTexts(tabs) } }
    val nodes = allViews(tabs.window.decorView).flatMap(::composeNodes)
    fun showing(text: String) = nodes.filter { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == text } == true }
    val buys = showing("Buy")
    // The Buy in the smallest row around the product's name that holds one.
    val buy = generateSequence(showing(product).first()) { it.parent }
        .firstNotNullOf { row -> buys.firstOrNull { generateSequence(it) { node -> node.parent }.any { node -> node.id == row.id } } }
    generateSequence(buy) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    waitFor(state = { org.robolectric.shadows.ShadowToast.getTextOfLatestToast().toString() }) { shadowOf(tabs).peekNextStartedActivity() != null }
}

/** The user pays the order of the payment gateway's page that [gateway] shows unpaid, and the page goes on to the shop's result address; returns the order's number. */
fun payAtGateway(server: StandInServer, gateway: Activity): String {
    val web = allViews(gateway.window.decorView).filterIsInstance<android.webkit.WebView>().single()
    val page = shadowOf(web).lastLoadedUrl
    org.junit.Assert.assertTrue(page, page.startsWith(server.baseUrl + "/payment/gateway/"))
    val number = page.substringAfterLast('/')
    org.junit.Assert.assertFalse(server.isOrderPaid(number))
    server.setOrderPaid(number)
    val connection = java.net.URL(page).openConnection() as java.net.HttpURLConnection
    connection.instanceFollowRedirects = false
    val result = connection.getHeaderField("Location").also { connection.disconnect() }
    shadowOf(web).webViewClient.onPageStarted(web, result, null)
    return number
}
