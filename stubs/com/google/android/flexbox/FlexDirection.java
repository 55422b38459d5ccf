/*
 * Stand-in for Flexbox's FlexDirection constants.
 */
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
