/*
 * Stand-in for PictureSelector's PictureSelectionModel: keeps the crop choices and starts the
 * gallery or camera.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stores the crop settings, and forResult puts this model in the static current that
 * obtainMultipleResult reads; selectionMode and rotateEnabled ignore their arguments.
 */
public final class PictureSelectionModel {
    static PictureSelectionModel current;
    private final Activity activity;
    private final Intent intent;
    final Context context;
    boolean enableCrop;
    int aspectX = 1;
    int aspectY = 1;

    PictureSelectionModel(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
        this.context = activity.getApplicationContext();
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        return this;
    }

    public void forResult(int requestCode) {
        current = this;
        activity.startActivityForResult(intent, requestCode);
    }
}
