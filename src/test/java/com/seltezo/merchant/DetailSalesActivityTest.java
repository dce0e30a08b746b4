/*
 * Robolectric tests for the order detail screen against a MockWebServer. Each test saves merchant
 * "7" and opens sales_id "1". A path-based dispatcher answers the order load, the cart load and
 * any status update, filling in the order's status at reply time. The tests check the shown
 * fields, which buttons each status leaves, that updates close with result 4, the contact intents,
 * and that up cancels.
 */
package com.seltezo.merchant;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltezo.merchant.helper.gro;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailSalesActivityTest extends ServerTest {
    /**
     * %s takes the current status field when the dispatcher answers, so a test can change status
     * before each open().
     */
    private static final String SALES = "{'value':'1','message':'ok','sales':{'sales_no':'INV-1','sales_date':'2026-12-01',"
            + "'cust_name':'Andi','cust_email':'andi@example.com','cust_phone':'0811','sales_status':'%s',"
            + "'ongkir':'10000','maps_address':'Jl. Merdeka 1','maps_lat':'-6.9','maps_lng':'107.6'}}";
    /**
     * The total is the lines plus the delivery fee: 65000×1 + 28000×2 = 121000, plus ongkir 10000,
     * gives 131000. The test only checks that the screen shows this string.
     */
    private static final String CART = "{'value':'1','total':'131000','cart':["
            + "{'article_name':'Beras','cart_qty':'1','article_price':'65000'},"
            + "{'article_name':'Telur','cart_qty':'2','article_price':'28000'}]}";

    /**
     * Both fields are changeable per test: status sets sales_status in order replies, and update
     * is the body for every other path, such as updateStatus.
     */
    private String status = "1";
    private String update = "{'value':'1','message':'Status pesanan diperbarui'}";
    private DetailSalesActivity activity;

    @Before
    public void serveOrder() {
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("7");
        // The two loads go out together, so each reply is chosen by its path.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // detailSales is checked first because "/sales/detail" is a prefix of it; in the
                // other order, the cart load would get the order body.
                String body = path.startsWith("/sales/detailSales") ? CART
                        : path.startsWith("/sales/detail") ? String.format(SALES, status) : update;
                return new MockResponse().setBody(body.replace('\'', '"'));
            }
        });
    }

    private void open() throws Exception {
        // setup() drives the activity to resumed. Both loads are then running on OkHttp threads,
        // so the wait lasts until the order number and both cart rows are drawn.
        activity = Robolectric.buildActivity(DetailSalesActivity.class, new Intent().putExtra("sales_id", "1")).setup().get();
        final RecyclerView products = activity.findViewById(R.id.rvProductOrder);
        Screen.until(() -> text(R.id.tvSalesNo).equals("INV-1") && products.getChildCount() == 2);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheOrderAndTheButtonsOfItsStatus() throws Exception {
        open();
        // The two loads may arrive in either order, so the paths are sorted before comparing;
        // merchant_id=7 comes from the session saved in serveOrder.
        String[] asked = {server.takeRequest().getPath(), server.takeRequest().getPath()};
        Arrays.sort(asked);
        assertEquals("[/sales/detail?merchant_id=7&sales_id=1, /sales/detailSales?sales_id=1]", Arrays.toString(asked));
        assertEquals("2026-12-01 Andi andi@example.com 0811 Jl. Merdeka 1 10000 131000",
                String.join(" ", text(R.id.tvSalesDate), text(R.id.tvCustName), text(R.id.tvCustEmail),
                        text(R.id.tvCustNoHp), text(R.id.tvAlamat), text(R.id.tvOngkos), text(R.id.tvTotal)));
        // Row 1 is the second cart line. It shows the quantity as text and the price through the
        // same gro.currency_me call the adapter uses.
        View row = ((RecyclerView) activity.findViewById(R.id.rvProductOrder)).getChildAt(1);
        assertEquals("Telur", ((TextView) row.findViewById(R.id.tvArticleName)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tvCartQty)).getText().toString());
        assertEquals(gro.currency_me("28000", "Rp"), ((TextView) row.findViewById(R.id.tvArticlePrice)).getText().toString());
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE),
                Arrays.asList(shown(R.id.btnTolak), shown(R.id.btnTerima), shown(R.id.btnSelesai)));

        // A fresh activity loads again, and the dispatcher reads the new status when it replies.
        status = "2";
        open();
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE),
                Arrays.asList(shown(R.id.btnTolak), shown(R.id.btnTerima), shown(R.id.btnSelesai), shown(R.id.layoutButton)));

        status = "3";
        open();
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE),
                Arrays.asList(shown(R.id.layoutButton), shown(R.id.fabPhone), shown(R.id.fabSms)));
    }

    /**
     * Clicks the button and then the positive button of the newest AlertDialog, so the update is
     * sent only after that confirmation.
     */
    private void confirm(int button) {
        activity.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void confirmedButtonsSendTheirStatusAndCloseWithResultFour() throws Exception {
        // Paired by index: btnTerima sends 2, btnTolak sends 4 and btnSelesai sends 3.
        // performClick fires the listener even on a view that is gone.
        int[] buttons = {R.id.btnTerima, R.id.btnTolak, R.id.btnSelesai};
        String[] sent = {"2", "4", "3"};
        for (int i = 0; i < buttons.length; i++) {
            open();
            confirm(buttons[i]);
            Screen.until(activity::isFinishing);
            assertEquals(4, shadowOf(activity).getResultCode());
            assertEquals("Status pesanan diperbarui", shadowOf(activity).getResultIntent().getStringExtra("message"));
            // The server keeps received requests in arrival order. Each round makes two loads
            // followed by the update, so the third request taken in each round is that round's
            // update.
            server.takeRequest();
            server.takeRequest();
            assertEquals("/sales/updateStatus?merchant_id=7&sales_id=1&sales_status=" + sent[i], server.takeRequest().getPath());
        }
    }

    @Test
    public void refusedUpdateShowsTheMessageAndStays() throws Exception {
        update = "{'value':'0','message':'Pesanan tidak ditemukan'}";
        open();
        confirm(R.id.btnTerima);
        Screen.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Pesanan tidak ditemukan", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void reachesTheCustomerByPhoneSmsAndMaps() throws Exception {
        open();
        ShadowActivity screen = shadowOf(activity);
        activity.findViewById(R.id.fabPhone).performClick();
        Intent dial = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0811", dial.getDataString());

        activity.findViewById(R.id.fabSms).performClick();
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SMS intent is wrapped in a chooser, so the number is read from the inner
        // EXTRA_INTENT.
        assertEquals("0811", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra("address"));

        activity.findViewById(R.id.tvClickMaps).performClick();
        // While no activity resolves the geo intent, tapping the map link starts nothing.
        assertNull(screen.getNextStartedActivity());

        // Registers a maps-package activity for the URI built from maps_lat and maps_lng; the
        // second tap then starts exactly that intent.
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:-6.9,107.6")).setPackage("com.google.android.apps.maps");
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "MapsActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(geo, maps);
        activity.findViewById(R.id.tvClickMaps).performClick();
        Intent map = screen.getNextStartedActivity();
        assertEquals("geo:-6.9,107.6", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
    }

    @Test
    public void upArrowClosesWithNoResult() throws Exception {
        open();
        // Up finishes without setting a result, so the caller gets RESULT_CANCELED and no data.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
