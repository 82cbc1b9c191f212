/*
 * A Room database holding only the cart table, opened once per process as cart.db.
 */
package com.lanretia.kmdshopping.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {CartItem.class}, version = 1, exportSchema = false)
public abstract class CartDatabase extends RoomDatabase {
    private static CartDatabase instance;

    public abstract CartDao cartDao();

    public static synchronized CartDatabase getInstance(Context context) {
        if (instance == null) {
            // Using the application context keeps the singleton from holding on to an activity.
            instance = Room.databaseBuilder(context.getApplicationContext(), CartDatabase.class, "cart.db").build();
        }
        return instance;
    }
}
