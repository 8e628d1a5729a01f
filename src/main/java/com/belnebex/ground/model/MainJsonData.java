/*
 * Needed because the parsed text nests the live line under a "jsondata" key.
 */
package com.belnebex.ground.model;

/**
 * The "jsondata" text of a match, parsed: it wraps the live line.
 */
public class MainJsonData {
    private Jsondata jsondata;

    public Jsondata getJsondata() {
        return jsondata;
    }
}
