/*
 * Inflates the gaming keyboard page layout and returns it with no data binding. The laptop and
 * mouse pages are the ones that read the shared gaming view model.
 */
package com.lanretia.kmdshopping.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lanretia.kmdshopping.R;

public class GamingKeyboardFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gaming_keyboard, container, false);

        return root;
    }
}
