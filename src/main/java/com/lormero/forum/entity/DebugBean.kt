package com.lormero.forum.entity

/**
 * One row of a debug info page. A copyable row copies its content on tap; a row with
 * fixedCopyContent is a copy button for that value.
 */
data class DebugBean(
    val title: String,
    val content: String,
    val isClickCopy: Boolean = false,
    val fixedCopyContent: String? = null
)
