/*
 * Shows a list of Tmp records in a RecyclerView, one row per record with its order number, date,
 * name and phone, and narrows that list by a typed query. The constructor's list stays the full
 * source, and a second reference, mFilteredList, is what rows are drawn from. The Filter swaps
 * that reference for a new list of matches and asks the view to redraw.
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
import com.seltezo.merchant.model.Tmp;

import java.util.ArrayList;

public class TmpAdapter extends RecyclerView.Adapter<TmpAdapter.MyViewHolder> implements Filterable {
    /**
     * Full source list, read by every filter pass and never modified here.
     */
    private ArrayList<Tmp> mArrayList;
    /**
     * Rows shown; starts as the same list object as mArrayList and is replaced, not edited, by
     * publishResults.
     */
    private ArrayList<Tmp> mFilteredList;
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


    public TmpAdapter(ArrayList<Tmp> tmpList, Context context) {
        this.context = context;
        this.mArrayList = tmpList;
        this.mFilteredList = tmpList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_list_tmp, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position indexes the filtered list, so row 0 after filtering is the first match, not the
        // first record.
        Tmp tmp = mFilteredList.get(position);
        holder.tvNoOrder.setText(tmp.getNo_order());
        holder.tvTglOrder.setText(tmp.getTanggal());
        holder.tvNamaCust.setText(tmp.getNama());
        holder.tvNomorHP.setText(tmp.getNomor_telp());
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Tmp> resultList;

                // An empty query hands back the whole source list unchanged instead of filtering
                // it.
                if (charString.isEmpty()) {

                    resultList = mArrayList;
                } else {

                    // Case-insensitive match on phone number or name
                    String query = charString.toLowerCase();
                    ArrayList<Tmp> filteredList = new ArrayList<>();

                    for (Tmp tmp : mArrayList) {

                        // Both phone and name are lowercased, so each must be non-null; e.g. query
                        // "Ab" becomes "ab" and keeps a record whose name lowercases to "abdi".
                        if (tmp.getNomor_telp().toLowerCase().contains(query) || tmp.getNama().toLowerCase().contains(query)) {

                            filteredList.add(tmp);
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
                // Android runs publishResults on the main thread after performFiltering finishes
                // on a worker thread, so swapping the list and notifying here keeps row count and
                // data in step.
                mFilteredList = (ArrayList<Tmp>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
