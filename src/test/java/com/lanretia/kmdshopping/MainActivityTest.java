/*
 * Checks the main activity's tab navigation and how the screens behave when every API call fails.
 * The failing case starts a local HTTP server that answers everything with 503, points the API
 * client at it and counts the calls. After that test, the client is pointed back at the base URL
 * that was in use before. The switch sets a system property and clears the client's cached
 * instance, so it reaches only clients built afterwards.
 */
package com.lanretia.kmdshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanretia.kmdshopping.api.RetrofitClient;
import com.lanretia.kmdshopping.fragments.AccountFragment;
import com.lanretia.kmdshopping.fragments.CartFragment;
import com.lanretia.kmdshopping.fragments.CategoriesFragment;
import com.lanretia.kmdshopping.fragments.HomeFragment;
import com.lanretia.kmdshopping.fragments.OrderCart;
import com.lanretia.kmdshopping.util.Comm;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public class MainActivityTest extends AppTest {
    private HttpServer down;
    /**
     * The base URL in use before the failing server took over.
     */
    private String shop;

    /** Points the API clients made from now on at the base URL. */
    private static void useApi(String url) throws Exception {
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, url);
        // The cached client is cleared by reflection on its private static field so the next
        // client reads the new property; getDeclaredField throws if no field has that name.
        Field instance = RetrofitClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void serverUp() throws Exception {
        // Only a test that set down has switched the URL, so only then is its server stopped and
        // the saved URL restored.
        if (down != null) {
            down.stop(0);
            useApi(shop);
        }
    }

    @Test
    public void startsOnHomeAndEachTabShowsItsScreen() throws Exception {
        assertTrue(screen() instanceof HomeFragment);
        // Each screen is added under the tag Comm holds for it, which the loop checks for every
        // tab.
        assertEquals(Comm.HomeFragment, screen().getTag());
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_nav);
        int[] tabs = {R.id.nav_categories, R.id.nav_cart, R.id.nav_account, R.id.nav_home};
        Class<?>[] screens = {CategoriesFragment.class, CartFragment.class, AccountFragment.class, HomeFragment.class};
        String[] tags = {Comm.CategoriesFragment, Comm.CartFragment, Comm.AccountFragment, Comm.HomeFragment};
        // The last tab is home again, so the loop ends back on the home screen.
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            waitForScreen(screens[i]);
            assertEquals(tags[i], screen().getTag());
        }
        ViewPager gaming = screen().requireView().findViewById(R.id.gaming_pager);
        // Coming back to home must fill the gaming pager again and not leave it without pages.
        waitFor("the gaming pages back on the home screen", () -> gaming.getChildCount() > 0);
    }

    @Test
    public void anHttpErrorFromTheServerLeavesCategoriesHomeAndCheckoutEmpty() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Port 0 takes a free port, and a backlog of 0 leaves the backlog to the system default.
        down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", exchange -> {
            calls.incrementAndGet();
            // Length -1 sends the 503 with no body, whatever the path.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        down.start();
        shop = System.getProperty(RetrofitClient.BASE_URL_PROPERTY);
        useApi("http://127.0.0.1:" + down.getAddress().getPort() + "/api/");

        RecyclerView categories = openTab(R.id.nav_categories, CategoriesFragment.class).findViewById(R.id.recy_categories);
        waitFor("the categories' answer", categories::getAdapter);
        // Categories get an adapter with no rows, while the home lists and the state spinner below
        // are left with no adapter at all.
        assertEquals(0, categories.getAdapter().getItemCount());
        View home = openTab(R.id.nav_home, HomeFragment.class);
        // The checkout is built directly, with empty subtotal and shipping extras, only so that it
        // asks for its states.
        OrderCart checkout = Robolectric.buildActivity(OrderCart.class,
                new Intent(activity, OrderCart.class).putExtra("sub", "").putExtra("ship", "")).setup().get();
        // categories, banners, brands, the IT and the gaming best-sellers, states
        waitFor("the six calls", () -> calls.get() == 6);
        // All six calls have failed by this point; the idle gives their callbacks time to run
        // before the screens are read.
        idle(1000);
        assertNull(((ViewPager) home.findViewById(R.id.slider_page)).getAdapter());
        for (int pager : new int[]{R.id.gaming_pager, R.id.it_pager}) {
            // Only the first page of each pager is read.
            RecyclerView list = pageList(home.findViewById(pager), 0);
            assertNull(list.getAdapter());
        }
        assertNull(((Spinner) checkout.findViewById(R.id.sp_state)).getAdapter());
    }
}
