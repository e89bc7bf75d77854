/*
 * Declares an empty public class with no fields or methods.
 */
package com.brivetor.iptvplayer;

public class Utility {
}
