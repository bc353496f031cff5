/*
 * Shows live goods in a RecyclerView where row 0 is always an "add goods" entry and each later row
 * shows one goods item with a delete icon. setData replaces the whole list and redraws it. Every
 * tap goes to the one DeleteListener set through setDeleteListener, and nothing happens if none is
 * set. Both row kinds share one layout, so each bind switches the views on and off for its kind.
 */
package com.lormero.forum.activity.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.wangjing.utilslibrary.DeviceUtils
import com.lormero.forum.R
import com.lormero.forum.entity.live.LiveGoodsEntity
import com.lormero.forum.entity.live.goodDataBean
import com.lormero.forum.util.ImageUtils

class BottomAddGoodsAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mContext = context
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Row count equals this list's size, so the entry at index 0 takes up the add slot and its
     * data is never shown.
     */
    private var list: List<LiveGoodsEntity>? = null
    private var deleteListener:DeleteListener?=null
    /**
     * The host implements this to handle opening a goods url, deleting a goods item and starting
     * an add.
     */
    interface DeleteListener{
        fun click(url:String)
        fun deleteGoods(id:Int,position:Int)
        fun addGoods(id: Int)
    }

    fun setDeleteListener(deleteListener:DeleteListener){
        this.deleteListener = deleteListener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_bottom_goods, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Holders are recycled between the add row and goods rows, so every branch sets both
     * visibility states and its own click listeners again.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemHolder
        // Row 0 also reads this value, but only the else branch uses it.
        val goodsEntity: goodDataBean? = list?.get(position)?.data

        if (position == 0) {
            holder.img.visibility = View.VISIBLE
            holder.iv.visibility = View.GONE
            holder.tv_goodname.text = "添加商品"
            holder.iv_delete.visibility = View.GONE
            holder.tv_goodprice.visibility = View.GONE
            holder.itemView.setOnClickListener {
                // The add row always passes 1 here.
                deleteListener?.addGoods(1)
            }
        } else {
            holder.img.visibility = View.GONE
            holder.iv.visibility = View.VISIBLE
            holder.iv_delete.visibility = View.VISIBLE
            holder.tv_goodprice.visibility = View.VISIBLE
            // The cover is requested at 130 by 86 dp, converted to pixels for this device.
            ImageUtils.loadImage(
                holder.iv,
                Uri.parse(goodsEntity?.cover),
                DeviceUtils.dp2px(mContext, 130f),
                DeviceUtils.dp2px(mContext, 86f)
            )
            holder.tv_goodname.text = goodsEntity?.title
            holder.tv_goodprice.text = goodsEntity?.price_format

            holder.iv_delete.setOnClickListener {
                // A missing id is sent as -1. The position is the one captured at bind time.
                deleteListener?.deleteGoods(goodsEntity?.id?:-1,position)
            }

            holder.itemView.setOnClickListener {
                // Skips urls that are null, empty or the literal text "null", so the listener only
                // gets a usable string.
                if(!TextUtils.isEmpty(goodsEntity?.url)&&"null"!=goodsEntity?.url){
                    deleteListener?.click(goodsEntity?.url?:"")
                }
            }
        }
        //如果是最后一个。则隐藏下边的线
        if ((position + 1) == (list?.size ?: 0)) {
            holder.line.visibility = View.GONE
        } else {
            holder.line.visibility = View.VISIBLE
        }
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv: SimpleDraweeView = view.findViewById(R.id.iv_item_bootom_goods)
        var iv_delete: ImageView = view.findViewById(R.id.iv_delete_item_bootom_goods)

        var img: ImageView = view.findViewById(R.id.img_item_bootom_goods)

        var tv_goodname: TextView = view.findViewById(R.id.goodName_item_bootom_goods)
        var tv_goodprice: TextView =
            view.findViewById(R.id.goodPrice_item_bootom_goods)
        var line: View = view.findViewById(R.id.line_item_bootom_goods)
    }


    /**
     * The list is kept by reference, and every row is redrawn.
     */
    fun setData(list: List<LiveGoodsEntity>?) {
        this.list = list;
        notifyDataSetChanged()
    }

    fun getData(): List<LiveGoodsEntity>? {
        return list
    }
}
