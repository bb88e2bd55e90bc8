/*
 * Checks how the electronic-content URL builder turns a request id and its parameters Bundle into
 * a service address, under Robolectric because Bundle and Parcelable need the Android runtime.
 */
package app.ws.electronic

import android.app.Application
import android.os.Bundle
import cz.pridador.media.common.model.request.ProductVoucherActivationRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoucherUrlTest {

    @Test
    fun voucherCodeGoesIntoTheAddVoucherPathAndTheLocalStepsHaveNoUrl() {
        // The builder reads the request from the Bundle under the key "ProductVoucherActivation",
        // and its code, ABC, ends the addVoucher path.
        val params = Bundle().apply { putParcelable("ProductVoucherActivation", ProductVoucherActivationRequest("ABC")) }
        assertEquals(
            "https://api.test/services/restservice.svc/v1/addVoucher/ABC",
            ElectronicContentUrlBuilder().createUrl("https://api.test", 4001, params),
        )
        // Id 4003 gives an empty string instead of an address, even with an empty Bundle.
        assertEquals("", ElectronicContentUrlBuilder().createUrl("https://api.test", 4003, Bundle()))
    }
}
