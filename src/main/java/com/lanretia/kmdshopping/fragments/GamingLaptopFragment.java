/*
 * Shows the gaming laptop best sellers as a horizontal list on one page of the home screen's
 * gaming tabs. init sets up the RecyclerView. Once the view exists, initView observes the gaming
 * response held by HomeFragment and puts its laptop list into a new ItemAdapter. The page relies
 * on HomeFragment.gamingVM being set before its view is created, which HomeFragment does in
 * onAttach before it adds its pages.
 */
package com.lanretia.kmdshopping.fragments;

import android.content.Context;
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
import com.lanretia.kmdshopping.dto.BestSellerGaming;
import com.lanretia.kmdshopping.model.Item;

import java.util.List;

import retrofit2.Response;

public class GamingLaptopFragment extends Fragment {

    RecyclerView recy_bestsell_ga;
    private ProgressBar itbar;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gaming_laptop, container, false);
        init(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void init(View root) {
        recy_bestsell_ga = root.findViewById(R.id.recy_bestsell_galaptop);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Horizontal orientation lays the items out in a single row that scrolls sideways.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recy_bestsell_ga.setLayoutManager(manager);
        recy_bestsell_ga.setHasFixedSize(true);
    }

    private void initView() {
        // Shares the gaming data loaded by the hosting HomeFragment
        HomeFragment.gamingVM.getgaming().observe(getViewLifecycleOwner(), new Observer<Response<BestSellerGaming>>() {
            @Override
            public void onChanged(Response<BestSellerGaming> resource) {
                showData(resource.body().getGaming_laptops());
            }
        });
    }

    private void showData(List<Item> list) {
        ItemAdapter adapter = new ItemAdapter(getActivity(), list);
        recy_bestsell_ga.setAdapter(adapter);

    }
}
