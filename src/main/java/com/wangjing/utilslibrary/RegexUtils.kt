/*
 * matches needs the whole text to be digits with at least one, so "12a" gives false.
 */
package com.wangjing.utilslibrary

class RegexUtils {
    companion object {
        /** Digits only. */
        fun isNumber(text: String): Boolean = text.matches(Regex("\\d+"))
    }
}
