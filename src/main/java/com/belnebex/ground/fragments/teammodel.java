/*
 * Every value, the numbers included, is a string and is not parsed here. With no setters, only a
 * field-name parser fills these.
 */
package com.belnebex.ground.fragments;

/**
 * One row of the team ranking.
 */
public class teammodel {
    private String position;
    private String team_name;
    private String rating;
    private String points;
    private String matches;

    public String getPosition() {
        return position;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getRating() {
        return rating;
    }

    public String getPoints() {
        return points;
    }

    public String getMatches() {
        return matches;
    }
}
