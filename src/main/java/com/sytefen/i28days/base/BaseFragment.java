package com.sytefen.i28days.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garlanix.xmai_fast_lib.mvvm.view.AppDelegate;
import com.garlanix.xmai_fast_lib.mvvm.view.IDelegate;

/**
 * Fragment half of a screen, with the same delegate life cycle as ActivityPresenter: the delegate
 * named by the type argument is created with the fragment, so viewDelegate is never null.
 */
public class BaseFragment<T extends IDelegate> extends Fragment implements View.OnClickListener {
    public T viewDelegate;

    @SuppressWarnings("unchecked")
    public BaseFragment() {
        // Built in the constructor, so the delegate exists even before onCreateView. The delegate
        // class is read from the subclass's type argument, so a subclass must name a concrete
        // IDelegate type.
        viewDelegate = (T) AppDelegate.newTypeArgument(getClass(), IDelegate.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before create, so the listener is in place when the delegate builds its views.
        viewDelegate.setOnClickListener(this);
        viewDelegate.create(inflater, container, savedInstanceState);
        // The delegate's root view is the fragment's view.
        return viewDelegate.getRootView();
    }

    /**
     * Subclasses call super first, then use their bound views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDelegate.initWidget();
        // 在 initWidget 之后绑定，fragment 的点击事件覆盖 delegate 的默认事件
        ButterKnife.bind(this, view);
    }

    /**
     * Clicks that the delegate hands to the fragment; subclasses override it.
     */
    @Override
    public void onClick(View v) {
    }

    public void startActivity(Class<?> cls, boolean finishHost) {
        startActivity(cls, null, finishHost);
    }

    /**
     * @param extras may be null
     */
    public void startActivity(Class<?> cls, Bundle extras, boolean finishHost) {
        // Needs getActivity(), so call it only while the fragment is attached.
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        // The host activity closes after the new one is started, not before.
        if (finishHost) {
            getActivity().finish();
        }
    }

    public void showToast(String msg) {
        // Uses getActivity(), so it works only while the fragment is attached.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }
}
