/*
 * Shows the gaming mouse best sellers as a horizontal list on the mouse page of the home screen's
 * gaming tabs. The RecyclerView is set up in init during onCreateView. initView, run from
 * onViewCreated, observes the gaming response shared through HomeFragment.gamingVM and hands its
 * mouse list to a new ItemAdapter. HomeFragment.gamingVM must already be assigned, which
 * HomeFragment's onAttach does before these pages exist.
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

public class GamingMouseFragment extends Fragment {

    RecyclerView recy_bestsell_gamouse;
    private ProgressBar itbar;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gaming_mouse, container, false);
        init(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Waits for onViewCreated because observation uses getViewLifecycleOwner, which exists
        // only after the view has been created.
        initView();
    }

    private void init(View root) {
        recy_bestsell_gamouse = root.findViewById(R.id.recy_bestsell_gamouse);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recy_bestsell_gamouse.setLayoutManager(manager);
        recy_bestsell_gamouse.setHasFixedSize(true);
    }
    private void initView() {
        // Shares the gaming data loaded by the hosting HomeFragment
        HomeFragment.gamingVM.getgaming().observe(getViewLifecycleOwner(), new Observer<Response<BestSellerGaming>>() {
            @Override
            public void onChanged(Response<BestSellerGaming> bestSellerGamingResponse) {
                showData(bestSellerGamingResponse.body().getGaming_mouses());
            }
        });
    }
    private void showData(List<Item> list) {
        // A new adapter for each delivery replaces the previous one.
        ItemAdapter adapter = new ItemAdapter(getActivity(), list);
        recy_bestsell_gamouse.setAdapter(adapter);
    }
}
