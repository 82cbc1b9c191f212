/*
 * Checkout screen that turns the cart into a cash-on-delivery order. onCreate reads the subtotal
 * and shipping strings from the launching intent before init, because init puts them on screen at
 * once. The state and township spinners are chained: OrderCartVM supplies the state list, each
 * picked state loads its townships, and picking a township sets township_id. A CartVM observer
 * keeps item_id and qty in step with the cart. The confirm button either opens UserActivity or
 * sends those fields with the address, phone and stored token to the checkout endpoint.
 */
package com.lanretia.kmdshopping.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.lanretia.kmdshopping.R;
import com.lanretia.kmdshopping.adapter.SpinnerStateAdapter;
import com.lanretia.kmdshopping.adapter.SpinnerTownAdapter;
import com.lanretia.kmdshopping.api.IApi;
import com.lanretia.kmdshopping.api.RetrofitClien2;
import com.lanretia.kmdshopping.db.CartItem;
import com.lanretia.kmdshopping.db.CartVM;
import com.lanretia.kmdshopping.model.OrderMessage;
import com.lanretia.kmdshopping.model.State;
import com.lanretia.kmdshopping.model.Township;
import com.lanretia.kmdshopping.util.Comm;
import com.lanretia.kmdshopping.viewmodel.OrderCartVM;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderCart extends AppCompatActivity implements View.OnClickListener {
    TextInputEditText daddress,dphone;
    Button btn_confirm;
    Spinner state,township;
    TextView sub_total,shipping,total;
    /**
     * Raw amounts from the intent extras "sub" and "ship"; they are shown as text and never
     * parsed.
     */
    String rpsub,rpship;
    OrderCartVM orderCartVM;
    public CartVM cartVM;
    /**
     * Parallel comma-separated lists matched by position, so cart items 3 (quantity 2) and 7
     * (quantity 1) give "3,7" and "2,1"; they stay empty until the first cart emission.
     */
    String item_id="",qty="";
    private IApi apiService;
    SharedPreferences sharedPreferences;
    /**
     * Read from preferences on each confirm, under the keys UserActivity writes after a login.
     */
    String token_type,token_key;
    /**
     * Null by default until the township spinner reports a selection; it is sent as the order's
     * township.
     */
    String township_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_cart);
        orderCartVM= new ViewModelProvider(this).get(OrderCartVM.class);
        cartVM= new ViewModelProvider(this).get(CartVM.class);
        Bundle extras=getIntent().getExtras();
        if(extras!=null){
            rpsub= extras.getString("sub");
            rpship= extras.getString("ship");
        }
        init();
        initView();


    }

    private void init() {

        state= findViewById(R.id.sp_state);
        township= findViewById(R.id.sp_township);
        btn_confirm= findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        // Picking a state loads that state's townships into the second spinner. Each pick observes
        // a fresh LiveData and stops observing the one before.
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                State state= (State) parent.getSelectedItem();
                loadTownships(state);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        township.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Township t= (Township) parent.getSelectedItem();
                township_id= String.valueOf(t.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sub_total= findViewById(R.id.txt_subtotal);
        shipping= findViewById(R.id.txt_shipping);
        total= findViewById(R.id.txt_total);
        // An empty extra is shown as 0 rather than as a blank field.
        shipping.setText(rpship.equals("")?"0":rpship);
        sub_total.setText(rpsub.equals("")?"0":rpsub);
        total.setText(sub_total.getText());
        daddress= findViewById(R.id.txt_address);
        dphone= findViewById(R.id.txt_phone);
        // Observing starts with the screen, so item_id and qty follow the cart for as long as it
        // is open.
        loadCartItems();
    }
    private void initView(){
        // Filling the state spinner is what leads to township loading, through the state listener
        // set in init.
        orderCartVM.getState().observe(this, new Observer<List<State>>() {
            @Override
            public void onChanged(List<State> states) {
                showState(states);
            }
        });

    }

    private void loadTownships(State state) {
        // A null selection leaves the township spinner as it was.
        if(state!=null){
            if(orderCartVM.liveDatatown!=null) orderCartVM.liveDatatown.removeObservers(this);
            orderCartVM.getTownship(state.getId()).observe(this, new Observer<List<Township>>() {
                @Override
                public void onChanged(List<Township> townships) {
                    showTownship(townships);

                }
            });
        }
    }

    private void showTownship(List<Township> townships){
        // Each emission gets a new adapter, which replaces the whole township list rather than
        // updating it.
        SpinnerTownAdapter adapter= new SpinnerTownAdapter(this,townships);
        township.setAdapter(adapter);
    }
    private void showState(List<State> states){
        SpinnerStateAdapter adapter= new SpinnerStateAdapter(this,states);
        state.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                // The login flag lives only in memory, so after the process restarts the user goes
                // through UserActivity again, even if a token is still saved.
                if(Comm.logincheck){
                    sharedPreferences=getSharedPreferences(Comm.SHARED_PREF,MODE_PRIVATE);
                    token_type=  sharedPreferences.getString(Comm.token_type,"");
                    token_key= sharedPreferences.getString(Comm.access_token,"");
                    SaveData();

                }else{
                    // SaveData is not called on this path; after the login screen closes, confirm
                    // has to be pressed again to send the order.
                    startActivity(new Intent(this, UserActivity.class));

                }


                break;
        }

    }
    /**
     * Each emission from the cart puts every non-null item's id and quantity in item_id and qty,
     * separated by commas, in place of what an earlier emission put there.
     */
    private void loadCartItems(){
        cartVM.getAllCartItems().observe(this, new Observer<List<CartItem>>() {
            @Override
            public void onChanged(List<CartItem> cartItems) {
                item_id="";
                qty="";
                for (CartItem ci:cartItems) {
                    if(ci!=null){
                        item_id=item_id+(item_id.isEmpty()?"":",")+ci.getId();
                        qty=qty+(qty.isEmpty()?"":",")+ci.getQuantity();
                    }
                }

            }
        });

    }
    private void SaveData(){
        // A new client is built on each confirm and given the type and key joined by one space, so
        // type Bearer and key abc give "Bearer abc".
        apiService= RetrofitClien2.getInstance2(Comm.END_URL,token_type.concat(" ").concat(token_key)).create(IApi.class);
        // The payment method is fixed; item_id and qty hold whatever the latest cart emission
        // produced.
        apiService.OrderCheckOut(item_id,qty,township_id,"Cash On Delivery",daddress.getText().toString(),dphone.getText().toString()).
                enqueue(new Callback<OrderMessage>() {
                    @Override
                    public void onResponse(Call<OrderMessage> call, Response<OrderMessage> response) {
                        // Only a body with code 200 shows feedback; other codes and null bodies
                        // end silently, and the screen stays open in either case.
                        if(response.body()!=null && response.body().getCode()==200){
                            Toast.makeText(OrderCart.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderMessage> call, Throwable t) {
                        // Network or parsing errors show the throwable's message.
                        Toast.makeText(OrderCart.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
