/*
 * Needed because the parsed text nests the rates under a "jsonruns" key.
 */
package com.belnebex.ground.model;

/**
 * The "jsonruns" text of a match, parsed: it wraps the rates and session.
 */
public class MainJsonRuns {
    private Jsonruns jsonruns;

    public Jsonruns getJsonruns() {
        return jsonruns;
    }
}
