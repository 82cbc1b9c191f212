/*
 * Shows product categories in a three-column vertical grid, with a progress bar while they load.
 * The view model is fetched in onCreateView and the grid is set up in init. Once the view exists,
 * initView observes the category live data and rebuilds the adapter on each delivery.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretia.kmdshopping.R;
import com.lanretia.kmdshopping.adapter.CategoryAdapter;
import com.lanretia.kmdshopping.model.Category;
import com.lanretia.kmdshopping.viewmodel.CategorieVM;

import java.util.List;

public class CategoriesFragment extends Fragment {
    private CategoryAdapter categoryAdapter;
    private CategorieVM categorieVM;
    private RecyclerView recy_categories;
    private ProgressBar pgbarcategories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        categorieVM = new ViewModelProvider(this).get(CategorieVM.class);
        init(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void init(View view) {
        recy_categories = view.findViewById(R.id.recy_categories);
        pgbarcategories = view.findViewById(R.id.pgbar);
        // With 3 spans, 7 categories take three rows: 3, 3, then 1.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        recy_categories.setLayoutManager(manager);

    }

    private void initView() {
        // Shown before observing and hidden on the first delivery. Later deliveries hide it again,
        // which changes nothing on screen.
        pgbarcategories.setVisibility(View.VISIBLE);
        // The observer belongs to the view lifecycle, so it is removed with the view, and a new
        // view observes afresh.
        categorieVM.getCategory().observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                showCategories(categories);
                pgbarcategories.setVisibility(View.GONE);
            }
        });
    }

    private void showCategories(List<Category> categories) {

        // Each list gets a new adapter instead of an update to the existing one.
        categoryAdapter = new CategoryAdapter(getActivity(), categories);
        recy_categories.setAdapter(categoryAdapter);
    }


}
