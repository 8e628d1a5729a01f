/*
 * Holds, as strings read from JSON by field name, the second half of a match's live data. That
 * covers a rate and session per side, one shared session over, runxa and runxb, fav and a summary.
 * It only stores and returns them.
 */
package com.belnebex.ground.model;

/**
 * The rates, session and summary that go with a match's live line.
 */
public class Jsonruns {
    private String rateA;
    private String rateB;
    private String sessionA;
    private String sessionB;
    private String sessionOver;
    private String runxa;
    private String runxb;
    private String fav;
    private String summary;

    public String getRateA() {
        return rateA;
    }

    public String getRateB() {
        return rateB;
    }

    public String getSessionA() {
        return sessionA;
    }

    public String getSessionB() {
        return sessionB;
    }

    public String getSessionOver() {
        return sessionOver;
    }

    public String getRunxa() {
        return runxa;
    }

    public String getRunxb() {
        return runxb;
    }

    public String getFav() {
        return fav;
    }

    public String getSummary() {
        return summary;
    }
}
