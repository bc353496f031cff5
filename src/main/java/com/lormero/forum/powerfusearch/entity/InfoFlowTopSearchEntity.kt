package com.lormero.forum.powerfusearch.entity

/**
 * The top-search header: its icon, its text, the first top search's title and the trend link.
 */
data class InfoFlowTopSearchEntity(val icon: String, val text: String, val title: String, val direct: String?)
