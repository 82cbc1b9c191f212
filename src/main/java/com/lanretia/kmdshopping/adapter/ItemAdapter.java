/*
 * Binds items to row_item cards and opens the screens reached from them. A tap stores the item in
 * the static Comm.itemDetail and shows a new ItemDetailFragment with no arguments, so the chosen
 * item is left only in that field. showItems sets Comm.ItemUrl and passes a brand or category id
 * to ItemsFragment as an argument. Both paths go through show, which puts the new screen on the
 * back stack.
 */
package com.lanretia.kmdshopping.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretia.kmdshopping.R;
import com.lanretia.kmdshopping.fragments.ItemDetailFragment;
import com.lanretia.kmdshopping.fragments.ItemsFragment;
import com.lanretia.kmdshopping.model.Item;
import com.lanretia.kmdshopping.util.Comm;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Item cards (picture, name, price); tapping one opens its detail.
 */
public class ItemAdapter extends RecyclerView.Adapter<RowHolder> {
    private final Context context;
    /**
     * The wildcard lets a list of RelatedItem be shown as well as plain items.
     */
    private final List<? extends Item> items;

    public ItemAdapter(Context context, List<? extends Item> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Item item = items.get(position);
        holder.txt_name.setText(item.getName());
        holder.txt_price.setText(Comm.changePrice(item.getPrice()) + " MMK");
        // The card shows the item's first image, so every item needs at least one.
        Picasso.with(context).load(Comm.ITEM_IMAGE + item.getItem_Images().get(0).getImage()).into(holder.img);
        holder.setListener((view, pos) -> {
            Comm.itemDetail = items.get(pos);
            show(context, new ItemDetailFragment(), null);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Opens the items of a brand or a category: by is Comm.BrandID or Comm.CategoryID.
     */
    static void showItems(Context context, String by, String id) {
        // One key does two jobs: it names the argument, and Comm.ItemUrl records it. For a brand
        // tap both are Comm.BrandID.
        Comm.ItemUrl = by;
        Bundle arguments = new Bundle();
        arguments.putString(by, id);
        Fragment fragment = new ItemsFragment();
        fragment.setArguments(arguments);
        show(context, fragment, Comm.ItemsFragment);
    }

    /**
     * Replaces the main screen, as AccountFragment does, so that Back returns.
     */
    static void show(Context context, Fragment fragment, String tag) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment, tag)
                .addToBackStack(null)
                .commit();
    }
}
