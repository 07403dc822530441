/*
 * Base fragment that builds its view binding in onCreateView through the subclass createBinding,
 * then calls setupViews from onViewCreated, so binding is always set when setupViews runs.
 */
package com.jalvomex.videoeditor.videostatusapp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    public T binding;

    public abstract T createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent);

    public abstract void setupViews();

    public String getFragmentName() {
        return this.getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is replaced each time the view is created and is not cleared when the view
        // is destroyed.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }
}
