/*
 * Covers ordering and signing in. A checkout first sends the user to the login screen and then
 * orders the cart as it stands at that moment. The login screen switches between panels and
 * handles a wrong and a right password, and the account tab opens guest, register and login
 * screens. Activities that the app starts are caught from their intents and built by hand with
 * Robolectric, so each test moves between screens itself. A right login is checked through the
 * Profile shared preferences, which must then hold the email, token type and token.
 */
package com.lanretia.kmdshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanretia.kmdshopping.fragments.AccountFragment;
import com.lanretia.kmdshopping.fragments.CartFragment;
import com.lanretia.kmdshopping.fragments.GuestFragment;
import com.lanretia.kmdshopping.fragments.LoginFragment;
import com.lanretia.kmdshopping.fragments.OrderCart;
import com.lanretia.kmdshopping.fragments.RegisterFragment;
import com.lanretia.kmdshopping.fragments.UserActivity;
import com.lanretia.kmdshopping.util.Comm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CheckoutTest extends AppTest {

    /**
     * Sets the text directly on the field, with no key events.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private SharedPreferences profile() {
        return activity.getSharedPreferences(Comm.SHARED_PREF, Context.MODE_PRIVATE);
    }

    /** The login's email, token type and token, as the Profile preferences hold them. */
    private void assertLoginSaved() {
        assertEquals("aye@example.com", profile().getString(Comm.SHARED_PREF_Email, null));
        assertEquals("Bearer", profile().getString(Comm.token_type, null));
        // Only the length is checked because the token changes with every login; a random UUID in
        // text form is 36 characters.
        assertEquals(36, profile().getString(Comm.access_token, "").length());
    }

    /**
     * Joins the adapter's entries with ", ", so two entries A and B give "A, B"; which entry is
     * selected plays no part.
     */
    private static String names(Spinner spinner) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(spinner.getAdapter().getItem(i));
        }
        return names.toString();
    }

    /**
     * Gives null until the spinner has laid out a selected view; otherwise it reads that view's
     * text, taking the view to be a TextView.
     */
    private static String selected(Spinner spinner) {
        View view = spinner.getSelectedView();
        return view == null ? null : ((TextView) view).getText().toString();
    }

    @Test
    public void checkoutAsksForALoginThenSendsEachCartItemWithTheToken() throws Exception {
        tap(openItem(0, 0), R.id.btn_cart);
        tap(openItem(0, 1), R.id.btn_cart);
        View cart = openTab(R.id.nav_cart, CartFragment.class);
        waitFor("the total", () -> "3,300,000 MMK".equals(text(cart, R.id.txt_final_price)));
        tap(cart, R.id.btn_order);
        // The checkout activity is built from the intent the order button started, while the cart
        // fragment stays live beside it.
        OrderCart checkout = Robolectric.buildActivity(OrderCart.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The cart changes while the checkout is open: the order sends the cart as it is now.
        tap(row(cart.findViewById(R.id.recy_cart), 0), R.id.img_increase);
        // 2 × 1,500,000 + 1,800,000 = 4,800,000, the total the order must end up with.
        waitFor("the cart's new total", () -> "4,800,000 MMK".equals(text(cart, R.id.txt_final_price)));

        Spinner states = checkout.findViewById(R.id.sp_state);
        Spinner townships = checkout.findViewById(R.id.sp_township);
        // States load asynchronously, so a null adapter keeps the wait going; the first state's
        // townships then fill the second spinner.
        assertEquals("Yangon, Mandalay", waitFor("states", () -> states.getAdapter() == null ? null : names(states)));
        waitFor("Yangon's townships", () -> townships.getAdapter() != null && names(townships).equals("Kamayut, Sanchaung"));
        // Choosing the second state reloads the townships. The wait ends only when the spinner
        // shows the new list's first township, so the old list is never read.
        states.setSelection(1);
        idle(1500);
        waitFor("Mandalay's townships on screen", () -> "Chanayethazan".equals(selected(townships)));
        assertEquals("Chanayethazan, Mahaaungmye", names(townships));
        // The township picked here must be the one named at the end of the order's message.
        townships.setSelection(1);
        waitFor("the township", () -> "Mahaaungmye".equals(selected(townships)));
        type(screen(checkout), R.id.txt_address, "No. 5, 78th Street");
        type(screen(checkout), R.id.txt_phone, "0912345678");

        // Without a login, confirming starts the login activity instead of placing the order.
        tap(screen(checkout), R.id.btn_confirm);
        Intent login = shadowOf(checkout).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), login.getComponent().getClassName());
        UserActivity user = Robolectric.buildActivity(UserActivity.class, login).setup().get();
        // The login panel has to be opened first, because the screen starts on the guest panel
        // (see the panel test below).
        tap(screen(user), R.id.btn_logincheck);
        type(screen(user), R.id.txt_Loginemail, "aye@example.com");
        type(screen(user), R.id.txt_Loginpassword, "secret1");
        tap(screen(user), R.id.btn_login_b);
        // A right login finishes the login activity, which is the signal to return to the
        // checkout.
        waitFor("the login", user::isFinishing);

        // The toast history is cleared so that the wait below can only see the order's toast.
        ShadowToast.reset();
        tap(screen(checkout), R.id.btn_confirm);
        String message = waitFor("the order's message", () -> ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast());
        // The order number is matched by \d+ rather than fixed. The quantities and total show that
        // the order used the cart after the increase, and the township is the one picked.
        assertTrue(message, message.matches("Order \\d+: 2 x Asus VivoBook 15, 1 x Dell Inspiron 14, 4,800,000 MMK to Mahaaungmye"));
    }

    @Test
    public void loginScreenShowsOnePanelAndSavesTheTokenOnlyForTheRightPassword() throws Exception {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        View root = screen(user);
        int[] buttons = {R.id.btn_registercheck, R.id.btn_logincheck, R.id.btn_guestcheck};
        // Each row lists the panel that must show first, then the two that must be hidden.
        // panels[(i + 2) % 3] picks the row for step i: i = 0 gives row 2, the starting guest
        // panel, and after tapping register, login and guest it gives rows 0, 1 and 2.
        int[][] panels = {{R.id.lay_register, R.id.lay_login, R.id.lay_guest}, {R.id.lay_login, R.id.lay_guest, R.id.lay_register},
                {R.id.lay_guest, R.id.lay_login, R.id.lay_register}};
        // The loop runs one step more than there are buttons so the panel is also checked after
        // the last tap; that extra step taps nothing.
        for (int i = 0; i <= buttons.length; i++) {
            int[] shownFirst = panels[(i + 2) % 3];
            assertTrue(shown(root, shownFirst[0]));
            assertFalse(shown(root, shownFirst[1]) || shown(root, shownFirst[2]));
            if (i < buttons.length) {
                tap(root, buttons[i]);
            }
        }

        tap(root, R.id.btn_logincheck);
        type(root, R.id.txt_Loginemail, "aye@example.com");
        type(root, R.id.txt_Loginpassword, "wrong");
        tap(root, R.id.btn_login_b);
        idle(1500);
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        // A wrong password must leave the screen open on the login panel, the flag false and no
        // token stored.
        assertFalse(user.isFinishing());
        assertFalse(Comm.logincheck);
        assertNull(profile().getString(Comm.access_token, null));
        assertTrue(shown(root, R.id.lay_login));

        // Only the password changes; the email typed before is reused.
        type(root, R.id.txt_Loginpassword, "secret1");
        tap(root, R.id.btn_login_b);
        waitFor("the login", user::isFinishing);
        assertTrue(Comm.logincheck);
        assertLoginSaved();
    }

    @Test
    public void accountTabOpensEachScreenAndItsLoginStartsTheApp() throws Exception {
        openTab(R.id.nav_account, AccountFragment.class);
        int[] buttons = {R.id.btn_guest, R.id.btn_register, R.id.btn_login};
        Class<?>[] screens = {GuestFragment.class, RegisterFragment.class, LoginFragment.class};
        // Each button must open its screen from the account screen. Back returns there after every
        // button but the last, so the login screen stays shown for the rest of the test.
        for (int i = 0; i < buttons.length; i++) {
            tap(((AccountFragment) waitForScreen(AccountFragment.class)).requireView(), buttons[i]);
            waitForScreen(screens[i]);
            if (i < buttons.length - 1) {
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
        }

        // screen() now gives the login screen that the loop left open.
        View login = screen().requireView();
        type(login, R.id.txt_email, "aye@example.com");
        type(login, R.id.txt_password, "wrong");
        tap(login, R.id.button);
        idle(1500);
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        // A wrong password starts no activity and stores no token.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(profile().getString(Comm.access_token, null));

        type(login, R.id.txt_password, "secret1");
        tap(login, R.id.button);
        // A right login starts the main activity, and the login is then checked the same way as on
        // the login screen.
        Intent started = waitFor("MainActivity", () -> shadowOf(activity).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertLoginSaved();
    }
}
