package com.sytefen.i28days.bean;

import java.util.List;

/**
 * Wrapper of the order types (cases) open to a buyer (Order/getCases).
 */
public class Cases {
    /**
     * Uses the same CasesB type as Config, so a loaded case is handled like a configured one.
     */
    List<Config.CasesB> cases;

    public List<Config.CasesB> getCases() {
        return cases;
    }
}
