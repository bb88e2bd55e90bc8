/*
 * Declares the dependency bindings for event logging: abstract functions map concrete factories
 * and repositories onto the interfaces the app consumes, while the companion object builds the
 * logger, the request logger and the Ktor service directly. The logger receives a Json instance
 * and a set of error codes to ignore. The service takes its HTTP client from a Provider.
 */
package app.di.logging

import android.annotation.SuppressLint
import android.content.Context
import app.logging.api.ErrorCodes
import app.logging.api.EventLogger
import app.net.logging.NetworkLogConfig
import app.worker.WorkerCreator
import cz.pridador.base.api.net.api.util.RequestLogger2
import cz.pridador.base.log.event.api.EventLogKtorService
import cz.pridador.base.log.event.repository.EventLogRepository
import cz.pridador.base.log.event.util.EventLogWorker
import cz.pridador.base.log.event.util.WorkManagerEventLogger
import cz.pridador.base.log.event.web.repository.EventLogWebApiRepository
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

abstract class EventLogModule {

	abstract fun bindEventLogHelper(helper: WorkManagerEventLogger.Factory): EventLogger.EventLoggerFactory

	abstract fun bindEventLogRepository(repository: EventLogWebApiRepository): EventLogRepository

	abstract fun bindEventLogWorker(worker: EventLogWorker.WorkerFactory): WorkerCreator

	companion object Provider {

		@SuppressLint("JvmStaticProvidesInObjectDetector")
		@JvmStatic
		fun provideEventLogHelper(
			context: Context,
			json: Json
		): EventLogger {
			// The list from ErrorCodes().allErrorCodes is handed over as the codes this logger
			// ignores.
			return WorkManagerEventLogger(
				context = context,
				errorCodesToIgnore = ErrorCodes().allErrorCodes,
				json = json
			)
		}

		@SuppressLint("JvmStaticProvidesInObjectDetector")
		@JvmStatic
		fun provideEventLogRequestLogger(): RequestLogger2 {
			return NetworkLogConfig()
		}

		@SuppressLint("JvmStaticProvidesInObjectDetector")
		@JvmStatic
		fun provideEventLogService(httpClient: javax.inject.Provider<HttpClient>): EventLogKtorService {
			// The HttpClient is taken from its Provider once, at the moment this service is
			// created.
			return EventLogKtorService(httpClient.get())
		}

	}

}
