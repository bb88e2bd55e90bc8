/*
 * Round-trips a serializable value through BundleCodec, and through ParcelEncoder and
 * ParcelDecoder over one Parcel. The value covers nested lists, maps, enums, nullable and
 * defaulted fields and a StringResource. The parcel tests also check that the codec writes and
 * reads only its own span of the parcel. They also check that an empty bundle or an out-of-range
 * enum index throws SerializationException.
 */
package serialization.config

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import cz.pridador.base.utils.resource.StringResource
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BundleCodecTest {

    enum class Kind { BOOK, MAGAZINE }

    @Serializable
    data class Item(val id: Long, val kind: Kind, val price: Double? = null)

    @Serializable
    data class Params(
        val title: StringResource,
        val items: List<Item>,
        val counts: Map<String, Int>,
        val note: String?,
        val flag: Boolean = true,
    )

    /**
     * flag keeps its default true, and the second Item keeps a null price.
     */
    private val params = Params(
        title = StringResource.fromResKeyFormat("key", StringResource.fromString("arg")),
        items = listOf(Item(1, Kind.MAGAZINE, 9.5), Item(2, Kind.BOOK)),
        counts = mapOf("a" to 1, "b" to 2),
        note = "n",
    )

    @Test
    fun bundleRoundTripGivesTheSameValue() {
        val bundle = BundleCodec(BundleSerializers).encodeToBundle(params, Params::class)

        assertEquals(params, decodeFromBundle(BundleCodec(BundleSerializers), bundle, Params::class, 0))
    }

    @Test
    fun parcelRoundTripKeepsStepWithTheCallersOwnWrites() {
        val parcel = Parcel.obtain()
        parcel.writeInt(7)
        // The encoder starts after the caller's int. The decoder must stop exactly where the
        // encoder did, or the trailing string would not read back.
        ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel)).encodeSerializableValue(serializer<Params>(), params)
        parcel.writeString("after")
        // Rewinds so the reads begin at the caller's int.
        parcel.setDataPosition(0)

        assertEquals(7, parcel.readInt())
        assertEquals(params, ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel)).decodeSerializableValue(serializer<Params>()))
        assertEquals("after", parcel.readString())
        parcel.recycle()
    }

    @Test
    fun nullsAndEmptyCollectionsRoundTrip() {
        // The empty list, the empty map and the null note must come back equal to what was
        // encoded.
        val empty = params.copy(items = emptyList(), counts = emptyMap(), note = null)
        val bundle = BundleCodec(BundleSerializers).encodeToBundle(empty, Params::class)

        assertEquals(empty, BundleCodec(BundleSerializers).decodeFromBundle(bundle, Params::class, 0))
    }

    @Test(expected = SerializationException::class)
    fun aBundleWithoutAnEncodedValueFails() {
        BundleCodec(BundleSerializers).decodeFromBundle(Bundle(), Params::class, 0)
    }

    @Test(expected = SerializationException::class)
    fun anEnumIndexOutOfRangeFails() {
        val parcel = Parcel.obtain()
        // Writes 2, one past MAGAZINE's index 1.
        parcel.writeInt(Kind.entries.size)
        parcel.setDataPosition(0)
        ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel)).decodeSerializableValue(serializer<Kind>())
    }
}
