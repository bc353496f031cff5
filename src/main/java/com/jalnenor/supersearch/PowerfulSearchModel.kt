package com.jalnenor.supersearch

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.greendao.SearchHistoryItemEntityDao
import com.lormero.forum.entity.webview.WxParams
import com.lormero.forum.powerfusearch.entity.InfoFlowTopSearchEntity
import com.wangjing.dbhelper.DbUtil
import com.wangjing.dbhelper.model.SearchHistoryItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The search screen's state: what is searched and how, the history (kept in the local database,
 * newest first), the top-search header, and what the result page gave to share.
 */
class PowerfulSearchModel : ViewModel() {

    /** true: the result page; false: history and top searches. */
    val isShowSearchResult = MutableLiveData<Boolean>()
    val mWebViewTag = MutableLiveData<String>()
    val mDefaultUA = MutableLiveData<String>()
    val nowSearchKeyWord = MutableLiveData<String>()
    val searchHint = MutableLiveData<String>()
    val searchType = MutableLiveData<String>()
    val categoryId = MutableLiveData<String>()

    val searchHistory = MutableLiveData<List<SearchHistoryItemEntity>>()
    val ftlLinCount = MutableLiveData<Int>()
    val ftlOverMaxLine = MutableLiveData<Boolean>()
    /** true: the history is folded with more lines hidden, so the toggle unfolds it. */
    val shouldShowMoreHistory = MutableLiveData<Boolean>()
    /** Whether the fold/unfold toggle shows at all. */
    val isShowHistoryMore = MutableLiveData<Boolean>()

    val topsearchEntity = MutableLiveData<InfoFlowTopSearchEntity>()
    val gradientBgHeight = MutableLiveData<Int>()

    val title = MutableLiveData<String>()
    val shareLink = MutableLiveData<String>()
    val content = MutableLiveData<String>()
    val shareImageUrl = MutableLiveData<String>()
    val direct = MutableLiveData<String>()
    val screenpicBitmap = MutableLiveData<Bitmap?>()
    val shareType = MutableLiveData<Int>()
    val wxParams = MutableLiveData<WxParams?>()

    /** The toggle shows while the history takes more than the two folded lines. */
    fun controlHistoryMore() {
        val more = ftlOverMaxLine.value == true || (ftlLinCount.value ?: 0) > 2
        if (isShowHistoryMore.value != more) {
            isShowHistoryMore.value = more
        }
    }

    // one history change at a time, each shown before the next begins
    private val historyLock = Mutex()

    suspend fun updateSearchHistory() = historyLock.withLock { loadSearchHistory() }

    private suspend fun loadSearchHistory() {
        searchHistory.value = withContext(Dispatchers.IO) {
            DbUtil.getSearchHistoryHelper().queryBuilder()
                .orderDesc(SearchHistoryItemEntityDao.Properties.Id).list()
        }
    }

    /** The keyword goes first in the history, once. */
    suspend fun saveKeyWord(keyword: String) = historyLock.withLock {
        withContext(Dispatchers.IO) {
            val helper = DbUtil.getSearchHistoryHelper()
            helper.delete(helper.queryBuilder().where(SearchHistoryItemEntityDao.Properties.Keyword.eq(keyword)).list())
            helper.saveOrUpdate(SearchHistoryItemEntity(null, keyword))
        }
        loadSearchHistory()
    }

    suspend fun deleteAllSearchHistory() = historyLock.withLock {
        withContext(Dispatchers.IO) { DbUtil.getSearchHistoryHelper().deleteAll() }
        loadSearchHistory()
    }
}
