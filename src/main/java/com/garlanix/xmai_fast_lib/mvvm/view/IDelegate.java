package com.garlanix.xmai_fast_lib.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view half of a screen: its presenter (activity or fragment) creates it, shows its root view,
 * then lets it set up its widgets.
 */
public interface IDelegate {

    /**
     * Inflates the root view and binds the delegate's views.
     */
    void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Valid only after create; the presenter shows this view.
     */
    View getRootView();

    /**
     * Called once the root view is shown.
     */
    void initWidget();

    /**
     * The presenter hands itself in as the click listener for the delegate's views.
     */
    void setOnClickListener(View.OnClickListener onClickListener);
}
