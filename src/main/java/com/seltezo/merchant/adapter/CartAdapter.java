/*
 * Shows an order's product lines in a RecyclerView. Each custom_list_cart row gets the article
 * name, the quantity, and the price passed through gro.currency_me with "Rp". The adapter reads
 * the caller's list directly, so whoever changes that list must call a notify method afterwards.
 */
package com.seltezo.merchant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltezo.merchant.R;
import com.seltezo.merchant.helper.gro;
import com.seltezo.merchant.model.Cart;

import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {
    private ArrayList<Cart> cartList;
    private Context context;

    /**
     * Finds the three text views once at inflation, so binding a recycled row does not search its
     * views again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvArticleName, tvCartQty, tvArticlePrice;

        public MyViewHolder(View view) {
            super(view);
            tvArticleName = (TextView) view.findViewById(R.id.tvArticleName);
            tvCartQty = (TextView) view.findViewById(R.id.tvCartQty);
            tvArticlePrice = (TextView) view.findViewById(R.id.tvArticlePrice);
        }
    }

    public CartAdapter(ArrayList<Cart> cartList, Context context) {
        this.context = context;
        this.cartList = cartList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_list_cart, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Cart cart = cartList.get(position);
        holder.tvArticleName.setText(cart.getArticle_name());
        // cart_qty is a String, so setText shows it as text; an int passed here would be taken as
        // a resource id.
        holder.tvCartQty.setText(cart.getCart_qty());
        holder.tvArticlePrice.setText(gro.currency_me(cart.getArticle_price(), "Rp"));
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }
}
