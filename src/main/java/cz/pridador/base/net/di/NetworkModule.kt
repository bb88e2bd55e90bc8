/*
 * Wires the app's network layer for Dagger: it binds repository and logger interfaces to their
 * implementations, builds Retrofit services and JSON converters, and supplies the user-agent
 * string. The nested DialogProvider turns each interceptor dialog interface into a lambda that
 * opens an activity from the application context and hands it a ResultReceiver.
 * InterceptorSuspender builds on that pattern, letting suspending code open such a screen and wait
 * for the value it reports back through the receiver.
 */
package cz.pridador.base.net.di

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import app.storage.AppInfoProvider
import cart.usedproduct.UsedProductDialogLauncher
import app.usedproduct.UsedProductDialog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import cz.pridador.base.api.cart.content.api.model.data.UsedProductDialogInfo
import cz.pridador.base.api.net.api.model.data.twofactor.InitTwoFactorData
import cz.pridador.base.api.net.api.model.data.twofactor.TwoFactorData
import cz.pridador.base.api.net.api.model.response.LockCartResponse
import cz.pridador.base.api.net.api.util.AppUpdateDialog
import cz.pridador.base.api.net.api.util.CaptchaDialog
import cz.pridador.base.api.net.api.util.InitTwoFactorDialog
import cz.pridador.base.api.net.api.util.InterceptorSuspender
import cz.pridador.base.api.net.api.util.LockCartDialog
import cz.pridador.base.api.net.api.util.LogoutDialog
import cz.pridador.base.api.net.api.util.RequestLogger
import cz.pridador.base.api.net.api.util.TwoFactorDialog
import cz.pridador.base.api.setup.api.model.data.AppUpdateParams
import cz.pridador.base.form.util.registerFormTypes
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.net.activity.CaptchaActivity
import cz.pridador.base.net.activity.LockCartActivity
import cz.pridador.base.net.activity.LogoutInterceptorActivity
import cz.pridador.base.net.activity.twofactor.InitTwoFactorActivity
import cz.pridador.base.net.activity.twofactor.TwoFactorActivity
import cz.pridador.base.net.repository.CaptchaApiRepository
import cz.pridador.base.net.repository.CaptchaRepository
import cz.pridador.base.net.repository.InterceptorApiRepository
import cz.pridador.base.net.repository.InterceptorRepository
import cz.pridador.base.net.util.CompositeLogger
import cz.pridador.base.net.util.NullabilityCheckAdapterFactory
import cz.pridador.base.net.util.UserAgentProvider
import cz.pridador.base.net.util.getValueFromDialog
import cz.pridador.base.net.viewmodel.captcha.CaptchaViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import app.google.DeviceProvider
import app.logging.api.EventLogger
import javax.inject.Provider
import kotlinx.serialization.json.Json
import app.captcha.CaptchaApi
import app.captcha.CartUnlockApi
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.Retrofit
import app.navigation2.AppNavigation
import user.UserRepository

@Module
abstract class NetworkModule {

    @Binds
    abstract fun bindCaptchaRepository(repository: CaptchaApiRepository): CaptchaRepository

    @Binds
    abstract fun bindInterceptorRepository(repository: InterceptorApiRepository): InterceptorRepository

    @Binds
    abstract fun bindRequestLogger(logger: CompositeLogger): RequestLogger

    /**
     * Static provider methods in the companion let Dagger call them without an instance of the
     * abstract module.
     */
    @Module
    companion object {

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesCaptchaViewModel(
            captchaRepository: CaptchaRepository,
            eventLogHelper: EventLogger
        ): ViewModelCreator<*> {
            // The lambda runs on each invocation of the creator, so every call makes a fresh
            // CaptchaViewModel while reusing the repository and logger captured at provision time.
            return ViewModelCreator {
                CaptchaViewModel(
                    captchaRepository,
                    eventLogHelper
                )
            }
        }

        /**
         * Takes a Provider rather than a Builder so the builder is fetched only when this service
         * is requested.
         */
        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideCaptchaService(
            retrofitBuilder: Provider<Retrofit.Builder>
        ): CaptchaApi {
            // Each service gets its own build() call, so CaptchaApi and CartUnlockApi share the
            // builder's configuration but not a Retrofit instance.
            return retrofitBuilder
                .get()
                .build()
                .create(CaptchaApi::class.java)
        }

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideInterceptorService(
            retrofitBuilder: Provider<Retrofit.Builder>
        ): CartUnlockApi {
            return retrofitBuilder
                .get()
                .build()
                .create(CartUnlockApi::class.java)
        }

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideSerialization(): Json {
            // Configured for tolerant decoding: unknown fields are skipped instead of failing, and
            // lenient parsing accepts loosely formatted input.
            return Json {
                ignoreUnknownKeys = true
                isLenient = true
                // With explicitNulls off, null properties are left out when encoding, and a
                // missing nullable field decodes as null.
                explicitNulls = false
                // Properties still holding their default values are written out rather than
                // dropped.
                encodeDefaults = true
            }
        }

        /**
         * Gson is configured separately from the kotlinx Json above, with a nullability-check
         * adapter factory plus the form types.
         */
        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideGson(): Gson = GsonBuilder()
            .registerTypeAdapterFactory(NullabilityCheckAdapterFactory())
            .registerFormTypes()
            .create()

        /**
         * Retrofit uses the shared Json instance above to read and write bodies, with the media
         * type set to application/json.
         */
        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideJsonSerializationFactory(json: Json): Converter.Factory =
            json.asConverterFactory("application/json".toMediaType())

        /**
         * Bound as an unqualified String, so any unqualified String injection in this component
         * receives this user-agent value.
         */
        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideUserAgent(
            appProvider: AppInfoProvider,
            deviceProvider: DeviceProvider,
            userCommonRepository: UserRepository<*, *>,
        ): String {
            return UserAgentProvider.getUserAgent(
                appProvider,
                deviceProvider,
                userCommonRepository
            )
        }
    }

    /**
     * Because this module takes a constructor argument, its instance must be supplied to the
     * component when it is built; the Context is resolved lazily at each launch.
     */
    @Module
    class DialogProvider(private val applicationContext: Provider<Context>) {

        @Provides
        fun provideUsedProductDialog(
            apiProvider: UsedProductDialogLauncher,
        ): UsedProductDialog = UsedProductDialog { data: UsedProductDialogInfo, resultReceiver: ResultReceiver ->
            apiProvider.startUsedProductConfirmationDialog(
                applicationContext.get(),
                data,
                resultReceiver
            )
        }

        /**
         * Each dialog provider returns a lambda that starts an activity, passing along the
         * ResultReceiver through which the result is reported.
         */
        @Provides
        fun provideCaptchaDialog(): CaptchaDialog =
            CaptchaDialog { resultReceiver: ResultReceiver -> CaptchaActivity.startActivity(applicationContext.get(), resultReceiver) }

        /**
         * Unlike the captcha dialog, the intent comes from AppNavigation and is always built with
         * AppUpdateParams.FeatureUpdate.
         */
        @Provides
        fun provideAppUpdateDialog(setupApiProvider: AppNavigation): AppUpdateDialog {
            return AppUpdateDialog { resultReceiver ->
                with(applicationContext.get()) {
                    startActivity(
                        setupApiProvider.appUpdateActivityIntent(
                            this,
                            AppUpdateParams.FeatureUpdate,
                            resultReceiver
                        )
                    )
                }
            }
        }

        /**
         * Forwards the init data so the activity can show the initial two-factor step.
         */
        @Provides
        fun provideInitTwoFactorDialog(): InitTwoFactorDialog =
            InitTwoFactorDialog { initData: InitTwoFactorData, resultReceiver: ResultReceiver ->
                InitTwoFactorActivity.startActivity(
                    applicationContext.get(),
                    initData,
                    resultReceiver
                )
            }

        /**
         * Passes both the init data and the form data, so the second step receives what the first
         * step produced.
         */
        @Provides
        fun provideTwoFactorDialog(): TwoFactorDialog =
            TwoFactorDialog { data: InitTwoFactorData, formData: TwoFactorData, resultReceiver: ResultReceiver ->
                TwoFactorActivity.startActivity(
                    applicationContext.get(),
                    data,
                    formData,
                    resultReceiver
                )
            }

        /**
         * The lock-cart response is passed whole to the activity that displays it.
         */
        @Provides
        fun provideLockCartDialog(): LockCartDialog =
            LockCartDialog { lockCartResponse: LockCartResponse, resultReceiver: ResultReceiver ->
                LockCartActivity.startActivity(
                    applicationContext.get(),
                    lockCartResponse,
                    resultReceiver
                )
            }

        /**
         * The only dialog here that takes no ResultReceiver, so its caller gets no result back.
         */
        @Provides
        fun provideLogoutDialog(): LogoutDialog {
            return LogoutDialog {
                with(applicationContext.get()) {
                    startActivity(
                        LogoutInterceptorActivity.getIntent(
                            this
                        )
                    )
                }
            }
        }

        /**
         * Lets suspending code wait on a dialog's outcome without depending on Android activities
         * directly.
         */
        @Provides
        fun provideInterceptorSuspender(): InterceptorSuspender = object : InterceptorSuspender {
            // Delegates to getValueFromDialog: the adapter lambda ignores its first argument and
            // forwards only the receiver to showDialog, while retrieveValue turns the result code
            // and Bundle into T, or null when it yields no value.
            override suspend fun <T : Any> defer(
                showDialog: (ResultReceiver) -> Unit,
                retrieveValue: (Int, Bundle?) -> T?,
            ): T? = getValueFromDialog(
                applicationContext.get(),
                showDialogActivity = { _, resultReceiver -> showDialog(resultReceiver) },
                resultMapper = retrieveValue
            )
        }
    }
}
