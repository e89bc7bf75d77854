package com.brivetor.iptvplayer;

/**
 * The players each hold one; it has no members of its own.
 */
public class Utility {
}
