package com.lanretia.kmdshopping.db;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lanretia.kmdshopping.fragments.CartFragment;
import com.lanretia.kmdshopping.util.Comm;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The cart's rows in Room. Writes and the total run one after another on one background thread,
 * so a total always sees the writes asked for before it.
 */
public class CartVM extends AndroidViewModel {
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private final CartDao cartDao;

    public CartVM(@NonNull Application application) {
        super(application);
        cartDao = CartDatabase.getInstance(application).cartDao();
    }

    public LiveData<List<CartItem>> getAllCartItems() {
        return cartDao.getAll();
    }

    public void insert(CartItem cartItem) {
        executor.execute(() -> cartDao.insert(cartItem));
    }

    public void update(CartItem cartItem) {
        executor.execute(() -> cartDao.update(cartItem));
    }

    public void delete(CartItem cartItem) {
        executor.execute(() -> cartDao.delete(cartItem));
    }

    /**
     * Shows the total of price times quantity in the cart screen's txt_final_price.
     */
    public void sum() {
        executor.execute(() -> {
            String total = price(cartDao.total());
            new Handler(Looper.getMainLooper()).post(() -> CartFragment.txt_final_price.setText(total));
        });
    }

    public static String price(double price) {
        return Comm.changePrice(String.valueOf(Math.round(price))) + " MMK";
    }
}
