/*
 * The success flag is a Boolean, so it is null when absent, and the list holds one entry per
 * match. Each entry has exactly three numbered name and text slots, so a fourth stat has no place,
 * and an unused slot is null.
 */
package com.belnebex.ground.model;

import java.util.List;

/**
 * The answer of getMatchStats.
 */
public class MatchStatsModel {
    private Boolean success;
    private List<Entry> matchst;

    /**
     * Boxed, so a caller that unboxes it throws when the key was missing.
     */
    public Boolean getSuccess() {
        return success;
    }

    public List<Entry> getMatchst() {
        return matchst;
    }

    /**
     * The stats of one match: its name and up to three named stats, each an HTML text.
     */
    public static class Entry {
        /**
         * Each stat name pairs with the descr of the same number, which holds that stat's HTML.
         */
        private String matchname;
        private String stat1name;
        private String stat1descr;
        private String stat2name;
        private String stat2descr;
        private String stat3name;
        private String stat3descr;

        public String getMatchname() {
            return matchname;
        }

        public String getStat1name() {
            return stat1name;
        }

        public String getStat1descr() {
            return stat1descr;
        }

        public String getStat2name() {
            return stat2name;
        }

        public String getStat2descr() {
            return stat2descr;
        }

        public String getStat3name() {
            return stat3name;
        }

        public String getStat3descr() {
            return stat3descr;
        }
    }
}
