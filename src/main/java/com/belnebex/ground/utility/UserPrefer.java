/*
 * Name of the preferences file and the key strings read and written in it.
 */
package com.belnebex.ground.utility;

public interface UserPrefer
{
	/**
	 * File name passed to getSharedPreferences by CricketExpert.
	 */
	String PREFRENCE = "com.crickt.ground.pref";
	String FIRST_RUN = "starRunFirstTime";

	String APP_ID ="APP_ID";
	String userID ="USERID";
	String username ="USERNAME";
	String password ="PASSWORD";
	String fname ="FNAME";
	String lname ="LNAME";
	String email ="EMAIL";
	String FOOTER_URL = "starMainfooterurl";
	String FOOTER_RED = "starMainfooterredirect";
	String FOOTER_MAIN = "starMainfooter";
}
