/*
 * Button that disables itself and counts down whole seconds, driven by a java.util.Timer whose
 * ticks are posted to the UI thread. The remaining count goes into a static field shared by every
 * instance, so a button built while it is still above zero resumes from it.
 */
package com.xx.baseuilibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownButton extends AppCompatButton {

    /**
     * Must be an Activity: each tick casts it to post work to the UI thread.
     */
    private Context mContext;

    /**
     * 倒计时时间
     */
    private int mSecond;

    /**
     * 静态变量
     */
    private static int mSurplusSecond;

    /**
     * button默认文本
     */
    private String mtext;

    public CountDownButton(Context context) {
        this(context, null);

    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        if (mSurplusSecond > 0) {
            setCountDown(mSurplusSecond);
        }
    }


    /**
     * 开启倒计时
     *
     * @param second
     */
    public void setCountDown(int second) {

        mSecond = second;
        mtext = getText().toString();

        setEnabled(false);
        setText(mSecond + " S");
        setAlpha(0.4f);

        Timer timer = new Timer();
        // The first run is at delay 0, so the count drops at once: for 3 the label shows 3 S, 2 S,
        // 1 S, and the button re-enables about 2 seconds after the call.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //逐秒递减
                        mSecond--;
                        mSurplusSecond = mSecond;
                        if (mSecond < 1) {
                            setEnabled(true);
                            setText(mtext);
                            setAlpha(1f);
                            // Resolves to the enclosing TimerTask's cancel, so no further ticks
                            // are scheduled.
                            cancel();

                        } else {
                            setText(mSecond + " S");
                        }
                    }
                });
            }
        }, 0, 1000);
    }

}
