/*
 * Shows one product's details and lets the user add it to the local cart. The details are name,
 * price with an MMK suffix, warranty, category, an image slider and a horizontal row of related
 * products. The product is the static Comm.itemDetail, read in init during onCreateView.
 * onViewCreated then takes its image list, and initView fills the widgets and observes related
 * items from ItemVM. Both view models are scoped to this fragment. A tap on the cart button builds
 * a CartItem with quantity 1 from the item and its first image, then passes it to CartVM.insert.
 */
package com.lanretia.kmdshopping.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanretia.kmdshopping.R;
import com.lanretia.kmdshopping.adapter.ItemAdapter;
import com.lanretia.kmdshopping.adapter.SliderItemAdapter;
import com.lanretia.kmdshopping.db.CartItem;
import com.lanretia.kmdshopping.db.CartVM;
import com.lanretia.kmdshopping.model.Item;
import com.lanretia.kmdshopping.model.Item_Image;
import com.lanretia.kmdshopping.model.RelatedItem;
import com.lanretia.kmdshopping.util.Comm;
import com.lanretia.kmdshopping.viewmodel.ItemVM;

import java.util.List;

public class ItemDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * This empty Item is only what the field holds until init replaces it with Comm.itemDetail.
     */
    private Item item=new Item();
    private ViewPager slidepager;
    private TextView txt_name,txt_price,txt_warranty,txt_cat_name,txt_re_pro;
    private RecyclerView recy_relate;
    private Button btn_cart;
    private List<Item_Image> images;

    private ItemVM itemVM;
    private CartVM cartVM;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_item_detail, container, false);
        cartVM = new ViewModelProvider(this).get(CartVM.class);
        itemVM=new ViewModelProvider(this).get(ItemVM.class);
        init(view);    // bind widgets

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run after init, since before it item is still the empty placeholder from the field
        // initializer.
        images=item.getItem_Images();
        initView(); // show data
    }

    private void init(View view) {
        item= Comm.itemDetail;  // currently selected item
        slidepager=view.findViewById(R.id.viewPager2);
        txt_name=view.findViewById(R.id.txt_name);
        txt_price=view.findViewById(R.id.txt_price);
        txt_warranty=view.findViewById(R.id.txt_warranty);
        txt_cat_name=view.findViewById(R.id.txt_cat_name);
        btn_cart=view.findViewById(R.id.btn_cart);
        txt_re_pro=view.findViewById(R.id.txt_re_pro); // related products
        recy_relate=view.findViewById(R.id.recy_relate); // display product recy

        // A grid with one span and horizontal orientation scrolls sideways as a single row of
        // products.
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),1,LinearLayoutManager.HORIZONTAL,false);
        recy_relate.setLayoutManager(layoutManager);

        btn_cart.setOnClickListener(this);


    }

    private void initView() {
        txt_name.setText(item.getName());
        // Comm.changePrice formats the price string before the MMK suffix is appended.
        txt_price.setText(Comm.changePrice(item.getPrice())+" MMK");
        txt_warranty.setText(item.getWarranty());
        txt_cat_name.setText(item.getCategory().getName());

        showItemImage(images);

        // get relate product item
        itemVM.getRelateItem(item.getId()).observe(getViewLifecycleOwner(), new Observer<List<RelatedItem>>() {
            @Override
            public void onChanged(List<RelatedItem> relatedItems) {
                showRelateItem(relatedItems);
            }
        });



    }

    private void showItemImage(List<Item_Image> images) {
        SliderItemAdapter adapter=new SliderItemAdapter(getActivity(),images);
        slidepager.setAdapter(adapter);
    }

    private void showRelateItem(List<RelatedItem> relatedItems) {
        // An empty result hides both the list and its heading, so no empty section remains; a
        // non-empty one gets a fresh adapter on each emission.
        if(relatedItems.size()>0)
        {
            ItemAdapter adapter=new ItemAdapter(getActivity(),relatedItems);
            recy_relate.setAdapter(adapter);

        }
        else{
            recy_relate.setVisibility(View.GONE);
            txt_re_pro.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.btn_cart)
        {
            CartItem cartItem=new CartItem();
            // Id and price are held as strings and parsed here, so both must be numeric text or
            // parsing throws NumberFormatException.
            cartItem.setId(Integer.parseInt(item.getId()));
            // The name comes from the TextView, which initView set from item.getName().
            cartItem.setName(txt_name.getText().toString());
            cartItem.setImage(images.get(0).getImage());
            cartItem.setPrice(Double.parseDouble(item.getPrice()));
            cartItem.setQuantity(1);
            cartItem.setUserPhone("111");
            cartVM.insert(cartItem);
            // The toast appears as soon as insert is called, without waiting for any result from
            // CartVM.
            Toast.makeText(getActivity(), "Save Add to Cart", Toast.LENGTH_SHORT).show();

        }
    }
}
