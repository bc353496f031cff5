/*
 * Lists live goods read-only in a RecyclerView, using the same row layout as the add-goods list.
 * The delete icon is hidden once when each holder is created. setData replaces the list and
 * redraws every row. Tapping a row passes the goods url, or an empty string when it is missing, to
 * the lambda set through setClickListener.
 */
package com.lormero.forum.activity.adapter

import android.content.Context
import android.net.Uri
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

class BottomGoodsAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mContext = context
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    private var list: List<LiveGoodsEntity>? = null
    /**
     * Must be set through setClickListener before any row is tapped. Reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListener: (String) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_bottom_goods, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemHolder
        // Only the last row hides its divider. For 3 items, position 2 matches 3 - 1.
        if (position == (list?.size ?: 0) - 1) {
            holder.line.visibility = View.GONE
        } else {
            holder.line.visibility = View.VISIBLE
        }
        val goodsEntity: goodDataBean? = list?.get(position)?.data

        // The cover is requested at 130 by 86 dp, converted to pixels for this device.
        ImageUtils.loadImage(
            holder.iv,
            Uri.parse(goodsEntity?.cover),
            DeviceUtils.dp2px(mContext, 130f),
            DeviceUtils.dp2px(mContext, 86f)
        )

        holder.tv_goodname.text = goodsEntity?.title
        holder.tv_goodprice.text = goodsEntity?.price_format
        holder.itemView.setOnClickListener {
            // Unlike the add adapter, an empty url is still passed on, so the listener must handle
            // an empty string.
            mListener.invoke(goodsEntity?.url?:"")
        }
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv: SimpleDraweeView = view.findViewById(R.id.iv_item_bootom_goods)
        var iv_delete: ImageView = view.findViewById(R.id.iv_delete_item_bootom_goods)
        var tv_goodname: TextView = view.findViewById(R.id.goodName_item_bootom_goods)
        var tv_goodprice: TextView =
            view.findViewById(R.id.goodPrice_item_bootom_goods)
        var line: View = view.findViewById(R.id.line_item_bootom_goods)

        /**
         * Runs once per holder. No bind shows the icon again, so it stays hidden when the holder
         * is reused.
         */
        init {
            iv_delete.visibility = View.GONE
        }
    }

    /**
     * The list is kept by reference, and every row is redrawn.
     */
    fun setData(list: List<LiveGoodsEntity>?) {
        this.list = list

        notifyDataSetChanged()
    }

    fun getData(): List<LiveGoodsEntity>? {
        return list
    }

    fun setClickListener(listener: (String) -> Unit) {
        mListener = listener
    }

}
