/*
 * Declares the empty class Lock_selection, which has no fields or methods.
 */
package com.brivetor.iptvplayer;

public class Lock_selection {
}
