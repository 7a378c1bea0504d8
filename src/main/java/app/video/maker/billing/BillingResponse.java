package app.video.maker.billing;

import com.android.billingclient.api.BillingClient;

/** The billing client's response codes by name, for the Pro screen's purchase result. */
public enum BillingResponse {
    BILLING_RESPONSE_RESULT_OK(BillingClient.BillingResponseCode.OK),
    BILLING_RESPONSE_RESULT_USER_CANCELED(BillingClient.BillingResponseCode.USER_CANCELED),
    BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE),
    BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE),
    BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE),
    BILLING_RESPONSE_RESULT_DEVELOPER_ERROR(BillingClient.BillingResponseCode.DEVELOPER_ERROR),
    BILLING_RESPONSE_RESULT_ERROR(BillingClient.BillingResponseCode.ERROR),
    BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED),
    BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED(BillingClient.BillingResponseCode.ITEM_NOT_OWNED);

    public final int code;

    BillingResponse(int code) {
        this.code = code;
    }

    /** The response of the code; codes without a name here count as an error. */
    public static BillingResponse forCode(int code) {
        for (BillingResponse response : values()) {
            if (response.code == code) return response;
        }
        return BILLING_RESPONSE_RESULT_ERROR;
    }
}
