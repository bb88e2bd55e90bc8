// Stand-in for Google Pay's PaymentsClient (play-services-wallet, not served): ready to pay when the device's
// Google Pay holds a card (Wallet.addCard) and the request allows card payments; a payment request is answered
// with the payment data of that card (its token, tokenized as the request asks), and without a card it is
// cancelled.
package com.google.android.gms.wallet;

import android.content.Context;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentsClient {
    final Context app;
    final Wallet.WalletOptions options;

    PaymentsClient(Context app, Wallet.WalletOptions options) {
        this.app = app;
        this.options = options;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        try {
            JSONArray methods = new JSONObject(request.toJson()).getJSONArray("allowedPaymentMethods");
            boolean cards = false;
            for (int i = 0; i < methods.length(); i++) {
                cards |= methods.getJSONObject(i).getString("type").equals("CARD");
            }
            return Tasks.forResult(cards && Wallet.CARDS.containsKey(app));
        } catch (JSONException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, e.getMessage())));
        }
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String token = Wallet.CARDS.get(app);
        if (token == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        try {
            JSONObject asked = new JSONObject(request.toJson());
            JSONObject method = asked.getJSONArray("allowedPaymentMethods").getJSONObject(0);
            JSONObject tokenization = new JSONObject()
                    .put("type", method.getJSONObject("tokenizationSpecification").getString("type")).put("token", token);
            return Tasks.forResult(new PaymentData(new JSONObject().put("apiVersion", asked.getInt("apiVersion"))
                    .put("apiVersionMinor", asked.optInt("apiVersionMinor"))
                    .put("paymentMethodData", new JSONObject().put("type", method.getString("type")).put("tokenizationData", tokenization))
                    .toString()));
        } catch (JSONException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, e.getMessage())));
        }
    }
}
