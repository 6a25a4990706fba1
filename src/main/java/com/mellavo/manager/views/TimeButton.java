package com.mellavo.manager.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时按钮 for "get SMS code". Once the code is sent the screen starts the count:
 * initTimer(), setText(time / 1000 + textafter), setEnabled(false), t.schedule(tt, 0, 1000).
 * Every second the timer posts to the main thread, which shows the seconds left followed by
 * textafter; when the time is used up the button shows textbefore and is enabled again.
 * The screen calls onCreate/onDestroy from its own: a count still running when the screen is
 * destroyed goes on (by the clock) when the screen is created again.
 */
public class TimeButton extends Button {

    /** 倒计时时长 (ms) */
    public long lenght = 60 * 1000;
    /** 剩余时间 (ms) */
    public long time;
    /** 倒计时中的文字, after the seconds */
    public String textafter = "秒后重新获取";
    /** 点击之前 (and after the count) 的文字 */
    public String textbefore = "点击获取验证码";
    public Timer t;
    public TimerTask tt;

    private static final int MSG_TICK = 0x01;
    /** remaining time and the moment it was saved, per screen and button, across onDestroy/onCreate */
    private static final Map<String, long[]> saved = new HashMap<>();

    private final Handler han = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_TICK) {
                return;
            }
            setText(time / 1000 + textafter);
            time -= 1000;
            if (time < 0) {
                setEnabled(true);
                setText(textbefore);
                clearTimer();
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String key() {
        return getContext().getClass().getName() + "#" + getId();
    }

    /**
     * A new Timer and TimerTask for one count of lenght ms (any count still running is stopped).
     */
    public void initTimer() {
        clearTimer();
        time = lenght;
        t = new Timer(true);
        tt = new TimerTask() {
            @Override
            public void run() {
                han.sendEmptyMessage(MSG_TICK);
            }
        };
    }

    private void clearTimer() {
        if (tt != null) {
            tt.cancel();
            tt = null;
        }
        if (t != null) {
            t.cancel();
            t = null;
        }
        han.removeMessages(MSG_TICK);
    }

    private boolean isCounting() {
        return t != null && time >= 0;
    }

    public TimeButton setTextAfter(String textafter) {
        this.textafter = textafter;
        return this;
    }

    /**
     * Also shown at once unless a count is running.
     */
    public TimeButton setTextBefore(String textbefore) {
        this.textbefore = textbefore;
        if (!isCounting()) {
            setText(textbefore);
        }
        return this;
    }

    public TimeButton setLenght(long lenght) {
        this.lenght = lenght;
        return this;
    }

    /**
     * Goes on with a count saved by onDestroy, if it has time left.
     */
    public void onCreate(Bundle bundle) {
        long[] state = saved.remove(key());
        if (state == null) {
            return;
        }
        long left = state[0] - (SystemClock.elapsedRealtime() - state[1]);
        if (left <= 0) {
            return;
        }
        initTimer();
        time = left;
        setText(time / 1000 + textafter);
        setEnabled(false);
        t.schedule(tt, 0, 1000);
    }

    /**
     * Stops the timer; a running count is kept for the next onCreate.
     */
    public void onDestroy() {
        if (isCounting()) {
            saved.put(key(), new long[]{time, SystemClock.elapsedRealtime()});
        }
        clearTimer();
    }
}
