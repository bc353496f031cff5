/*
 * Compares a TokenRequest with a fixed space type, position and mine-type array; the arrays must
 * hold the same types in the same order.
 */
package com.cyrofen.base.uploadtoken

/**
 * 匹配与失败请求参数相同的请求
 */
internal class OnFailureRequestMatcher(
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
