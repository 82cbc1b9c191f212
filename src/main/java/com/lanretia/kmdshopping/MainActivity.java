/*
 * Hosts the app's screens in main_container and switches them from the bottom navigation. Each tab
 * tap builds a fresh fragment, which replaces the current one under a tag taken from Comm.
 */
package com.lanretia.kmdshopping;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanretia.kmdshopping.fragments.AccountFragment;
import com.lanretia.kmdshopping.fragments.CartFragment;
import com.lanretia.kmdshopping.fragments.CategoriesFragment;
import com.lanretia.kmdshopping.fragments.HomeFragment;
import com.lanretia.kmdshopping.util.Comm;

/**
 * The start: the home screen, and a bottom navigation that puts each tab's screen in
 * main_container.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.bottom_nav);
        navigation.setOnItemSelectedListener(item -> show(item.getItemId()));
        // After a recreation the fragment manager restores the screen that was showing, so the
        // home screen is added only on the first start and never replaces a restored tab.
        if (savedInstanceState == null) {
            show(R.id.nav_home);
        }
    }

    private boolean show(int id) {
        Fragment fragment;
        String tag;
        switch (id) {
            case R.id.nav_categories:
                fragment = new CategoriesFragment();
                tag = Comm.CategoriesFragment;
                break;
            case R.id.nav_cart:
                fragment = new CartFragment();
                tag = Comm.CartFragment;
                break;
            case R.id.nav_account:
                fragment = new AccountFragment();
                tag = Comm.AccountFragment;
                break;
            // Any id other than the three listed tabs, nav_home included, shows the home screen.
            default:
                fragment = new HomeFragment();
                tag = Comm.HomeFragment;
        }
        // Tab switches are not added to the back stack, so Back does not step through earlier
        // tabs. Screens opened from lists go through ItemAdapter.show, which does add them.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment, tag).commit();
        // Returning true lets the navigation mark the tapped item as selected.
        return true;
    }
}
