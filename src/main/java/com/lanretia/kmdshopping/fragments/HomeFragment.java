/*
 * Builds the home screen: a banner slider that advances by itself, a two-row brand grid, and two
 * tabbed pagers of best-seller pages, one for gaming and one for IT. onAttach creates the home and
 * gaming view models and stores them in static fields. The gaming pages read
 * HomeFragment.gamingVM, so they find it set before their views exist. init wires the views and
 * pagers during onCreateView. initView then observes banners and brands on the view lifecycle.
 * Each banner delivery restarts the slideshow timer, and onDestroyView cancels it.
 */
package com.lanretia.kmdshopping.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanretia.kmdshopping.R;
import com.lanretia.kmdshopping.TestData.Data;
import com.lanretia.kmdshopping.adapter.BrandAdapter;
import com.lanretia.kmdshopping.adapter.HotBestPageAdapter;
import com.lanretia.kmdshopping.adapter.SliderPageAdapter;
import com.lanretia.kmdshopping.model.Banner;
import com.lanretia.kmdshopping.model.Brand;
import com.lanretia.kmdshopping.viewmodel.GamingVM;
import com.lanretia.kmdshopping.viewmodel.HomeVM;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen with a banner slider, a brand grid and the gaming and IT best-seller tabs.
 */
public class HomeFragment extends Fragment {

    private ViewPager slidepager;
    private SliderPageAdapter sliderPageAdapter;
    /**
     * Static so that child pages can reach the view models. Each attach replaces them with
     * instances scoped to the newly attached fragment.
     */
    public static HomeVM homeVM;
    public static GamingVM gamingVM;

    /**
     * Index of the next banner page to show; it climbs from 0 to the banner count, then wraps.
     */
    private int current_position = 0;
    private Timer timer;
    private RecyclerView recy_brand;
    private ProgressBar pgbarbrand;
    private BrandAdapter brandAdapter;
    List<Banner> list;

    HotBestPageAdapter itPageAdapter;
    HotBestPageAdapter gaPageAdapter;
    TabLayout ittablayout,gatablayout;
    ViewPager itviewpager, gaviewpager;
    ItlaptopFragment itlaptopFragment;
    ItcomponentFragment itcomponentFragment;
    ItaccessFragment itaccessFragment;
    ItdesktopFragment itdesktopFragment;

    Data data = new Data();



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both providers are keyed on this fragment, so the view models outlive view re-creation
        // but not the fragment itself.
        homeVM = new ViewModelProvider(this).get(HomeVM.class);
        gamingVM = new ViewModelProvider(this).get(GamingVM.class);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        init(root);

        return root;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void init(View root) {
        slidepager = root.findViewById(R.id.slider_page);



        recy_brand = root.findViewById(R.id.recy_brand);
        pgbarbrand = root.findViewById(R.id.pgbar);
        // Two horizontal rows: brands fill each column top to bottom, so 5 brands take three
        // columns (2, 2, 1) and scroll sideways.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, RecyclerView.HORIZONTAL, false);
        recy_brand.setLayoutManager(manager);





        gaviewpager = root.findViewById(R.id.gaming_pager);
        gatablayout = root.findViewById(R.id.tab_layout_ga);

        // The pages are held by this fragment's child manager, so a new home screen gets pages of
        // its own when the user comes back to it.
        gaPageAdapter = new HotBestPageAdapter(getChildFragmentManager(),FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);

        // The laptop and mouse pages read the gaming response; the keyboard and headphone pages
        // only inflate layouts.
        gaPageAdapter.addFragment(new GamingLaptopFragment(),"Laptop");
        gaPageAdapter.addFragment(new GamingMouseFragment(),"Mouses");
        gaPageAdapter.addFragment(new GamingKeyboardFragment(),"keyboard");
        gaPageAdapter.addFragment(new GamingHeadphoneFragment(),"headphone");

        gaviewpager.setAdapter(gaPageAdapter);
        gatablayout.setupWithViewPager(gaviewpager);

        itviewpager = root.findViewById(R.id.it_pager);
        ittablayout = root.findViewById(R.id.tab_layout_it);
        itPageAdapter = new HotBestPageAdapter(getChildFragmentManager(),FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        itPageAdapter.addFragment(itlaptopFragment = new ItlaptopFragment(),"Laptop");
        itPageAdapter.addFragment(itdesktopFragment = new ItdesktopFragment(),"Desktop");
        itPageAdapter.addFragment(itaccessFragment = new ItaccessFragment(),"Accessories");
        itPageAdapter.addFragment(itcomponentFragment = new ItcomponentFragment(),"Components");
        itviewpager.setAdapter(itPageAdapter);
        ittablayout.setupWithViewPager(itviewpager);
    }


    private void initView() {

        homeVM.getBanner().observe(getViewLifecycleOwner(), new Observer<List<Banner>>() {
            @Override
            public void onChanged(List<Banner> banners) {
                showBanner(banners);
            }
        });
        // The brand progress bar stays visible until the first brand list arrives.
        pgbarbrand.setVisibility(View.VISIBLE);
        homeVM.getBrand().observe(getViewLifecycleOwner(), new Observer<List<Brand>>() {
            @Override
            public void onChanged(List<Brand> brands) {
                showBrands(brands);
                pgbarbrand.setVisibility(View.GONE);
            }
        });

    }

    private void showBanner(List<Banner> banners) {
        // The slideshow runnable reads this list to know when to wrap. Each banner list gets a
        // fresh adapter and restarts the slideshow.
        list = banners;
        sliderPageAdapter = new SliderPageAdapter(getActivity(), banners);
        slidepager.setAdapter(sliderPageAdapter);
        createSlideShow();

    }

    private void showBrands(List<Brand> brands) {
        brandAdapter = new BrandAdapter(getActivity(), brands);
        recy_brand.setAdapter(brandAdapter);
    }

    // Advances the banner slider every 6 seconds on the main thread, wrapping back to the first page
    private void createSlideShow() {
        // Created here, on the main thread where the observer runs. The Handler posts back to that
        // thread's looper while the Timer fires on its own thread.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // With 3 banners, the runnable shows pages 0, 1 and 2, then sees position 3,
                // resets to 0 and shows page 0 again. The post-increment leaves the next index
                // ready.
                if (current_position == list.size())
                    current_position = 0;
                slidepager.setCurrentItem(current_position++, true);

            }
        };
        // Cancelling the old timer first keeps a second banner delivery from running two timers at
        // once.
        if (timer != null) timer.cancel();
        timer = new Timer();
        // The first tick comes 400 milliseconds after scheduling, and each tick only posts the
        // runnable to the handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(runnable);
            }
        }, 400, 6000);


    }

    // A new view starts its own slideshow when the banners are shown on it.
    @Override
    public void onDestroyView() {
        // Stops the ticks so that the runnable no longer drives the pager of a destroyed view.
        if (timer != null) timer.cancel();
        super.onDestroyView();
    }


}
