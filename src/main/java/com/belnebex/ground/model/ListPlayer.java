/*
 * Values stay strings, the ids included. With no setters, only the parser fills them.
 */
package com.belnebex.ground.model;

/**
 * One player found by the player search.
 */
public class ListPlayer {
    private String id;
    private String fullName;
    private String teamName;
    private String teamId;

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamId() {
        return teamId;
    }
}
