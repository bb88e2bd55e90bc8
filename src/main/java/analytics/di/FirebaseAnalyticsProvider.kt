/*
 * Gets the FirebaseAnalytics instance for the application context and tags it with the current
 * user's ID, read once when the function is called.
 */
package analytics.di

import android.annotation.SuppressLint
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.Authorized
import javax.inject.Provider
import user.UserRepository

class FirebaseAnalyticsProvider(
    private val applicationContext: Provider<Context>
) {
    @SuppressLint("MissingPermission")
    fun provideFirebaseAnalytics(userRepository: UserRepository<*, *>): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(applicationContext.get()).apply {
            // A user that is Authorized but whose data is not the Authorized model also ends up
            // null. Example: userId 42 gives "42".
            val authorized: Authorized? = when (val user = userRepository.user().value) {
                is Authorization.Authorized -> user.data as? Authorized
                is Authorization.Unauthorized -> null
            }
            // Users that are not signed in are reported as "-1"
            setUserId(authorized?.userId?.toString() ?: "-1")
        }
    }
}
