package com.lanretia.kmdshopping;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanretia.kmdshopping.api.RetrofitClient;
import com.lanretia.kmdshopping.db.CartDatabase;
import com.lanretia.kmdshopping.fragments.CategoriesFragment;
import com.lanretia.kmdshopping.fragments.ItemDetailFragment;
import com.lanretia.kmdshopping.fragments.ItemsFragment;
import com.lanretia.kmdshopping.util.Comm;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import shop.ShopStub;

/**
 * Runs the app from MainActivity against the shop stand-in, which starts once on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static ShopStub shop;
    private ActivityController<MainActivity> app;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        if (shop == null) {
            shop = new ShopStub(0);
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY, shop.url());
        }
        Comm.logincheck = false;
        EventBus.getDefault().removeAllStickyEvents();
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
    }

    @After
    public void closeAppAndCart() throws Exception {
        // Robolectric leaves the activity alive: its pages would still take late answers and read
        // the next test's HomeFragment.homeVM.
        app.pause().stop().destroy();
        // The database may lie in an earlier test's folder: the view-model factory keeps the first
        // Application that it was given.
        Field instance = CartDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        CartDatabase cart = (CartDatabase) instance.get(null);
        if (cart != null) {
            File file = new File(cart.getOpenHelper().getWritableDatabase().getPath());
            cart.close();
            SQLiteDatabase.deleteDatabase(file);
        }
        instance.set(null, null);
    }

    /**
     * Runs the main looper, its clock keeping pace, until the value is there (not null, not false),
     * for 10 s at most.
     */
    protected static <T> T waitFor(String what, Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
        }
        fail("no " + what + " within 10 s");
        return null;
    }

    /** Runs the main looper for this long: lets answers come back when nothing on screen shows that they have. */
    protected static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        waitFor("time to pass", () -> System.currentTimeMillis() > end);
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T waitForScreen(Class<?> type) throws InterruptedException {
        return (T) waitFor(type.getSimpleName(), () -> type.isInstance(screen()) ? screen() : null);
    }

    /** The text of each row's view with this id, as the list's adapter binds it; null while empty. */
    protected static List<String> rows(RecyclerView list, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return null;
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The row at this position, once the list has laid it out. */
    protected static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        return waitFor("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position);
        }).itemView;
    }

    /** The list on the pager's page at this position, once shown; null for a page with none. */
    protected static RecyclerView pageList(ViewPager pages, int position) throws InterruptedException {
        pages.setCurrentItem(position);
        View page = waitFor("page " + position, ((FragmentPagerAdapter) pages.getAdapter()).getItem(position)::getView);
        return page instanceof RecyclerView ? (RecyclerView) page
                : page instanceof ViewGroup && ((ViewGroup) page).getChildCount() > 0 ? (RecyclerView) ((ViewGroup) page).getChildAt(0) : null;
    }

    /** Selects the bottom navigation's tab and returns its screen's view, once shown. */
    protected View openTab(int tab, Class<? extends Fragment> type) throws InterruptedException {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(tab);
        return waitForScreen(type).requireView();
    }

    protected View openCategory(int position) throws InterruptedException {
        RecyclerView categories = openTab(R.id.nav_categories, CategoriesFragment.class).findViewById(R.id.recy_categories);
        waitFor("categories", () -> rows(categories, R.id.txt_name));
        row(categories, position).performClick();
        return ((ItemsFragment) waitForScreen(ItemsFragment.class)).requireView();
    }

    /** Opens the detail of a category's item from the Categories tab. */
    protected View openItem(int category, int position) throws InterruptedException {
        RecyclerView items = openCategory(category).findViewById(R.id.recy_item);
        waitFor("items", () -> rows(items, R.id.txt_name));
        row(items, position).performClick();
        return ((ItemDetailFragment) waitForScreen(ItemDetailFragment.class)).requireView();
    }

    protected static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
