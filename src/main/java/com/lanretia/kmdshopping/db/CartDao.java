package com.lanretia.kmdshopping.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CartDao {
    @Query("SELECT * FROM cart")
    LiveData<List<CartItem>> getAll();

    /**
     * Adding an item that is already in the cart replaces its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CartItem cartItem);

    @Update
    void update(CartItem cartItem);

    @Delete
    void delete(CartItem cartItem);

    /**
     * Price times quantity over all rows; 0 for an empty cart.
     */
    @Query("SELECT TOTAL(price * quantity) FROM cart")
    double total();
}
