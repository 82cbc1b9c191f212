/*
 * Binds brands to row_brand rows. Each row shows the brand's name and uses Picasso to load a logo
 * from Comm.BRAND_IMAGE followed by the brand's image name. A tap hands the brand's id to
 * ItemAdapter.showItems, keyed by Comm.BrandID.
 */
package com.lanretia.kmdshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretia.kmdshopping.R;
import com.lanretia.kmdshopping.model.Brand;
import com.lanretia.kmdshopping.util.Comm;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Brand logos with names; tapping one opens that brand's items.
 */
public class BrandAdapter extends RecyclerView.Adapter<RowHolder> {
    private final Context context;
    private final List<Brand> brands;

    public BrandAdapter(Context context, List<Brand> brands) {
        this.context = context;
        this.brands = brands;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.row_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Brand brand = brands.get(position);
        holder.txt_name.setText(brand.getName());
        Picasso.with(context).load(Comm.BRAND_IMAGE + brand.getImage()).into(holder.img);
        // The brand is looked up by the position the holder reports at tap time, not the one bound
        // here, so a recycled row opens the brand it currently shows.
        holder.setListener((view, pos) -> ItemAdapter.showItems(context, Comm.BrandID, brands.get(pos).getId()));
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }
}
