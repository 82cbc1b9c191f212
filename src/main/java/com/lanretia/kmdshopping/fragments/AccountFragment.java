/*
 * Shows the account screen with guest, login and register buttons, and on a click swaps the
 * activity's main container to the matching screen. init wires all three buttons to this
 * fragment's onClick. The activity's fragment manager is kept in a static field, and onClick uses
 * it for the transaction.
 */
package com.lanretia.kmdshopping.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanretia.kmdshopping.R;
import com.lanretia.kmdshopping.util.Comm;

import java.util.Objects;

public class AccountFragment extends Fragment implements View.OnClickListener {
    Button btn_guest, btn_login, btn_register;

    /**
     * Reassigned from the hosting activity's support manager each time init runs.
     */
    public static FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_account, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        fragmentManager = getActivity().getSupportFragmentManager();

        btn_guest = view.findViewById(R.id.btn_guest);
        btn_guest.setOnClickListener(this);
        btn_login = view.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        btn_register = view.findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        Fragment fragment = null;
        String TAG = "";

        // Picks the new screen and its tag from the clicked button id. A click from any other view
        // leaves fragment null, so requireNonNull below throws NullPointerException and nothing is
        // committed.
        switch (view.getId()) {
            case R.id.btn_guest:
                fragment = new GuestFragment();
                TAG = Comm.GuestFragment;
                break;
            case R.id.btn_login:
                fragment = new LoginFragment();
                TAG = Comm.LoginFragment;
                break;
            case R.id.btn_register:
                fragment = new RegisterFragment();
                TAG = Comm.RegisterFragment;
                break;
        }
        // The transaction is added to the back stack under the account tag, so Back pops it and
        // shows the account screen again.
        fragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .replace(R.id.main_container, Objects.requireNonNull(fragment), TAG)
                .addToBackStack(Comm.AccountFragment)
                .commit();
    }
}
