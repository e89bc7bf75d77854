/*
 * Public fields holding account details that UserInfo reads and shows as text.
 */
package com.brivetor.iptvplayer;

public class UserInfoData {
    public String userName;
    public String connection;
    public String status;
    public String expiry;
    public  String subscription;
    public String start_time;
}
