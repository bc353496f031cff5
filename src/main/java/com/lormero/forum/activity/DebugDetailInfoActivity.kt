/*
 * Shows one page of diagnostic rows chosen by the `type` extra: 1 is app build and host info, 2 is
 * device info, 3 is push status and tokens, and 4 is a location fix. The first three build every
 * row into the shared `list` inside `init` and hand it to the adapter once. Type 4 starts with an
 * empty list and adds rows later, from the permission callbacks and the Baidu location listener.
 * Each of those adds to the same list and passes it to the adapter again. `onDestroy` detaches the
 * listener and stops any location service started here.
 */
package com.lormero.forum.activity

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.heytap.msp.push.HeytapPushManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.vivo.push.PushClient
import com.wangjing.utilslibrary.LogUtils
import com.wangjing.utilslibrary.ResourceUtils
import com.wangjing.utilslibrary.SystemUtils
import com.wangjing.utilslibrary.sharedpreferences.SpUtils
import com.xiaomi.mipush.sdk.MiPushClient
import com.lormero.forum.MyApplication
import com.lormero.forum.R
import com.lormero.forum.activity.adapter.DebugDetailInfoAdapter
import com.lormero.forum.base.BaseActivity
import com.lormero.forum.common.appurl.AppHost
import com.lormero.forum.databinding.ActivityDebuginfoDetailBinding
import com.lormero.forum.entity.DebugBean
import com.lormero.forum.qfim.ChatConfig
import com.lormero.forum.service.LocationService
import com.lormero.forum.util.DeviceUtil
import com.lormero.forum.util.Utils
import com.lormero.forum.wedgit.Custom2btnDialog

import kotlin.properties.Delegates

@SuppressLint("NonConstantResourceId")
class DebugDetailInfoActivity : BaseActivity() {

    /**
     * A notNull delegate, so reading `type` before `init` assigns it throws IllegalStateException.
     */
    var type by Delegates.notNull<Int>()
    /**
     * Every section and the asynchronous location callback add to this one list, and nothing
     * clears it. Each `setData` call therefore passes all rows added so far.
     */
    var list = mutableListOf<DebugBean>()
    var infoAdapter: DebugDetailInfoAdapter? = null
    /**
     * The first access, in `init`, inflates the layout and calls `setContentView`, so the view
     * hierarchy exists only once `binding` has been touched.
     */
    private val binding by lazy {
        ActivityDebuginfoDetailBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(root)
            val owner: Any = this@DebugDetailInfoActivity
            if (owner is ViewDataBinding) owner.lifecycleOwner = this@DebugDetailInfoActivity
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        binding.toolBarDebuginfoDetail.setContentInsetsAbsolute(0, 0)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.rvDebuginfoDetail.layoutManager = linearLayoutManager
        infoAdapter = DebugDetailInfoAdapter(this)
        binding.rvDebuginfoDetail.adapter = infoAdapter
        // A missing extra falls back to 1. Values outside 1 to 4 match no branch, so the adapter
        // gets an empty list.
        type = intent.getIntExtra("type", 1)
        when (type) {
            1 -> {
                binding.tvTitleDebuginfoDetail.text = "基础信息"
                val versionCode = "5.4.1"
                val versionName = ResourceUtils.getStringFromConfig(R.string.versionName)
                val channel = Utils.getChannel()
                list.add(DebugBean("内部版本号:", versionCode))
                list.add(DebugBean("外部版本号:", versionName))
                list.add(DebugBean("渠道号:", channel))

                val urlToHttp = AppHost.getHost()
                list.add(DebugBean("当前host地址:", urlToHttp))
                // Named arguments let `content` come before `title`. IM_MODE 1 picks the first
                // label and any other value picks the second.
                list.add(
                    DebugBean(
                        content = when (ChatConfig.IM_MODE) {
                            1 -> "环信"
                            else -> "千信"
                        },
                        title = "当前聊天服务:"
                    )
                )
            }
            2 -> {
                binding.tvTitleDebuginfoDetail.text = "设备信息"
                val versionCode = Build.VERSION.SDK_INT
                val phoneType = DeviceUtil.getPhoneType()
                val systemVersion = DeviceUtil.getSystemVersion()
                list.add(DebugBean("安卓版本:", "$versionCode"))
                list.add(DebugBean("操作系统:", systemVersion))
                list.add(DebugBean("手机厂商名称:", phoneType))
            }
            3 -> {
                binding.tvTitleDebuginfoDetail.text = "推送信息"
                list.add(
                    DebugBean(
                        title = "友盟的DeviceToken:",
                        content = MyApplication.getUmengDeviceToken(),
                        isClickCopy = true
                    )
                )
                // Each copyable value is added as two rows: a visible row with `isClickCopy` set,
                // then a row with empty title and content that carries the same value in
                // `fixedCopyContent`. The Xiaomi, Huawei, Meizu and vivo blocks below repeat this
                // pairing.
                list.add(
                    DebugBean(
                        title = "",
                        content = "",
                        isClickCopy = false,
                        fixedCopyContent = MyApplication.getUmengDeviceToken()
                    )
                )
                //设备开启状态
                var isAuthor = MyApplication.pushStatus && SystemUtils.isNotificationEnabled(mContext)
                // `isAuthor` is true only when the app's push status flag is set and system
                // notifications are enabled for the app.
                var pushErrStr = MyApplication.pushErrStr
                // When notifications are off, the state is forced to off whatever `pushStatus`
                // says, and a notice goes in front of the stored error. The row then reads "关闭
                // ==>" followed by that notice and the original error text.
                if (!SystemUtils.isNotificationEnabled(mContext)) {//自己的应用通知开关状态优先级最高
                    isAuthor = false

                    pushErrStr = "手机系统通知权限未开启".plus("  $pushErrStr")
                }
                list.add(
                    DebugBean(
                        title = "设备推送开启状态:", content = if (isAuthor) "开启"
                        else "关闭".plus(" ==>${pushErrStr}")
                    )
                )
                //设备对厂商推送的支持情况
                var supportManufacturerPush = if (DeviceUtil.getPhone("xiaomi")) "支持小米推送" else "不支持"
                // Each later check overwrites the earlier result, so the last vendor that matches
                // wins. A device that passes the Xiaomi check and also reports vivo support shows
                // the vivo text. Huawei also needs API 21 or higher.
                supportManufacturerPush = if (DeviceUtil.getPhone("huawei") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    "支持华为推送"
                } else {
                    supportManufacturerPush
                }
                supportManufacturerPush = if (DeviceUtil.getPhone("meizu")) "支持魅族推送" else supportManufacturerPush
                supportManufacturerPush =
                    if (HeytapPushManager.isSupportPush()) "支持oppo推送" else supportManufacturerPush
                supportManufacturerPush =
                    if (PushClient.getInstance(this).isSupport) "支持vivo推送" else supportManufacturerPush
                list.add(DebugBean(title = "设备对厂商推送的支持情况:", content = supportManufacturerPush))


                //小米推送
                if (!TextUtils.isEmpty(MiPushClient.getRegId(this))) {
                    list.add(
                        DebugBean(
                            title = "小米推送平台的RegId:",
                            content = MiPushClient.getRegId(this),
                            isClickCopy = true
                        )
                    )
                    list.add(
                        DebugBean(
                            title = "",
                            content = "",
                            isClickCopy = false,
                            fixedCopyContent = MiPushClient.getRegId(this)
                        )
                    )
                }
                //华为推送
                if (!TextUtils.isEmpty(MyApplication.huaweiToken)) {
                    list.add(
                        DebugBean(
                            title = "华为推送平台的token:",
                            content = MyApplication.huaweiToken,
                            isClickCopy = true
                        )
                    )
                    list.add(
                        DebugBean(
                            title = "",
                            content = "",
                            isClickCopy = false,
                            fixedCopyContent = MyApplication.huaweiToken
                        )
                    )
                }
                //魅族推送
                if (!TextUtils.isEmpty(MyApplication.meizuPushId)) {
                    list.add(
                        DebugBean(
                            title = "魅族推送平台的pushId:",
                            content = MyApplication.meizuPushId,
                            isClickCopy = true
                        )
                    )
                    list.add(
                        DebugBean(
                            title = "",
                            content = "",
                            isClickCopy = false,
                            fixedCopyContent = MyApplication.meizuPushId
                        )
                    )
                }

                //vivo推送
                if (!TextUtils.isEmpty(MyApplication.vivoToken)) {
                    // A non-empty in-memory vivo token is saved to shared preferences. Later
                    // visits can still show the last known token even when
                    // `MyApplication.vivoToken` is empty.
                    SpUtils.getInstance().putString("vivoToken", MyApplication.vivoToken)
                }
                val vivoToken: String? = SpUtils.getInstance().getString("vivoToken", null)
                // `TextUtils.isEmpty` is true for null, so passing this check is what makes the
                // `!!` on the next line hold.
                if (!TextUtils.isEmpty(vivoToken)) {
                    list.add(DebugBean(title = "vivo推送平台的RegId:", content = vivoToken!!, isClickCopy = true))
                    list.add(DebugBean(title = "", content = "", isClickCopy = false, fixedCopyContent = vivoToken))
                }
            }
            // Adds no rows right away. The `setData` below passes an empty list, and the location
            // or no-permission rows arrive later through the callbacks.
            4 -> getPermission()
        }

        infoAdapter?.setData(list)
    }

    /**
     * If both location permissions are already granted, the request goes out at once and its
     * callback follows. Otherwise an explanation dialog comes first. Cancelling it only dismisses
     * it, so the page stays empty with no rows at all.
     */
    private fun getPermission() {
        @SuppressLint("InlinedApi") val oversea = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (XXPermissions.isGranted(mContext, *oversea)) {
            requestPermission(oversea)
        } else {
            val warnTipsDialog = Custom2btnDialog(mContext)
            warnTipsDialog.showInfo("申请存储权限，用于位置信息的缓存", "确定", "取消")
            warnTipsDialog.contentTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            warnTipsDialog.cancelButton.setOnClickListener { warnTipsDialog.dismiss() }
            warnTipsDialog.okButton.setOnClickListener {
                warnTipsDialog.dismiss()
                requestPermission(oversea)
            }
        }
    }

    private fun requestPermission(oversea: Array<String>) {
        XXPermissions.with(this)
            .permission(*oversea)
            .request(object : OnPermissionCallback {
                // Location starts only when every requested permission is granted. A partial grant
                // shows a toast and adds no rows.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        //处理业务代码
                        setBaiduLbsData()
                    } else {
                        Toast.makeText(mContext, "没有权限将无法进行下一步操作", Toast.LENGTH_LONG).show()
                    }
                }

                // A denial adds a single explanatory row in place of location data.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    setBaiduLbsDataNoPermission()
                }

            })
    }

    private fun setBaiduLbsDataNoPermission() {
        binding.tvTitleDebuginfoDetail.text = "百度定位"
        list.add(DebugBean("没有定位权限，请先打开定位权限~~", ""))
        // `setData` is called again so the adapter picks up the row just added to the shared list.
        if (infoAdapter != null) {
            infoAdapter?.setData(list)
        }
    }

    /**
     * Stays null unless location started after a full grant. `onDestroy` uses that null to skip
     * cleanup.
     */
    private var locationService: LocationService? = null

    private fun setBaiduLbsData() {
        binding.tvTitleDebuginfoDetail.text = "百度定位"
        //获取locationService实例
        locationService = LocationService(mContext)
        locationService?.registerListener(mListener)
        locationService?.start()
    }

    /**
     * 实现实位回调监听
     */
    private val mListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            //Receive Location
            if (location.locType != BDLocation.TypeServerError) {

                locationService?.stop()
                LogUtils.e(
                    "baidu test baidu AddrStr:" + location.addrStr + "\tLatitude:" + location.latitude + "\tLongitude:" + location.longitude + "\tLocType定位类型、定位错误返回码:" + location.locType + "\tradius定位精度:" + location.radius + "\tcoorType经纬度坐标类型:" + location.coorType + "\tmockGpsStrategy防作弊策略识别码:" + location.mockGpsStrategy + "\tmockGpsProbability此定位点作弊概率，3代表高概率，2代表中概率，1代表低概率，0代表概率为0:" + location.mockGpsProbability
                )
                if (list != null) {

                    // Longitude and latitude share one copyable row, each on its own line, so
                    // copying takes both together.
                    list.add(
                        DebugBean(
                            title = "经纬度:",
                            content = "经度Longitude=>${location.longitude}\n纬度Latitude=>${location.latitude}",
                            isClickCopy = true
                        )
                    )

                    list.add(
                        DebugBean(
                            title = "地址Address",
                            content = "${location.addrStr}",
                            isClickCopy = true
                        )
                    )

                    list.add(DebugBean(title = "LocType定位类型、定位错误返回码", content = "${location.locType}"))
                    list.add(DebugBean(title = "Radius定位精度", content = "${location.radius}"))
                    list.add(DebugBean(title = "CoorType经纬度坐标类型:", content = "${location.coorType}"))
                    list.add(
                        DebugBean(
                            title = "MockGpsStrategy防作弊策略识别码:",
                            content = "${location.mockGpsStrategy}"
                        )
                    )
                    list.add(
                        DebugBean(
                            title = "MockGpsProbability此定位点作弊概率，3代表高概率，2代表中概率，1代表低概率，0代表概率为0:",
                            content = "${location.mockGpsProbability}"
                        )
                    )
                }

                // Passes the whole accumulated list, any rows from `init` plus the new location
                // rows, back to the adapter.
                if (infoAdapter != null) {
                    infoAdapter?.setData(list)
                }
            }
        }
    }

    /**
     * Only the back element's id is handled. It closes the activity, and other ids are ignored.
     */
    fun viewClick(v: View?) {
        when (v?.id) {
            //点击返回
            R.id.rl_finish_debuginfo_detail -> this.finish()
        }
    }

    /**
     * Unregistering before stopping keeps a late location result from writing rows into a
     * destroyed activity's list.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (locationService != null) {
            locationService?.unregisterListener(mListener) //注销掉监听
            locationService?.stop() //停止定位服务
        }
    }

    override fun setAppTheme() {

    }
}
