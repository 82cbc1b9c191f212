/*
 * Signs a user in against the remote API and, on success, stores the session and opens
 * MainActivity. init opens the app's private SharedPreferences and wires the button. A click sends
 * the typed email and password through the Retrofit service asynchronously. A body with code 200
 * causes the email, access token and token type to be saved and MainActivity to start. Any other
 * reply shows a toast with the body's message or the HTTP status message.
 */
package com.lanretia.kmdshopping.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.lanretia.kmdshopping.MainActivity;
import com.lanretia.kmdshopping.R;
import com.lanretia.kmdshopping.api.IApi;
import com.lanretia.kmdshopping.api.RetrofitClient;
import com.lanretia.kmdshopping.model.LoginMessage;
import com.lanretia.kmdshopping.util.Comm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends Fragment implements View.OnClickListener {

    TextInputEditText email, password;
    Button login;

    SharedPreferences sharedPreferences;

    /**
     * Created once per fragment instance at construction, from the Retrofit client for
     * Comm.END_URL.
     */
    private IApi apiService= RetrofitClient.getInstance(Comm.END_URL).create(IApi.class);



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_login, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        sharedPreferences=requireActivity().getSharedPreferences(Comm.SHARED_PREF, Context.MODE_PRIVATE);
        email=view.findViewById(R.id.txt_email);
        password=view.findViewById(R.id.txt_password);
        login=view.findViewById(R.id.button);
        login.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.button){
            // enqueue runs the request in the background, and Retrofit on Android delivers the
            // callbacks on the main thread, so they may touch widgets and show toasts.
            apiService.Userlogin(email.getText().toString(),password.getText().toString()).enqueue(new Callback<LoginMessage>() {
                @Override
                public void onResponse(Call<LoginMessage> call, Response<LoginMessage> response) {
                    // error responses carry no body
                    if (response.body() != null && response.body().getCode()==200) {
                        SharedPreferences.Editor editor=sharedPreferences.edit();
                        // The email is read from the field again when the response arrives, so any
                        // edit made while the request was pending is what gets stored.
                        editor.putString(Comm.SHARED_PREF_Email,email.getText().toString());
                        editor.putString(Comm.access_token,response.body().getToken());
                        editor.putString(Comm.token_type,response.body().getToken_type());
                        // apply writes to disk in the background but updates the in-memory
                        // preferences at once, so MainActivity can read the values when it starts.
                        editor.apply();
                        // This fragment's activity is not finished here, so it stays on the back
                        // stack below MainActivity.
                        requireActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                    } else {
                        // A body's own message is shown when present, for example an HTTP 200
                        // reply whose body code is 401. Without a body, the HTTP reason phrase
                        // from response.message() is used.
                        Toast.makeText(view.getContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                // The form stays as it is, with the failure's message.
                @Override
                public void onFailure(Call<LoginMessage> call, Throwable t) {
                    Toast.makeText(view.getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
