package com.brivetor.iptvplayer;

import java.util.ArrayList;

/**
 * A list of channels or movies, in the order they were added.
 */
public class ChannelList extends ArrayList<Channel> {
}
