/*
 * Lists goods fetched from GoodsService and lets the adapter track which ones the user picks. The
 * adapter reports each new picked set through GoodsSelectListener; that listener replaces selected
 * and updates the finish button's count. Tapping the button returns a copy of that list and closes
 * the screen. The loading view covers the fetch and ends in the empty state, the failed state or
 * the list, and a tap on the failed state fetches again.
 */
package com.lormero.forum.newforum.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrofen.base.entity.BaseEntity
import com.lormero.forum.R
import com.lormero.forum.apiservice.GoodsService
import com.lormero.forum.base.BaseActivity
import com.lormero.forum.base.retrofit.QfCallback
import com.lormero.forum.entity.live.LiveGoodsEntity
import com.lormero.forum.newforum.adapter.AddGoodsAdapter
import com.lormero.forum.newforum.entity.ForumItemEntity
import com.wangjing.retrofitutils.RetrofitUtils
import retrofit2.Call

/**
 * The goods picker. The opener sets hasChooseList (goods already chosen: shown locked); "完成"
 * returns the goods picked here as RESULT_OK with the extra KEY_GOODS, an ArrayList<ForumItemEntity>.
 */
class AddGoodsActivity : BaseActivity() {

    private val goods = ArrayList<ForumItemEntity>()
    /**
     * Replaced, not changed, on each adapter report; it starts empty, so finishing before any pick
     * returns an empty list.
     */
    private var selected: List<ForumItemEntity> = ArrayList()
    private lateinit var adapter: AddGoodsAdapter
    private lateinit var tvFinish: TextView

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_add_goods)
        tvFinish = findViewById(R.id.tv_finish)
        // Starts at 0, matching the empty selected list.
        tvFinish.text = getString(R.string.add_goods_finish, 0)
        // hasChooseList is read once here, so the opener must set it before this screen
        // initialises.
        adapter = AddGoodsAdapter(hasChooseList, R.layout.item_add_goods, goods, object : AddGoodsAdapter.GoodsSelectListener {
            override fun goodsSelect(goodsEntitities: List<ForumItemEntity>) {
                selected = goodsEntitities
                tvFinish.text = getString(R.string.add_goods_finish, selected.size)
            }
        })
        val recyclerView = findViewById<RecyclerView>(R.id.rv_goods)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        tvFinish.setOnClickListener {
            // A fresh ArrayList makes the extra Serializable whatever list type the adapter handed
            // over.
            setResult(RESULT_OK, Intent().putExtra(KEY_GOODS, ArrayList(selected)))
            finish()
        }
        // A tap on the failed state runs the same fetch again, which shows the loading state
        // first.
        mLoadingView.setOnFailedClickListener { getData() }
        getData()
    }

    private fun getData() {
        mLoadingView.showLoading()
        RetrofitUtils.getInstance().creatBaseApi(GoodsService::class.java).getGoodsList()
            .enqueue(object : QfCallback<BaseEntity<List<ForumItemEntity>>>() {
                override fun onAfter() {
                }

                override fun onSuc(response: BaseEntity<List<ForumItemEntity>>) {
                    // isNullOrEmpty covers both a missing data field and an empty list, and either
                    // case shows the empty state.
                    if (response.data.isNullOrEmpty()) {
                        mLoadingView.showEmpty()
                    } else {
                        mLoadingView.dismissLoadingView()
                        // The loading view is dismissed before the adapter gets the rows.
                        adapter.updateGoods(response.data)
                    }
                }

                override fun onFail(call: Call<BaseEntity<List<ForumItemEntity>>>, t: Throwable, code: Int) {
                    mLoadingView.showFailed(code)
                }

                override fun onOtherRet(response: BaseEntity<List<ForumItemEntity>>, ret: Int) {
                    // Shows the response's own text in the failed state, unlike onFail, which
                    // passes only a code.
                    mLoadingView.showFailed(true, response.text)
                }
            })
    }

    companion object {
        /**
         * The extra key under which the picked goods come back to the opener.
         */
        const val KEY_GOODS = "goods"

        /** Goods chosen before this screen opened, set by the opener. */
        var hasChooseList: List<LiveGoodsEntity>? = null
    }
}
