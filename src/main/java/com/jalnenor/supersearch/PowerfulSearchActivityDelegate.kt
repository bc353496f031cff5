package com.jalnenor.supersearch

import com.lormero.forum.powerfusearch.activity.PowerfulSearchActivity

/**
 * What the search layout's click targets reach: the screen, whose expandHistory,
 * deleteSearchHisory, jumpBrowseHistory and jumpTopSearch they call.
 */
class PowerfulSearchActivityDelegate(val activity: PowerfulSearchActivity)
