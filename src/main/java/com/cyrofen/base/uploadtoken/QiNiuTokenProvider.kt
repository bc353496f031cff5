/*
 * Hands out Qiniu upload tokens, first from an in-memory cache and otherwise through a network
 * call. A request is keyed by space type, position and the ordered mine-type array. getToken
 * checks the cache, then the request pool, and calls ToolService.getUploadToken only when no
 * identical request is already pooled; duplicates are parked in the wait pool instead. The three
 * lists are shared mutable state that other code in the package can read and change. The network
 * result goes to UploadTokenCallback together with the key fields, the chosen multipart mode and
 * both callbacks.
 */
package com.cyrofen.base.uploadtoken

import com.cyrofen.base.apiservice.ToolService
import com.wangjing.retrofitutils.RetrofitUtils
import com.wangjing.utilslibrary.LogUtils

/**
 * 用来获取七牛token，生成七牛token的缓存，限制token请求频率
 */
object QiNiuTokenProvider {

    /**
     * Cached tokens, one entry per space type, position and single mine type; findCache removes
     * entries that are near expiry.
     */
    internal var tokenCacheList = mutableListOf<TokenCache>()
    internal var tokenRequestList = mutableListOf<TokenRequest>()
    internal var tokenWaitList = mutableListOf<TokenRequest>()

    const val MULTI_NORMAL = 0
    const val MULTI_GET_TWO = 1

    private const val Tag = "token_log"

    /**
     * 清空token缓存列表
     */
    fun clearToken() {
        tokenCacheList.clear()
    }

    /**
     * spaceType,position,mineType，确定一个接口请求
     * @param spaceType PUBLIC（公共空间）、PRIVATE（私有空间）
     * @param position 使用token的位置
     * @param mineType 需要的token类型
     * @param onSuccess 获取成功时回调七牛token
     * @param onFailure 获取失败时回调
     */
    fun getToken(
            spaceType: SpaceType = SpaceType.PUBLIC,
            position: Position,
            mineType: Array<TokenMineType> = arrayOf(TokenMineType.IMG, TokenMineType.VIDEO),
            onSuccess: (QiNiuToken) -> Unit,
            onFailure: (String) -> Unit
    ) {


        LogUtils.d(Tag, "申请七牛token:\n" +
                "spaceType:${spaceType.value}\n" +
                "position:${position.value}\n" +
                "mineType:${mineType.contentToString()}")
        //首先从缓存中拿
        findCache(spaceType, position, mineType)?.apply {
            LogUtils.d(Tag, "存在缓存，使用缓存")
            onSuccess.invoke(this)
            return
        }
        LogUtils.d(Tag, "未获取到token缓存，重新请求")
        //缓存中不存在，就把这个请求加入到请求池中
        //请求池中不存在相同的请求，就新加
        //如果存在，就加入到等待池
        if (tokenRequestList.find {
                    it.spaceType == spaceType
                            && it.position == position
                            && it.mineType.contentEquals(mineType)
                } != null) {
            // A pooled request with the same key already exists, so this one is stored without its
            // own network call; the key is order-sensitive, so [IMG, VIDEO] and [VIDEO, IMG] are
            // separate requests.
            tokenWaitList.add(TokenRequest(spaceType, position, mineType, onSuccess, onFailure))
            LogUtils.d(Tag, "请求池中存在相同请求，添加到等待池中\n" +
                    "请求池:$tokenRequestList\n" +
                    "等待池:$tokenWaitList")
            return
        }
        tokenRequestList.add(TokenRequest(spaceType, position, mineType, onSuccess, onFailure))
        LogUtils.d(Tag, "请求池中没有相同请求，添加到请求池中\n" +
                "请求池:$tokenRequestList\n" +
                "等待池:$tokenWaitList")

        //开始请求
        var requestMineType: TokenMineType = TokenMineType.IMG
        var multipart = MULTI_GET_TWO
        // Size 1 asks for that one type in normal mode; size 2 asks with IMG in MULTI_GET_TWO
        // mode; any other size keeps these defaults.
        when {
            mineType.size == 1 -> {
                multipart = MULTI_NORMAL
                requestMineType = mineType[0]
            }
            //图片和视频进行打包返回
            mineType.size == 2 -> {
                multipart = MULTI_GET_TWO
                requestMineType = TokenMineType.IMG
            }
        }
        RetrofitUtils.getInstance().creatBaseApi(ToolService::class.java)
                .getUploadToken(spaceType.value, requestMineType.value, multipart, position.value)
                .enqueue(
                        UploadTokenCallback(
                                spaceType = spaceType,
                                position = position,
                                mineType = mineType,
                                onFailure = onFailure,
                                multipart = multipart,
                                requestMineType = requestMineType,
                                onSuccess = onSuccess
                        )
                )
    }

    /**
     * 缓存中查询，查询不到返回null
     */
    private fun findCache(spaceType: SpaceType, position: Position, mineType: Array<TokenMineType>): QiNiuToken? {
        var imgToken = ""
        var videoToken = ""
        var zipToken = ""

        var rename = 0
        var host = ""
        // Every requested type needs its own live cache entry; one missing or expiring type makes
        // the whole lookup return null.
        for (tokenMineType in mineType) {
            val cache = tokenCacheList.find {
                it.type == spaceType
                        && it.position == position
                        && it.mineType == tokenMineType
            } ?: return null
            // deadline is in seconds: with deadline 1000 and now 950, 50 < 60, so the entry is
            // dropped and the whole lookup misses.
            if (cache.deadline - System.currentTimeMillis() / 1000 < 60 /*时间还剩小于60s认为失败*/
            ) {
                tokenCacheList.remove(cache)
                LogUtils.d(Tag, "token已经过期")
                return null
            }
            when (tokenMineType) {
                TokenMineType.IMG -> imgToken = cache.token
                TokenMineType.VIDEO -> videoToken = cache.token
                TokenMineType.ZIP -> zipToken = cache.token
                else -> {}
            }
            // rename and host come from the last type in the array; an empty array yields a token
            // with empty strings, rename 0 and an empty host.
            rename = cache.rename
            host = cache.host
        }

        return QiNiuToken(
                imgToken, videoToken, zipToken, rename, host
        )
    }
}
