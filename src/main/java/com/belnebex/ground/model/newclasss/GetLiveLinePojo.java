/*
 * With no setters or constructor, its two texts are set only by decoding and are read through the
 * getters.
 */
package com.belnebex.ground.model.newclasss;

/**
 * One answer of getLiveLineDetail: the live line and its runs, each a JSON text.
 */
public class GetLiveLinePojo {
    private String jsondata;
    private String jsonruns;

    public String getJsondata() {
        return jsondata;
    }

    public String getJsonruns() {
        return jsonruns;
    }
}
