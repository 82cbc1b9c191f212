package com.lanretia.kmdshopping.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lanretia.kmdshopping.model.Township;

import java.util.List;

/**
 * Shows each township's name; the selected item is the Township itself.
 */
public class SpinnerTownAdapter extends ArrayAdapter<Township> {

    public SpinnerTownAdapter(Context context, List<Township> list) {
        super(context, android.R.layout.simple_spinner_dropdown_item, list);
    }
}
