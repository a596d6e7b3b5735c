package com1.vinoth.subTitle;

/**
 * One subtitle entry: its start and end time in milliseconds and its text.
 */
public class SubTitleContent {
    private final int mStartTime;
    private final int mEndTime;
    private final String mText;

    public SubTitleContent(int startTime, int endTime, String text) {
        mStartTime = startTime;
        mEndTime = endTime;
        mText = text;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public int getEndTime() {
        return mEndTime;
    }

    public String getText() {
        return mText;
    }
}
