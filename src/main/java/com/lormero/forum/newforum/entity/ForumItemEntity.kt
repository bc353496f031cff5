package com.lormero.forum.newforum.entity

import java.io.Serializable

/**
 * A goods in the goods picker. isSelect: picked now; hasSelected: chosen before, locked.
 */
class ForumItemEntity : Serializable {
    var id: String? = null
    var cover: String? = null
    var title: String? = null
    var price: String? = null
    var isSelect = false
    var hasSelected = false
}
