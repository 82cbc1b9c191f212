package com.lanretia.kmdshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanretia.kmdshopping.fragments.AccountFragment;
import com.lanretia.kmdshopping.fragments.CartFragment;
import com.lanretia.kmdshopping.fragments.CategoriesFragment;
import com.lanretia.kmdshopping.fragments.HomeFragment;
import com.lanretia.kmdshopping.util.Comm;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnHomeAndEachTabShowsItsScreen() throws Exception {
        assertTrue(screen() instanceof HomeFragment);
        assertEquals(Comm.HomeFragment, screen().getTag());
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_nav);
        int[] tabs = {R.id.nav_categories, R.id.nav_cart, R.id.nav_account, R.id.nav_home};
        Class<?>[] screens = {CategoriesFragment.class, CartFragment.class, AccountFragment.class, HomeFragment.class};
        String[] tags = {Comm.CategoriesFragment, Comm.CartFragment, Comm.AccountFragment, Comm.HomeFragment};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            waitForScreen(screens[i]);
            assertEquals(tags[i], screen().getTag());
        }
        ViewPager gaming = screen().requireView().findViewById(R.id.gaming_pager);
        waitFor("the gaming pages back on the home screen", () -> gaming.getChildCount() > 0);
    }
}
