/*
 * Reacts to 401 or 490 responses by refreshing the access token once and replaying the request, or
 * by logging the user out when the refresh fails. intercept records the token in use before the
 * call proceeds. Then, under a lock on the interceptor, it compares that token with the
 * repository's current one: equal means this call must refresh, and different means another call
 * already did, so a replay is enough. Refresh and logout calls run blocking, each bounded by a
 * 15-second timeout. repeatCallWithNewToken reads the token again and rebuilds the header through
 * setAuthHeader.
 */
package cz.pridador.base.net.interceptor.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.pluto.plugins.logger.PlutoLog
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.net.api.util.LogoutDialog
import cz.pridador.base.net.api.twofactor.TwoFactorApi2
import cz.pridador.base.net.repository.TokenRefreshRepository
import cz.pridador.base.net.util.TimeoutErrorHandler
import cz.pridador.base.net.util.setAuthHeader
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.AuthStatusInvalidException
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.Authorized
import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.utils.resource.StringResource
import app.logging.api.EventLogger
import app.storage.AppInfoProvider
import user.UserRepository
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.openid.appauth.AuthorizationException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import service.control.ServiceController

internal class RefreshTokenInterceptor(
    private val userRepository: UserRepository<*, *>,
    private val twoFactorRepository: TwoFactorApi2,
    private val refreshTokenRepository: TokenRefreshRepository,
    private val serverConfigRepository: ServerRepository,
    private val appProvider: AppInfoProvider,
    private val eventLogHelper: EventLogger,
    private val coreSignalRManager: ServiceController,
    private val logoutDialog: LogoutDialog
) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    // Captured before the call, so that a later rejection can tell whether another call has
    // swapped the token in the meantime.
    val oldAuthorized = when (val authorization = userRepository.user().value) {
      is Authorization.Authorized -> authorization.data
      is Authorization.Unauthorized -> null
    } as Authorized?
    val oldAccessToken = oldAuthorized?.authToken?.accessToken

    val response = chain.proceed(request)

    if (response.code in listOf(401, 490)) {
      // Two-factor challenges are handed back untouched, with no refresh, replay or logout.
      if (twoFactorRepository.isTwoFactor(response)) {
        return response
      }
      // Locking on this interceptor lets only one rejected call at a time refresh or log out.
      // Waiting calls then see the new token and take the replay branch.
      synchronized(this) {
        val newAuthorized = when (val authorization = userRepository.user().value) {
          is Authorization.Authorized -> authorization.data
          is Authorization.Unauthorized -> null
        } as Authorized?
        val newAccessToken = newAuthorized?.authToken?.accessToken
        // Refresh only when no other call has replaced the rejected token meanwhile
        if (newAccessToken != null && newAccessToken == oldAccessToken) {
          // Stays false when the refresh reports false or times out. It also stays false after an
          // AuthorizationException with code 2001, 2002 or 2003, and false leads to the logout
          // check below.
          var refreshTokenCompletionCurrentlyRunning = false
          try {
            val timeoutHandler = TimeoutErrorHandler(eventLogHelper, ReturnFalseOnTimeoutLambda)
            refreshTokenCompletionCurrentlyRunning = runBlocking {
              try {
                withTimeout(TIMEOUT_MILLIS) {
                  refreshTokenRepository.refreshInvalidAuthToken()
                }
              } catch (e: TimeoutCancellationException) {
                // A Boolean result from the handler becomes the refresh outcome; any other result
                // rethrows the timeout.
                timeoutHandler(e) as? Boolean ?: throw e
              }
            }
            if (refreshTokenCompletionCurrentlyRunning) {
              // If no token exists by replay time, the original rejected response is returned
              // still open.
              return repeatCallWithNewToken(chain, request)?.also {
                response.close()
              } ?: response
            }
          } catch (e: AuthorizationException) {
            PlutoLog.e(LOG, "AuthorizationException - code${e.code}", e)
            // Codes 2001 to 2003 fall through to the logout check. Any other code closes the
            // response and fails the call.
            if (e.code !in listOf(2001, 2002, 2003)) {
              response.close()
              throw AlzaApiException(StringResource.fromString("Identity server is down or no internet"))
            }
          }
          // The status check always holds inside this branch, so logout happens whenever the user
          // is still authorized and the refresh did not return true.
          if (userRepository.user().value.isAuthorized()
            && response.code in listOf(401, 490)
            && !refreshTokenCompletionCurrentlyRunning) {
            // A timeout while clearing the user is only logged. Stopping the service, the dialog
            // and the exception still follow.
            runBlocking {
              try {
                withTimeout(TIMEOUT_MILLIS) {
                  userRepository.updatedUserUnauthorized()
                }
              } catch (e: TimeoutCancellationException) {
                eventLogHelper.sendLog(
                  EventLogParams(EventLogParams.Severity.ERROR)
                    .stackTrace(e)
                    .errorType(EventLogParams.ErrorType.GENERAL_BLOCKING_TIMEOUT_ERROR)
                )
              }
            }
            coreSignalRManager.stopService()
            // The dialog appears only while the process lifecycle is at least CREATED.
            if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
              logoutDialog.show()
            }
            // Closed before throwing, since no caller will receive this response.
            response.close()
            throw AuthStatusInvalidException()
          }
        } else if (newAccessToken != null && newAccessToken != oldAccessToken) {
          return repeatCallWithNewToken(chain, request)?.also {
            response.close()
          } ?: response
        }
      }
    }
    return response
  }

  /**
   * Re-reads the current token rather than taking one from the caller. It returns null when there
   * is no access token, and otherwise proceeds with a copy of the request whose header
   * setAuthHeader has rebuilt.
   */
  private fun repeatCallWithNewToken(chain: Interceptor.Chain, request: Request): Response? {
    val authorized = when (val authorization = userRepository.user().value) {
      is Authorization.Authorized -> authorization.data
      is Authorization.Unauthorized -> null
    } as Authorized?
    val accessToken = authorized?.authToken?.accessToken
    return if (accessToken != null) {
      val newRequest = with(request.newBuilder()) {
        setAuthHeader(userRepository, serverConfigRepository, request.url.toString())
        build()
      }
      chain.proceed(newRequest)
    } else {
      null
    }
  }

  companion object {
    private const val LOG = "RefreshTokenInterceptor"
      private const val TIMEOUT_MILLIS = 15000L
  }
}
