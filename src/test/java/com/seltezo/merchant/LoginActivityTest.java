/*
 * Robolectric tests of LoginActivity against queued MockWebServer replies. login() opens the
 * screen with an empty session, fills both fields and taps the button. Each test then polls the
 * main looper until the reply's effect shows.
 */
package com.seltezo.merchant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.widget.EditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerTest {
    private LoginActivity login(String email, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.txtEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.txtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void goodLoginSavesMerchantAndOpensMain() throws Exception {
        reply("{'value':'1','message':'Berhasil masuk','merchant':{'merchant_id':'7'}}");
        final LoginActivity activity = login("sari@example.com", "sari123");
        Screen.until(activity::isFinishing);

        // The body is a form post: the field names come from the API service, and '@' is
        // percent-encoded as %40.
        assertEquals("merchant_email=sari%40example.com&merchant_password=sari123",
                server.takeRequest().getBody().readUtf8());
        assertEquals("7", new SessionManager(activity).getLoginDetail().get("spMerchantId"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With the merchant saved, the launcher goes straight on.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        // setupActivity alone finishes it with no reply queued, because onCreate reads the saved
        // id before it shows the form.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedLoginShowsTheServerMessageAndStays() throws Exception {
        reply("{'value':'0','message':'Email atau password salah'}");
        LoginActivity activity = login("sari@example.com", "salah");
        // The reply arrives on an OkHttp thread, so the test polls until a toast exists.
        Screen.until(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Email atau password salah", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused login writes nothing, so the stored id stays null.
        assertNull(new SessionManager(activity).getLoginDetail().get("spMerchantId"));
    }
}
