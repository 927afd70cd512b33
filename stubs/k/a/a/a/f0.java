package k.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Checkout library Purchase: the purchase data the store signed, and its
 * signature.
 */
public final class f0 {
    /** token */
    public final String d_4;
    /** the purchase data as the store sent it */
    public final String data;
    /** the store's signature of data */
    public final String signature;

    public f0(String data, String signature) throws JSONException {
        JSONObject json = new JSONObject(data);
        // Reads only the token, unlike the library.
        this.d_4 = json.optString("purchaseToken");
        this.data = data;
        this.signature = signature != null ? signature : "";
    }

    @Override
    public String toString() {
        return "Purchase{token=" + d_4 + "}";
    }
}
