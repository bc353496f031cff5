package com.cyrofen.base.uploadtoken

/** The storage space a token is for; value is sent as the request's space. */
enum class SpaceType(val value: String) {
    PUBLIC("public"), PRIVATE("private")
}

/** Where the token is used; value is sent as the request's position. */
enum class Position(val value: String) {
    FORUM("forum"), SIDE("side")
}

/** The kind of file a token uploads; value is sent as the request's type and names its token. */
enum class TokenMineType(val value: String) {
    IMG("img"), VIDEO("video"), ZIP("zip")
}

/** The tokens of one answer: one per requested type, empty for the others. */
data class QiNiuToken(val img: String, val video: String, val zip: String, val rename: Int, val host: String)

/** One caller of QiNiuTokenProvider.getToken, in the request pool or the wait pool. */
data class TokenRequest(
        val spaceType: SpaceType,
        val position: Position,
        val mineType: Array<TokenMineType>,
        val onSuccess: (QiNiuToken) -> Unit,
        val onFailure: (String) -> Unit
)

/** One cached token of one type; deadline in epoch seconds. */
data class TokenCache(
        val type: SpaceType,
        val position: Position,
        val mineType: TokenMineType,
        val token: String,
        val deadline: Long,
        val rename: Int,
        val host: String
)
