/*
 * Wraps a single voucher code string so it can be passed in a Parcel; the code is the only field
 * written and read back, and CREATOR rebuilds the object from the Parcel.
 */
package cz.pridador.media.common.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Product voucher parcelled request.
 */
public final class ProductVoucherActivationRequest implements Parcelable {
    public static final String TAG = "ProductVoucherActivation";

    public String code;

    public ProductVoucherActivationRequest(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
    }

    /**
     * Reading the one string restores code, including null, since Parcel strings carry a null
     * marker.
     */
    protected ProductVoucherActivationRequest(Parcel in) {
        this.code = in.readString();
    }

    public static final Creator<ProductVoucherActivationRequest> CREATOR = new Creator<ProductVoucherActivationRequest>() {
        @Override
        public ProductVoucherActivationRequest createFromParcel(Parcel source) {
            return new ProductVoucherActivationRequest(source);
        }

        @Override
        public ProductVoucherActivationRequest[] newArray(int size) {
            return new ProductVoucherActivationRequest[size];
        }
    };
}
