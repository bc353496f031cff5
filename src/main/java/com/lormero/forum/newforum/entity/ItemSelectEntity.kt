/*
 * Pairs a text with whether it is chosen; both fields can change, and content may be null.
 */
package com.lormero.forum.newforum.entity

class ItemSelectEntity {
    var content: String? = null
    var isSelect = false
}
