/*
 * Tests a TokenRequest against a fixed space type, position and mine-type array; contentEquals is
 * order-sensitive, so [IMG, VIDEO] does not match [VIDEO, IMG].
 */
package com.cyrofen.base.uploadtoken

/**
 * 匹配需要从请求池中移除的请求
 */
internal class RemoveRequestMatcher(
        private val spaceType: SpaceType,
        private val position: Position,
        private val mineType: Array<TokenMineType>
) : (TokenRequest) -> Boolean {

    override fun invoke(request: TokenRequest): Boolean {
        return request.spaceType == spaceType
                && request.position == position
                && request.mineType.contentEquals(mineType)
    }

}
