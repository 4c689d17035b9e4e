package com.garlanix.xmai_fast_lib.mvvm.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * Delegate with one layout: inflates getRootLayoutId() and binds its ButterKnife fields to it.
 */
public abstract class AppDelegate implements IDelegate {
    /**
     * The host activity.
     */
    protected Context mContext;
    protected View rootView;
    /**
     * The presenter, set before create().
     */
    protected View.OnClickListener mOnClickListener;

    public abstract int getRootLayoutId();

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unwrapped so mContext can be cast to Activity; a context with no activity behind it is
        // kept as is.
        mContext = findActivity(inflater.getContext());
        rootView = inflater.inflate(getRootLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void initWidget() {
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V get(int id) {
        // The cast is unchecked: a wrong V throws ClassCastException where the result is assigned.
        return (V) rootView.findViewById(id);
    }

    /**
     * The activity behind a (possibly wrapped) context, or the context itself when there is none.
     */
    protected static Context findActivity(Context context) {
        Context c = context;
        // Stops at the first Activity or at a context that wraps nothing more, e.g. a
        // ContextThemeWrapper around an activity gives the activity.
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? c : context;
    }

    /**
     * The first class argument of a generic superclass of cls that is a subtype of bound, e.g. for
     * {@code MainActivity extends BaseActivity<MainDelegate>} and IDelegate: MainDelegate.
     */
    @SuppressWarnings("unchecked")
    public static <C> Class<? extends C> findTypeArgument(Class<?> cls, Class<C> bound) {
        // Walks up from cls, so an argument given by any ancestor is found; the nearest one wins.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // An argument like Foo<Bar> counts as its raw class Foo.
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    // Type variables and wildcards are not Class, so only arguments fixed by a
                    // concrete class match.
                    if (arg instanceof Class && bound.isAssignableFrom((Class<?>) arg)) {
                        return (Class<? extends C>) arg;
                    }
                }
            }
        }
        throw new IllegalStateException(cls.getName() + " names no " + bound.getSimpleName() + " type argument");
    }

    /**
     * A new instance of the type argument found by findTypeArgument.
     */
    public static <C> C newTypeArgument(Class<?> cls, Class<C> bound) {
        try {
            // Needs a non-abstract class with a public no-argument constructor.
            return findTypeArgument(cls, bound).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create the " + bound.getSimpleName() + " of " + cls.getName(), e);
        }
    }
}
