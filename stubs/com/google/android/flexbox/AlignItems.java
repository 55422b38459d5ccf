/*
 * Stand-in for Flexbox's AlignItems constants.
 */
package com.google.android.flexbox;

public final class AlignItems {
    public static final int STRETCH = 4;

    private AlignItems() {
    }
}
