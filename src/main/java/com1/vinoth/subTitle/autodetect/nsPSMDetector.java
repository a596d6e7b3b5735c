package com1.vinoth.subTitle.autodetect;

/**
 * jchardet's detector, which does the detecting; this keeps the done flag that nsDetector reads.
 */
public abstract class nsPSMDetector extends org.mozilla.intl.chardet.nsPSMDetector {
    protected boolean mDone = false;

    public nsPSMDetector() {
    }

    public nsPSMDetector(int langFlag) {
        super(langFlag);
    }

    public boolean HandleData(byte[] aBuf, int len) {
        mDone = super.HandleData(aBuf, len);
        return mDone;
    }
}
