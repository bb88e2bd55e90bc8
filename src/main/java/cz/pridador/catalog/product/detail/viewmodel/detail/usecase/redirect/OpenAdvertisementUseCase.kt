/*
 * Turns each incoming product advertisement into a navigation result, which onSuccess wraps before
 * it is emitted. If the advertisement's HTML holds an http URL, the first one opens a web page
 * through the web router; if it holds none, the result is a do-nothing command. A hand-written
 * Flow wraps the source, and its collector maps each value as soon as the source emits it.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.redirect

import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import web.WebNavigationRouter

internal class OpenAdvertisementUseCase<T>(
	private val webNavigationRouter: web.WebNavigationRouter,
	private val onSuccess: (NavCommand) -> T,
) : UseCase<ProductAdvertisement, T> {

	override fun Flow<ProductAdvertisement>.process(): Flow<T> =
		OpenAdvertisementFlow(this)

	private inner class OpenAdvertisementFlow(private val source: Flow<ProductAdvertisement>) : Flow<T> {

		override suspend fun collect(collector: FlowCollector<T>) {
			source.collect(OpenAdvertisementCollector(collector))
		}

		private inner class OpenAdvertisementCollector(private val collector: FlowCollector<T>) :
			FlowCollector<ProductAdvertisement> {

			override suspend fun emit(value: ProductAdvertisement) {
				collector.emit(onSuccess(getUrlFromHtml(value.htmlText)?.let {
					webNavigationRouter.web(WebParams(WebParams.WebRequest.Load(it)))
				} ?: NavCommand.doNothing()))
			}
		}
	}

	// Takes the first URL in the HTML, up to the next double quote.
	private fun getUrlFromHtml(html: String): String? =
		if (html.contains("http")) {
			val startIndex = html.indexOf("http")
			val endIndex = html.substring(startIndex).indexOf("\"")
			if (endIndex < 0) null else html.substring(startIndex).substring(0, endIndex)
		} else {
			null
		}
}
