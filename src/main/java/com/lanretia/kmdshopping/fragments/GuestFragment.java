/*
 * Inflates the guest screen layout and returns it. It is one of the three screens the account
 * screen can swap in, and it adds no further behavior.
 */
package com.lanretia.kmdshopping.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanretia.kmdshopping.R;

public class GuestFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_guest, container, false);

        return view;
    }
}
