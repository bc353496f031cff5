/*
 * Handles the server's answer to one upload-token request. On success it adds one TokenCache per
 * type to QiNiuTokenProvider's shared cache, builds one QiNiuToken and passes it to its own caller
 * first and then to the waiting requests the removal matcher picks. A bad answer or a network
 * failure instead passes one message along the same path. Both paths drop this request from
 * tokenRequestList and take the picked requests out of tokenWaitList before any callback runs.
 */
package com.cyrofen.base.uploadtoken

import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.UploadTokenEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to one token request of QiNiuTokenProvider: caches a token per returned type, answers
 * the caller and the identical callers waiting for it, and frees the request pool either way.
 */
class UploadTokenCallback(
        private val spaceType: SpaceType,
        private val position: Position,
        private val mineType: Array<TokenMineType>,
        private val multipart: Int,
        private val requestMineType: TokenMineType,
        private val onSuccess: (QiNiuToken) -> Unit,
        private val onFailure: (String) -> Unit
) : Callback<BaseEntity<UploadTokenEntity>> {

    override fun onResponse(call: Call<BaseEntity<UploadTokenEntity>>, response: Response<BaseEntity<UploadTokenEntity>>) {
        val body = response.body()
        val data = body?.data
        // A missing body, a non-zero ret or missing data all count as failure. The message is the
        // server's text, or the HTTP status message when there is no body.
        if (body == null || body.ret != 0 || data == null) {
            fail(body?.text ?: response.message())
            return
        }
        // With MULTI_GET_TWO, both the IMG and VIDEO tokens are cached from this one answer.
        // Otherwise only the requested type's token is cached.
        val types = if (multipart == QiNiuTokenProvider.MULTI_GET_TWO) listOf(TokenMineType.IMG, TokenMineType.VIDEO) else listOf(requestMineType)
        for (type in types) {
            val token = when (type) {
                TokenMineType.IMG -> data.img
                TokenMineType.VIDEO -> data.video
                TokenMineType.ZIP -> data.zip
            }
            // Every entry added from one answer shares that answer's deadline, rename and host.
            QiNiuTokenProvider.tokenCacheList.add(TokenCache(spaceType, position, type, token, data.deadline, data.rename, data.host))
        }
        val qiNiuToken = QiNiuToken(data.img, data.video, data.zip, data.rename, data.host)
        val waiting = release(RemoveRequestMatcher(spaceType, position, mineType))
        onSuccess(qiNiuToken)
        waiting.forEach { it.onSuccess(qiNiuToken) }
    }

    override fun onFailure(call: Call<BaseEntity<UploadTokenEntity>>, t: Throwable) {
        fail(t.message ?: t.toString())
    }

    private fun fail(message: String) {
        val waiting = release(OnFailureRequestMatcher(spaceType, position, mineType))
        onFailure(message)
        waiting.forEach { it.onFailure(message) }
    }

    /** Drops this request from the request pool and hands back the waiting requests it answers. */
    private fun release(matcher: (TokenRequest) -> Boolean): List<TokenRequest> {
        // The request pool is always cleared with RemoveRequestMatcher. The matcher passed in only
        // decides which waiting requests are handed back.
        QiNiuTokenProvider.tokenRequestList.removeAll(RemoveRequestMatcher(spaceType, position, mineType))
        val waiting = QiNiuTokenProvider.tokenWaitList.filter(matcher)
        QiNiuTokenProvider.tokenWaitList.removeAll(matcher)
        return waiting
    }
}
