package com.lanretia.kmdshopping.adapter;

import android.content.Context;

import com.lanretia.kmdshopping.model.Item_Image;
import com.lanretia.kmdshopping.util.Comm;

import java.util.List;

/**
 * One picture a page: an item's images on its detail screen.
 */
public class SliderItemAdapter extends SliderPageAdapter {

    public SliderItemAdapter(Context context, List<Item_Image> images) {
        super(context);
        for (Item_Image image : images) {
            urls.add(Comm.ITEM_IMAGE + image.getImage());
        }
    }
}
