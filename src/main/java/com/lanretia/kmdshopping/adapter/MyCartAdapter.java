/*
 * Binds stored cart rows to row_cart and turns each row's three buttons into cart writes. Each tap
 * reaches onCalculatePriceListener with the holder's current position. That method deletes the row
 * or changes its quantity through the static CartFragment.cartVM, then posts a sticky
 * CalculatePriceEvent. CartVM runs its writes one at a time on a single thread, so a total
 * requested after the event sees the change.
 */
package com.lanretia.kmdshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretia.kmdshopping.R;
import com.lanretia.kmdshopping.api.CalculatePriceEvent;
import com.lanretia.kmdshopping.db.CartItem;
import com.lanretia.kmdshopping.db.CartVM;
import com.lanretia.kmdshopping.fragments.CartFragment;
import com.lanretia.kmdshopping.util.Comm;
import com.lanretia.library.IOnImageViewAdapterClickListener;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Cart rows with a quantity up, a quantity down and a delete. Each change goes to the cart screen's
 * CartVM and posts a CalculatePriceEvent for the total.
 */
public class MyCartAdapter extends RecyclerView.Adapter<RowHolder> implements IOnImageViewAdapterClickListener {
    private final Context context;
    private final List<CartItem> cartItems;

    public MyCartAdapter(Context context, List<CartItem> cartItems) {
        this.context = context;
        this.cartItems = cartItems;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.row_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        CartItem cartItem = cartItems.get(position);
        holder.txt_name.setText(cartItem.getName());
        // CartVM.price rounds to whole units and appends " MMK". For example, 1234.6 becomes the
        // changePrice form of "1235".
        holder.txt_price.setText(CartVM.price(cartItem.getPrice()));
        ((TextView) holder.itemView.findViewById(R.id.txt_quantity)).setText(String.valueOf(cartItem.getQuantity()));
        Picasso.with(context).load(Comm.ITEM_IMAGE + cartItem.getImage()).into(holder.img);
        // The increase and decrease buttons both send isEdit; the listener tells them apart by the
        // clicked view's id.
        holder.itemView.findViewById(R.id.img_increase).setOnClickListener(view -> onCalculatePriceListener(view, holder.getAdapterPosition(), false, true));
        holder.itemView.findViewById(R.id.img_decrease).setOnClickListener(view -> onCalculatePriceListener(view, holder.getAdapterPosition(), false, true));
        // Delete sends only isDelete, so the row is removed without a quantity change.
        holder.itemView.findViewById(R.id.img_delete).setOnClickListener(view -> onCalculatePriceListener(view, holder.getAdapterPosition(), true, false));
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    /**
     * An edit from the increase view adds one, from any other view takes one away, but never
     * below 1.
     */
    @Override
    public void onCalculatePriceListener(View imageView, int position, boolean isDelete, boolean isEdit) {
        CartItem cartItem = cartItems.get(position);
        if (isDelete) {
            CartFragment.cartVM.delete(cartItem);
        }
        if (isEdit) {
            // With quantity 1, decrease gives max(1, 0) = 1 and the row stays; with quantity 3,
            // increase gives 4. The object is changed in place before update writes it.
            cartItem.setQuantity(Math.max(1, cartItem.getQuantity() + (imageView.getId() == R.id.img_increase ? 1 : -1)));
            CartFragment.cartVM.update(cartItem);
        }
        // The event is sticky, so a subscriber registering after the post still receives the
        // latest recompute request.
        EventBus.getDefault().postSticky(new CalculatePriceEvent());
    }
}
