/*
 * String checks that accept null: isEmpty counts whitespace-only text as empty, and equals counts
 * two nulls as equal.
 */
package com.wangjing.utilslibrary;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
