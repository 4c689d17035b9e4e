/*
 * Small replacement for the support-library FragmentManager: wraps the platform
 * android.app.FragmentManager, with the members the app and Glide 3.7 call.
 */
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager mFragmentManager;

    FragmentManager(android.app.FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mFragmentManager.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        return Fragment.of(mFragmentManager.findFragmentByTag(tag));
    }
}
