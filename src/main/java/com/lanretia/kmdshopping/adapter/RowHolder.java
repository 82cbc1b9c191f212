package com.lanretia.kmdshopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanretia.kmdshopping.R;
import com.lanretia.library.IOnRecyclerViewClickListener;

/**
 * A list row with a picture, a name and, in the layouts that have one, a price.
 */
public class RowHolder extends RecyclerView.ViewHolder {
    final ImageView img;
    final TextView txt_name, txt_price;

    RowHolder(View itemView) {
        super(itemView);
        img = itemView.findViewById(R.id.img);
        txt_name = itemView.findViewById(R.id.txt_name);
        txt_price = itemView.findViewById(R.id.txt_price);
    }

    void setListener(IOnRecyclerViewClickListener listener) {
        itemView.setOnClickListener(view -> listener.onClick(view, getAdapterPosition()));
    }
}
