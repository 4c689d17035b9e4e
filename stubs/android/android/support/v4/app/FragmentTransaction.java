/*
 * Small replacement for the support-library FragmentTransaction: wraps a platform
 * android.app.FragmentTransaction and passes each support Fragment's platform host to it
 * (add, hide, show and commit for the app; add with a tag and commitAllowingStateLoss for Glide).
 */
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction mTransaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        mTransaction = transaction;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        mTransaction.add(containerViewId, fragment.mHost);
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        mTransaction.add(fragment.mHost, tag);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mTransaction.hide(fragment.mHost);
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mTransaction.show(fragment.mHost);
        return this;
    }

    public int commit() {
        return mTransaction.commit();
    }

    public int commitAllowingStateLoss() {
        return mTransaction.commitAllowingStateLoss();
    }
}
