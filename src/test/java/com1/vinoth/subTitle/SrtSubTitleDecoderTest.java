/*
 * Writes each case to a temporary file in a chosen charset, decodes it and checks the cues. One
 * case covers CRLF line ends with GB18030 text, one an ASCII file with a malformed time line, and
 * one a missing file.
 */
package com1.vinoth.subTitle;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SrtSubTitleDecoderTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private List<SubTitleContent> decode(String name, String text, String charset) throws Exception {
        File file = mFolder.newFile(name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes(charset));
        out.close();
        // Exactly one track is expected, keyed by the bare file name.
        Map<String, List<SubTitleContent>> tracks = new SrtSubTitleDecoder().decodeSubTitle(file.getPath());
        assertEquals(1, tracks.size());
        return tracks.get(name);
    }

    private static void assertCue(SubTitleContent cue, int start, int end, String text) {
        assertEquals(start, cue.getStartTime());
        assertEquals(end, cue.getEndTime());
        assertEquals(text, cue.getText());
    }

    @Test
    public void decodesGbChineseCues() throws Exception {
        List<SubTitleContent> cues = decode("movie.srt",
                "1\r\n00:00:01,000 --> 00:00:02,500\r\n你好，世界。\r\n这是第一句字幕。\r\n\r\n"
                + "2\r\n01:02:03,040 --> 01:02:05,000\r\n我们今天去看电影吧。\r\n", "GB18030");
        assertEquals(2, cues.size());
        assertCue(cues.get(0), 1000, 2500, "你好，世界。\n这是第一句字幕。");
        // 01:02:03,040 is (3600+120+3)*1000+40 = 3723040 ms.
        assertCue(cues.get(1), 3723040, 3725000, "我们今天去看电影吧。");
    }

    @Test
    public void readsAsciiAndPassesOverAnUnreadableCue() throws Exception {
        List<SubTitleContent> cues = decode("plain.srt",
                "1\n00:00:01,000 --> 00:00:02,000\nHello\n\n"
                + "2\n00:00:03 -> 00:00:04\nLost\n\n"
                + "3\n00:00:05,000 --> 00:00:06,000\nBye\n", "US-ASCII");
        assertEquals(2, cues.size());
        assertCue(cues.get(0), 1000, 2000, "Hello");
        assertCue(cues.get(1), 5000, 6000, "Bye");
    }

    @Test(expected = FileNotFoundException.class)
    public void missingFileThrows() throws Exception {
        new SrtSubTitleDecoder().decodeSubTitle(new File(mFolder.getRoot(), "none.srt").getPath());
    }
}
