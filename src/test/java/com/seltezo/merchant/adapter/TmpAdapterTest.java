/*
 * Loads three order rows from a JSON literal, shows them through TmpAdapter in a RecyclerView on a
 * Robolectric activity, then runs the adapter's filter with several queries and compares the rows
 * on screen. Filtering finishes through a listener, so each query must complete before the next
 * one runs, and the helper waits for that listener before it reads the list.
 */
package com.seltezo.merchant.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.seltezo.merchant.Screen;
import com.seltezo.merchant.model.JsonRespone;
import com.seltezo.merchant.model.Tmp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TmpAdapterTest {
    /**
     * Gson parses these single-quoted names because it reads leniently. Only T2 (0822222) and T3
     * (0832221) have phone numbers containing 222, and no name does.
     */
    private static final String JSON = "{'tmp':["
            + "{'no_order':'T1','tanggal':'2026-01-02','nama':'Budi Santoso','nomor_telp':'0811111'},"
            + "{'no_order':'T2','tanggal':'2026-01-03','nama':'Siti Aminah','nomor_telp':'0822222'},"
            + "{'no_order':'T3','tanggal':'2026-01-04','nama':'Agus','nomor_telp':'0832221'}]}";

    private RecyclerView list;
    private TmpAdapter adapter;

    @Test
    public void filtersByNameOrPhoneAndEmptyShowsAll() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ArrayList<Tmp> tmp = (ArrayList<Tmp>) new Gson().fromJson(JSON, JsonRespone.class).getTmp();
        adapter = new TmpAdapter(tmp, activity);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Attaching the list to the activity's content view gives it a window to lay out its rows
        // in.
        activity.setContentView(list);

        // Uppercase BUDI still finds Budi Santoso, which shows that name matching ignores case.
        assertEquals("T1 Budi Santoso", filter("BUDI"));
        assertEquals("T2 Siti Aminah T3 Agus", filter("222"));
        assertEquals("T1 Budi Santoso T2 Siti Aminah T3 Agus", filter(""));
    }

    /** The order numbers and names that the list shows once the filter has run. */
    private String filter(String query) throws Exception {
        // An array holds the flag because the lambda can only capture effectively final locals.
        final boolean[] done = {false};
        adapter.getFilter().filter(query, count -> done[0] = true);
        Screen.until(() -> done[0]);
        return Screen.rows(list);
    }
}
