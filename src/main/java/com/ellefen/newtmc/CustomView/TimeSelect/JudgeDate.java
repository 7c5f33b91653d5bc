package com.ellefen.newtmc.CustomView.TimeSelect;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * Tells whether a text is a real date in a given pattern, e.g. "2019-02-28" for "yyyy-MM-dd"
 * (but not "2019-02-30" or "2019-02-28 12:00").
 */
public class JudgeDate {

  public static boolean isDate(String text, String pattern) {
    SimpleDateFormat format = new SimpleDateFormat(pattern);
    format.setLenient(false);
    ParsePosition position = new ParsePosition(0);
    return text != null && format.parse(text, position) != null
        && position.getIndex() == text.length();
  }
}
