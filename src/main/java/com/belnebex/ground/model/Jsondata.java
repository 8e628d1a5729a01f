/*
 * A plain holder for the live-line fields of one match, filled from JSON by field name and read
 * through getters only. It has no setters and does no parsing or checks of its own. Every value,
 * scores, overs and rates included, is kept as a string, so any arithmetic needs parsing by the
 * reader. A key missing from the JSON leaves its field null.
 */
package com.belnebex.ground.model;

/**
 * The live line of one match: teams, score, overs, batsmen, bowler, last six balls and the Test rates.
 */
public class Jsondata {
    private String title;
    private String matchtype;
    /**
     * Names of the two sides; the A and B fields below follow this pairing.
     */
    private String teamA;
    private String teamB;
    /**
     * Banner values per side, kept exactly as given.
     */
    private String teamABanner;
    private String teamBBanner;
    /**
     * A single score field serves both sides, while wickets and overs are kept per side.
     */
    private String score;
    private String wicketA;
    private String wicketB;
    private String oversA;
    private String oversB;
    private String batsman;
    private String bowler;
    /**
     * s4, ns4, s6 and ns6 are stored under these names, and none is derived from another here.
     */
    private String s4;
    private String ns4;
    private String s6;
    private String ns6;
    /**
     * The last six balls arrive as one string; any split into balls is left to the reader.
     */
    private String last6Balls;
    /**
     * A string too, not a count computed from the overs.
     */
    private String totalballs;
    private String appversion;
    /**
     * Team A, team B and the draw each have a Rate1 and Rate2 pair, stored separately and never
     * combined here.
     */
    private String testTeamA;
    private String testTeamB;
    private String testTeamARate1;
    private String testTeamARate2;
    private String testTeamBRate1;
    private String testTeamBRate2;
    private String testdrawRate1;
    private String testdrawRate2;
    /**
     * The cricketExpert group, with its content, timer, redirect and footer values, is carried
     * along with the live line and only returned as given.
     */
    private String cricketexpertAdcontent;
    private String cricketExpert;
    private String cricketExperttimer;
    private String cricketExpertredirecturl;
    private String cricketExpertfooter;
    private String cricketExpertfooterurl;
    private String cricketExpertfooterredirect;

    public String getTitle() {
        return title;
    }

    public String getMatchtype() {
        return matchtype;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public String getTeamABanner() {
        return teamABanner;
    }

    public String getTeamBBanner() {
        return teamBBanner;
    }

    public String getScore() {
        return score;
    }

    public String getWicketA() {
        return wicketA;
    }

    public String getWicketB() {
        return wicketB;
    }

    public String getOversA() {
        return oversA;
    }

    public String getOversB() {
        return oversB;
    }

    public String getBatsman() {
        return batsman;
    }

    public String getBowler() {
        return bowler;
    }

    public String getS4() {
        return s4;
    }

    public String getNs4() {
        return ns4;
    }

    public String getS6() {
        return s6;
    }

    public String getNs6() {
        return ns6;
    }

    public String getLast6Balls() {
        return last6Balls;
    }

    public String getTotalballs() {
        return totalballs;
    }

    public String getAppversion() {
        return appversion;
    }

    public String getTestTeamA() {
        return testTeamA;
    }

    public String getTestTeamB() {
        return testTeamB;
    }

    public String getTestTeamARate1() {
        return testTeamARate1;
    }

    public String getTestTeamARate2() {
        return testTeamARate2;
    }

    public String getTestTeamBRate1() {
        return testTeamBRate1;
    }

    public String getTestTeamBRate2() {
        return testTeamBRate2;
    }

    public String getTestdrawRate1() {
        return testdrawRate1;
    }

    public String getTestdrawRate2() {
        return testdrawRate2;
    }

    public String getCricketexpertAdcontent() {
        return cricketexpertAdcontent;
    }

    public String getCricketExpert() {
        return cricketExpert;
    }

    public String getCricketExperttimer() {
        return cricketExperttimer;
    }

    public String getCricketExpertredirecturl() {
        return cricketExpertredirecturl;
    }

    public String getCricketExpertfooter() {
        return cricketExpertfooter;
    }

    public String getCricketExpertfooterurl() {
        return cricketExpertfooterurl;
    }

    public String getCricketExpertfooterredirect() {
        return cricketExpertfooterredirect;
    }
}
