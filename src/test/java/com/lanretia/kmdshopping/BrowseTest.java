/*
 * Drives the app's browsing screens and checks what they list against fixed names, prices and
 * counts: the home screen's banner slider, brands and two paged best-seller lists, a brand's and a
 * category's item lists, and an item's detail screen with its related items and cart button. Each
 * test reaches its screen by tapping or through the shared test base's open helpers. It then waits
 * for the lists, which fill in some time after the screen is shown, before asserting on them.
 */
package com.lanretia.kmdshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanretia.kmdshopping.db.CartDatabase;
import com.lanretia.kmdshopping.db.CartItem;
import com.lanretia.kmdshopping.fragments.CategoriesFragment;
import com.lanretia.kmdshopping.fragments.HomeFragment;
import com.lanretia.kmdshopping.fragments.ItemsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class BrowseTest extends AppTest {

    /**
     * Waits until the home fragment is the screen on show and returns its view; requireView throws
     * if the fragment has no view yet.
     */
    private View home() throws InterruptedException {
        return ((HomeFragment) waitForScreen(HomeFragment.class)).requireView();
    }

    /** The names that the pager's page at this position lists. */
    private static List<String> page(View home, int pager, int position) throws InterruptedException {
        // The list is looked up once, but the lambda reads its rows again on each call, so rows
        // that arrive after this lookup are still seen.
        RecyclerView list = pageList(home.findViewById(pager), position);
        return waitFor("items", () -> rows(list, R.id.txt_name));
    }

    @Test
    public void homeShowsBannersThatMoveOnUntilHomeIsLeftBrandsAndEachBestSellerList() throws Exception {
        View home = home();
        ViewPager slider = home.findViewById(R.id.slider_page);
        // Three banners are expected, and the next wait needs the slider to move from page 0 to
        // page 1 by itself, since nothing in the test turns it.
        assertEquals(3, waitFor("banners", slider::getAdapter).getCount());
        waitFor("the second banner", () -> slider.getCurrentItem() == 1);
        assertEquals(Arrays.asList("Asus", "Dell", "Logitech", "Razer"), waitFor("brands", () -> rows(home.findViewById(R.id.recy_brand), R.id.txt_name)));
        // The gaming pager holds two items a page, and the IT pager has four pages of 2, 1, 2 and
        // 1 items, so a page that is empty or out of order fails here.
        assertEquals(Arrays.asList("Asus ROG Strix G15", "Razer Blade 15"), page(home, R.id.gaming_pager, 0));
        assertEquals(Arrays.asList("Razer DeathAdder V2", "Logitech G502"), page(home, R.id.gaming_pager, 1));
        assertEquals(Arrays.asList("Asus VivoBook 15", "Dell Inspiron 14"), page(home, R.id.it_pager, 0));
        assertEquals(Arrays.asList("Dell OptiPlex 3080"), page(home, R.id.it_pager, 1));
        assertEquals(Arrays.asList("Logitech MK270 Combo", "Logitech C920 Webcam"), page(home, R.id.it_pager, 2));
        assertEquals(Arrays.asList("Asus GeForce RTX 3060"), page(home, R.id.it_pager, 3));

        openTab(R.id.nav_categories, CategoriesFragment.class);
        // With the categories tab shown, 6.5 s of idle time pass. The home slider must still be on
        // the page it had when home was left, so whatever moves it has to stop with the screen.
        int left = slider.getCurrentItem();
        idle(6500);
        assertEquals("the slider of the home screen that was left stays", left, slider.getCurrentItem());
    }

    @Test
    public void tappingABrandListsExactlyItsItems() throws Exception {
        RecyclerView brands = home().findViewById(R.id.recy_brand);
        waitFor("brands", () -> rows(brands, R.id.txt_name));
        // Row 1 is the second brand; its item list must hold exactly its two items and none from
        // other brands.
        row(brands, 1).performClick();
        RecyclerView items = ((ItemsFragment) waitForScreen(ItemsFragment.class)).requireView().findViewById(R.id.recy_item);
        assertEquals(Arrays.asList("Dell Inspiron 14", "Dell OptiPlex 3080"), waitFor("items", () -> rows(items, R.id.txt_name)));
        // Back must return to home, so the brand's item screen has to be reached through the back
        // stack.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitForScreen(HomeFragment.class);
    }

    @Test
    public void categoriesShowTheirEnglishNamesAndOpenExactlyTheirItems() throws Exception {
        RecyclerView categories = openTab(R.id.nav_categories, CategoriesFragment.class).findViewById(R.id.recy_categories);
        // Only the English part of each category name shows here: the detail test below expects
        // "Laptops/Notebooks" on an item, while this list shows "Laptops".
        assertEquals(Arrays.asList("Laptops", "Desktops", "Computer Accessories", "Computer Components", "Gaming Laptops",
                "Gaming Mouses", "Gaming Keyboards", "Gaming Headphones"), waitFor("categories", () -> rows(categories, R.id.txt_name)));
        // Position 2 is the third category; its prices come back with thousands separators and the
        // MMK suffix.
        RecyclerView items = openCategory(2).findViewById(R.id.recy_item);
        assertEquals(Arrays.asList("Logitech MK270 Combo", "Logitech C920 Webcam"), waitFor("items", () -> rows(items, R.id.txt_name)));
        assertEquals(Arrays.asList("45,000 MMK", "120,000 MMK"), rows(items, R.id.txt_price));
    }

    @Test
    public void itemDetailShowsTheItemAndAddsItToTheCart() throws Exception {
        View detail = openItem(0, 0);
        assertEquals("Asus VivoBook 15", text(detail, R.id.txt_name));
        assertEquals("1,500,000 MMK", text(detail, R.id.txt_price));
        assertEquals("1 year", text(detail, R.id.txt_warranty));
        assertEquals("Laptops/Notebooks", text(detail, R.id.txt_cat_name));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewPager2)).getAdapter().getCount());
        // The related list holds the other item of the same category and leaves out the item
        // shown.
        assertEquals(Arrays.asList("Dell Inspiron 14"), waitFor("related items", () -> rows(detail.findViewById(R.id.recy_relate), R.id.txt_name)));
        assertTrue(shown(detail, R.id.txt_re_pro));

        // Room runs a LiveData query only while the LiveData has an active observer, so an empty
        // observer is kept to make getValue follow the table.
        LiveData<List<CartItem>> cart = CartDatabase.getInstance(activity).cartDao().getAll();
        cart.observeForever(rows -> { });
        tap(detail, R.id.btn_cart);
        assertEquals("Save Add to Cart", ShadowToast.getTextOfLatestToast());
        // A second tap on the same item must not add a row or raise the quantity: the cart still
        // holds one row, with id 1, price 1,500,000 and quantity 1.
        tap(detail, R.id.btn_cart);
        CartItem row = waitFor("the cart row", () -> cart.getValue() != null && cart.getValue().size() == 1 ? cart.getValue().get(0) : null);
        assertEquals(1, row.getId());
        assertEquals(1500000, row.getPrice(), 0);
        assertEquals(1, row.getQuantity());
    }

    @Test
    public void anItemWithNoRelatedItemsHidesTheRow() throws Exception {
        // This item has no related items, so both the related list and its heading must end up
        // hidden.
        View detail = openItem(1, 0);
        assertEquals("Dell OptiPlex 3080", text(detail, R.id.txt_name));
        waitFor("the related row to hide", () -> !shown(detail, R.id.recy_relate));
        assertFalse(shown(detail, R.id.txt_re_pro));
    }
}
