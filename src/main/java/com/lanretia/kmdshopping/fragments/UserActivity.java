/*
 * Account screen with guest, login and register panels, of which the three tab buttons keep
 * exactly one visible, starting with guest. The login button sends the typed email and password
 * through a Retrofit client that carries no token. A successful login hands its token to later
 * screens through shared preferences and the static flag in Comm. It then finishes, which returns
 * to the screen that started it, such as OrderCart.
 */
package com.lanretia.kmdshopping.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.lanretia.kmdshopping.R;
import com.lanretia.kmdshopping.api.IApi;
import com.lanretia.kmdshopping.api.RetrofitClient;
import com.lanretia.kmdshopping.model.LoginMessage;
import com.lanretia.kmdshopping.util.Comm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout lguest, llogin, lregister;
    Button btn_guestcheck, btn_logincheck, btn_registercheck;
    /**
     * Built once when the activity object is constructed, before onCreate; unlike the client in
     * OrderCart it needs no token, because login is what obtains one.
     */
    private IApi apiService= RetrofitClient.getInstance(Comm.END_URL).create(IApi.class);
    LoginMessage loginMessage= new LoginMessage();

    TextInputEditText loginuser, loginpassword;
    Button login_btn_login;
    /**
     * Assigned only in the successful login callback.
     */
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        init();
    }

    private void init() {

        lguest= findViewById(R.id.lay_guest);
        llogin= findViewById(R.id.lay_login);
        lregister= findViewById(R.id.lay_register);
        btn_guestcheck= findViewById(R.id.btn_guestcheck);
        btn_logincheck= findViewById(R.id.btn_logincheck);
        btn_registercheck= findViewById(R.id.btn_registercheck);
        btn_guestcheck.setOnClickListener(this);
        btn_logincheck.setOnClickListener(this);
        btn_registercheck.setOnClickListener(this);
        // Guest is the panel shown first, matching the guest tab's case in onClick.
        lguest.setVisibility(View.VISIBLE);
        llogin.setVisibility(View.GONE);
        lregister.setVisibility(View.GONE);
        loginuser= findViewById(R.id.txt_Loginemail);
        loginpassword= findViewById(R.id.txt_Loginpassword);

        login_btn_login=findViewById(R.id.btn_login_b);
        login_btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Each tab case shows one panel and hides the other two, so exactly one panel is
            // visible after any tab press.
            case R.id.btn_guestcheck:
                lguest.setVisibility(View.VISIBLE);
                llogin.setVisibility(View.GONE);
                lregister.setVisibility(View.GONE);
                break;
            case R.id.btn_logincheck:
                lguest.setVisibility(View.GONE);
                llogin.setVisibility(View.VISIBLE);
                lregister.setVisibility(View.GONE);
                break;
            case R.id.btn_registercheck:
                lguest.setVisibility(View.GONE);
                llogin.setVisibility(View.GONE);
                lregister.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_login_b:
                checkLogin();
                break;

                
        }

    }
    private void checkLogin(){
        // On code 200 it saves the email, token and token type under the keys OrderCart reads,
        // sets the in-memory login flag and closes the screen. Other responses and failures leave
        // the screen unchanged and show their message.
        apiService.Userlogin(loginuser.getText().toString(),loginpassword.getText().toString()).enqueue(new Callback<LoginMessage>() {
            @Override
            public void onResponse(Call<LoginMessage> call, Response<LoginMessage> response) {
                if(response.body()!=null && response.body().getCode()==200){
                    sharedPreferences=getSharedPreferences(Comm.SHARED_PREF,MODE_PRIVATE);
                    SharedPreferences.Editor editor= sharedPreferences.edit();
                    // The stored email is the text typed in the field, not a value taken from the
                    // response.
                    editor.putString(Comm.SHARED_PREF_Email,loginuser.getText().toString());
                    editor.putString(Comm.access_token,response.body().getToken());
                    editor.putString(Comm.token_type,response.body().getToken_type());
                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once, so OrderCart reading the same file in this process sees the token
                    // right away.
                    editor.apply();
                    Comm.logincheck=true;
                    finish();
                }else{
                    // Retrofit leaves the body null for non-2xx HTTP codes, so those show the HTTP
                    // status message, while a parsed body with any other code shows the server's
                    // message.
                    Toast.makeText(UserActivity.this, response.body()!=null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<LoginMessage> call, Throwable t) {
                Toast.makeText(UserActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }






}
