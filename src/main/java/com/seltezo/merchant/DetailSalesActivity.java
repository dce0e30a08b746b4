/*
 * Shows one sales order to a merchant and lets them act on it. It fetches the order header and its
 * cart lines for the sales id passed in the launching intent, then fills the text views and the
 * product list. From the screen the merchant can dial or message the customer, open the delivery
 * point in a maps app, or confirm a status change. onCreate builds every view in initComponent
 * before it reads the extra, because both network answers write into those views. The customer
 * number and coordinates are saved as fields by loadSales and read later by the click handlers.
 */
package com.seltezo.merchant;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seltezo.merchant.adapter.CartAdapter;
import com.seltezo.merchant.apihelper.BaseApiService;
import com.seltezo.merchant.apihelper.UtilsApi;
import com.seltezo.merchant.model.Cart;
import com.seltezo.merchant.model.JsonRespone;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailSalesActivity extends AppCompatActivity {
    private Context context;
    private SessionManager session;
    private BaseApiService baseApiService;

    private TextView tvSalesDate, tvCustName, tvCustEmail, tvAlamat, tvTotal,tvCustNoHp,tvOngkos,tvClickMaps,
            tvSalesNo;

    private Button btnTerima, btnTolak,btnSelesai;

    /**
     * tmp_sales_id comes only from the "sales_id" extra. cust_nomor, latitude and longitude stay
     * null until loadSales parses a successful answer, so a tap before then builds URIs such as
     * "tel:null".
     */
    private String tmp_total,tmp_sales_id,cust_nomor,latitude,longitude;

    private RelativeLayout loadingView;

    private NestedScrollView nestedScroll;
    private LinearLayout layoutButton;

    // cart app
    private ArrayList<Cart> carts = new ArrayList<>();
    private RecyclerView rvProductOrder;
    /**
     * loadDetailSales replaces both carts and this adapter with new instances instead of filling
     * the empty list created here.
     */
    private CartAdapter cartAdapter;
    private FloatingActionButton fabPhone,fabSms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_sales);
        context = this;
        session = new SessionManager(getApplicationContext());
        baseApiService = UtilsApi.getAPIService();


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow; onOptionsItemSelected routes its android.R.id.home click to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Detil Transaksi");

        initComponent();

        // Without extras neither load runs, so the views keep whatever the layout gives them.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tmp_sales_id = extras.getString("sales_id");
            // Both calls are asynchronous, so their answers may arrive in either order. loadSales
            // must be started first because it shows the loading view, and only loadDetailSales
            // hides it again, in both its success and failure paths.
            loadSales();
            loadDetailSales();
        }
    }

    private void initComponent(){
        rvProductOrder = (RecyclerView) findViewById(R.id.rvProductOrder);

        tvSalesDate = (TextView) findViewById(R.id.tvSalesDate);
        tvCustName = (TextView) findViewById(R.id.tvCustName);
        tvCustEmail = (TextView) findViewById(R.id.tvCustEmail);
        tvCustNoHp = (TextView) findViewById(R.id.tvCustNoHp);
        tvTotal =(TextView) findViewById(R.id.tvTotal);
        tvOngkos =(TextView) findViewById(R.id.tvOngkos);
        tvAlamat = (TextView) findViewById(R.id.tvAlamat);
        tvClickMaps = (TextView) findViewById(R.id.tvClickMaps);
        tvSalesNo  = (TextView) findViewById(R.id.tvSalesNo);

        btnSelesai = (Button) findViewById(R.id.btnSelesai);
        btnTerima = (Button) findViewById(R.id.btnTerima);
        btnTolak = (Button) findViewById(R.id.btnTolak);

        fabPhone = (FloatingActionButton) findViewById(R.id.fabPhone);
        fabSms = (FloatingActionButton) findViewById(R.id.fabSms);

        loadingView = (RelativeLayout) findViewById(R.id.loadingView);

        nestedScroll = (NestedScrollView) findViewById(R.id.nestedScroll);


        layoutButton = (LinearLayout) findViewById(R.id.layoutButton);

        // ACTION_DIAL only opens the dialer with the number filled in; the merchant still has to
        // place the call.
        fabPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + cust_nomor));
                startActivity(intent);
            }
        });

        tvClickMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored strings are joined as they came from the server; for example,
                // latitude "-6.2" and longitude "106.8" give "geo:-6.2,106.8".
                Uri gmmIntentUri = Uri.parse("geo:"+latitude+","+longitude);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                // resolveActivity returns null when no activity in the maps package can take the
                // intent, so the tap does nothing instead of throwing ActivityNotFoundException.
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }

            }
        });

        fabSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                // Uses the SMS content type with the customer number as "address" and an empty
                // body, and wraps the intent in a chooser so the user picks the messaging app.
                sendIntent.setType("vnd.android-dir/mms-sms");
                sendIntent.putExtra("address", cust_nomor);
                sendIntent.putExtra("sms_body", "");
                context.startActivity(Intent.createChooser(sendIntent,"SMS:" ));
            }
        });


        // Nested scrolling is switched off at the end of this block so the list moves with the
        // surrounding NestedScrollView instead of scrolling on its own.
        rvProductOrder.setHasFixedSize(true);
        rvProductOrder.setLayoutManager(new LinearLayoutManager(context));
        rvProductOrder.setItemAnimator(new DefaultItemAnimator());
        rvProductOrder.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // The recycler gets an adapter over the still-empty list so it has one attached before any
        // data arrives.
        cartAdapter = new CartAdapter(carts, context);
        rvProductOrder.setAdapter(cartAdapter);
        rvProductOrder.setNestedScrollingEnabled(false);

        btnTolak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status codes line up with the button states set in loadSales: "4" rejects
                // and "2" accepts an order shown with status "1". Once an order is in status "2",
                // only btnSelesai is visible, and it sends "3".
                alertDialog("Konfirmasi Pesesanan","Apa anda yakin ingin MENOLAK pesanan ini?","4");

            }
        });

        btnTerima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog("Konfirmasi Pesesanan","Apa anda yakin ingin MENERIMA pesanan ini?","2");
            }
        });
        btnSelesai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog("Konfirmasi Pesesanan","Apa pesanan SUDAH DITERIMA pembeli?","3");
            }
        });
    }



    /**
     * The dialog cannot be cancelled, so only "Ya" or "Tidak" closes it. The status is captured as
     * final so the positive listener can pass it to updateStatusSales after the user confirms.
     */
    private void alertDialog(String title,String message,final String status){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.todoDialogLight);
        alertDialogBuilder.setTitle(title);

        // set dialog message
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(message)
                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        updateStatusSales(status);
                    }
                })
                .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Sends the merchant id from the session map (key "spMerchantId"), the current sales id and
     * the new status. It then reads the raw JSON answer and always toasts its "message" field.
     */
    private void updateStatusSales(final String sales_status){
        HashMap<String, String> user = session.getLoginDetail();
        String merchant_id = user.get("spMerchantId");


        Call<ResponseBody> call = baseApiService.updateStatusSales(merchant_id,tmp_sales_id,sales_status);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonRESULTS = new JSONObject(response.body().string());
                        String message = jsonRESULTS.getString("message");
                        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();

                        // Only a "value" of "1" closes the screen. Any other value leaves the
                        // order on screen with its old buttons, so the merchant can try again.
                        if(jsonRESULTS.getString("value").equals("1")){
                            Intent intent = new Intent();
                            intent.putExtra("message", message);
                            // Result code 4 is returned for every successful status change, not
                            // only for rejection. The caller can tell changes apart only through
                            // the "message" extra.
                            setResult(4, intent);
                            finish();

                        }

                    } catch (JSONException e) {
                        // A JSON parse error and a failure while reading the body both end in the
                        // same toast, and the screen stays open.
                        e.printStackTrace();
                        Toast.makeText(context, "Gagal mengambil data satuan", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Gagal mengambil data satuan", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Gagal mengambil data satuan", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers transport errors such as no connection; no status is changed
                // locally.
                Toast.makeText(context, "Koneksi internet bermasalah", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike loadSales, this call gets a body already converted into JsonRespone. It holds the
     * order total and the cart list.
     */
    private void loadDetailSales(){
        Call<JsonRespone> call = baseApiService.getSalesDetailById(tmp_sales_id);

        call.enqueue(new Callback<JsonRespone>() {
            @Override
            public void onResponse(Call<JsonRespone> call, Response<JsonRespone> response) {
                loadingView.setVisibility(View.GONE);
                nestedScroll.setVisibility(View.VISIBLE);
                // When the HTTP status is not 2xx, Retrofit leaves body() null, so server errors
                // also end in this toast.
                if(response == null || response.body() == null){
                    Toast.makeText(context, "Something Went Wrong...!!", Toast.LENGTH_SHORT).show();
                }else {
                    if(response.body().getValue().equals("1")){
                        tmp_total = response.body().getTotal();

                        tvTotal.setText(tmp_total.toString());

                        // The cast relies on getCart returning an ArrayList at runtime. A fresh
                        // adapter is set, so the list shows the server items without a notify
                        // call.
                        carts = (ArrayList<Cart>) response.body().getCart();
                        cartAdapter = new CartAdapter(carts, context);
                        rvProductOrder.setAdapter(cartAdapter);

                    }else {
                        // An order with no cart lines is not shown at all: the list is cleared, a
                        // toast explains why, and the activity closes.
                        rvProductOrder.setAdapter(null);
                        Toast.makeText(context, "Tidak ada cart", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonRespone> call, Throwable t) {
                Toast.makeText(context, "Unable to fetch json: " + t.getMessage(), Toast.LENGTH_LONG).show();
                loadingView.setVisibility(View.GONE);
                nestedScroll.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Reads the order header from the raw JSON body. Every field comes from the nested "sales"
     * object.
     */
    private void loadSales(){
        // The loading view is shown first, and loadDetailSales hides it again once its call answers.
        loadingView.setVisibility(View.VISIBLE);
        nestedScroll.setVisibility(View.GONE);

        HashMap<String, String> user = session.getLoginDetail();
        String merchant_id = user.get("spMerchantId");

        Call<ResponseBody> call = baseApiService.getSalesById(merchant_id,tmp_sales_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // string() consumes the response body, so it is read once here and only
                        // the parsed JSONObject is used afterwards.
                        JSONObject jsonRESULTS = new JSONObject(response.body().string());
                        String message =jsonRESULTS.getString("message");

                        // On any other value, only the server message is toasted, and the fields,
                        // buttons and contact targets stay unset.
                        if(jsonRESULTS.getString("value").equals("1")){

                            // sales
                            String sales_no = jsonRESULTS.getJSONObject("sales").getString("sales_no");
                            String sales_date = jsonRESULTS.getJSONObject("sales").getString("sales_date");
                            String cust_name= jsonRESULTS.getJSONObject("sales").getString("cust_name");
                            String cust_email= jsonRESULTS.getJSONObject("sales").getString("cust_email");
                            String cust_phone= jsonRESULTS.getJSONObject("sales").getString("cust_phone");
                            String sales_status =jsonRESULTS.getJSONObject("sales").getString("sales_status");
                            String ongkir = jsonRESULTS.getJSONObject("sales").getString("ongkir");
                            String maps_address= jsonRESULTS.getJSONObject("sales").getString("maps_address");

                            // nomor
                            cust_nomor = cust_phone;

                            // lat lng
                            latitude = jsonRESULTS.getJSONObject("sales").getString("maps_lat");
                            longitude = jsonRESULTS.getJSONObject("sales").getString("maps_lng");

                            // button
                            if(sales_status.equals("1")){
                                btnTolak.setVisibility(View.VISIBLE);
                                btnTerima.setVisibility(View.VISIBLE);
                                btnSelesai.setVisibility(View.GONE);
                            }else if(sales_status.equals("2")){
                                btnTolak.setVisibility(View.GONE);
                                btnTerima.setVisibility(View.GONE);
                                btnSelesai.setVisibility(View.VISIBLE);
                            }else {
                                layoutButton.setVisibility(View.GONE);
                                fabPhone.setVisibility(View.GONE);
                                fabSms.setVisibility(View.GONE);
                            }


                            // These views are filled only after the button state is set. A missing
                            // key earlier in this block throws JSONException and leaves them all
                            // untouched.
                            tvSalesDate.setText(sales_date);
                            tvCustName.setText(cust_name);
                            tvCustEmail.setText(cust_email);
                            tvCustNoHp.setText(cust_phone);
                            tvOngkos.setText(ongkir);
                            tvAlamat.setText(maps_address);
                            tvSalesNo.setText(sales_no);

                            if(sales_status.equals("1")){

                            }else {

                            }
                        }else {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        // Parse errors here are only logged; the user sees no toast, and the
                        // header stays blank while the cart list may still load.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx answer leaves the header empty. The loading view is still handled
                    // by loadDetailSales.
                    Toast.makeText(context, "Gagal mengambil data satuan", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a failed call the contact fields stay null, so the phone, SMS and maps
                // actions have nothing useful to use.
                Toast.makeText(context, "Koneksi internet bermasalah", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow acts like the back button. Because setResult is not called on this
            // path, the caller receives RESULT_CANCELED.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
