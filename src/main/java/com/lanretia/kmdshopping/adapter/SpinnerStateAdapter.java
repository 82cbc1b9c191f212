package com.lanretia.kmdshopping.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lanretia.kmdshopping.model.State;

import java.util.List;

/**
 * Shows each state's name; the selected item is the State itself.
 */
public class SpinnerStateAdapter extends ArrayAdapter<State> {

    public SpinnerStateAdapter(Context context, List<State> list) {
        super(context, android.R.layout.simple_spinner_dropdown_item, list);
    }
}
