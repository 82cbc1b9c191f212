/*
 * Fills the cart from item detail screens, then checks the cart tab's rows and how its total
 * follows quantity changes and deletes. It also checks how the total is handed to the checkout
 * screen, and that an empty cart totals zero. Totals are read from the total text view and waited
 * on, because they change only after the cart's rows do.
 */
package com.lanretia.kmdshopping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanretia.kmdshopping.fragments.CartFragment;
import com.lanretia.kmdshopping.fragments.OrderCart;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class CartTest extends AppTest {

    private static void waitForTotal(View cart, String total) throws InterruptedException {
        waitFor("total " + total, () -> total.equals(text(cart, R.id.txt_final_price)));
    }

    @Test
    public void cartListsRowsAndKeepsTheTotalThroughQuantityAndDelete() throws Exception {
        tap(openItem(0, 0), R.id.btn_cart);
        tap(openItem(0, 1), R.id.btn_cart);
        View cart = openTab(R.id.nav_cart, CartFragment.class);
        RecyclerView list = cart.findViewById(R.id.recy_cart);
        // Only a list of exactly two rows ends the wait; a partly filled list gives null and is
        // read again.
        List<String> names = waitFor("two rows", () -> {
            List<String> rows = rows(list, R.id.txt_name);
            return rows != null && rows.size() == 2 ? rows : null;
        });
        assertEquals(Arrays.asList("Asus VivoBook 15", "Dell Inspiron 14"), names);
        assertEquals(Arrays.asList("1,500,000 MMK", "1,800,000 MMK"), rows(list, R.id.txt_price));
        // 1,500,000 + 1,800,000 = 3,300,000.
        waitForTotal(cart, "3,300,000 MMK");

        // Quantity 2 on the first row gives 2 × 1,500,000 + 1,800,000 = 4,800,000.
        tap(row(list, 0), R.id.img_increase);
        waitForTotal(cart, "4,800,000 MMK");
        waitFor("quantity 2", () -> "2".equals(rows(list, R.id.txt_quantity).get(0)));
        tap(row(list, 0), R.id.img_decrease);
        waitForTotal(cart, "3,300,000 MMK");
        // A decrease at quantity 1 must leave the quantity at 1 and the total at 3,300,000, so the
        // quantity does not drop to 0 here.
        tap(row(list, 0), R.id.img_decrease);
        waitFor("quantity 1", () -> "1".equals(rows(list, R.id.txt_quantity).get(0)));
        waitForTotal(cart, "3,300,000 MMK");

        // Deleting the second row leaves one row and 1,500,000.
        tap(row(list, 1), R.id.img_delete);
        waitForTotal(cart, "1,500,000 MMK");
        waitFor("one row", () -> list.getAdapter().getItemCount() == 1);

        // The order button starts the checkout activity, which is then built from that same
        // intent. Whatever the intent carries therefore shows as the subtotal, a shipping of "0"
        // and the total.
        tap(cart, R.id.btn_order);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCart.class.getName(), order.getComponent().getClassName());
        OrderCart checkout = Robolectric.buildActivity(OrderCart.class, order).setup().get();
        assertEquals("1,500,000 MMK", text(screen(checkout), R.id.txt_subtotal));
        assertEquals("0", text(screen(checkout), R.id.txt_shipping));
        assertEquals("1,500,000 MMK", text(screen(checkout), R.id.txt_total));
    }

    @Test
    public void anEmptyCartTotalsZero() throws Exception {
        View cart = openTab(R.id.nav_cart, CartFragment.class);
        // With no rows the total still shows, as "0 MMK".
        waitForTotal(cart, "0 MMK");
        assertEquals(0, ((RecyclerView) cart.findViewById(R.id.recy_cart)).getAdapter().getItemCount());
    }
}
