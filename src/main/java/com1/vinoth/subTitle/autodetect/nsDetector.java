/*
 * Adapts an inherited detector to the charset-detector contract: a caller registers an observer
 * with Init, feeds byte buffers through DoIt until it returns true, then calls Done, and Report
 * passes a charset name on to the observer.
 */
package com1.vinoth.subTitle.autodetect;

public class nsDetector extends nsPSMDetector implements nsICharsetDetector {
    nsICharsetDetectionObserver mObserver = null;

    public nsDetector() {
    }

    public nsDetector(int langFlag) {
        super(langFlag);
    }

    public void Init(nsICharsetDetectionObserver aObserver) {
        mObserver = aObserver;
    }

    /**
     * Returns false without feeding anything when the buffer is null or oDontFeedMe is set;
     * otherwise it returns the inherited mDone flag after HandleData.
     */
    public boolean DoIt(byte[] aBuf, int aLen, boolean oDontFeedMe) {
        if (aBuf == null)
            return false;

        if (oDontFeedMe)
            return false;

        HandleData(aBuf, aLen);

        return mDone;
    }

    public void Done() {
        DataEnd();
    }

    public void Report(String charset) {
        if (mObserver != null)
            mObserver.Notify(charset);
    }

    // determine a given buffer is Ascii or not
    public boolean isAscii(byte[] aBuf, int aLen) {
        // Checks only the first aLen bytes, so an aLen past the array's end throws.
        for (int i = 0; i < aLen; ++i) {
            if ((aBuf[i] & 0x80) != 0) // if the high bit is set
                return false;
        }

        return true;
    }
}
