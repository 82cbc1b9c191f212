/*
 * Binds categories to the same row_brand layout that brands use. Each name passes through
 * Comm.subENGCategory before display, and the picture loads from Comm.CATEGORY_IMAGE plus the
 * category's image name. A tap opens that category's items through ItemAdapter.showItems, keyed by
 * Comm.CategoryID.
 */
package com.lanretia.kmdshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretia.kmdshopping.R;
import com.lanretia.kmdshopping.model.Category;
import com.lanretia.kmdshopping.util.Comm;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Categories with pictures; tapping one opens that category's items.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RowHolder> {
    private final Context context;
    private final List<Category> categories;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the brand row layout; only img and txt_name are bound for a category.
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.row_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Category category = categories.get(position);
        holder.txt_name.setText(Comm.subENGCategory(category.getName()));
        Picasso.with(context).load(Comm.CATEGORY_IMAGE + category.getImage()).into(holder.img);
        // The position comes from the holder when the row is tapped, so the id is that of the
        // category shown in the row at that moment.
        holder.setListener((view, pos) -> ItemAdapter.showItems(context, Comm.CategoryID, categories.get(pos).getId()));
    }

    /** CategorieVM publishes null when the request fails: that shows no categories. */
    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }
}
