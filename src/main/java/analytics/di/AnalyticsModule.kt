/*
 * Declares how analytics objects are supplied. Two static companion functions build values
 * directly, and four bodiless abstract functions each pair an implementation parameter with the
 * type it is offered as. @JvmStatic makes the companion functions static methods on the Java
 * class.
 */
package analytics.di

import android.annotation.SuppressLint
import analytics.CrashlyticsAuthListener
import analytics2.AnalyticsFacade
import app.analytics.FirebaseUrlLogger
import app.analytics2.AnalyticsTracker
import app.analytics3.ScreenHistory
import app.worker.WorkerCreator
import cz.pridador.base.analytics.api.AnalyticsKtorService
import cz.pridador.base.analytics.app.ActivityLifecycleTracker
import cz.pridador.base.analytics.util.LogOpenAppWorker
import cz.pridador.base.api.net.api.util.RequestInterceptor
import io.ktor.client.HttpClient
import auth.AuthorizationListener
import kotlin.jvm.JvmStatic
import javax.inject.Provider

abstract class AnalyticsModule {

    companion object {
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideAnalyticsService(httpClient: Provider<HttpClient>): AnalyticsKtorService =
                AnalyticsKtorService(httpClient.get())

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideLifecycleLog(analyticsLifecycleDelegate: ActivityLifecycleTracker): ScreenHistory {
            // Hands out whatever the tracker's logger property yields rather than creating a
            // ScreenHistory here.
            return analyticsLifecycleDelegate.logger
        }
    }

    abstract fun bindFirebaseLoggers(logger: FirebaseUrlLogger): RequestInterceptor

    abstract fun bindAnalyticsDataHelper(analyticsHelper: CrashlyticsAuthListener): AuthorizationListener

    abstract fun bindAnalyticsRouter(analyticsRouter: AnalyticsFacade): AnalyticsTracker

    /**
     * Internal, so this pairing is visible only inside its own module.
     */
    internal abstract fun bindLogOpenAppWorker(worker: LogOpenAppWorker.Factory): WorkerCreator
}
