/*
 * Small replacement for the support-library Fragment, for the app's screens and for Glide 3.7
 * (SupportRequestManagerFragment). It lives inside a platform android.app.Fragment, its
 * {@link Host}, which receives the lifecycle and hands it on; getActivity returns the support
 * FragmentActivity, the signature that Glide links to (the platform one is final, so this class
 * can't simply extend it).
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /** The platform fragment that carries this one in the platform FragmentManager. */
    public static class Host extends android.app.Fragment {
        /**
         * Set only by the Fragment constructor, so a Host the platform makes itself from saved
         * state has no owner. FragmentActivity drops saved fragments for this reason.
         */
        Fragment owner;

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            owner.onAttach(activity);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            owner.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return owner.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            owner.onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            owner.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            owner.onResume();
        }

        @Override
        public void onStop() {
            super.onStop();
            owner.onStop();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            owner.onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            owner.onDetach();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            owner.onLowMemory();
        }
    }

    final Host mHost = new Host();
    private FragmentManager mChildFragmentManager;

    public Fragment() {
        mHost.owner = this;
    }

    /** The support fragment carried by a platform fragment, or null for any other fragment. */
    static Fragment of(android.app.Fragment fragment) {
        return fragment instanceof Host ? ((Host) fragment).owner : null;
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }

    public final FragmentActivity getActivity() {
        return (FragmentActivity) mHost.getActivity();
    }

    public void startActivity(Intent intent) {
        mHost.startActivity(intent);
    }

    public final Fragment getParentFragment() {
        return of(mHost.getParentFragment());
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(mHost.getChildFragmentManager());
        }
        return mChildFragmentManager;
    }
}
