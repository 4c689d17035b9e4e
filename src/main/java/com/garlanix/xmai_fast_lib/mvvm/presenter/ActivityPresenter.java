package com.garlanix.xmai_fast_lib.mvvm.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.garlanix.xmai_fast_lib.mvvm.view.AppDelegate;
import com.garlanix.xmai_fast_lib.mvvm.view.IDelegate;
import com.garlanix.xmai_fast_lib.utils.XAppManager;

import butterknife.ButterKnife;

/**
 * Activity half of a screen. The delegate (view half) is the class named by the subclass's type
 * argument, e.g. {@code MainActivity extends BaseActivity<MainDelegate>}; it is created with the
 * activity, so viewDelegate is never null.
 */
public class ActivityPresenter<T extends IDelegate> extends FragmentActivity implements View.OnClickListener {
    public T viewDelegate;

    @SuppressWarnings("unchecked")
    public ActivityPresenter() {
        // Runs in the constructor, before onCreate, so viewDelegate exists for the whole
        // lifecycle. A subclass that names no IDelegate type argument fails here with
        // IllegalStateException.
        viewDelegate = (T) AppDelegate.newTypeArgument(getClass(), IDelegate.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before create so the delegate holds the presenter as listener when it binds its
        // views.
        viewDelegate.setOnClickListener(this);
        // No container: the root view becomes the content view next.
        viewDelegate.create(getLayoutInflater(), null, savedInstanceState);
        setContentView(viewDelegate.getRootView());
        viewDelegate.initWidget();
        // 在 initWidget 之后绑定，activity 的点击事件覆盖 delegate 的默认事件
        ButterKnife.bind(this);
        // Kept in XAppManager until onDestroy removes it.
        XAppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XAppManager.getInstance().removeActivity(this);
    }

    /**
     * Clicks that the delegate hands to the presenter; subclasses override it.
     */
    @Override
    public void onClick(View v) {
    }

    public void startActivity(Class<?> cls, boolean finishSelf) {
        startActivity(cls, null, finishSelf);
    }

    /**
     * @param extras may be null
     */
    public void startActivity(Class<?> cls, Bundle extras, boolean finishSelf) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        // Finishes after starting, so the new activity is already requested.
        if (finishSelf) {
            finish();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
