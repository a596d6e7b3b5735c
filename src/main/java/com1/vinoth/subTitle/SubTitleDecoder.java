/*
 * Abstract parser that turns a subtitle file path into named lists of subtitle content.
 */
package com1.vinoth.subTitle;

import java.util.List;
import java.util.Map;

public abstract class SubTitleDecoder {
    public abstract Map<String, List<SubTitleContent>> decodeSubTitle(String filePath) throws Exception;
}
