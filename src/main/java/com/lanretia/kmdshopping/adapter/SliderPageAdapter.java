/*
 * Holds a list of image URLs and serves one ImageView per page. Each view is created when the
 * pager asks for it and removed when the pager drops it. The public constructor fills the list
 * from banners; the protected one leaves it empty for subclasses such as SliderItemAdapter to
 * fill.
 */
package com.lanretia.kmdshopping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lanretia.kmdshopping.R;
import com.lanretia.kmdshopping.model.Banner;
import com.lanretia.kmdshopping.util.Comm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * One picture a page: the home screen's banners.
 */
public class SliderPageAdapter extends PagerAdapter {
    private final Context context;
    protected final List<String> urls = new ArrayList<>();

    public SliderPageAdapter(Context context, List<Banner> banners) {
        this(context);
        for (Banner banner : banners) {
            urls.add(Comm.BANNER_IMAGE + banner.getImage());
        }
    }

    protected SliderPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the ImageView itself, so comparing identity is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // The picture colour fills the page while Picasso loads the image.
        image.setBackgroundResource(R.color.picture);
        Picasso.with(context).load(urls.get(position)).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added, so dropped pages do not pile up in the
        // container.
        container.removeView((View) object);
    }
}
