/*
 * A missing status reads as false because it is a primitive, while a missing list stays null.
 */
package com.belnebex.ground.model;

import java.util.List;

/**
 * The answer of the player search.
 */
public class ListResult {
    private boolean status;
    private List<ListPlayer> responseResults;

    public boolean isStatus() {
        return status;
    }

    public List<ListPlayer> getResponseResults() {
        return responseResults;
    }
}
