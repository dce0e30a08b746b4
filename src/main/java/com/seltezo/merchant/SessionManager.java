/*
 * Keeps the logged-in merchant's id in one private SharedPreferences file. createLoginSession
 * writes the id and getLoginDetail reads it back. Every instance, on any context, opens the same
 * file by name.
 */
package com.seltezo.merchant;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {
    private static final String SP_NAME = "spMerchant";
    public static final String SP_MERCHANT_ID = "spMerchantId";

    private SharedPreferences sp;

    public SessionManager(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String merchantId) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a getLoginDetail right after sees the new id.
        sp.edit().putString(SP_MERCHANT_ID, merchantId).apply();
    }

    // The saved login, keyed as the screens read it; a missing value is null.
    public HashMap<String, String> getLoginDetail() {
        HashMap<String, String> user = new HashMap<>();
        user.put(SP_MERCHANT_ID, sp.getString(SP_MERCHANT_ID, null));
        return user;
    }
}
