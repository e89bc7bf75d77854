package com.brivetor.iptvplayer;

/**
 * Declares no members, so it carries no state or behaviour of its own.
 */
public class Lock_selection {
}
