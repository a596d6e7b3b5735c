/*
 * Detector contract: Init with an observer, feed bytes through DoIt, then call Done.
 */
package com1.vinoth.subTitle.autodetect;

public interface nsICharsetDetector {
    public void Init(nsICharsetDetectionObserver observer);

    public boolean DoIt(byte[] buf, int len, boolean dontFeedMe);

    public void Done();
}
