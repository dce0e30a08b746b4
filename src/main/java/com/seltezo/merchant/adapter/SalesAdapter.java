/*
 * Lists orders for a RecyclerView and filters them by customer phone or name. mArrayList holds the
 * full list from the constructor and mFilteredList holds what is shown; both start as the same
 * list. The filter's background pass builds a new list, or returns the full one for an empty
 * query. publishResults swaps that list in on the main thread and redraws. Binding, counting and
 * getItem all read the shown list, so a tapped position maps to the row seen after filtering.
 */
package com.seltezo.merchant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.seltezo.merchant.R;
import com.seltezo.merchant.model.Sales;

import java.util.ArrayList;

public class SalesAdapter extends RecyclerView.Adapter<SalesAdapter.MyViewHolder> implements Filterable {
    private ArrayList<Sales> mArrayList;
    private ArrayList<Sales> mFilteredList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNoOrder, tvTglOrder, tvNamaCust, tvNomorHP;

        public MyViewHolder(View view) {
            super(view);
            tvNoOrder = (TextView) view.findViewById(R.id.tvNoOrder);
            tvTglOrder = (TextView) view.findViewById(R.id.tvTglOrder);
            tvNamaCust = (TextView) view.findViewById(R.id.tvNamaCust);
            tvNomorHP = (TextView) view.findViewById(R.id.tvNomorHP);
        }
    }


    public SalesAdapter(ArrayList<Sales> salesList, Context context) {
        this.context = context;
        this.mArrayList = salesList;
        // Both fields point to the caller's list object, not to a copy, so until a filter runs,
        // the caller's changes show up directly.
        this.mFilteredList = salesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_list_tmp, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Sales sales = mFilteredList.get(position);
        holder.tvNoOrder.setText(sales.getSales_no());
        holder.tvTglOrder.setText(sales.getSales_date());
        holder.tvNamaCust.setText(sales.getCust_name());
        holder.tvNomorHP.setText(sales.getCust_phone());
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    // The row at this position of the list shown, filtered or not.
    public Sales getItem(int position) {
        return mFilteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever filtering changes which rows are
        // shown.
        return position;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. performFiltering runs on a worker thread and reads
        // mArrayList there.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Sales> resultList;

                if (charString.isEmpty()) {

                    // An empty query gives back the full list object itself rather than a copy of
                    // it.
                    resultList = mArrayList;
                } else {

                    // Case-insensitive match on phone number or name
                    String query = charString.toLowerCase();
                    ArrayList<Sales> filteredList = new ArrayList<>();

                    for (Sales sale : mArrayList) {

                        // A row is kept once if either field matches, and rows stay in their
                        // original order; for example, the query "RINA" is lowercased to "rina"
                        // and keeps any name containing "rina" in any case.
                        if (sale.getCust_phone().toLowerCase().contains(query) || sale.getCust_name().toLowerCase().contains(query)) {

                            filteredList.add(sale);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread. The cast holds because performFiltering always stores
                // an ArrayList<Sales>. notifyDataSetChanged redraws every row because no diff is
                // computed.
                mFilteredList = (ArrayList<Sales>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
