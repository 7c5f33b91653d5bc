package com.ellefen.newtmc.CustomView.City;

import java.util.HashMap;
import java.util.Map;

/**
 * Pinyin initials. The initial of a Chinese character is learned from the city data, where each
 * name comes with its initials letter by letter (北京 / BJ).
 */
public class PingYinUtil {
    private static final Map<Character, Character> INITIALS = new HashMap<>();

    /**
     * Learns the initial of each character of a name whose initials have the same length.
     */
    public static void learn(String name, String initials) {
        if (name == null || initials == null || name.length() != initials.length()) {
            return;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = initials.charAt(i);
            if (c < 128 && Character.isLetter(c)) {
                INITIALS.put(name.charAt(i), Character.toUpperCase(c));
            }
        }
    }

    /**
     * 汉字转拼音首字母：拉丁字母原样保留（转大写），已知汉字取首字母，其它字符略去。
     * For example "BEIJING" gives "BEIJING" and 北京 gives "BJ" once learned.
     */
    public static String converterToFirstSpell(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128 && Character.isLetter(c)) {
                sb.append(Character.toUpperCase(c));
            } else if (INITIALS.containsKey(c)) {
                sb.append(INITIALS.get(c));
            }
        }
        return sb.toString();
    }
}
