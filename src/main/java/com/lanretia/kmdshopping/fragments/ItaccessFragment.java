/*
 * Shows a horizontal list of computer accessory items with a progress bar until data arrives. The
 * data comes from the view model that HomeFragment shares through its static homeVM. onCreateView
 * inflates the layout and init binds the bar and list. onViewCreated then starts observing, so the
 * views exist before any callback touches them. Each emission of getitlaptop() calls showData,
 * which builds a new ItemAdapter from computer_accessoriesLiveData and hides the bar.
 */
package com.lanretia.kmdshopping.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretia.kmdshopping.R;
import com.lanretia.kmdshopping.adapter.ItemAdapter;
import com.lanretia.kmdshopping.model.Item;

import java.util.List;

public class ItaccessFragment extends Fragment {



    RecyclerView recy_bestsell_it;

    List<Item> list;
    private ProgressBar itbar;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_itaccess, container, false);
        init(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void init(View view) {
        itbar=view.findViewById(R.id.pbit);
        recy_bestsell_it=view.findViewById(R.id.recy_bestsell_itacc);

        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        // Horizontal orientation makes the best-seller row scroll sideways as a single line.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_bestsell_it.setLayoutManager(layoutManager);
        recy_bestsell_it.setHasFixedSize(true);

    }

    private void initView() {
        itbar.setVisibility(View.VISIBLE);
        // Tying the observer to the view lifecycle stops callbacks once the view is destroyed, and
        // a recreated view registers its own observer.
        HomeFragment.homeVM.getitlaptop().observe(getViewLifecycleOwner(), new Observer<List<Item>>() {
            @Override
            public void onChanged(List<Item> items) {
                showData(items);
            }
        });

    }

    private void showData(List<Item> items) {
        // The adapter reads whatever computer_accessoriesLiveData holds at this moment, not the
        // emitted items, so its content depends on that LiveData having been filled.
        ItemAdapter adapter=new ItemAdapter(getActivity(),HomeFragment.homeVM.computer_accessoriesLiveData.getValue());
        recy_bestsell_it.setAdapter(adapter);
        itbar.setVisibility(View.GONE);
    }
}
