/*
 * Robolectric tests of the order list that MainActivity hosts, each run with merchant "7" saved
 * first. Replies are queued in the order the screen asks: the ongoing tab loads on open, the
 * finished tab loads on its button, and result 4 from the detail screen reloads the current tab.
 * The tests check request paths, drawn rows, tab text colours, the empty state and a tap on a
 * filtered row.
 */
package com.seltezo.merchant;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTest {
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void saveMerchant() {
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("7");
    }

    private void open() {
        activity = Robolectric.setupActivity(MainActivity.class);
        list = activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void listsOngoingThenFinishedOrdersOfTheSavedMerchant() throws Exception {
        reply("{'value':'1','sales':[{'sales_id':'1','sales_no':'INV-1','cust_name':'Andi','cust_phone':'0811'},"
                + "{'sales_id':'2','sales_no':'INV-2','cust_name':'Rina','cust_phone':'0812'}]}");
        // Both replies are queued before opening: the first answers the initial ongoing load and
        // the second answers the tap on btnSelesai.
        reply("{'value':'1','sales':[{'sales_id':'3','sales_no':'INV-3','cust_name':'Dewi','cust_phone':'0813'}]}");
        open();
        Screen.until(() -> list.getChildCount() == 2);
        assertEquals("INV-1 Andi INV-2 Rina", Screen.rows(list));
        // sales_status 1 selects the ongoing tab and 3 the finished one, each with the saved
        // merchant id.
        assertEquals("/sales?sales_status=1&merchant_id=7", server.takeRequest().getPath());

        activity.findViewById(R.id.btnSelesai).performClick();
        Screen.until(() -> list.getChildCount() == 1);
        assertEquals("INV-3 Dewi", Screen.rows(list));
        assertEquals("/sales?sales_status=3&merchant_id=7", server.takeRequest().getPath());
        // The selected tab's text turns white and the other tab's text turns black.
        assertEquals(Color.WHITE, ((Button) activity.findViewById(R.id.btnSelesai)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((Button) activity.findViewById(R.id.btnBerlangsung)).getCurrentTextColor());

        reply("{'value':'1','sales':[{'sales_id':'1','sales_no':'INV-1','cust_name':'Andi','cust_phone':'0811'}]}");
        activity.findViewById(R.id.btnBerlangsung).performClick();
        Screen.until(() -> list.getChildCount() == 1 && Screen.rows(list).equals("INV-1 Andi"));
        assertEquals("/sales?sales_status=1&merchant_id=7", server.takeRequest().getPath());
        assertEquals(Color.WHITE, ((Button) activity.findViewById(R.id.btnBerlangsung)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((Button) activity.findViewById(R.id.btnSelesai)).getCurrentTextColor());
    }

    @Test
    public void noOrdersShowsTheImageAndHidesSearch() throws Exception {
        // value "0" counts as no orders: rlImage shows, txtSearch hides and no rows are drawn.
        reply("{'value':'0','message':'Tidak ada pesanan'}");
        open();
        final View rlImage = activity.findViewById(R.id.rlImage);
        Screen.until(() -> rlImage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.txtSearch).getVisibility());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void tapAfterSearchOpensTheRowShownAndResultFourReloadsTheTab() throws Exception {
        reply("{'value':'1','sales':[{'sales_id':'1','sales_no':'INV-1','cust_name':'Andi','cust_phone':'0811'},"
                + "{'sales_id':'2','sales_no':'INV-2','cust_name':'Rina','cust_phone':'0812'}]}");
        open();
        Screen.until(() -> list.getChildCount() == 2);
        ((EditText) activity.findViewById(R.id.txtSearch)).setText("rina");
        // The filter runs off the main thread; "rina" matches only the second order's customer
        // name, whatever its case, so one row is left.
        Screen.until(() -> Screen.rows(list).equals("INV-2 Rina"));

        View row = list.getChildAt(0);
        // A down and an up 50 ms apart at the row's centre make a single tap, which
        // RecyclerItemListener reports on the up event.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailSalesActivity.class.getName(), detail.getComponent().getClassName());
        // "2", not "1": position 0 of the filtered list is the second order, so the tap must map
        // through the filtered list.
        assertEquals("2", detail.getStringExtra("sales_id"));

        reply("{'value':'1','sales':[{'sales_id':'3','sales_no':'INV-3','cust_name':'Dewi','cust_phone':'0813'}]}");
        activity.findViewById(R.id.btnSelesai).performClick();
        Screen.until(() -> Screen.rows(list).equals("INV-3 Dewi"));
        reply("{'value':'0','message':'Tidak ada pesanan'}");
        // Result 4 reloads the tab now selected, the finished one. Its reply here has no orders,
        // so the list clears.
        shadowOf(activity).receiveResult(detail, 4, new Intent());
        // Three requests in all: the initial load, the finished-tab load and the reload. The third
        // path shows that the reload kept status 3.
        Screen.until(() -> server.getRequestCount() == 3 && list.getChildCount() == 0);
        server.takeRequest();
        server.takeRequest();
        assertEquals("/sales?sales_status=3&merchant_id=7", server.takeRequest().getPath());
    }
}
