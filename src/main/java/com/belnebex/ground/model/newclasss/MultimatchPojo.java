/*
 * Carries one list row as the server sends it, with every value kept as text. Nothing is parsed or
 * checked here, and with no setters its fields are filled only by decoding.
 */
package com.belnebex.ground.model.newclasss;

/**
 * One match of a match list; jsondata and jsonruns are JSON texts, empty before the match starts.
 */
public class MultimatchPojo {
    private String matchId;
    private String title;
    private String teama;
    private String teamb;
    private String teamaimage;
    private String teambimage;
    private String matchdate;
    private String matchtime;
    private String result;
    /**
     * Each holds a whole JSON document as text, e.g. {"jsondata":{...}} as AppTest.liveTexts
     * builds it, so readers parse it a second time.
     */
    private String jsondata;
    private String jsonruns;

    public String getMatchId() {
        return matchId;
    }

    public String getTitle() {
        return title;
    }

    public String getTeama() {
        return teama;
    }

    public String getTeamb() {
        return teamb;
    }

    public String getTeamaimage() {
        return teamaimage;
    }

    public String getTeambimage() {
        return teambimage;
    }

    public String getMatchdate() {
        return matchdate;
    }

    public String getMatchtime() {
        return matchtime;
    }

    public String getResult() {
        return result;
    }

    public String getJsondata() {
        return jsondata;
    }

    public String getJsonruns() {
        return jsonruns;
    }
}
