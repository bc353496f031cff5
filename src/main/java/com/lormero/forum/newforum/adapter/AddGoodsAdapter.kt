/*
 * Lists goods with a checkbox each and records picks in each ForumItemEntity's isSelect flag.
 * Every bind marks goods already in AddGoodsActivity.hasChooseList, dims them and ignores their
 * taps. Other goods toggle on tap, up to ten, and each toggle passes the result of
 * getSelectedGoods to the listener.
 */
package com.lormero.forum.newforum.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder
import com.wangjing.imageloader.ImageLoader
import com.wangjing.utilslibrary.LogUtils
import com.lormero.forum.R
import com.lormero.forum.entity.live.LiveGoodsEntity
import com.lormero.forum.newforum.activity.AddGoodsActivity
import com.lormero.forum.newforum.entity.ForumItemEntity

class AddGoodsAdapter(hasChooseList:List<LiveGoodsEntity>?,
                      var layouResId: Int,
                      var goodEntitities: ArrayList<ForumItemEntity>,
                      var goodsSelectListener: GoodsSelectListener) :
        BaseQuickAdapter<ForumItemEntity, AddGoodsAdapter.GoodsHolder>(layouResId, goodEntitities) {

    /**
     * Scans the list held on AddGoodsActivity, matching when a chosen item's data id, as a string,
     * equals this entity's id; a null list gives false.
     */
    fun hasSelected(itemEntity: ForumItemEntity):Boolean{
        val hasChooseList = AddGoodsActivity.hasChooseList
        if(hasChooseList!=null){
            for (item in hasChooseList){
                if(item.data?.id.toString().equals(itemEntity.id)){
                    return true
                }
            }
        }
        return false
    }

    override fun convert(helper: GoodsHolder, entity: ForumItemEntity) {
        // Recomputed on each bind, so the flag follows the activity's current list rather than an
        // earlier value.
        entity.hasSelected= hasSelected(entity)
        ImageLoader.load(helper.simpleDraweeView, "" + entity.cover)
        helper.tvTitle.setText(entity.title + "")
        helper.tvPrice.setText(entity.price + "")
        if (entity.isSelect) {
            helper.ivChoose.setBackgroundResource(R.mipmap.icon_goods_selected)
        } else {
            helper.ivChoose.setBackgroundResource(R.mipmap.icon_checkbox_unselect)
        }
        // Placed after the isSelect branch so an already chosen good always shows the selected
        // icon, whatever its own isSelect holds.
        if(entity.hasSelected){
            helper.itemView.alpha = 0.5f
            helper.ivChoose.setBackgroundResource(R.mipmap.icon_goods_selected)
        }else{
            helper.itemView.alpha = 1.0f
        }
        helper.rlChoose.setOnClickListener {
            if(entity.hasSelected==true){
                return@setOnClickListener
            }
            LogUtils.d("AddGoodsAdapter", "" + goodEntitities.toString())
            if (entity.isSelect == false) {
                // The count covers only goods flagged in this adapter. With ten flagged, size 10 >
                // 9 shows the limit toast; with nine flagged, a tenth is still allowed.
                if (getSelectedGoods().size > 9) {
                    Toast.makeText(mContext, "最多可选择十个商品，请取消后再选", Toast.LENGTH_SHORT).show();
                } else {
                    entity.isSelect = !entity.isSelect;
                    goodsSelectListener.goodsSelect(getSelectedGoods())
                }
            } else {
                entity.isSelect = !entity.isSelect;
                goodsSelectListener.goodsSelect(getSelectedGoods())
            }
            notifyItemChanged(helper.adapterPosition)
        }
    }

    /**
     * Replaces the contents of the list passed in as goodEntitities and redraws every row.
     */
    fun updateGoods(goodsEntitities: List<ForumItemEntity>) {
        goodEntitities.clear()
        goodEntitities.addAll(goodsEntitities);
        notifyDataSetChanged()
    }

    /**
     * Builds a new list on each call, in data order, holding only entities whose isSelect is true;
     * it is empty when none are.
     */
    fun getSelectedGoods(): List<ForumItemEntity> {
        val goods = ArrayList<ForumItemEntity>()
        for (good in mData) {
            if (good.isSelect) {
                goods.add(good)
            }
        }
        return goods
    }

    /**
     * Looks each view up once when the holder is made; the !! throws if the row layout lacks one
     * of these ids.
     */
    class GoodsHolder(itemView: View) : BaseViewHolder(itemView) {
        var simpleDraweeView: SimpleDraweeView = getView<SimpleDraweeView>(R.id.sdv_image)!!
        var tvTitle: TextView = getView<TextView>(R.id.tv_title)!!
        var tvPrice: TextView = getView<TextView>(R.id.tv_price)!!
        var ivChoose: ImageView = getView<ImageView>(R.id.iv_choose)!!
        var rlChoose: RelativeLayout = getView<RelativeLayout>(R.id.rl_choose)!!

    }

    interface GoodsSelectListener {
        fun goodsSelect(goodsEntitities: List<ForumItemEntity>)
    }
}
