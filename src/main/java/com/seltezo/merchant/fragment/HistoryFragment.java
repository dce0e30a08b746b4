/*
 * Lists a merchant's sales in a searchable RecyclerView and switches between two status groups,
 * "1" and "3", with two toggle buttons. getSales fetches the orders for a status and merchant from
 * the API, then replaces both the list and its adapter. Because of that, every later reference
 * reads the salesAdapter field rather than a captured copy. Tapping a row opens
 * DetailSalesActivity with request code 4, and a result of 4 reloads the current status group. The
 * host activity must implement OnFragmentInteractionListener, or attaching fails.
 */
package com.seltezo.merchant.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.seltezo.merchant.DetailSalesActivity;
import com.seltezo.merchant.R;
import com.seltezo.merchant.SessionManager;
import com.seltezo.merchant.adapter.SalesAdapter;
import com.seltezo.merchant.apihelper.BaseApiService;
import com.seltezo.merchant.apihelper.UtilsApi;
import com.seltezo.merchant.helper.RecyclerItemListener;
import com.seltezo.merchant.model.JsonRespone;
import com.seltezo.merchant.model.Sales;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryFragment extends Fragment {

    private OnFragmentInteractionListener listener;
    private Context context;
    BaseApiService mApiService;
    private SessionManager session;
    private EditText txtSearch;
    private Button btnBerlangsung;
    private Button btnSelesai;
    private RecyclerView recyclerView;
    /**
     * Starts empty, so the first adapter shows no rows until the initial fetch answers.
     */
    private ArrayList<Sales> sales = new ArrayList<>();
    private SalesAdapter salesAdapter;
    private RelativeLayout loadingView, rlImage;

    /**
     * Status group currently shown, kept so onActivityResult can reload the same group; "1"
     * matches the first getSales call in onCreateView.
     */
    private String curr_status = "1";

    public HistoryFragment() {
        // Required empty public constructor
    }

    public static HistoryFragment newInstance() {
        HistoryFragment fragment = new HistoryFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        context = getActivity();
        session = new SessionManager(context);
        mApiService = UtilsApi.getAPIService();

        loadingView = (RelativeLayout) view.findViewById(R.id.loadingView);
        rlImage = (RelativeLayout) view.findViewById(R.id.rlImage);
        // The loading overlay shows from the start, and getSales hides it on both success and
        // failure.
        loadingView.setVisibility(View.VISIBLE);


        txtSearch = (EditText) view.findViewById(R.id.txtSearch);
        btnBerlangsung = (Button) view.findViewById(R.id.btnBerlangsung);
        btnSelesai = (Button) view.findViewById(R.id.btnSelesai);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // The layout manager, animator, divider and touch listener are set up before any adapter
        // is attached.
        initRecyclerView();

        salesAdapter = new SalesAdapter(sales, context);
        recyclerView.setAdapter(salesAdapter);
        getSales("1");

        btnBerlangsung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detaching the adapter clears the visible rows, so rows of the previous status
                // are not shown while the new group loads.
                recyclerView.setAdapter(null);
                curr_status = "1";
                getSales(curr_status);
                // Button styles swap so the selected group uses the solid drawable with white text
                // and the other uses the light drawable with black text.
                btnBerlangsung.setBackground(getResources().getDrawable(R.drawable.btn_history_left));
                btnBerlangsung.setTextColor(Color.WHITE);

                btnSelesai.setBackground(getResources().getDrawable(R.drawable.btn_history_right_light));
                btnSelesai.setTextColor(Color.BLACK);
            }
        });

        btnSelesai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.setAdapter(null);
                curr_status = "3";
                getSales(curr_status);
                btnBerlangsung.setBackground(getResources().getDrawable(R.drawable.btn_history_left_light));
                btnBerlangsung.setTextColor(Color.BLACK);

                btnSelesai.setBackground(getResources().getDrawable(R.drawable.btn_history_right));
                btnSelesai.setTextColor(Color.WHITE);
            }
        });


        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Filters whichever adapter the field currently holds, so searching still works
                // after getSales swapped adapters; Filter.filter runs asynchronously, so
                // getItemCount on the next line can still report the count from before this query.
                salesAdapter.getFilter().filter(s);
                if (salesAdapter.getItemCount() <= 0) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

        recyclerView.addOnItemTouchListener(new RecyclerItemListener(context, recyclerView, new RecyclerItemListener.RecyclerTouchListener() {

            @Override
            public void onClickItem(View v, int position) {
                // Checks the position against the current adapter's count, since the list may have
                // been replaced or filtered after the touch was detected.
                if (salesAdapter.getItemCount() > position && salesAdapter.getItem(position) != null) {
                    String sales_id = salesAdapter.getItem(position).getSales_id();

                    Intent goDetail = new Intent(context, DetailSalesActivity.class);
                    goDetail.putExtra("sales_id", sales_id);
                    // Request code 4 is the one onActivityResult checks before reloading.
                    startActivityForResult(goDetail, 4);
                }
            }

            @Override
            public void onLongClickItem(View v, int position) {

            }
        }));
    }

    public void getSales(final String status) {
        // The merchant id comes from the saved login session under key spMerchantId and is read
        // again on each call rather than cached.
        String merchant_id = session.getLoginDetail().get("spMerchantId");

        loadingView.setVisibility(View.VISIBLE);

        Call<JsonRespone> call = mApiService.getSales(status, merchant_id);

        call.enqueue(new Callback<JsonRespone>() {
            @Override
            public void onResponse(Call<JsonRespone> call, Response<JsonRespone> response) {

                // A missing body also covers HTTP errors, since Retrofit leaves body null on a
                // non-2xx response.
                if (response == null || response.body() == null) {
                    Toast.makeText(context, "Terjadi kesalahan", Toast.LENGTH_SHORT).show();
                } else {

                    // Only a value of "1" counts as data; any other value shows the empty-state
                    // image and hides the search box.
                    if (response.body().getValue().equals("1")) {
                        sales = (ArrayList<Sales>) response.body().getSales();
                        // A fresh, unfiltered adapter is built for the returned list and replaces
                        // the old one.
                        salesAdapter = new SalesAdapter(sales, context);
                        recyclerView.setAdapter(salesAdapter);
                        rlImage.setVisibility(View.GONE);
                        txtSearch.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setAdapter(null);

                        rlImage.setVisibility(View.VISIBLE);
                        txtSearch.setVisibility(View.GONE);
                    }

                }


                // Runs after both branches, including the error toast, so every completed response
                // path hides the overlay.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<JsonRespone> call, Throwable t) {
                // Network or conversion failures land here, and the list is left as it was when
                // the call was made.
                Toast.makeText(context, "Unable to fetch json: " + t.getMessage(), Toast.LENGTH_LONG).show();
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DetailSalesActivity answers 4 once an order was accepted, rejected or marked done.
        if (requestCode == 4 && resultCode == 4) {
            // Reloads the group the user was viewing, not always status "1".
            getSales(curr_status);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws during attach if the host lacks the interface, so the fragment can only be added
        // to an activity that implements it.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer holds its activity.
        listener = null;
    }

    public interface OnFragmentInteractionListener {
    }
}
