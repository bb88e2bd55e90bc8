package cz.pridador.catalog.product.detail

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import cz.pridador.base.mvi.viewmodel.NoOpLogger
import cz.pridador.base.mvi.viewmodel.SavedStateStore
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.catalog.detail.reveal
import cz.pridador.catalog.product.detail.compose.RetryAction
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariants
import cz.pridador.catalog.product.detail.repository.ProductVariantsRepository
import cz.pridador.catalog.product.detail.viewmodel.variants.OnViewInitialized
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.passFirstRun
import start.screenTexts
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer
import java.io.IOException

/**
 * Job 5, a product's variants: the detail of a product sold in several formats (opened by the app's product link)
 * shows the banner of its variants; a tap opens the variants screen, which lists the variants the stand-in holds;
 * its filter button opens the variant filter, where a format narrows the list; picking one closes it and the detail
 * shows the picked variant.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductVariantsJobTest {

    @Test
    fun variantsBannerOpensTheVariantsOfTheProduct() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/5001")))
            val detail = passFirstRun(app)
            waitFor { screenTexts(detail).containsAll(listOf("Other formats", "249.00 Kč - 299.00 Kč")) }
            clickText(detail, "Other formats")

            val variants = app.follow()
            assertEquals("cz.pridador.base.dialog.slide.activity.SlideDialogActivity", variants.javaClass.name)
            // The list shows the variants the stand-in holds, the other format first.
            val shown = listOf("2 filtered products", "The Quiet Orbit (audio)", "299.00 Kč")
            waitFor(state = { screenTexts(variants) }) { screenTexts(variants).containsAll(shown) }

            // The filter button opens the variant filter; choosing the audiobook's format and showing the results leaves
            // the list with the audiobook alone.
            clickText(variants, "Variants button label %s")
            waitFor(state = { screenTexts(variants) }) { screenTexts(variants).containsAll(listOf("Format", "Audiobook", "E-book")) }
            clickText(variants, "Audiobook")
            clickText(variants, "Variants filter show")
            waitFor(state = { screenTexts(variants) }) {
                screenTexts(variants).containsAll(listOf("1 filtered products", "The Quiet Orbit (audio)"))
            }
            assertFalse("The Quiet Orbit" in screenTexts(variants))

            // Picking the audiobook hands it back: the same detail now shows it in place of the e-book.
            clickText(variants, "The Quiet Orbit (audio)")
            assertSame(detail, app.follow())
            waitFor(state = { screenTexts(detail) }) { reveal(detail) { "The novel, read aloud." in screenTexts(detail) } }
            assertFalse("A short novel about a station far from home." in screenTexts(detail))
        } finally {
            server.stop()
        }
    }

    @Test
    @Config(application = Application::class)
    fun retryOnTheErrorViewLoadsTheVariantsAgain() {
        var loads = 0
        val repository = object : ProductVariantsRepository {
            override fun loadVariants(productForm: Form?, variantsForm: Form): Flow<ProductDetailVariants> =
                if (loads++ == 0) flow { throw IOException("offline") } else flowOf(ProductDetailVariants(emptyList(), emptyList()))
        }
        val viewModel = ProductVariantsViewModel(repository)
        viewModel.start(SavedStateStore(SavedStateHandle()), NoOpLogger)
        viewModel.acceptIntent(OnViewInitialized(null, Form(Meta("href"))))
        waitFor(state = { viewModel.state.value }) { viewModel.state.value.data is DataResult.Error }

        RetryAction(viewModel).invoke()
        waitFor(state = { viewModel.state.value }) { viewModel.state.value.data is DataResult.Success }
        assertEquals(2, loads)
    }
}
