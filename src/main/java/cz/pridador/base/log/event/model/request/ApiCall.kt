/*
 * Holds one HTTP call record, built from a RequestLogger.RequestLog, so it can be serialized with
 * kotlinx.serialization and passed through Android Parcels. writeToParcel and CREATOR must keep
 * the same field order: strings are written directly, and each nullable number is preceded by an
 * Int flag, 0 for null and 1 for present, which createFromParcel reads before deciding whether to
 * read the value.
 */
package cz.pridador.base.log.event.model.request

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.api.net.api.util.RequestLogger
import kotlinx.serialization.Serializable

@Serializable
class ApiCall(
    val url: String,
    val body: String?,
    val method: String,
    val statusCode: Int?,
    val time: Long?,
    val errorCode: Int?,
    val errorMessage: String?
) : Parcelable {

    constructor(requestLog: RequestLogger.RequestLog) : this(
        requestLog.url,
        requestLog.body,
        requestLog.method,
        requestLog.statusCode,
        requestLog.time,
        requestLog.errorCode,
        requestLog.errorMessage
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(body)
        out.writeString(method)

        // For example, statusCode 404 writes 1 then 404, while null writes only 0, so the reader
        // always consumes the flag first.
        if (statusCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(statusCode)
        }

        if (time == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(time)
        }

        if (errorCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(errorCode)
        }

        out.writeString(errorMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiCall> = object : Parcelable.Creator<ApiCall> {
            override fun createFromParcel(parcel: Parcel): ApiCall {
                // url and method are always written from non-null properties, so the !! holds for
                // parcels produced by writeToParcel.
                return ApiCall(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<ApiCall?> {
                return arrayOfNulls(size)
            }
        }
    }
}
