/*
 * Checks LoadShowroomBranchesUseCase with a hand-written repository whose showroom branch load
 * records each URL it gets and then either emits an empty list or fails. A shared helper runs the
 * use case on a single URL and collects its values, with lambdas that turn loading, branches and
 * error into strings. The tests compare the emitted sequence for success and for failure, and
 * check which URL reached the repository.
 */
package cz.pridador.catalog.product.detail

import android.app.Application
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.api.detail.misc.navigation.model.DeviceParams
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParamGroup
import cz.pridador.catalog.product.detail.repository.ProductDetailRepository
import cz.pridador.catalog.product.detail.viewmodel.showroom.usecase.LoadShowroomBranchesUseCase
import cz.pridador.catalog.product.model.data.ViewerProductInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadShowroomBranchesUseCaseTest {

    /**
     * fail decides whether the branch flow throws after recording the URL.
     */
    private class Branches(private val fail: Boolean) : ProductDetailRepository {
        val urls = mutableListOf<String>()
        override fun loadShowroomBranches(url: String): Flow<List<AppAction>> = flow {
            // Recorded before the failure check, so a failing load still lists its URL.
            urls += url
            if (fail) error("offline")
            emit(emptyList())
        }
        override fun loadProduct(args: ProductDetailParams): Flow<ProductDetail> = TODO()
        override fun productVariant(productId: Int, variantParams: List<ProductDetailVariantParamGroup>): Flow<ProductDetail> = TODO()
        override suspend fun viewerProductInfo(productDetail: ProductDetail): ViewerProductInfo = TODO()
        override fun loadAlternatives(productId: Int): Flow<List<Product>> = TODO()
        override suspend fun isBetterDevice(productId: Int, deviceParams: DeviceParams): Boolean = TODO()
    }

    private fun run(repository: ProductDetailRepository): List<String> = runBlocking {
        // The branches lambda prints the list size, so an empty list reads "branches 0".
        val useCase = LoadShowroomBranchesUseCase(repository, { "loading" }, { "branches ${it.size}" }, { "error" })
        with(useCase) { flowOf("https://branches").process() }.toList()
    }

    @Test
    fun loadingComesBeforeTheBranchesOfTheUrl() {
        val repository = Branches(fail = false)
        assertEquals(listOf("loading", "branches 0"), run(repository))
        assertEquals(listOf("https://branches"), repository.urls)
    }

    @Test
    fun aFailedLoadEndsInTheErrorValue() {
        // Loading is still emitted first; the failure replaces the branches value with "error".
        assertEquals(listOf("loading", "error"), run(Branches(fail = true)))
    }
}
