/*
 * Mutable record of public fields describing one channel, with no behavior.
 */
package com.brivetor.iptvplayer;

public class Channel {
    public String channelName;
    public String icon_url;
    public String channelStramUrl;
    public String category;
    public String cat_number;
    public int category_id;
}
