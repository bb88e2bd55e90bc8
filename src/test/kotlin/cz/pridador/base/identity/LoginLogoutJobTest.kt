package cz.pridador.base.identity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.IntentFilter
import android.net.Uri
import cz.pridador.base.debug.navigation.command.DebugCommand
import cz.pridador.base.formview.FormFieldView
import cz.pridador.base.identity.login.R
import cz.pridador.base.identity.login.activity.AdminLoginActivity
import cz.pridador.base.identity.login.activity.LoginActivity
import cz.pridador.base.identity.login.activity.LogoutActivity
import cz.pridador.base.net.activity.LogoutInterceptorActivity
import cz.pridador.base.net.fragment.LogoutWarningDialogFragment
import cz.pridador.base.setup.activity.HomeProxyActivity
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.media.util.AlzaMediaApplication
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import start.ActivityStack
import start.AppStartRunner
import start.allFragments
import start.clickText
import start.passFirstRun
import start.runFor
import start.selectTab
import start.showAccountRow
import start.screenTexts
import start.signIn
import start.tap
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Signing in and out from the account tab. The sign-in goes through the identity server's page in the browser and
 * back through the app's redirect, whose code the app exchanges for tokens with its client secret; its logout ends the
 * session at the server's end-session address in the browser too. A signed-in user's logout signs out and the app
 * starts again from its home, whose account tab offers the sign-in; a refresh token that
 * the server no longer accepts signs the user out with a warning. A tab of the user's own content asks a signed-out
 * user to sign in first; the debug menu's admin login signs in as the account a login names.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginLogoutJobTest {

    private val users get() = (RuntimeEnvironment.getApplication() as AlzaMediaApplication).appComponent.let { component ->
        (component.javaClass.getDeclaredField("userWebMergeRepositoryProvider").apply { isAccessible = true }.get(component) as javax.inject.Provider<*>)
            .get() as user.UserRepository<*, *>
    }

    /** The intent that [activity] started for a result, taken off both of Robolectric's lists of started activities. */
    private fun startedForResult(activity: Activity): Intent {
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(intent.component, shadowOf(activity).nextStartedActivity.component)
        return intent
    }

    /** AppAuth's activity for [request] (started for a result), and the page it opens in the device's browser. */
    private fun openInBrowser(request: Intent): Pair<ActivityController<AuthorizationManagementActivity>, Uri> {
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request).setup()
        runFor(10)
        val page = shadowOf(management.get()).nextStartedActivity
        assertEquals("com.example.browser", page.`package`)
        return management to page.data!!
    }

    /** The browser opens the server's [redirect]: Android hands it to the app's receiver, which passes it back to AppAuth's activity. */
    private fun backToApp(management: ActivityController<AuthorizationManagementActivity>, redirect: Uri) {
        val context = RuntimeEnvironment.getApplication()
        val view = Intent(Intent.ACTION_VIEW, redirect).addCategory(Intent.CATEGORY_BROWSABLE)
        val receiverInfo = context.packageManager.queryIntentActivities(view, 0).single().activityInfo
        val receiver = Robolectric.buildActivity(Class.forName(receiverInfo.name).asSubclass(Activity::class.java),
            view.setClassName(receiverInfo.packageName, receiverInfo.name)).setup().get()
        management.newIntent(shadowOf(receiver).nextStartedActivity)
        if (!management.get().isFinishing) management.pause().resume()
        runFor(10)
        assertTrue(management.get().isFinishing)
    }

    /**
     * Android pauses and stops an activity that another one covers: its window's Compose animations wait then (an
     * infinite one, such as a progress dialog's spinner, asks for a frame on each frame, and Robolectric's choreographer
     * answers each at once, so the main looper would never fall idle while it spins). Called before the app runs on
     * after a tap that opens an activity over [activity].
     */
    private fun coverAndStop(activity: Activity) {
        ReflectionHelpers.callInstanceMethod<Any>(activity, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(activity, "performStop",
            ClassParameter.from(Boolean::class.javaPrimitiveType!!, true), ClassParameter.from(String::class.java, "stop"))
    }

    /** Android restarts and resumes the stopped [activity] once the activity over it has finished. */
    private fun uncover(activity: Activity) {
        ReflectionHelpers.callInstanceMethod<Any>(activity, "performRestart", ClassParameter.from(Boolean::class.javaPrimitiveType!!, true))
        ReflectionHelpers.callInstanceMethod<Any>(activity, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType!!, false), ClassParameter.from(String::class.java, "resume"))
    }

    /** The sign-in page's form sent as the browser sends it: the authorization request's fields with the e-mail and [password]. */
    private fun signInOnThePage(server: StandInServer, request: Uri, password: String): javax.net.ssl.HttpsURLConnection {
        val connection = java.net.URL(server.baseUrl + "/connect/authorize").openConnection() as javax.net.ssl.HttpsURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        val form = request.queryParameterNames.associateWith { request.getQueryParameter(it)!! } +
            mapOf("username" to "tester@example.com", "password" to password)
        connection.outputStream.use { out ->
            out.write(form.entries.joinToString("&") { (k, v) -> k + "=" + java.net.URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        return connection
    }

    @Test
    fun theAccountTabSignsInThroughTheServersPageAndLogsOutThroughItsEndSession() {
        val server = StandInServer.start()
        try {
            val context = RuntimeEnvironment.getApplication()
            // The device has a browser (as AppAuth looks for one: any app that views http and https pages).
            val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = browser.packageName
                applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
                signatures = arrayOf(Signature(byteArrayOf(1, 2, 3)))
            })
            shadowOf(context.packageManager).addActivityIfNotPresent(browser)
            shadowOf(context.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
            })

            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app)
            selectTab(tabs, "Account")
            showAccountRow(tabs, "Login button text")
            clickText(tabs, "Login button text")

            // The login screen loads the identity server's configuration and opens its sign-in page in the browser.
            waitFor { shadowOf(tabs).peekNextStartedActivity() != null }
            val loginIntent = shadowOf(tabs).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, loginIntent.component?.className)
            val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
            val authorization = startedForResult(login)
            val (management, request) = openInBrowser(authorization)
            assertEquals(server.baseUrl + "/connect/authorize", request.buildUpon().clearQuery().build().toString())
            assertEquals("media", request.getQueryParameter("client_id"))
            assertEquals("cz.pridador.media:/oauth2redirect", request.getQueryParameter("redirect_uri"))
            assertEquals("S256", request.getQueryParameter("code_challenge_method"))

            // A wrong password is refused on the page; the user's own sends the browser to the app's redirect URI with a code.
            val refused = signInOnThePage(server, request, "wrong-pass")
            assertEquals(401, refused.responseCode)
            assertTrue(refused.errorStream.reader().readText().contains("Wrong e-mail or password"))
            val accepted = signInOnThePage(server, request, "stand-in-pass")
            assertEquals(302, accepted.responseCode)
            val redirect = Uri.parse(accepted.getHeaderField("Location"))
            assertEquals(request.getQueryParameter("state"), redirect.getQueryParameter("state"))
            backToApp(management, redirect)
            shadowOf(login).receiveResult(authorization, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)

            // The app exchanges the code for the tokens (its client's secret checked), is signed in and starts again from
            // its home: the user's visitor id from the server's ping lets the sign-in reach the authorization listeners.
            waitFor(state = { "${ShadowToast.getTextOfLatestToast()}" }) {
                shadowOf(login).peekNextStartedActivity()?.component?.className == HomeProxyActivity::class.java.name
            }
            val user = (users.user().value as Authorization.Authorized<*>).data as cz.pridador.base.user.web.repository.model.BasicAuthUserWeb
            assertEquals("tester@example.com", user.login)
            assertTrue(user.vztx != 0L)
            val signedIn = app.follow()
            selectTab(signedIn, "Account")
            showAccountRow(signedIn, "tester@example.com")
            selectTab(signedIn, "Audiobooks")
            waitFor(30, state = { screenTexts(signedIn) }) { "The Quiet Orbit (audio)" in screenTexts(signedIn) }

            // The account menu's logout: LogoutActivity's LogoutFragment ends the session at the end-session address of the
            // server's discovery document, while the tab's progress dialog spins behind it.
            fun userInfo(accessToken: String) = (java.net.URL(server.baseUrl + "/connect/userinfo").openConnection() as javax.net.ssl.HttpsURLConnection)
                .apply { setRequestProperty("Authorization", "Bearer $accessToken") }.responseCode
            val accessToken = ((users.user().value as Authorization.Authorized<*>).data as cz.pridador.base.user.web.repository.model.BasicAuthUserWeb).authToken.accessToken
            assertEquals(200, userInfo(accessToken))
            selectTab(signedIn, "Account")
            showAccountRow(signedIn, "Logout")
            clickText(signedIn, "Logout", steps = 0)
            coverAndStop(signedIn)
            waitFor { shadowOf(signedIn).peekNextStartedActivity() != null }
            val logoutIntent = shadowOf(signedIn).nextStartedActivity
            assertEquals(LogoutActivity::class.java.name, logoutIntent.component?.className)
            val logout = Robolectric.buildActivity(LogoutActivity::class.java, logoutIntent).setup().get()
            val endSession = startedForResult(logout)
            val (ending, page) = openInBrowser(endSession)
            assertEquals(server.baseUrl + "/connect/endsession", page.buildUpon().clearQuery().build().toString())
            assertEquals("cz.pridador.media:/oauth2logout", page.getQueryParameter("post_logout_redirect_uri"))
            assertTrue(page.getQueryParameter("id_token_hint") != null)
            val signedOut = java.net.URL(page.toString()).openConnection() as javax.net.ssl.HttpsURLConnection
            signedOut.instanceFollowRedirects = false
            assertEquals(302, signedOut.responseCode)
            backToApp(ending, Uri.parse(signedOut.getHeaderField("Location")))
            shadowOf(logout).receiveResult(endSession, shadowOf(ending.get()).resultCode, shadowOf(ending.get()).resultIntent)
            waitFor { logout.isFinishing }
            // The server ended the user's session: the app's access token is refused.
            assertEquals(401, userInfo(accessToken))

            // Signed out, the account tab is on top again and the app starts again from its home, whose account tab offers the sign-in.
            waitFor { users.user().value is Authorization.Unauthorized }
            uncover(signedIn)
            waitFor(state = { "${ShadowToast.getTextOfLatestToast()}" }) { shadowOf(signedIn).peekNextStartedActivity() != null }
            val home = app.follow()
            assertEquals("cz.pridador.base.bottombar.activity.BottomBarActivity", home.javaClass.name)
            assertTrue(home !== signedIn)
            assertTrue(users.user().value is Authorization.Unauthorized)
            selectTab(home, "Account")
            showAccountRow(home, "Login button text")
        } finally {
            server.stop()
        }
    }

    @Test
    fun theAccountTabsLogoutSignsOutAndTheAppStartsAgainFromItsHome() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app)
            signIn(server)
            selectTab(tabs, "Account")
            showAccountRow(tabs, "Logout")
            clickText(tabs, "Logout")

            val home = app.follow()
            assertEquals("cz.pridador.base.bottombar.activity.BottomBarActivity", home.javaClass.name)
            assertTrue(home !== tabs)
            assertTrue(users.user().value is Authorization.Unauthorized)
            selectTab(home, "Account")
            showAccountRow(home, "Login button text")
            runFor(10)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aRefreshTokenTheServerNoLongerAcceptsSignsTheUserOutWithAWarning() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app)
            signIn(server)
            // The server ends the user's sessions; the next call of the user's is refused and so is the token refresh.
            server.revokeTokens()
            selectTab(tabs, "Audiobooks")
            waitFor(30) { shadowOf(tabs).peekNextStartedActivity() != null }
            val warning = app.follow()
            assertEquals(LogoutInterceptorActivity::class.java, warning.javaClass)
            val dialog = allFragments(warning).filterIsInstance<LogoutWarningDialogFragment>().single().requireDialog()
            assertTrue(dialog.isShowing)
            assertTrue(users.user().value is Authorization.Unauthorized)
            // The warning's close button goes home.
            (dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            runFor(10)
            assertEquals("cz.pridador.base.bottombar.activity.BottomBarActivity", app.follow().javaClass.name)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theAudiobooksTabAsksASignedOutUserToSignInFirst() {
        val server = StandInServer.start()
        try {
            val tabs = passFirstRun(ActivityStack(startFromLauncher(server)))
            selectTab(tabs, "Audiobooks")
            waitFor { "Identity login title only for logged in" in screenTexts(tabs) }
            clickText(tabs, "Identity login button")
            assertEquals(LoginActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component?.className)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theDebugMenusAdminLoginSignsInAsTheNamedUserAndReturnsHome() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            DebugCommand().execute(passFirstRun(app) as androidx.fragment.app.FragmentActivity)
            tap(app.follow(), "Debug login")
            val debugLogin = app.follow()
            waitFor { "Admin login" in screenTexts(debugLogin) }
            tap(debugLogin, "Admin login")
            val admin = app.follow()
            assertEquals(AdminLoginActivity::class.java, admin.javaClass)
            admin.findViewById<FormFieldView>(R.id.login_ffv).input.setText("tester@example.com")
            admin.findViewById<android.view.View>(R.id.admin_login_btn).performClick()
            waitFor { shadowOf(admin).peekNextStartedActivity()?.component?.className == HomeProxyActivity::class.java.name }
            assertEquals("tester@example.com", ((users.user().value as Authorization.Authorized<*>).data as cz.pridador.base.user.web.repository.model.BasicAuthUserWeb).login)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aSignedInUsersTokensStayOutOfTheClearTextUserDataAndAreReadBackOnTheNextStart() {
        val server = StandInServer.start()
        try {
            passFirstRun(ActivityStack(startFromLauncher(server)))
            signIn(server)
            val accessToken = ((users.user().value as Authorization.Authorized<*>).data as cz.pridador.base.user.web.repository.model.BasicAuthUserWeb).authToken.accessToken
            val userData = RuntimeEnvironment.getApplication().getSharedPreferences("userData", android.content.Context.MODE_PRIVATE).all
            assertTrue(userData.keys.toString(), "vztx" in userData && "accessToken" !in userData && "refreshToken" !in userData)
            // The store as the next start of the app opens it reads the session back.
            val component = (RuntimeEnvironment.getApplication() as AlzaMediaApplication).appComponent
            val stored = (component.javaClass.getDeclaredField("userWebPrefsPersistenceProvider").apply { isAccessible = true }.get(component) as javax.inject.Provider<*>)
                .get() as cz.pridador.base.user.web.repository.SharedPrefsUserWebRepository
            assertEquals(accessToken, ((stored.getUser() as Authorization.Authorized<*>).data as cz.pridador.base.user.web.repository.model.BasicAuthUserWeb).authToken.accessToken)
        } finally {
            server.stop()
        }
    }
}
