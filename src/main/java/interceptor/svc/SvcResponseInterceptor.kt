package interceptor.svc

import android.util.Base64
import cz.pridador.base.api.net.api.util.RequestLogger
import cz.pridador.base.net.util.TimeoutErrorHandler
import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.isAuthorized
import app.logging.api.EventLogger
import checkout.navigation.PaymentNavigation
import country.Country
import repository.LocaleCountryRepository
import user.UserRepository
import repository.UserSvcRepository
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class SvcResponseInterceptor(
	private val userRepository: UserRepository<*, *>,
	private val userSvcRepository: UserSvcRepository,
	private val requestLogger: RequestLogger,
	private val cartNavigationRouter: PaymentNavigation,
	private val eventLogHelper: EventLogger,
	private val localeCountryRepository: LocaleCountryRepository
) : Interceptor {

	companion object {
		private val skippedPaths = arrayOf(
			"v1/setCountry",
			"v1/getAllDeliveryCountries",
			"v4/LoginUser"
		)
	}

	override fun intercept(chain: Interceptor.Chain): Response {
		val request: Request = chain.request()

		var response: Response = chain.proceed(request.newBuilder().build())

		val url = request.url.toUrl()
		// zkontrolujeme, zda jsme v podlozce Services/RestService.svc
		if (url.path.contains("/Services/RestService.svc/", true)
			|| url.path.contains("/api/identity", true)
			|| url.path.contains("/v5/orderfinished", true)
			|| url.path.contains("/sendOrder1FastOrder", true)
		) {
			// peekBody buffers the whole body without consuming it, so the caller can still read
			// the original response.
			val responseBody = response.peekBody(Long.MAX_VALUE)

			// Any failure here is rethrown with the URL attached and fails the call. This covers a
			// body that is not a JSON object, a missing err, msg, user_id, basket_total_cnt or
			// countryID key, a non-numeric App-Log-Tag, or an unhandled timeout.
			try {
				/*
				 * vyparsujeme response, najdeme parametr vzt
				 *  pokud neexistuje, pak je vysledek normalni
				 * pokud ano, jde o nas format a mozna transformovat data
				 */
				val resultObject = JSONObject(responseBody.string())

				// Without the vzt key the response is returned unchanged.
				if (resultObject.has("vzt")) {
					val errorCode = resultObject.getInt("err")
					val errorMsg = resultObject.getString("msg")
					val responseBuilder = response.newBuilder()

					// do headeru pridame aplikacni error kody
					addErrorStatus(errorCode, errorMsg, responseBuilder)

					// zjistujeme, zda se jedna o stav neautorizovan
					addAuthStatus(url.toString(), resultObject.getInt("user_id"), responseBuilder)

					// ulozime nektere hodnoty z odpovedi
					saveHeaderValues(url.toString(), resultObject)

					// pocet polozek v kosiku predame v hlavicce
					responseBuilder.addHeader("appCartCnt", resultObject.getInt("basket_total_cnt").toString())

					val appLogTag = response.header("App-Log-Tag")

					appLogTag?.let {
						// vytizime si chyby, uz je nam jasne, kam je zapsat
						logErrorCode(errorCode, errorMsg, it.toInt())
					}

					// prepisem danou response
					response = responseBuilder.build()
				}
			} catch (e: Throwable) {
				// prevezmu error rovnou, ale primym dopisem urlcek, nikoliv pouze Throwable(e)
				response.close()
				throw Exception("url: $url", e)
			}
		}

		return response
	}

	private fun addAuthStatus(url: String, userId: Int, builder: Response.Builder) {
		// u prihlaseneho uzivatele, mimo vyjmute cesty, nastavime kod 490,
		// pokud odpoved hlasi user_id -1 nebo 0
		if (userRepository.user().value.isAuthorized()) {
			var found = false
			// Matching is a case-insensitive substring test on the full URL. Once a path matches,
			// found stays true.
			skippedPaths.forEach { if (!found) found = url.contains(it, true) }

			if (!found) {
				// This applies only when the user is authorized locally but the server reports
				// user_id -1 or 0.
				if ((userId == -1) || (userId == 0)) builder.code(490)
			}
		}
	}

	private fun addErrorStatus(errorCode: Int, errorMsg: String, builder: Response.Builder) {
		builder.addHeader("appErrorCode", errorCode.toString())

		// prida zpravu, ktera je transformovana z msg z bodies
		if (errorMsg.isNotEmpty()) {
			// data oriznu na 6000 bajtu a nasledne transformuju do Base64
			var bytes = errorMsg.toByteArray(Charsets.UTF_8)

			// The cap keeps the header bounded: 6000 bytes become 8000 Base64 characters. NO_WRAP
			// keeps line breaks out of the header value.
			if (bytes.size > 6000) {
				bytes = bytes.copyOf(6000)
			}

			val base64ErrorMsg = String(
				Base64.encode(
					bytes,
					Base64.NO_WRAP
				)
			)

			// odesilame zpravu jako prepravku pro hlavicku
			builder.addHeader("appErrorMsg", base64ErrorMsg)
		}
	}

	/**
	 * Zapise chybu do request loggeru, pokud je kod nenulovy nebo zprava neprazdna.
	 */
	private fun logErrorCode(code: Int, msg: String, logTag: Int) {
		if (code != 0 || msg.isNotEmpty()) {
			requestLogger.setErrorInfo(logTag, code, msg)
		}
	}

	private fun saveHeaderValues(url: String, resultObject: JSONObject) {
		val timeoutErrorHandler = TimeoutErrorHandler(eventLogHelper, null)
		// runBlocking holds the OkHttp thread. Each of the two blocking steps can wait up to 15 s.
		runBlocking {
			try {
				// Nastaveno na 15s
				withTimeout(15000) {
					userSvcRepository.updateUserFromSvcHeader(url, resultObject)
				}
			} catch (e: TimeoutCancellationException) {
				// A timeout is swallowed only when the handler returns a non-null result.
				if (timeoutErrorHandler(e) == null) {
					// handler nevratil vysledek, vyhodime puvodni vyjimku
					throw e
				}
			}
		}

		// The user is read after the update above, so the comparison uses the refreshed country.
		val user = userRepository.user().value
		// pokud se zmenila zeme, nastavime ji v lokalizaci
		val countryID = (when (user) {
			is Authorization.Authorized -> user.data
			is Authorization.Unauthorized -> user.data
		} as AuthShared).country.countryId

		if (countryID != resultObject.getInt("countryID")) {
			val countryErrorHandler = TimeoutErrorHandler(eventLogHelper, null)
			runBlocking {
				try {
					// Nastaveno na 15s
					withTimeout(15000) {
						localeCountryRepository.setCountry(
							Country.setupForCountryId(resultObject.getInt("countryID"))
						)
					}
				} catch (e: TimeoutCancellationException) {
					if (countryErrorHandler(e) == null) {
						// handler nevratil vysledek, vyhodime puvodni vyjimku
						throw e
					}
				}
			}
		}
	}
}
