/*
 * Lists the stored cart items and opens the order screen with the shown total. CartVM supplies the
 * items as live data, which is observed once the view exists. Each delivery builds a fresh
 * MyCartAdapter and asks the view model to recompute the sum. init and every CalculatePriceEvent
 * received while the fragment is started ask for the same recompute. The view model and the total
 * TextView are static fields, reassigned each time a view is created.
 */
package com.lanretia.kmdshopping.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretia.kmdshopping.R;
import com.lanretia.kmdshopping.adapter.MyCartAdapter;
import com.lanretia.kmdshopping.api.CalculatePriceEvent;
import com.lanretia.kmdshopping.db.CartItem;
import com.lanretia.kmdshopping.db.CartVM;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartFragment extends Fragment implements View.OnClickListener {


    private RecyclerView recy_cart;
    LayoutAnimationController layoutAnimationController;
    public static CartVM cartVM;

    public static TextView txt_final_price;
    Button btn_order;


    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event delivery to the started state.
        // Because the subscriber is sticky, the last posted CalculatePriceEvent is handed over at
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cart, container, false);

        // Scoped to this fragment, and it must exist before init runs, because init's last step
        // calls sum on it.
        cartVM = new ViewModelProvider(this).get(CartVM.class);

        init(view);

        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observation waits until here because getViewLifecycleOwner is only available once
        // onCreateView has returned a view.
        initView();
    }

    private void init(View view) {

        layoutAnimationController = AnimationUtils.loadLayoutAnimation(getActivity(),R.anim.layout_item_from_left);
        txt_final_price = view.findViewById(R.id.txt_final_price);
        btn_order = view.findViewById(R.id.btn_order);
        btn_order.setOnClickListener(this);


        recy_cart = view.findViewById(R.id.recy_cart);
        recy_cart.setHasFixedSize(true);


        LinearLayoutManager  manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recy_cart.setLayoutManager(manager);
        recy_cart.addItemDecoration(new DividerItemDecoration(requireActivity(),manager.getOrientation()));
        recy_cart.setLayoutAnimation(layoutAnimationController);
       calculateCartTotalPrice();

    }

    private void initView() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed, and a recreated
        // view registers a new observer.
        cartVM.getAllCartItems().observe(getViewLifecycleOwner(), new Observer<List<CartItem>>() {
            @Override
            public void onChanged(List<CartItem> cartItems) {

                showCartItem(cartItems);
            }
        });
    }

    private void showCartItem(List<CartItem> cartItems) {

        // Each delivered list gets a new adapter, which replaces the previous one rather than
        // updating it.
        MyCartAdapter adapter = new MyCartAdapter(getActivity(),cartItems);
        recy_cart.setAdapter(adapter);
        calculateCartTotalPrice();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_order)
        {
            showOrderCart();
        }
    }
    @Subscribe(sticky = true,  threadMode = ThreadMode.MAIN)
    public void calculatePrice(CalculatePriceEvent event)
    {
        // The event's contents are not read; any non-null event triggers the same recompute.
        if (event!=null)
        {
            calculateCartTotalPrice();
        }
    }

    private void calculateCartTotalPrice() {
       cartVM.sum();
    }



    private void showOrderCart() {
        Intent intent = new Intent(getActivity(), OrderCart.class);
        // Passes the TextView's current CharSequence, so the order screen gets whatever total text
        // was last shown. Shipping is always the string 0.
        intent.putExtra("sub",txt_final_price.getText());
        intent.putExtra("ship","0");
        startActivity(intent);

    }
}
