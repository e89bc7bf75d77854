package com.brivetor.iptvplayer;

import android.content.Context;

import java.util.ArrayList;

/**
 * Process-wide static state shared between activities. Values live as long as the process and are
 * not saved across restarts.
 */
public class GlobalData {

    public static ChannelList channels = new ChannelList();
    public static ChannelList currentchannels = new ChannelList();

    /**
     * Returns its argument unchanged.
     */
    public static ChannelList dataGet(ChannelList channels1) {
        return channels1;
    }
    public static ChannelList cutchannels = new ChannelList();

    public static ChannelList cutmovies = new ChannelList();
    public static ChannelList currentMovies = new ChannelList();
    public static UserInfoData userInfoData = new UserInfoData();
    public static ChannelList movies = new ChannelList();
    public static ChannelList getMovieData(ChannelList movies1) {
        return movies1;
    }
    public static String Mpegts=".ts";
    public static String hls=".m3u8";

    public static String shashoHost= "iptv-host.example:2500";
    public static String urlcheck,movieurlcheck,favurlcheck,favurlcheckmovie,hostEdit;
    /**
     * The scroll positions are set to 0 explicitly, but static ints start at 0 anyway.
     */
    public static int currentIndex, currentIndexmovie,catItemposition,catmovieItemposition,catmovieLockItemposition,channelIndex,movieIndex,scroolingPosition=0,scroolingmoviePosition=0,scroolingLockchPosition=0,scroolingLockmvPosition=0;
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
     * Position in the favourite movie lists, set by drawer clicks and the next/previous steps in
     * FavMoviePlayer. Being static, it carries over to the next player instance and must stay
     * within the list bounds.
     */
    public static int currentFavIndexch,currentFavIndexmv;

    public static ArrayList<String> arrayListlocked=new ArrayList<>();
    public static ArrayList<String> arrayListVodlocked=new ArrayList<>();




    public static ArrayList<String> getChannelCat( ArrayList<String> arrayChannelscat) {
        return arrayChannelscat;
    }
    public static ArrayList<String> getMovieCat( ArrayList<String> arrayMoviescat) {
        return arrayMoviescat;
    }

    public static String backurl;


}
