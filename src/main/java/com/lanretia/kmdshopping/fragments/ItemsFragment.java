/*
 * Lists products in a two-column vertical grid, filtered by brand or by category. onAttach reads
 * both ids from the fragment arguments. onCreateView gets a fragment-scoped ItemVM and sets up the
 * grid. onViewCreated picks which query to observe based on the static Comm.ItemUrl. Every
 * emission replaces the adapter with a new ItemAdapter over the emitted list.
 */
package com.lanretia.kmdshopping.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretia.kmdshopping.R;
import com.lanretia.kmdshopping.adapter.ItemAdapter;
import com.lanretia.kmdshopping.model.Item;
import com.lanretia.kmdshopping.util.Comm;
import com.lanretia.kmdshopping.viewmodel.ItemVM;

import java.util.List;

public class ItemsFragment extends Fragment  {

    private RecyclerView recy_item;
    private ItemVM itemVM;
    private String BrandID,CategoryID;
    private ItemAdapter itemAdapter;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // access all arguments
        BrandID=requireArguments().getString(Comm.BrandID);
        CategoryID=requireArguments().getString(Comm.CategoryID);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_items, container, false);
        itemVM=new ViewModelProvider(this).get(ItemVM.class);
        init(view);
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void init(View view) {
        recy_item=view.findViewById(R.id.recy_item);

        // Two spans with vertical orientation lay the items out two per row, scrolling down.
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),2,LinearLayoutManager.VERTICAL,false);
        recy_item.setLayoutManager(layoutManager);

    }

    private void initView() {
        // Comm.ItemUrl serves as a mode switch. When it equals the Comm.BrandID key string, the
        // brand query runs with BrandID; any other value falls through to the category query with
        // CategoryID.
        if(Comm.ItemUrl.equals(Comm.BrandID))
        {
            itemVM.getBrandItem(BrandID).observe(getViewLifecycleOwner(), new Observer<List<Item>>() {
                @Override
                public void onChanged(List<Item> items) {
                    showItem(items);
                }
            });
        }
        else
        {
            itemVM.getCategoryItem(CategoryID).observe(getViewLifecycleOwner(), new Observer<List<Item>>() {
                @Override
                public void onChanged(List<Item> items) {
                    showItem(items);
                }
            });

        }

    }

    private void showItem(List<Item> items) {
        // A new adapter is made for every emission instead of updating the existing one;
        // itemAdapter keeps only the latest.
        itemAdapter=new ItemAdapter(getActivity(),items);

        recy_item.setAdapter(itemAdapter);

    }
}
