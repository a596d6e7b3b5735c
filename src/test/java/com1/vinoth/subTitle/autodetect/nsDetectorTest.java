/*
 * Checks how nsDetector reports through its observer. GB18030 bytes are reported only at Done.
 * UTF-8 bytes under the CHINESE flag are reported during DoIt, which returns true. ASCII or null
 * input reports nothing, which is the case SrtSubTitleDecoder's fallback handles.
 */
package com1.vinoth.subTitle.autodetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.Charset;

import org.junit.Test;

public class nsDetectorTest {
    private static final String CHINESE = "你好，世界。这是第一句字幕。我们今天去看电影吧。";

    private String mCharset = null;

    /**
     * Wires the observer to record the reported charset in mCharset; each test starts with it
     * null.
     */
    private nsDetector detector(nsDetector detector) {
        detector.Init(new nsICharsetDetectionObserver() {
            public void Notify(String charset) {
                mCharset = charset;
            }
        });
        return detector;
    }

    @Test
    public void reportsGbChineseWhenDone() {
        nsDetector detector = detector(new nsDetector(nsPSMDetector.ALL));
        byte[] buf = CHINESE.getBytes(Charset.forName("GB18030"));
        assertFalse(detector.isAscii(buf, buf.length));
        // False means the detector is not yet sure.
        assertFalse(detector.DoIt(buf, buf.length, false));
        detector.Done();
        assertEquals("GB2312", mCharset);
    }

    @Test
    public void doItReturnsTrueOnceTheCharsetIsSure() {
        nsDetector detector = detector(new nsDetector(nsPSMDetector.CHINESE));
        byte[] buf = (CHINESE + "\n").getBytes(Charset.forName("UTF-8"));
        // True here means the charset was already reported, without calling Done.
        assertTrue(detector.DoIt(buf, buf.length, false));
        assertEquals("UTF-8", mCharset);
    }

    @Test
    public void asciiAndNullBufferReportNothing() {
        nsDetector detector = detector(new nsDetector());
        byte[] buf = "00:00:01,000 --> 00:00:02,500\nHello\n".getBytes(Charset.forName("US-ASCII"));
        assertTrue(detector.isAscii(buf, buf.length));
        assertFalse(detector.DoIt(null, 0, false));
        assertFalse(detector.DoIt(buf, buf.length, false));
        detector.Done();
        // Nothing is reported for pure ASCII, even after Done.
        assertNull(mCharset);
    }
}
