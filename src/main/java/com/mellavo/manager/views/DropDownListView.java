/*
 * Pulling works as a four-state machine held in state: DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH
 * and REFRESHING. onTouchEvent records where the pull began, turns finger travel into a top
 * padding for the header and picks the state from that distance. changeHeaderViewByState then
 * updates the header's texts and spinner, and for DONE and REFRESHING it also sets the padding.
 * The header is built in code and hidden by a negative top padding equal to its measured height,
 * so showing it only means changing that padding. Only onRefreshComplete takes the list out of
 * REFRESHING, because touches ignore that state.
 */
package com.mellavo.manager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新 ListView. Row 0 is a header (so adapter item i is list position i + 1) that stays hidden
 * until the list, scrolled to its top, is pulled down. Pulled far enough and released, it shows
 * "正在刷新..." and calls OnRefreshListener.onRefresh; the caller ends it with onRefreshComplete.
 * The caller keeps isRefreshable up to date (true only while the first row is at the top, usually
 * from its own OnScrollListener); setonRefreshListener turns it on.
 */
public class DropDownListView extends ListView {

    /**
     * Called from onTouchEvent when a pull is released past the header height. The header then
     * stays open until onRefreshComplete.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Values of state; they only need to be distinct.
     */
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    /** finger travel per pixel of header travel */
    private static final int RATIO = 2;

    /** 是否可以下拉刷新 */
    public boolean isRefreshable = false;

    /**
     * onTouchEvent reacts to pulls only while this is set and isRefreshable is true.
     */
    private OnRefreshListener refreshListener;
    private LinearLayout headView;
    private ProgressBar progressBar;
    private TextView tipsText;
    private TextView lastUpdatedText;
    /**
     * Measured once in init, including the 10dp top and bottom paddings. After RATIO it is the
     * pull distance needed for RELEASE_TO_REFRESH, and it is also how far the header is pushed up
     * when hidden.
     */
    private int headHeight;
    private int state = DONE;
    /**
     * Stays true from the first down or move seen with the first row showing until the gesture
     * ends; startY is the y of that event and the zero point of the pull.
     */
    private boolean isRecorded = false;
    private int startY;

    public DropDownListView(Context context) {
        super(context);
        init(context);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DropDownListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Converts dp to px for the screen density; the cast truncates any fraction.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        headView = new LinearLayout(context);
        headView.setOrientation(LinearLayout.HORIZONTAL);
        headView.setGravity(Gravity.CENTER);
        headView.setPadding(0, dp(10), 0, dp(10));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(dp(20), dp(20));
        barParams.rightMargin = dp(10);
        headView.addView(progressBar, barParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        tipsText = new TextView(context);
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipsText.setText("下拉刷新");
        lastUpdatedText = new TextView(context);
        lastUpdatedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        lastUpdatedText.setText("最近更新: " + now());
        texts.addView(tipsText);
        texts.addView(lastUpdatedText);
        headView.addView(texts);

        // Layout params and an unspecified measure are needed before the header is attached, so
        // that its natural height is known.
        headView.setLayoutParams(new ListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headHeight = headView.getMeasuredHeight();
        // A top padding of minus the full height moves the header out of view; setHeaderPadding
        // keeps the other three paddings.
        setHeaderPadding(-headHeight);
        // Not selectable, so the header row takes no selection or item clicks.
        addHeaderView(headView, null, false);
    }

    /**
     * Creates a new formatter on each call, in the default locale.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }

    private void setHeaderPadding(int top) {
        headView.setPadding(headView.getPaddingLeft(), top, headView.getPaddingRight(), headView.getPaddingBottom());
    }

    /**
     * Also turns pulling on; setting isRefreshable to false afterwards turns it off again.
     */
    public void setonRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        isRefreshable = true;
    }

    /**
     * 刷新完成: hides the header and notes the time.
     */
    public void onRefreshComplete() {
        // Must follow each onRefresh, or the header stays open with the spinner running.
        state = DONE;
        lastUpdatedText.setText("最近更新: " + now());
        changeHeaderViewByState();
    }

    private void onRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshable && refreshListener != null) {
            int y = (int) event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull can only start from a press made while the first row, the header, is
                    // visible.
                    if (getFirstVisiblePosition() == 0 && !isRecorded) {
                        isRecorded = true;
                        startY = y;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A gesture that began further down the list starts its pull at the point
                    // where the top is reached.
                    if (!isRecorded && getFirstVisiblePosition() == 0) {
                        isRecorded = true;
                        startY = y;
                    }
                    if (isRecorded && state != REFRESHING) {
                        // Example: with headHeight 60, a 150 px drag gives offset 75, so
                        // RELEASE_TO_REFRESH with padding 15 and the header fully shown; an 80 px
                        // drag gives 40, so PULL_TO_REFRESH with padding -20.
                        int offset = (y - startY) / RATIO;
                        // Dragging back above the start point collapses the header and lets the
                        // list scroll normally.
                        if (offset <= 0) {
                            if (state != DONE) {
                                state = DONE;
                                changeHeaderViewByState();
                            }
                            break;
                        }
                        int newState = offset >= headHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                        if (newState != state) {
                            state = newState;
                            changeHeaderViewByState();
                        }
                        setHeaderPadding(offset - headHeight);
                        // Keeps the header row at the top while its padding grows.
                        setSelection(0);
                        // the list itself stays where it is while the header is pulled
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a real release triggers the refresh; ACTION_CANCEL in
                    // RELEASE_TO_REFRESH falls through to the collapse branch.
                    if (state == RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        state = REFRESHING;
                        changeHeaderViewByState();
                        onRefresh();
                    } else if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
                        state = DONE;
                        changeHeaderViewByState();
                    }
                    isRecorded = false;
                    break;
                default:
                    break;
            }
        }
        // Reached for every event a pull does not consume, so the list still scrolls and handles
        // clicks.
        return super.onTouchEvent(event);
    }

    /**
     * PULL_TO_REFRESH and RELEASE_TO_REFRESH change only the texts, because onTouchEvent sets
     * their padding itself. REFRESHING pins the header at its natural height, and DONE hides it
     * again.
     */
    private void changeHeaderViewByState() {
        switch (state) {
            case RELEASE_TO_REFRESH:
                progressBar.setVisibility(View.GONE);
                tipsText.setText("松开刷新");
                break;
            case PULL_TO_REFRESH:
                progressBar.setVisibility(View.GONE);
                tipsText.setText("下拉刷新");
                break;
            case REFRESHING:
                setHeaderPadding(0);
                progressBar.setVisibility(View.VISIBLE);
                tipsText.setText("正在刷新...");
                break;
            case DONE:
            default:
                setHeaderPadding(-headHeight);
                progressBar.setVisibility(View.GONE);
                tipsText.setText("下拉刷新");
                break;
        }
    }
}
