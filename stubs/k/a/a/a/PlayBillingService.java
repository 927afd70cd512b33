package k.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Google Play in-app billing service and its purchase screen, the store side the
 * billing library (k.a.a.a) talks to. It sells the in-app products a test has set with
 * {@link #setProduct(String, String)} (none by default). Its purchase screen answers unpaid (the
 * user cancels) unless a test has called {@link #setPaying(boolean)} with true; a paid purchase is
 * signed with the store's key and owned until consumed; its purchase data holds its token.
 */
public final class PlayBillingService {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_UNAVAILABLE = 4;
    static final int ITEM_ALREADY_OWNED = 7;
    static final int ITEM_NOT_OWNED = 8;

    static final String EXTRA_PRODUCT = "product";
    static final String EXTRA_SKU = "sku";

    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    private static boolean paying;
    private static final Map<String, String> prices = new LinkedHashMap<String, String>();
    // The skus of the owned purchases, by token.
    private static final Map<String, String> owned = new LinkedHashMap<String, String>();
    private static KeyPair storeKeys;

    private PlayBillingService() {
    }

    /** Test switch: whether the purchase screen pays (true) or the user cancels (false, default). */
    public static synchronized void setPaying(boolean pay) {
        paying = pay;
    }

    /** Test setter: the store sells the in-app product sku at price; a null price removes it. */
    public static synchronized void setProduct(String sku, String price) {
        if (price == null) {
            prices.remove(sku);
        } else {
            prices.put(sku, price);
        }
    }

    /** The skus of the purchases owned and not yet consumed. */
    public static synchronized Set<String> getOwnedSkus() {
        return Collections.unmodifiableSet(new LinkedHashSet<String>(owned.values()));
    }

    /** Test switch: back to the defaults, no products, unpaid, nothing owned. */
    public static synchronized void reset() {
        paying = false;
        prices.clear();
        owned.clear();
    }

    /** getSkuDetails: the requested skus the store sells, with their prices. */
    static synchronized List<t0> getSkuDetails(String product, List<String> skus) {
        List<t0> details = new ArrayList<t0>();
        // Only in-app products are sold here; a subscription request gets an empty list, unlike
        // the real store.
        if (!e0.IN_APP.equals(product) || skus == null) {
            return details;
        }
        for (String sku : skus) {
            String price = prices.get(sku);
            if (price != null) {
                details.add(new t0(product, sku, price));
            }
        }
        return details;
    }

    /** getBuyIntent: OK with the purchase screen's intent set up, or the response that stops it. */
    static synchronized int getBuyIntent(i0 request, Intent purchaseIntent) {
        int response = checkBuyable(request.product, request.sku);
        if (response != OK) {
            return response;
        }
        purchaseIntent.putExtra(EXTRA_PRODUCT, request.product);
        purchaseIntent.putExtra(EXTRA_SKU, request.sku);
        return OK;
    }

    /**
     * The purchase screen: fills data as the screen's result and returns its result code. Unpaid,
     * the user cancels.
     */
    static synchronized int purchaseScreen(Intent purchaseIntent, Intent data) {
        if (!paying) {
            data.putExtra("RESPONSE_CODE", USER_CANCELED);
            return Activity.RESULT_CANCELED;
        }
        String product = purchaseIntent.getStringExtra(EXTRA_PRODUCT);
        String sku = purchaseIntent.getStringExtra(EXTRA_SKU);
        int response = checkBuyable(product, sku);
        if (response != OK) {
            data.putExtra("RESPONSE_CODE", response);
            return Activity.RESULT_OK;
        }
        String token = UUID.randomUUID().toString();
        // Only purchaseToken goes into the purchase data; the real store's JSON also carries
        // productId, orderId, packageName, purchaseTime and purchaseState.
        JSONObject purchase = new JSONObject();
        try {
            purchase.put("purchaseToken", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String purchaseData = purchase.toString();
        String signature = sign(purchaseData);
        owned.put(token, sku);
        data.putExtra("RESPONSE_CODE", OK);
        data.putExtra("INAPP_PURCHASE_DATA", purchaseData);
        data.putExtra("INAPP_DATA_SIGNATURE", signature);
        return Activity.RESULT_OK;
    }

    /** consumePurchase */
    static synchronized int consume(String token) {
        return token != null && owned.remove(token) != null ? OK : ITEM_NOT_OWNED;
    }

    /** Whether signature is the store's signature of data. */
    static synchronized boolean verify(String data, String signature) {
        if (data == null || signature == null || signature.length() == 0) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
            verifier.initVerify(keys().getPublic());
            verifier.update(data.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private static int checkBuyable(String product, String sku) {
        if (!e0.IN_APP.equals(product) || sku == null || !prices.containsKey(sku)) {
            return ITEM_UNAVAILABLE;
        }
        return owned.containsValue(sku) ? ITEM_ALREADY_OWNED : OK;
    }

    private static String sign(String data) {
        try {
            Signature signer = Signature.getInstance(SIGNATURE_ALGORITHM);
            signer.initSign(keys().getPrivate());
            signer.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair keys() throws GeneralSecurityException {
        // A new key pair in each process, not the app's licensing key from the Play Console, so a
        // signature checks only through verify in this process.
        if (storeKeys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            storeKeys = generator.generateKeyPair();
        }
        return storeKeys;
    }
}
