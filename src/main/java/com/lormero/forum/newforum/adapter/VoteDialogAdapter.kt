/*
 * Shows vote options in a dialog list where at most one option is marked after any tap, with a
 * check icon shown only on the marked row.
 */
package com.lormero.forum.newforum.adapter

import android.view.View
import android.widget.ImageView

import com.lormero.forum.R
import com.lormero.forum.base.BaseRecyclerViewAdapterHelper.BaseQuickAdapter
import com.lormero.forum.base.BaseRecyclerViewAdapterHelper.BaseViewHolder
import com.lormero.forum.newforum.entity.ItemSelectEntity

class VoteDialogAdapter(layouResId: Int, goodEntitities: ArrayList<ItemSelectEntity>) :
        BaseQuickAdapter<ItemSelectEntity>(layouResId, goodEntitities) {


    override fun convert(helper: BaseViewHolder, entity: ItemSelectEntity) {
        helper.setText(R.id.iv_name, entity.content)
        val ivSelct = helper.getView<ImageView>(R.id.iv_select)
        if (entity.isSelect) {
            ivSelct.visibility = View.VISIBLE
        } else {
            ivSelct.visibility = View.GONE
        }
        helper.itemView.setOnClickListener(View.OnClickListener {
            // The loop variable shadows the bound entity, so this clears every item, and the
            // toggle below then always sets the tapped one to true. Tapping the already marked
            // option keeps it marked.
            for (entity in mData) {
                entity.isSelect = false
            }
            entity.isSelect = !entity.isSelect
            notifyDataSetChanged()
        })
    }

    fun getSelectedItems(): List<ItemSelectEntity> {
        val items = ArrayList<ItemSelectEntity>()
        for (item in mData) {
            if (item.isSelect) {
                items.add(item)
            }
        }
        return items
    }

}
