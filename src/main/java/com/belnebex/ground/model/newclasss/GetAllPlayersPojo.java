/*
 * The answer of getAllPlayers holds a success flag and every player of the match across all
 * innings. HomeActivity keeps only inning 1 and splits the players by teamSide.
 */
package com.belnebex.ground.model.newclasss;

import java.util.ArrayList;

/**
 * The answer of getAllPlayers.
 */
public class GetAllPlayersPojo {
    /**
     * Boxed: a missing flag is null, and unboxing it with ! throws.
     */
    private Boolean success;
    private ArrayList<Playerslist> playerslist;

    public Boolean getSuccess() {
        return success;
    }

    public ArrayList<Playerslist> getPlayerslist() {
        return playerslist;
    }

    /**
     * One player of a match: the side ("Team A" or "Team B") and the innings it is listed in.
     */
    public static class Playerslist {
        private String playerName;
        private String teamName;
        private String playerImage;
        private String teamSide;
        /**
         * A primitive, so a missing inning reads as 0 and is filtered out like any innings other
         * than 1.
         */
        private int inning;

        public String getPlayerName() {
            return playerName;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getPlayerImage() {
            return playerImage;
        }

        public String getTeamSide() {
            return teamSide;
        }

        public int getInning() {
            return inning;
        }
    }
}
