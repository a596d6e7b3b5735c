/*
 * Callback through which a detector reports a charset name to its listener.
 */
package com1.vinoth.subTitle.autodetect;

public interface nsICharsetDetectionObserver {
    public void Notify(String charset);
}
