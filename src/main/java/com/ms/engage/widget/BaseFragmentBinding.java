package com.ms.engage.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment built on a view binding: the subclass inflates its binding in getLayoutView (handing it
 * over with setBinding) and sets up its views in initUI, once the view exists. The binding is
 * dropped when the view is destroyed.
 */
public abstract class BaseFragmentBinding extends Fragment {

    private ViewBinding viewBinding;

    protected abstract View getLayoutView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initUI();

    public void setBinding(ViewBinding binding) {
        this.viewBinding = binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return getLayoutView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewBinding = null;
    }
}
