/*
 * Declares the field-injection entry points for six target classes. A component implementing it
 * fills in a target's dependencies when the matching inject overload is called with that target.
 */
package app.di2

import app.activation.ProductVoucherActivationFragment
import app.download2.BaseDownloader
import app.download2.DownloadService
import app.ws.electronic.ActivationRequestFactory
import cz.pridador.media.common.data.BaseCachedContentProvider
import cz.pridador.media.common.view.DownloadRowHolder

interface MediaComponent {
	fun inject(target: BaseCachedContentProvider)
	fun inject(target: DownloadRowHolder)
	fun inject(target: BaseDownloader)
	fun inject(target: DownloadService)
	fun inject(target: ProductVoucherActivationFragment)
	fun inject(target: ActivationRequestFactory)

	interface ComponentProvider {
		fun getComponent(componentProvider: ComponentProvider): MediaComponent
	}
}
