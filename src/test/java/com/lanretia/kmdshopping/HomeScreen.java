/*
 * Runs the home screen under Robolectric from a plain main method and prints what it shows. JUnit
 * runs the nested test class, which reaches the home screen through the shared test base. It
 * prints the banner count, the brands and every page of both best-seller pagers with its title,
 * and the process exits with 1 if that run failed.
 */
package com.lanretia.kmdshopping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanretia.kmdshopping.adapter.HotBestPageAdapter;
import com.lanretia.kmdshopping.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start: runs MainActivity under Robolectric against the shop stand-in and prints what the home
 * screen shows.
 */
public class HomeScreen {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Show.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exit status 0 only for a run without failures; the traces of any failures go to standard
        // error first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public static class Show extends AppTest {
        @Test
        public void print() throws Exception {
            View home = ((HomeFragment) waitForScreen(HomeFragment.class)).requireView();
            ViewPager slider = home.findViewById(R.id.slider_page);
            System.out.println("Banners: " + waitFor("banners", slider::getAdapter).getCount());
            System.out.println("Brands: " + waitFor("brands", () -> rows(home.findViewById(R.id.recy_brand), R.id.txt_name)));
            for (int pager : new int[]{R.id.gaming_pager, R.id.it_pager}) {
                ViewPager pages = home.findViewById(pager);
                HotBestPageAdapter adapter = (HotBestPageAdapter) pages.getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    // A page without a list is printed as "(nothing shown)" instead of being
                    // waited on.
                    RecyclerView list = pageList(pages, i);
                    System.out.println(adapter.getPageTitle(i) + ": "
                            + (list == null ? "(nothing shown)" : waitFor("items", () -> rows(list, R.id.txt_name))));
                }
            }
        }
    }
}
