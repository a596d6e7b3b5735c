/*
 * Reads a whole SubRip file into memory, picks its charset with nsDetector, decodes the bytes to
 * text and turns each cue into a SubTitleContent with times in milliseconds. A cue starts at a
 * line that matches TIME_LINE once trimmed, and its text runs to the next blank line. Lines that
 * match nothing, such as cue numbers, are passed over, so a cue with a malformed time line is
 * dropped whole. The list comes back as the only entry of a map keyed by the file's name.
 */
package com1.vinoth.subTitle;

import com1.vinoth.subTitle.autodetect.nsDetector;
import com1.vinoth.subTitle.autodetect.nsICharsetDetectionObserver;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes a SubRip (.srt) file, read in the charset that nsDetector finds, into one track named
 * after the file.
 */
public class SrtSubTitleDecoder extends SubTitleDecoder {
    /**
     * Groups 1 to 4 hold the start time and 5 to 8 the end time, which is what the two millis
     * calls rely on.
     */
    private static final Pattern TIME_LINE = Pattern.compile(
            "(\\d+):(\\d+):(\\d+),(\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+),(\\d+)");

    /**
     * Written by the observer callback inside detectCharset, so that method resets it before each
     * detection.
     */
    private String mCharset = null;

    @Override
    public Map<String, List<SubTitleContent>> decodeSubTitle(String filePath) throws Exception {
        File file = new File(filePath);
        // A missing file has length 0, so the FileInputStream below still throws
        // FileNotFoundException.
        byte[] data = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(data);
        } finally {
            in.close();
        }

        List<SubTitleContent> contents = new ArrayList<SubTitleContent>();
        String[] lines = new String(data, detectCharset(data)).split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            Matcher time = TIME_LINE.matcher(lines[i].trim());
            if (!time.matches())
                continue;
            StringBuilder text = new StringBuilder();
            // Takes each following non-blank line as text; i is left on the last text line, so the
            // loop's i++ lands on the blank separator.
            while (i + 1 < lines.length && lines[i + 1].trim().length() > 0) {
                if (text.length() > 0)
                    text.append("\n");
                text.append(lines[++i]);
            }
            contents.add(new SubTitleContent(millis(time, 1), millis(time, 5), text.toString()));
        }

        Map<String, List<SubTitleContent>> tracks = new HashMap<String, List<SubTitleContent>>();
        tracks.put(file.getName(), contents);
        return tracks;
    }

    private String detectCharset(byte[] data) {
        mCharset = null;
        nsDetector detector = new nsDetector();
        detector.Init(new nsICharsetDetectionObserver() {
            public void Notify(String charset) {
                mCharset = charset;
            }
        });
        // The observer may fire here or in Done; when neither reports, mCharset stays null, as for
        // plain ASCII.
        detector.DoIt(data, data.length, false);
        detector.Done();
        if (mCharset == null)
            mCharset = detector.isAscii(data, data.length) ? "US-ASCII" : detector.getProbableCharsets()[0];
        return mCharset;
    }

    // hh:mm:ss,mmm from the four groups that start at first
    private static int millis(Matcher time, int first) {
        // For 01:02:03,040 this gives ((1*60+2)*60+3)*1000+40 = 3723040.
        return ((Integer.parseInt(time.group(first)) * 60 + Integer.parseInt(time.group(first + 1))) * 60
                + Integer.parseInt(time.group(first + 2))) * 1000 + Integer.parseInt(time.group(first + 3));
    }
}
