/*
 * Static helpers that turn ids, paging numbers and search text into request and image URL strings
 * for fixed HTTP hosts, plus one network-presence check. Each URL is built by plain string
 * concatenation, so the arguments appear in the result exactly as given. The one exception is
 * searchPlayer, which URL-encodes its query first. The team and series news links are built on top
 * of getNewsLink, so changing that base also changes both of them.
 */
package com.belnebex.ground.utility;

import android.content.Context;
import android.net.ConnectivityManager;

import java.net.URLEncoder;

public class Common {
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // True as soon as the system reports any active network, without asking whether it is
        // connected; BaseActivity.checkInternetConnection is stricter.
        return connMgr.getActiveNetworkInfo() != null;

    }

    public static String getNewsDetail(Context context, String idNews) {
        return "http://mapps.cricbuzz.com/cricbuzz-android/news/details-html/" + idNews;
    }

    public static String getTeamFlag(Context context, String idTeam) {
        return "http://api.cricbuzz.com/a/legacy/images/flags/team_" + idTeam + ".jpg";
    }

    public static String getProfileFace(Context context, String id) {
        return "http://i.cricketcb.com/stats/img/faceImages/" + id + ".jpg";
    }

    public static String getProfileCover(Context context, String cover) {
        return "http://i.cricketcb.com/i/stats/fw/640x320/img/" + cover;
    }

    public static String getHomeLink(Context context) {
        return "http://mapps.cricbuzz.com/cbzandroid/2.0/currentmatches.json";
    }

    public static String getMatchDetails(Context context, String matchId) {
        // No separator is put after the id, so matchId "123" yields
        // ".../match/123commentary.json"; the same holds for getScoreCard with "scorecard.json".
        return "http://mapps.cricbuzz.com/cbzandroid/3.0/match/" + matchId + "commentary.json";
    }

    public static String getScoreCard(Context context, String matchId) {
        return "http://mapps.cricbuzz.com/cbzandroid/3.0/match/" + matchId + "scorecard.json";
    }

    public static String getNewsLink(Context context) {
        return "http://mapps.cricbuzz.com/cricbuzz-android/news/index/";
    }

    public static String getPopularPlayer(Context context) {
        return "http://mapps.cricbuzz.com/android/profiles/popular/json";
    }

    public static String searchPlayer(Context context, String query) {
        // The one-argument encode uses the platform default charset and turns spaces into plus
        // signs, so "Virat Kohli" becomes "Virat+Kohli".
        return "http://mapps.cricbuzz.com/android/profiles/search?json=0&ipstrng=" + URLEncoder.encode(query);
    }

    public static String getPlayerProfile(Context context, String query) {
        // The query is appended as given, without encoding.
        return "http://mapps.cricbuzz.com/cricbuzz-android/stats/player/" + query;

    }

    public static String getTeamNews(Context context, String idTeam) {
        // Extends the news index path, so idTeam "2" gives ".../news/index/team/2".
        return getNewsLink(context) + "team/" + idTeam;
    }

    public static String getPointsTable(Context context, String idSeries) {
        return "http://m.cricbuzz.com/cricbuzz-android/pointstable/series/" + idSeries;
    }

    public static String getSeriesTeamSquad(Context context, String idSeries, String idTeam) {
        return "http://mapps.cricbuzz.com/cbzios/series/" + idSeries + "/teams/" + idTeam + "/squads";
    }

    public static String getSeriesStats(Context context) {
        return "http://mapps.cricbuzz.com/cricbuzz-android/series-stats";
    }

    public static String getSeriesStatsByType(Context context, String idSeries, String flag) {
        return "http://m.cricbuzz.com/cricbuzz-android/statistics/" + flag + "/" + idSeries;
    }

    public static String getSeriesNews(Context context, String idSeries) {
        // Same pattern as team news: idSeries "10" gives ".../news/index/series/10".
        return getNewsLink(context) + "series/" + idSeries;
    }

    public static String getSeriesTeams(Context context, String idSeries) {
        return "http://mapps.cricbuzz.com/cricbuzz-android/series/" + idSeries + "/teams";
    }

    public static String getSeriesTeamMatches(Context context, String idSeries, String idTeam) {
        return "http://mapps.cricbuzz.com/cbzios/series/" + idSeries + "/teams/" + idTeam + "/matches";
    }

    public static String getSeriesMatches(Context context, String idSeries, int page) {
        // The page number goes in the query string, so page 3 for series "10" gives
        // ".../series/matches/10?page=3".
        return "http://mapps.cricbuzz.com/cricbuzz-android/series/matches/" + idSeries + "?page=" + page;

    }


    public static String getRanking(Context context, String type) {
        // The type is put into the path as given, ahead of "/ranks/current/json/".
        return "http://webclient.cricbuzz.com//statistics/" + type + "/ranks/current/json/";
    }

}
