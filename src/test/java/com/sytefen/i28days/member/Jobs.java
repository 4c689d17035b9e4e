package com.sytefen.i28days.member;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.http.DaysApi;

import org.robolectric.RuntimeEnvironment;

import static com.sytefen.i28days.TestSupport.waitFor;

/**
 * Shared steps of the member-area tests.
 */
final class Jobs {
    private Jobs() {
    }

    /** Loads the server's config as MainActivity does (the card's buttons and the message filters come from it). */
    static void loadConfig() {
        // The config sets the card's buttons and the message filters; waitFor blocks until the
        // answer is stored.
        DaysApi.getInstance().getConfig(RuntimeEnvironment.getApplication())
                .subscribe(c -> MyApplication.getInstance().setCurrConfig(c));
        waitFor(() -> MyApplication.getInstance().getCurrConfig() != null);
    }
}
