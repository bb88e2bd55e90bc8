/*
 * Builds service URLs by appending a path to the inherited urlBuffer. Type 4000 gives the content
 * status endpoint, 4001 gives the voucher endpoint ending in the code, and other types give an
 * empty string.
 */
package app.ws.electronic;

import android.os.Bundle;

import cz.pridador.base.ws.UrlCreator;
import cz.pridador.media.common.model.request.ProductVoucherActivationRequest;

import java.util.Objects;

public class ElectronicContentUrlBuilder extends UrlCreator {
    @Override
    public String createUrl(int type, Bundle data) {
        if (type == 4000) {
            return this.urlBuffer.append("/services/restservice.svc/v1/getElectronicContentStatus").toString();
        }
        if (type != 4001) {
            return "";
        }
        StringBuffer url = this.urlBuffer.append("/services/restservice.svc/v1/addVoucher/");
        ProductVoucherActivationRequest request = (ProductVoucherActivationRequest) data.getParcelable("ProductVoucherActivation");
        // A missing request throws NullPointerException here.
        Objects.requireNonNull(request);
        return url.append(request.code).toString();
    }
}
