/*
 * Holds process-wide static state that the app's activities share: channel and movie lists, stream
 * suffixes, the host string, current URLs, list positions, and favourite and locked lists. The
 * fields are plain statics with no locking, so every value lasts as long as the process and each
 * activity sees the others' writes.
 */
package com.brivetor.iptvplayer;

import android.content.Context;

import java.util.ArrayList;

public class GlobalData {

    public static ChannelList channels = new ChannelList();
    public static ChannelList currentchannels = new ChannelList();

    public static ChannelList cutchannels = new ChannelList();

    public static ChannelList cutmovies = new ChannelList();
    public static ChannelList currentMovies = new ChannelList();
    public static UserInfoData userInfoData = new UserInfoData();
    public static ChannelList movies = new ChannelList();
    /**
     * Suffixes for MPEG-TS and HLS stream URLs.
     */
    public static String Mpegts=".ts";
    public static String hls=".m3u8";

    /**
     * Host and port as a single string, without a scheme.
     */
    public static String shashoHost= "iptv-host.example:2500";
    /**
     * These are null until set. FavMoviePlayer writes favurlcheckmovie on each drawer pick.
     */
    public static String urlcheck,movieurlcheck,favurlcheck,favurlcheckmovie,host;
    /**
     * Static ints default to 0 anyway, so the explicit = 0 on the four scrolling positions matches
     * the others.
     */
    public static int currentIndex, currentIndexmovie,catItemposition,catmovieItemposition,catmovieLockItemposition,channelIndex,movieIndex,scroolingPosition=0,scroolingmoviePosition=0,scroolingLockchPosition=0,scroolingLockmvPosition=0;
    /**
     * Any Context stored here stays referenced until it is replaced.
     */
    public static Context context;
    public static Settings settings;
    public static boolean check;
    public static String nameCat ="";
    public  static ArrayList<String> currentfavChannlsString=new ArrayList<>();
    public  static ArrayList<String> favroute=new ArrayList<>();

    public  static ArrayList<String> currentFavMoveStrings=new ArrayList<>();

    public static ArrayList<String> currentfavChannlsnameString=new ArrayList<>();
    public  static ArrayList<String> currentFavMovenameStrings=new ArrayList<>();
    public  static ArrayList<String> channelsCategory=new ArrayList<>();
    public static ArrayList<String> moviesCategory=new ArrayList<>();

    /**
     * Positions in the favourite channel and movie lists, set by drawer clicks and the next/previous
     * steps in FavChannelsPlayer and FavMoviePlayer. Being static, each carries over to the next
     * player instance and must stay within its list bounds.
     */
    public static int currentFavIndexch,currentFavIndexmv;

    public static ArrayList<String> arrayListlocked=new ArrayList<>();
    public static ArrayList<String> arrayListVodlocked=new ArrayList<>();





    public static String backurl;


}
