/*
 * Small replacement for the support-library FragmentActivity: a platform Activity whose
 * getSupportFragmentManager wraps the platform FragmentManager (for MainDelegate and Glide 3.7).
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;

public class FragmentActivity extends Activity {
    private FragmentManager mSupportFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fragments are not brought back from saved state: a support Fragment's platform host
        // can't be rebuilt without it, and the screens add their fragments again in onCreate.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    public FragmentManager getSupportFragmentManager() {
        if (mSupportFragmentManager == null) {
            mSupportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return mSupportFragmentManager;
    }
}
