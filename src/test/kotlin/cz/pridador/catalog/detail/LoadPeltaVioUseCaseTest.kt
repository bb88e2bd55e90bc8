/*
 * Checks that LoadPeltaVioUseCase, backed by a repository whose every flow fails with "offline",
 * emits only its error value; the three lambdas turn the loading, issues and error results into
 * strings so the emitted list can be compared.
 */
package cz.pridador.catalog.detail

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.catalog.detail.common.model.data.peltavio.PeltaVio
import cz.pridador.catalog.detail.common.model.data.peltavio.Range
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepository
import cz.pridador.catalog.detail.common.viewmodel.peltavio.usecase.LoadPeltaVioUseCase
import cz.pridador.media.audio.unused
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class LoadPeltaVioUseCaseTest {

    private object Offline : PeltaVioRepository {
        /**
         * Both flows throw when collected, not when the method is called.
         */
        override fun getPeltaVio(productId: Int, limit: Int, year: Int?, month: Int?): Flow<PeltaVio> = flow { error("offline") }
        override fun getMagazineRanges(productId: Int, limit: Int): Flow<List<Range>> = flow { error("offline") }
    }

    private val cart = unused<CartItemsRepository>()

    @Test
    fun aFailedRangesLoadEndsInTheErrorValue() = runBlocking {
        val useCase = LoadPeltaVioUseCase(Offline, cart, { "loading" }, { "issues" }, { "error ${it.message}" })
        val results = with(useCase) { flowOf(LoadPeltaVioUseCase.PeltaVioParams(7, null, null)).process() }.toList()
        // No loading value precedes the error here, only the error built from the exception's
        // message.
        assertEquals(listOf("error offline"), results)
    }
}
