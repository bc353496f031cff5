/*
 * Runs a search screen that combines a search bar, a list of saved keywords, a two-column grid of
 * top searches fetched over Retrofit, and a WebView that shows the result page built from the
 * configured search URL. Typed text, history labels, top-search items and intent data all lead
 * into search(), which logs and saves the keyword, builds the result link and loads it with a
 * Referer header. The WebView is created lazily through getWebviewStrategy as either the X5 or the
 * system engine, depending on use_x5_core, and both branches of initWebView set up the same
 * bridges, URL routing and callbacks. Page scripts reach this activity through bus events, most of
 * which are filtered by mWebViewTag, and answers go back to the page through
 * FunctionCallback.callBack. Share data, the pending cash reward and the JS callback names are
 * kept in fields or view-model values between events, and loadUrl resets the share values on every
 * page load.
 */
package com.lormero.forum.powerfusearch.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.jalnenor.ActivityPowerfulSearchBinding
import com.jalnenor.supersearch.PowerfulSearchActivityDelegate
import com.jalnenor.supersearch.PowerfulSearchModel
import com.cyrofen.base.rongmedia.RongMediaProviderManger
import com.cyrofen.skinlibrary.helper.ConfigHelper
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.wangjing.dbhelper.model.SearchHistoryItemEntity
import com.wangjing.dbhelper.utils.UserDataUtils
import com.wangjing.qfwebview.IWebView
import com.wangjing.qfwebview.WebviewBuilder
import com.wangjing.qfwebview.WebviewStrategy
import com.wangjing.qfwebview.callback.ShouldInterceptRequestInterface
import com.wangjing.qfwebview.callback.ShouldOverrideUrlLoadingInterface
import com.wangjing.qfwebview.callback.WebviewCallBack
import com.wangjing.qfwebview.callbackx5.ShouldInterceptRequestInterfaceX5
import com.wangjing.qfwebview.callbackx5.ShouldOverrideUrlLoadingInterfaceX5
import com.wangjing.qfwebview.callbackx5.WebviewCallBackX5
import com.wangjing.qfwebview.custom.CustomWebview
import com.wangjing.qfwebview.customx5.CustomWebviewX5
import com.wangjing.retrofitutils.RetrofitUtils
import com.wangjing.utilslibrary.ApplicationUtils
import com.wangjing.utilslibrary.LogUtils
import com.wangjing.utilslibrary.StringUtils
import com.wangjing.utilslibrary.image.BitmapUtils
import com.lormero.forum.MyApplication
import com.lormero.forum.R
import com.lormero.forum.activity.ViewHistoryActivity
import com.lormero.forum.base.databinding.BaseBindingActivity
import com.lormero.forum.easemob.utils.EaseCommonUtils
import com.lormero.forum.entity.CusShareEntity
import com.lormero.forum.entity.reward.AddressCancelEvent
import com.lormero.forum.entity.webview.ShareEntity
import com.lormero.forum.event.CaptureEvent
import com.lormero.forum.event.LoginEvent
import com.lormero.forum.event.WebviewLoginEvent
import com.lormero.forum.event.gift.GiftResultEvent
import com.lormero.forum.event.my.JsOpenRedPacketEvent
import com.lormero.forum.event.my.PayResultEvent
import com.lormero.forum.event.reward.RewardResultEvent
import com.lormero.forum.event.upload.UploadForumFailedlEvent
import com.lormero.forum.event.upload.UploadPaiFailedEvent
import com.lormero.forum.event.upload.UploadPaiSuccessEvent
import com.lormero.forum.event.upload.UploadPublishForumSuccessEvent
import com.lormero.forum.event.webview.CusShareEvent
import com.lormero.forum.event.webview.JsUploadEvent
import com.lormero.forum.event.webview.PostSideEvent
import com.lormero.forum.event.webview.PostThreadEvent
import com.lormero.forum.event.webview.QfH5_AddressEvent
import com.lormero.forum.event.webview.QfH5_HideMenuEvent
import com.lormero.forum.event.webview.QfH5_JumpBindMobileEvent
import com.lormero.forum.event.webview.QfH5_OpenShareDialogEvent
import com.lormero.forum.event.webview.QfH5_OpenShareEvent
import com.lormero.forum.event.webview.QfH5_RefreshEvent
import com.lormero.forum.event.webview.QfH5_SetOutOpenEvent
import com.lormero.forum.event.webview.QfH5_SetSharableEvent
import com.lormero.forum.event.webview.QfH5_SetShareInfoEvent
import com.lormero.forum.event.webview.QfH5_SetTitleEvent
import com.lormero.forum.event.webview.QfH5_ShareFailedEvent
import com.lormero.forum.event.webview.QfH5_ShareSuccessEvent
import com.lormero.forum.event.webview.QfH5_ShowEvent
import com.lormero.forum.event.webview.oldwebview.Webview_StartOtherAppEvent
import com.lormero.forum.event.webview.oldwebview.Webview_ThirdWebLoginEvent
import com.lormero.forum.event.webview.oldwebview.Webview_getLocationEvent
import com.lormero.forum.js.AndroidJsUtil
import com.lormero.forum.js.FunctionCallback
import com.lormero.forum.js.WebAppInterface
import com.lormero.forum.js.system.SystemCookieUtil
import com.lormero.forum.myinterface.ClickListener
import com.lormero.forum.powerfusearch.PowerfulSearchService
import com.lormero.forum.powerfusearch.PowerfulSearchUtils
import com.lormero.forum.powerfusearch.adapter.TopSearchAdapter
import com.lormero.forum.powerfusearch.entity.InfoFlowTopSearchEntity
import com.lormero.forum.powerfusearch.entity.NewsListData
import com.lormero.forum.powerfusearch.entity.TopSearchItemEntity
import com.lormero.forum.powerfusearch.event.SaveImageEvent
import com.lormero.forum.powerfusearch.event.SearchInpKeywordEvent
import com.lormero.forum.service.LocationService
import com.lormero.forum.util.BaseSettingUtils
import com.lormero.forum.util.BindThirdLoginUtils
import com.lormero.forum.util.ImageUtils
import com.lormero.forum.util.InitUtils
import com.lormero.forum.util.IntentUtils
import com.lormero.forum.util.PermissionUtil
import com.lormero.forum.util.ShareUtil
import com.lormero.forum.util.UserAgentUtils
import com.lormero.forum.util.Utils
import com.lormero.forum.webviewlibrary.GeoLocation
import com.lormero.forum.webviewlibrary.GeoX5Location
import com.lormero.forum.webviewlibrary.WebViewHelper
import com.lormero.forum.webviewlibrary.WebviewUtils
import com.lormero.forum.wedgit.Custom2btnDialog
import com.lormero.forum.wedgit.FlowTagLayout
import com.lormero.forum.wedgit.SearchForumBar
import com.lormero.forum.wedgit.dialog.CusShareDialog
import com.lormero.forum.wedgit.dialog.PhotoDialog
import com.lormero.forum.wedgit.share.OnShareDialogCallBack
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URLEncoder
import kotlin.math.abs

/**
 * 类描述:搜索
 */
class PowerfulSearchActivity : BaseBindingActivity<ActivityPowerfulSearchBinding, PowerfulSearchModel>() {

    //定位
    private var locationService: LocationService? = null
    /**
     * Consumed and cleared in onActivityResult for request code 1, so a single result is delivered
     * at most once per stored callback.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Built on the first file-chooser request by initFileChooseDialog, then reused by every later
     * request from either engine.
     */
    private var photoDialog: PhotoDialog? = null

    /**
     * Holds the wrapper around the single WebView; getWebviewStrategy rebuilds it when it is null
     * or has lost its view, and onDestroy clears it.
     */
    private var webviewStrategy: WebviewStrategy? = null

    /**
     * JS function that receives share results; it is set by QfH5_SetShareInfoEvent, and while it
     * is empty the share success, failure and bad-platform replies are skipped.
     */
    private var shareFunctionName: String? = null//分享的回调方法
    /**
     * Set by PostSideEvent; both UploadPai events return early until it holds a name.
     */
    private var paiSideFunctionName: String? = null//本地圈发帖的回调方法
    /**
     * Set by PostThreadEvent; both forum upload events return early until it holds a name.
     */
    private var paiThreadFunctionName: String? = null//新帖发帖的回调方法


    /**
     * Share success and failure callbacks reach the page only while this is true; it is copied
     * from the last QfH5_SetShareInfoEvent.
     */
    private var fromNewJs: Boolean = false//是否是发帖分享
    /**
     * Created once at the end of initWebView; the share-dialog, show/hide and custom-list events
     * only act on it when it is non-null.
     */
    private var shareDialog: CusShareDialog? = null


    //子积分结果相关
    private var cashRewardOrderId = 0
    /**
     * These three values cache a cash reward from RewardResultEvent (rewardGoldCash 3) until a
     * PayResultEvent with the same order id arrives; that handler sends them to the page and
     * resets them to 0, "" and 0f.
     */
    private var cashRewardContent: String? = null
    private var cashRewardNum = 0.0f


    override fun closeSlideBack(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_powerful_search
    }

    override fun initVariableId(): Int {
        return ActivityPowerfulSearchBinding.BR_VIEW_MODEL
    }

    /**
     * Sets the context's scaledDensity to the density AutoSize recorded at start before every
     * inflated view, so text sizes are computed from that density rather than from whatever value
     * the metrics hold at that moment.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        context.resources.displayMetrics.scaledDensity =
            AutoSizeConfig.getInstance().initDensity
        return super.onCreateView(name, context, attrs)
    }

    /**
     * The init steps run in this order: the builder in initWebView sets the user agent, tag and JS
     * bridges before intentSearch may start the first search load.
     */
    override fun initData(savedInstanceState: Bundle?) {
        binding.delegate = PowerfulSearchActivityDelegate(this)
        MyApplication.getBus().register(this)
        // Starts on the history and top-search panel; search() switches this to true and onClean
        // switches it back.
        viewModel.isShowSearchResult.value = false
        // Tag is the current time in milliseconds followed by the search URL, for example 1234 and
        // "s?a" give "1234s?a". It is handed to the WebView builder, and most onEvent handlers
        // compare event.tag with it so that events raised for other WebViews are ignored.
        viewModel.mWebViewTag.value =
            System.currentTimeMillis().toString() + BaseSettingUtils.getInstance().search_Url
        initSearchForumBar()
        initSearchHistory()
        initTopSearch()
        initWebView()
        intentSearch()

        // intentSearch has already run, so a keyword from the intent has set nowSearchKeyWord and
        // focus is not requested; if the keyword was missing or search() returned early because
        // the network was down, the field takes focus.
        binding.searchForumBar.searchEditText?.run {
            isFocusable = true
            isFocusableInTouchMode = true
            if (viewModel.nowSearchKeyWord.value.isNullOrEmpty()) {
                requestFocus()
                findFocus()
            }
        }
        // The keyboard is hidden only when one scroll step moves more than 10 px vertically, so
        // small jitters while typing leave it open.
        binding.scrollview.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (abs(scrollY - oldScrollY) > 10) {
                hideSoftKeyboard()
            }
        }
    }

    /**
     * Back on the bar walks the WebView history through goBack2 instead of closing the screen.
     */
    private fun initSearchForumBar() {
        binding.searchForumBar.apply {
            setBgType(1)
            setActivity(this@PowerfulSearchActivity)
            setOnSearchBackListener {
                iWebView!!.goBack2()
            }
            setOnSearchListener(object : SearchForumBar.OnSearchListener {
                // An empty entry falls back to the hint passed in with the intent; with no hint
                // either, only a toast is shown and nothing is loaded.
                override fun onSearch(text: String?) {
                    if (text.isNullOrEmpty()) {
                        if (viewModel.searchHint.value.isNullOrEmpty()) {
                            Toast.makeText(
                                this@PowerfulSearchActivity,
                                "请输入搜索内容……",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            search(viewModel.searchHint.value.toString())
                            viewModel.nowSearchKeyWord.value = viewModel.searchHint.value
                        }
                    } else {
                        search(text)
                    }
                }

                override fun onTextChange(text: String?) {
                }

                // Clearing the text returns to the history panel and wipes the WebView history, so
                // back no longer steps through old result pages. The flag picks the same engine
                // that getWebviewStrategy built.
                override fun onClean() {
                    viewModel.isShowSearchResult.value = false
                    //清除webview记录
                    if (BaseSettingUtils.getInstance().use_x5_core){
                        iWebView!!.x5WebView.clearHistory()
                    }else{
                        iWebView!!.webView.clearHistory()
                    }
                }
            })
        }
    }

    /**
     * 初始化历史记录
     */
    private fun initSearchHistory() {
        // History labels use single selection, at most 2 visible lines at first and at most 10
        // labels; a tap runs a new search with the stored keyword.
        binding.ftlHistory.apply {
            setLabelBackgroundDrawable(mContext.getDrawable(R.drawable.bg_solid_ececec_corner_13))
            selectType = FlowTagLayout.SelectType.SINGLE
            setMaxLines(2)
            setMaxCount(10)
            setOnLabelClickListener(object : FlowTagLayout.OnLabelClickListener {
                override fun onLabelClick(label: TextView?, data: Any?, position: Int) {
                    if (data is SearchHistoryItemEntity) {
                        search(data.keyword)
                    }
                }
            })
            // Runs on every draw and copies the layout's line count and overflow flag into the
            // view model. The "more" control is offered only below 10 lines: 3 lines with overflow
            // gives true, while 10 or more lines gives false whatever the overflow.
            viewTreeObserver.addOnDrawListener {
                viewModel.ftlLinCount.value = linCount
                viewModel.ftlOverMaxLine.value = overMaxLine
                viewModel.controlHistoryMore()
                if (linCount < 10) {
                    viewModel.shouldShowMoreHistory.value = overMaxLine
                } else {
                    viewModel.shouldShowMoreHistory.value = false
                }
            }
        }
        // Saved keywords are read in the view model's coroutine scope, so the labels fill in after
        // the first frame.
        viewModel.viewModelScope.launch {
            viewModel.updateSearchHistory()
        }
    }

    private fun initTopSearch() {
        // Top searches are laid out in a two-column grid.
        val gridLayoutManager = GridLayoutManager(mContext, 2)
        val topSearchAdapter = TopSearchAdapter(mContext).apply {
            setOnClickLisener(object : ClickListener<TopSearchItemEntity> {
                override fun onClick(postion: Int?, data: TopSearchItemEntity?) {
                    // An item whose direct link contains "powerfulsearch" is searched in place
                    // with its keyword (empty if null); any other item, including one with no
                    // link, is passed to Utils.jumpIntent.
                    if (!data?.direct.isNullOrEmpty() && data?.direct?.contains("powerfulsearch") == true) {
                        search(data.keyword ?: "")
                    } else {
                        Utils.jumpIntent(mContext, data?.direct, false)
                    }

                }
            })
        }
        binding.rlvTopSearch.run {
            layoutManager = gridLayoutManager
            adapter = topSearchAdapter
        }

        // Every draw feeds the top-search block height into gradientBgHeight, so the background
        // follows the list as it grows.
        binding.llTopSearch.viewTreeObserver.addOnDrawListener {
            viewModel.gradientBgHeight.value = binding.llTopSearch.height
        }
        // A failed request is ignored and the grid stays empty.
        RetrofitUtils.getInstance().creatBaseApi(PowerfulSearchService::class.java)
            .getTopSearchData().enqueue(object : Callback<NewsListData<TopSearchItemEntity>> {


                override fun onFailure(
                    call: Call<NewsListData<TopSearchItemEntity>>,
                    t: Throwable
                ) {
                }

                override fun onResponse(
                    call: Call<NewsListData<TopSearchItemEntity>>,
                    response: Response<NewsListData<TopSearchItemEntity>>
                ) {
                    // Only code 0 fills the grid. The banner entity is built only for a non-empty
                    // list, from the item count and the first title: 5 items give "搜索趋势  5件待更新"
                    // with item 0's title, and the banner link falls back to "".
                    if (response.body()?.code == 0) {
                        val data = response.body()?.data
                        topSearchAdapter.setList(data)
                        if (!data.isNullOrEmpty()) {

                            viewModel.topsearchEntity.value = InfoFlowTopSearchEntity(
                                "图表.png",
                                "搜索趋势  ${data.size}件待更新",
                                data.get(0).title,
                                response.body()?.infoFlowTopSearchDirect
                                    ?: ""
                            )
                        }
                    }
                }
            })

    }

    private fun initWebView() {
        // Adding the view is the first access to iWebView, so this is where the WebView gets
        // created.
        binding.webLayout.addView(iWebView!!.iView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The engine's own user agent is captured before the builder replaces it; every navigation
        // later derives its user agent from this saved value.
        viewModel.mDefaultUA.value = iWebView!!.userAgentString
        iWebView!!.setAcceptThirdPartyCookies(true)
        // 初始化WebView
        if (BaseSettingUtils.getInstance().use_x5_core)
            // X5 engine setup. Text zoom is fixed at 100, the cache mode comes from WebViewHelper,
            // and two separate WebAppInterface instances are exposed to page scripts as QFNew and
            // QFH5.
            iWebView!!.setWebviewBuilderWithBuild(
                WebviewBuilder()
                    .setDebug(MyApplication.isWebViewDebug())
                    .setUserAgent(
                        UserAgentUtils.getWebViewUserAgent("", viewModel.mDefaultUA.value)
                    ).setTextZoom(100)
                    .setTag(viewModel.mWebViewTag.value)
                    .setCacheMode(cacheMode)
                    .setDefaultWebViewClient(true)
                    .setDefaultWebChromeClient(true)
                    .setShowSSLDialog(InitUtils.IsShowSSLDialog())
                    .addJSInterface(WebAppInterface(this, iWebView, true, 0), "QFNew")
                    .addJSInterface(WebAppInterface(this, iWebView, true, 0), "QFH5")
                    .setShouldOverrideUrlLoadingInterfaceX5(object :
                        ShouldOverrideUrlLoadingInterfaceX5 {
                        // Both overloads hand off to the X5 variants of
                        // afterShouldOverrideUrlLoading; the returned Boolean decides whether the
                        // engine loads the URL itself.
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest
                        ) = afterShouldOverrideUrlLoading(request)


                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            thisurl: String
                        ) = afterShouldOverrideUrlLoading(thisurl)

                    })
                    .setOnShowFileChooserX5 { callback, params ->
                        LogUtils.e("onShowFileChooser==>", "执行了")
                        // The dialog is created once and receives the engine's callback before it
                        // is shown; returning true tells the engine that the app now owns the
                        // chooser callback.
                        if (photoDialog == null) {
                            initFileChooseDialog()
                        }
                        photoDialog?.setMfilePathCallbackX5(callback, params)
                        photoDialog?.show()
                        true
                    }
                    .setWebiewCallBackX5(object : WebviewCallBackX5() {
                        // Toast、alert:
                        override fun onJsAlert(
                            thisurl: String,
                            message: String,
                            result: JsResult
                        ) {
                            // The page script waits until its JsResult is answered. The dialog
                            // cannot be cancelled, so the only way out is the button that confirms
                            // the result.
                            val builder = AlertDialog.Builder(mContext)
                                .setTitle("提示")
                                .setMessage(message)
                                .setPositiveButton(
                                    "好"
                                ) { dialog, which -> result.confirm() }
                            builder.setCancelable(false)
                            builder.create()
                            builder.show()
                        }


                        // ssl证书错误时不继续加载，只告知用户
                        override fun onReceivedSslError(handler: SslErrorHandler, error: SslError) {
                            // Both buttons cancel the handler, so a page with a certificate error
                            // never continues loading; the dialog only informs the user.
                            val builder = AlertDialog.Builder(mContext)
                            builder.setMessage("SSL证书验证失败")
                            builder.setPositiveButton(
                                "好"
                            ) { dialog, which -> handler.cancel() }
                            builder.setNegativeButton(
                                "取消"
                            ) { dialog, which -> handler.cancel() }
                            builder.create().show()
                        }

                        // 权限请求的回调
                        override fun onGeolocationPermissionsShowPrompt(
                            require: String,
                            callback: GeolocationPermissionsCallback
                        ) {
                            // The X5 permission callback is wrapped in GeoX5Location so that
                            // WebviewUtils can handle both engines through one path.
                            WebviewUtils.dealWithGeoPermission(require, GeoX5Location(callback))
                        }

                        // After the engine's own handling, the Android JS bundle is injected and
                        // the loading view is dismissed.
                        override fun onPageFinished(url: String) {
                            super.onPageFinished(url)
                            afterOnPageFinished()
                        }
                    })
                    .setShouldInterceptRequestInterfaceX5(object :
                        ShouldInterceptRequestInterfaceX5 {
                        // The engine calls this off the UI thread, so the cookie sync is posted to
                        // the UI thread. Returning null lets the engine fetch the resource
                        // normally.
                        override fun shouldInterceptRequest(
                            view: WebView?,
                            request: WebResourceRequest
                        ): WebResourceResponse? {
                            runOnUiThread {
                                LogUtils.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2")
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    SystemCookieUtil.syncBBSCookie(mContext, "${request.url}")
                                }
                            }
                            return null
                        }

                        // The request overload syncs cookies from Lollipop up and this URL
                        // overload only below it, so a request is synced by one of the two and not
                        // by both.
                        override fun shouldInterceptRequest(
                            view: WebView?,
                            url: String
                        ): WebResourceResponse? {
                            runOnUiThread {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                    SystemCookieUtil.syncBBSCookie(mContext, "$url")
                                }
                            }
                            return null
                        }

                    })
            )
        else
            iWebView!!.setWebviewBuilderWithBuild(
                WebviewBuilder()
                    .setDebug(MyApplication.isWebViewDebug())
                    .setUserAgent(
                        UserAgentUtils.getWebViewUserAgent("", viewModel.mDefaultUA.value)
                    ).setTextZoom(100)
                    .setTag(viewModel.mWebViewTag.value)
                    .setCacheMode(cacheMode)
                    .setDefaultWebViewClient(true)
                    .setDefaultWebChromeClient(true)
                    .setShowSSLDialog(InitUtils.IsShowSSLDialog())
                    .addJSInterface(WebAppInterface(this, iWebView, true, 0), "QFNew")
                    .addJSInterface(WebAppInterface(this, iWebView, true, 0), "QFH5")
                    .setShouldOverrideUrlLoadingInterface(object :
                        ShouldOverrideUrlLoadingInterface {
                        // System-engine setup mirrors the X5 branch with android.webkit types;
                        // navigation goes to the android.webkit overload of
                        // afterShouldOverrideUrlLoading.
                        override fun shouldOverrideUrlLoading(
                            view: android.webkit.WebView?,
                            request: android.webkit.WebResourceRequest
                        ) = afterShouldOverrideUrlLoading(request)

                        override fun shouldOverrideUrlLoading(
                            view: android.webkit.WebView?,
                            thisurl: String
                        ) = afterShouldOverrideUrlLoading(thisurl)

                    })
                    .setOnShowFileChooser { callback, params ->
                        LogUtils.e("onShowFileChooser==>", "执行了")
                        // Same lazy dialog as the X5 branch, using the system engine's file-path
                        // callback setter.
                        if (photoDialog == null) {
                            initFileChooseDialog()
                        }
                        photoDialog?.setMfilePathCallback(callback, params)
                        photoDialog?.show()
                        true
                    }
                    .setWebiewCallBack(object : WebviewCallBack() {
                        // Toast、alert:
                        override fun onJsAlert(
                            thisurl: String,
                            message: String,
                            result: android.webkit.JsResult
                        ) {
                            val builder = AlertDialog.Builder(mContext)
                                .setTitle("提示")
                                .setMessage(message)
                                .setPositiveButton(
                                    "好"
                                ) { dialog, which -> result.confirm() }
                            builder.setCancelable(false)
                            builder.create()
                            builder.show()
                        }


                        // ssl证书错误时不继续加载，只告知用户
                        override fun onReceivedSslError(
                            handler: android.webkit.SslErrorHandler,
                            error: android.net.http.SslError
                        ) {
                            // As in the X5 branch, both buttons cancel, so the load stops on any
                            // certificate error.
                            val builder = AlertDialog.Builder(mContext)
                            builder.setMessage("SSL证书验证失败")
                            builder.setPositiveButton(
                                "好"
                            ) { dialog, which -> handler.cancel() }
                            builder.setNegativeButton(
                                "取消"
                            ) { dialog, which -> handler.cancel() }
                            builder.create().show()
                        }

                        // 权限请求的回调
                        override fun onGeolocationPermissionsShowPrompt(
                            require: String,
                            callback: GeolocationPermissions.Callback
                        ) {

                            // The system permission callback is wrapped in GeoLocation for the
                            // shared WebviewUtils handling.
                            WebviewUtils.dealWithGeoPermission(require, GeoLocation(callback))
                        }

                        override fun onPageFinished(url: String) {
                            super.onPageFinished(url)
                            afterOnPageFinished()
                        }
                    })
                    .setShouldInterceptRequestInterface(object :
                        ShouldInterceptRequestInterface {
                        override fun shouldInterceptRequest(
                            view: android.webkit.WebView?,
                            request: android.webkit.WebResourceRequest
                        ): android.webkit.WebResourceResponse? {
                            // Same threading and API split as the X5 interceptor: cookie sync runs
                            // on the UI thread, and null means no response is replaced.
                            runOnUiThread {
                                LogUtils.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2")
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    SystemCookieUtil.syncBBSCookie(mContext, "${request.url}")
                                }
                            }
                            return null
                        }

                        override fun shouldInterceptRequest(
                            view: android.webkit.WebView?,
                            url: String
                        ): android.webkit.WebResourceResponse? {
                            runOnUiThread {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                    SystemCookieUtil.syncBBSCookie(mContext, "$url")
                                }
                            }
                            return null
                        }

                    }))
        // 创建下载监听
        if (BaseSettingUtils.getInstance().use_x5_core)
            // Downloads are not handled in the app; the URL is given to any activity that handles
            // ACTION_VIEW, and nothing happens when none is installed.
            iWebView!!.x5WebView.setDownloadListener { url, userAgent, contentDisposition, mimetype,
                                                        contentLength ->
                LogUtils.d(
                    "download url--->$url userAgent--->$userAgent contentDisposition-->$contentDisposition "
                            + "mimetype-->$mimetype contentLength-->$contentLength"
                )
                val uri = Uri.parse("$url")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }
        else
            iWebView!!.webView.setDownloadListener { url, userAgent, contentDisposition, mimetype,
                                                     contentLength ->
                LogUtils.d(
                    "download url--->$url userAgent--->$userAgent contentDisposition-->$contentDisposition "
                            + "mimetype-->$mimetype contentLength-->$contentLength"
                )
                val uri = Uri.parse("$url")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }

        // 分享Dialog
        shareDialog = CusShareDialog.CusShareBuilder(mContext,3)
            .setHasCopy(true)
            .setHasRefresh(true)
            .build()
    }

    /**
     * A VIEW intent (deep link) supplies keyword, type, category_id and hint as query parameters
     * of its data URI; any other intent supplies them as string extras. Any of the four may be
     * null.
     */
    private fun intentSearch() {
        var keyword: String?
        var type: String?
        var category_id: String?
        var hint: String?
        if (Intent.ACTION_VIEW == intent?.action) {
            val uri = intent?.data
            keyword = uri?.getQueryParameter("keyword")
            type = uri?.getQueryParameter("type")
            category_id = uri?.getQueryParameter("category_id")
            hint = uri?.getQueryParameter("hint")
        } else {
            keyword = intent?.getStringExtra("keyword")
            type = intent?.getStringExtra("type")
            category_id = intent?.getStringExtra("category_id")
            hint = intent?.getStringExtra("hint")
        }

        // These are stored before searching: a non-empty type makes buildSearchLink add type and
        // category_id, and the hint becomes the fallback for an empty search.
        viewModel.searchType.value = type
        viewModel.categoryId.value = category_id
        viewModel.searchHint.value = hint

        // An absent or empty keyword skips searching, so the screen opens on the history panel.
        if (!StringUtils.isEmpty(keyword) && !keyword.isNullOrEmpty())
            search(keyword)
    }

    /**
     * The term is logged before the network check, so offline attempts are logged too.
     */
    private fun search(keyword: String) {
        RongMediaProviderManger.getProvider().searchLog(
            UserDataUtils.getInstance().uid.toString(),
            keyword
        )

        // With no network a failed view is shown whose retry calls search again with the same
        // keyword; nothing is saved or loaded on this path.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            mLoadingView.showFailed(true, 9999)
            mLoadingView.setBackgroundColor(resources.getColor(R.color.white))
            mLoadingView.setOnFailedClickListener {
                mLoadingView.showLoading(true)
                mLoadingView.setBackgroundColor(resources.getColor(R.color.white))
                search(keyword)
            }
            return
        }
        hideSoftKeyboard()
        // Saving the keyword runs in the view model's scope and is not awaited before the page
        // loads.
        viewModel.viewModelScope.launch {
            viewModel.saveKeyWord(keyword)
        }
        viewModel.isShowSearchResult.value = true
        viewModel.nowSearchKeyWord.value = keyword
        val searchUrl = BaseSettingUtils.getInstance().search_Url
        // The thread form of the link is chosen only when the intent carried a non-empty type.
        val isFromThread = !viewModel.searchType.value.isNullOrEmpty()
        mLoadingView.showLoading(true, 50)
        PowerfulSearchUtils.searchStats(keyword)
        // When the search URL, either token or the cookie domain list is missing, the settings are
        // fetched first. On success the link is built from the refreshed settings and an exception
        // there closes the screen; on failure a failed view offers a retry.
        if (searchUrl.isNullOrEmpty() ||
            StringUtils.isEmpty(searchUrl) ||
            TextUtils.isEmpty(BaseSettingUtils.getInstance().third_App_Token) ||
            TextUtils.isEmpty(BaseSettingUtils.getInstance().wap_Token) ||
            SystemCookieUtil.getAllowdomainsIsEmpty()
        ) {
            BaseSettingUtils.getInstance().getDataWithObserver {
                if (it) {
                    try {
                        loadUrl(buildSearchLink(BaseSettingUtils.getInstance().search_url,isFromThread))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        finish()
                    }
                } else {
                    mLoadingView.showFailed(true, 9999)
                    mLoadingView.setBackgroundColor(resources.getColor(R.color.white))
                    mLoadingView.setOnFailedClickListener {
                        mLoadingView.showLoading(true)
                        mLoadingView.setBackgroundColor(resources.getColor(R.color.white))
                        search(keyword)
                    }
                }

            }
            return
        } else {
            // With all settings present, the load is posted to the web layout with a 100 ms delay.
            binding.webLayout.postDelayed({
                loadUrl(
                    buildSearchLink(searchUrl,isFromThread)
                )
            }, 100)
        }

    }

    /**
     * 构造搜索跳转链接
     */
    private fun buildSearchLink(searchUrl: String, isFromThread: Boolean): String {
        // The keyword is read from nowSearchKeyWord, not passed in, so callers set it before
        // building. The separator depends on whether the URL already has a query: "a/s" and "猫 x"
        // give "a/s?keyword=%E7%8C%AB+x"; in thread form "a/s?v=1" with type 2 and no category
        // gives "a/s?v=1&keyword=…&type=2&category_id=0".
        return if (!isFromThread) {
            "$searchUrl${if (searchUrl.contains("?")) "&" else "?"}keyword=${URLEncoder.encode(viewModel.nowSearchKeyWord.value.toString())}"
        } else {
            val categoryId =
                if (viewModel.categoryId.value.isNullOrEmpty()) "0" else viewModel.categoryId.value.toString()
            "$searchUrl${if (searchUrl.contains("?")) "&" else "?"}keyword=${URLEncoder.encode(viewModel.nowSearchKeyWord.value)}&type=${viewModel.searchType.value.toString()}&category_id=$categoryId"
        }
    }

    private fun initFileChooseDialog() {
        photoDialog = PhotoDialog(mContext)
    }

    /**
     * 定义什么时候展开
     */
    fun expandHistory() {
        // A null flag leaves the layout as it is; true opens up to 10 lines and false returns to
        // 2, and the draw listener recomputes the flag after each relayout.
        val shouldShowMore = viewModel.shouldShowMoreHistory.value
        if (shouldShowMore != null) {
            if (shouldShowMore) {
                binding.ftlHistory.setMaxLines(10)
            } else {
                binding.ftlHistory.setMaxLines(2)
            }
        }
    }

    /**
     * 删除搜索历史记录
     */
    fun deleteSearchHisory() {
        // History is cleared only after confirming; cancel does nothing.
        val custom2btnDialog = Custom2btnDialog(mContext)
        custom2btnDialog.showInfo("确认删除全部历史记录?", "确定", "取消")
        custom2btnDialog.setOpereationListener(object : Custom2btnDialog.OperationLisenter {
            override fun onConfirm() {
                viewModel.viewModelScope.launch {
                    viewModel.deleteAllSearchHistory()
                }
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * 浏览历史记录
     */
    fun jumpBrowseHistory() {
        val intent = Intent(mContext, ViewHistoryActivity::class.java)
        startActivity(intent)
    }

    /**
     * 跳转热搜详情
     */
    fun jumpTopSearch() {
        // Jumps only when the banner entity exists and carries a non-empty direct link.
        if (!viewModel.topsearchEntity.value?.direct.isNullOrEmpty()) {
            Utils.jumpIntent(mContext, viewModel.topsearchEntity.value!!.direct, false)
        }
    }

    /**
     * Every load resets the share fields (shareType back to 1, bitmap and wxParams to null), so
     * values from the previous page are not shared; initShareInfo fills defaults when a share is
     * requested. Cookies are synced for the URL before loading.
     */
    private fun loadUrl(url: String) {
        viewModel.shareLink.value = ""
        viewModel.content.value = ""
        viewModel.shareImageUrl.value = ""
        viewModel.screenpicBitmap.value = null
        viewModel.direct.value = ""
        viewModel.shareType.value = 1
        viewModel.wxParams.value = null
        SystemCookieUtil.syncBBSCookie(this, url)
        loadUrlWidthReferer(url)
    }

    private fun loadUrlWidthReferer(url: String?) {
        // The Referer header is set to the URL being loaded.
        val header: MutableMap<String, String> = HashMap()
        header["Referer"] = "$url"
        iWebView!!.loadUrl2("$url", header)
    }

    /**
     * 延迟加载定位结果的js回调
     */
    private val handler = Handler { msg ->
        if (msg.what == 3) {
            // Message 3 carries a javascript: URL built by locationListener and loads it through
            // loadUrl, which also resets the share state. Returning false leaves the message to
            // the handler's default handling.
            val locationUrl = msg.obj as String
            LogUtils.e("location_handler", "locationUrl; $locationUrl")
            loadUrl(locationUrl)
        }
        false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled. A missing intent or a result other than RESULT_OK still
        // answers the callback with null, so the page is not left waiting.
        if (requestCode == 1) {
            if (mUploadMessage == null) return
            var result: Uri? = null
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.data
            }
            mUploadMessage?.onReceiveValue(result)
            LogUtils.e("onActivityResult==>", "" + result)
            mUploadMessage = null
        }
    }

    override fun onResume() {
        super.onResume()
    }



    /**
     * One-shot location reply for page scripts: a server-error fix is dropped, and any other fix
     * stops the service and is turned into JSON for the JS function stored in
     * webviewLocationMethod.
     */
    private val locationListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            if (location.locType == BDLocation.TypeServerError) {
                return
            }
            val sb = StringBuffer(256)
            sb.append("time : ")
            sb.append(location.time)
            sb.append("\nlocType : ")
            sb.append(location.locType)
            sb.append("\nlocType description : ")
            sb.append(location.locTypeDescription)
            sb.append("\nlatitude : ")
            sb.append(location.latitude)
            sb.append("\nlontitude : ")
            sb.append(location.longitude)
            sb.append("\nradius : ")
            sb.append(location.radius)
            sb.append("\nCountryCode : ")
            sb.append(location.countryCode)
            sb.append("\nCountry : ")
            sb.append(location.country)
            sb.append("\ncitycode : ")
            sb.append(location.cityCode)
            sb.append("\ncity : ")
            sb.append(location.city)
            sb.append("\nDistrict : ")
            sb.append(location.district)
            sb.append("\nStreet : ")
            sb.append(location.street)
            sb.append("\naddr : ")
            sb.append(location.addrStr)
            sb.append("\nUserIndoorState: ")
            sb.append(location.userIndoorState)
            sb.append("\nDirection(not all devices have value): ")
            sb.append(location.direction)
            sb.append("\nlocationdescribe: ")
            sb.append(location.locationDescribe)
            sb.append("\nPoi: ")
            // Each POI name is appended with a trailing ";".
            if (location.poiList != null && !location.poiList.isEmpty()) {
                var i: Int = 0
                val j: Int = location.poiList.size - 1
                while (i <= j) {
                    sb.append(location.poiList.get(i).name + ";")
                    i++
                }
            }
            // The extra fields depend on the fix type: GPS adds speed, satellites, altitude and
            // accuracy; a network fix adds operator data and, when present, altitude.
            if (location.locType == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ")
                sb.append(location.speed)
                sb.append("\nsatellite : ")
                sb.append(location.satelliteNumber)
                sb.append("\nheight : ")
                sb.append(location.altitude)
                sb.append("\ngps status : ")
                sb.append(location.gpsAccuracyStatus)
                sb.append("\ndescribe : ")
                sb.append("gps定位成功")
            } else if (location.locType == BDLocation.TypeNetWorkLocation) {
                // 运营商信息
                if (location.hasAltitude()) {
                    sb.append("\nheight : ")
                    sb.append(location.altitude)// 单位：米
                }
                sb.append("\noperationers : ")
                sb.append(location.operators)
                sb.append("\ndescribe : ")
                sb.append("网络定位成功")
            } else if (location.locType == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ")
                sb.append("离线定位成功，离线定位结果也是有效的")
            } else if (location.locType == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ")
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因")
            } else if (location.locType == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ")
                sb.append("网络不同导致定位失败，请检查网络是否通畅")
            } else if (location.locType == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ")
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机")
            }
            // One fix is enough, so the service is stopped right after it reports.
            if (locationService != null) {
                locationService!!.stop()
            }
            val jsonObject = JSONObject()
            val content = JSONObject()
            // A longitude of Double.MIN_VALUE or 0.0 counts as failure: ret is "0" with an empty
            // data object and a toast. Otherwise lat, lon and address go into data as strings with
            // ret "1".
            if (location.getLongitude() == Double.MIN_VALUE || location.getLongitude() == 0.0) {
                content["data"] = jsonObject
                content["ret"] = "0"
                Toast.makeText(mContext, "定位失败", Toast.LENGTH_SHORT).show()
            } else {
                Log.e("GPS", ("""
     latitude==>""" + location.getLatitude() + """
     longitude==>""" + location.getLongitude() + """
     """).trimIndent())
                //得到手机传过来的经纬度坐标
                jsonObject["lat"] = "" + location.getLatitude()
                jsonObject["lon"] = "" + location.getLongitude()
                jsonObject["address"] = "" + location.getAddress()
                content["data"] = jsonObject
                content["ret"] = "1"
            }
            // A reply is sent only when a page asked for one. For method "onLoc" the URL is
            // javascript:QF.onLoc({"data":{"lat":"30.1",…},"ret":"1"}), loaded 300 ms later
            // through message 3.
            if (webviewLocationMethod != null) {
                val locationUrl = "javascript:QF." + webviewLocationMethod.toString() + "(" + content + ")"
                LogUtils.e("webview_getLocation", "location url: $locationUrl")
                val msg = Message()
                msg.what = 3
                msg.obj = locationUrl
                handler.sendMessageDelayed(msg, 300)

            }
        }
    }
    /**
     * Set by Webview_getLocationEvent; a second request before the fix arrives replaces the first
     * method name, so only the latest one is answered.
     */
    private var webviewLocationMethod: String? = null



    /**
     * The service is released on stop, and the next location request creates a new one and
     * registers the listener again.
     */
    override fun onStop() {
        if (locationService != null) {
            locationService!!.unregisterListener(locationListener) //注销掉监听
            locationService!!.stop() //停止定位服务
            locationService = null //再次定位时重新创建并注册监听
        }
        super.onStop()
    }

    /**
     * Teardown runs after super: views are removed, the bus registration is dropped and the
     * WebView destroyed. The first exception is printed and the remaining steps in the block are
     * skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            (window.decorView as ViewGroup).removeAllViews()
            if (MyApplication.getBus().isRegistered(this)) {
                MyApplication.getBus().unregister(this)
            }
            val webLayout = binding.webLayout
            iWebView!!.destroy2()
            webviewStrategy = null
            webLayout.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    //加载完Js
    private fun afterOnPageFinished() {
        // From KitKat up, the QFH5ready call is sent from the completion callback of the bundle
        // script, so it runs after the bundle is in the page; the X5 and system calls pass that
        // callback in different parameter positions. Below KitKat both scripts are sent back to
        // back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (BaseSettingUtils.getInstance().use_x5_core) {
                FunctionCallback.loadJavaScript(
                    iWebView,
                    AndroidJsUtil.getAndroidJs(mContext),
                    null
                ) {
                    FunctionCallback.loadJavaScript(
                        iWebView,
                        "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}"
                    )
                }
            } else {
                FunctionCallback.loadJavaScript(
                    iWebView,
                    AndroidJsUtil.getAndroidJs(mContext),
                    {
                        FunctionCallback.loadJavaScript(
                            iWebView,
                            "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}"
                        )
                    },
                    null
                )
            }
        } else {
            FunctionCallback.loadJavaScript(iWebView, AndroidJsUtil.getAndroidJs(mContext))
            FunctionCallback.loadJavaScript(
                iWebView,
                "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}"
            )
        }

        // The loading view shown by search() is closed here, after any page load finishes.
        mLoadingView.dismissLoadingView()
    }

    //安卓版本>5.0的时候
    private fun afterShouldOverrideUrlLoading(request: android.webkit.WebResourceRequest): Boolean {
        LogUtils.e("aaaa", "" + request.url)

        val thisurl = "" + request.url
        //设置UA
        iWebView!!.userAgentString =
            UserAgentUtils.getWebViewUserAgent(thisurl, viewModel.mDefaultUA.value)
        //拨打电话
        if (thisurl.startsWith("tel:")) {
            val uri = Uri.parse(thisurl)
            val intent = Intent(Intent.ACTION_DIAL, uri)
            startActivity(intent)
            return true
        } else if (thisurl.startsWith(getString(R.string.app_name_pinyin))) {  //拦截自定义的URL
            Utils.jumpIntent(mContext, thisurl, false)
            return true
        } else if (!thisurl.startsWith("http") && !thisurl.startsWith("https")) {
            try {
                if (!TextUtils.isEmpty(thisurl)) {
                    val uri = Uri.parse(thisurl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                loadUrl(thisurl)
            }

            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
        }
    }

    /**
     * Same routing as the android.webkit overload, for the X5 request type.
     */
    private fun afterShouldOverrideUrlLoading(request: WebResourceRequest): Boolean {
        LogUtils.e("aaaa", "" + request.url)

        val thisurl = "" + request.url
        //设置UA
        iWebView!!.userAgentString =
            UserAgentUtils.getWebViewUserAgent(thisurl, viewModel.mDefaultUA.value)


        //拨打电话
        if (thisurl.startsWith("tel:")) {
            val uri = Uri.parse(thisurl)
            val intent = Intent(Intent.ACTION_DIAL, uri)
            startActivity(intent)
            return true
        } else if (thisurl.startsWith(getString(R.string.app_name_pinyin))) {  //拦截自定义的URL
            Utils.jumpIntent(mContext, thisurl, false)
            return true
        } else if (!thisurl.startsWith("http") && !thisurl.startsWith("https")) {
            try {
                if (!TextUtils.isEmpty(thisurl)) {
                    val uri = Uri.parse(thisurl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                loadUrl(thisurl)
            }

            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
        }
    }

    //安卓版本<5.0的时候
    private fun afterShouldOverrideUrlLoading(thisurl: String): Boolean {
        // The URL overload does not update the user agent, only shows a toast for unknown schemes,
        // and loads every http(s) URL through loadUrl whatever the API level. tel: and the app
        // scheme fall through to the final return, so every path returns true.
        LogUtils.e("bbbbb", "" + thisurl)

        //拨打电话
        if (thisurl.startsWith("tel:")) {
            val uri = Uri.parse(thisurl)
            val intent = Intent(Intent.ACTION_DIAL, uri)
            startActivity(intent)
        } else if (thisurl.startsWith(getString(R.string.app_name_pinyin))) {  //拦截自定义的URL
            Utils.jumpIntent(mContext, thisurl, false)
        } else if (!thisurl.startsWith("http") && !thisurl.startsWith("https")) {
            try {
                if (!StringUtils.isEmpty(thisurl)) {
                    Toast.makeText(mContext, "暂不支持当前Url类型==>$thisurl", Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        } else {
            loadUrl(thisurl)
            return true
        }
        return true
    }


    //android上层:搜索框中输入内容
    fun onEvent(event: SearchInpKeywordEvent) {
        // Only the stored keyword is updated, and no search starts; an empty keyword is ignored.
        // Later links and history reads use the new value.
        if (event.tag == viewModel.mWebViewTag.value) {
            if (!event.keyword.isNullOrEmpty()) {
                viewModel.nowSearchKeyWord.value = event.keyword
            }
        }
    }

    //JS调用Android保存图片
    fun onEvent(event: SaveImageEvent) {
        if (event.tag == viewModel.mWebViewTag.value) {
            // The image is saved from the event's URL; the outcome is reported by toast only, and
            // the page gets no callback.
            ImageUtils.saveImageWithPath(
                event.url,
                object : ImageUtils.SaveImageListenerCallBack {
                    override fun onSuccess(path: String?) {
                        Toast.makeText(
                            mContext,
                            "图片保存成功", Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onError(errorMessage: String?) {
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
                    }

                })
        }
    }

    //JS调用登录请求,登录成功后进行回调
    fun onEvent(event: WebviewLoginEvent) {
        // When the user is logged in, the current URL is reloaded through loadUrl. Otherwise the
        // named function is called with 0 and an error object, for example
        // javascript:cb(0,{"error":"登录失败"}); an empty name sends nothing.
        if (event.tag != viewModel.mWebViewTag.value) return
        LogUtils.e("onEvent", "收到WebviewLoginEvent")
        if (UserDataUtils.getInstance().isLogin) {
            loadUrl(iWebView!!.url2)
            LogUtils.e("onEvent", "执行完了刷新reload")
        } else {
            if (!TextUtils.isEmpty(event.functionName)) {
                val jsonObject = JSONObject()
                jsonObject["error"] = "登录失败"
                val call = "javascript:" + event.functionName + "(0," + jsonObject + ");"
                iWebView!!.loadUrl2(call)
            }
        }
    }

    //刷新页面
    fun onEvent(event: QfH5_RefreshEvent) {
        // Refresh runs a full search with the bar's text, so the keyword is logged, saved and the
        // link rebuilt, instead of a plain reload.
        LogUtils.e("onEvent", "收到QfH5_RefreshEvent")
        if (viewModel.mWebViewTag.value != event.tag) return
        //刷新WebView页面
        search(binding.searchForumBar.searchText)
    }

    //open
    fun onEvent(event: QfH5_ShowEvent) {
        if (viewModel.mWebViewTag.value != event.tag) {
            return
        }
    }

    /***
     * 支付宝支付结果
     */
    fun onEvent(event: PayResultEvent) {
        if (viewModel.mWebViewTag.value != event.tag) {
            return
        }
        // If the order matches the cached cash reward, result code 9000 sends 1 with order_id,
        // cash, gold 0 and desc; any other code sends that code with the result text. The cache is
        // reset in both cases. For order 42 with num 5.0 cached, code 9000 sends
        // {"order_id":42,"cash":5.0,"gold":0,"desc":…}.
        if (cashRewardOrderId == event.orderId) {
            if (event.resultCode == 9000) {
                val jsonObject = JSONObject()
                jsonObject["order_id"] = event.orderId
                jsonObject["cash"] = cashRewardNum
                jsonObject["gold"] = 0
                jsonObject["desc"] = cashRewardContent
                FunctionCallback.callBack(
                    iWebView,
                    1,
                    jsonObject.toString(),
                    event.functionName
                )
            } else {
                val jsonObject = JSONObject()
                jsonObject["error"] = event.resultText
                FunctionCallback.callBack(
                    iWebView,
                    event.resultCode,
                    jsonObject.toString(),
                    event.functionName
                )
            }
            cashRewardOrderId = 0
            cashRewardContent = ""
            cashRewardNum = 0f
        } else {
            // For any other order, code 9000 sends 1 with only order_id after 200 ms through the
            // location handler's queue; other codes send the code and the error at once.
            if (event.resultCode == 9000) {
                handler.postDelayed({
                    val jsonObject = JSONObject()
                    jsonObject["order_id"] = event.orderId
                    FunctionCallback.callBack(
                        iWebView,
                        1,
                        jsonObject.toString(),
                        event.functionName
                    )
                }, 200)
            } else {
                val jsonObject = JSONObject()
                jsonObject["error"] = event.resultText
                FunctionCallback.callBack(
                    iWebView,
                    event.resultCode,
                    jsonObject.toString(),
                    event.functionName
                )
            }
        }

    }

    /**
     * 取消收货地址的选择
     */
    fun onEvent(addressCancelEvent: AddressCancelEvent) {
        if (viewModel.mWebViewTag.value != addressCancelEvent.tag) {
            return
        }
        // A cancelled address choice is reported with code 0 and id 0.
        val jsonObject = JSONObject()
        jsonObject["id"] = 0
        FunctionCallback.callBack(
            iWebView,
            0,
            jsonObject.toString(),
            addressCancelEvent.functionName
        )
    }

    //扫一扫
    fun onEvent(event: CaptureEvent) {
        LogUtils.e("onCaptureEvent", "收到了onCaptureEvent" + event.url)
        if (viewModel.mWebViewTag.value != event.tag) {
            return
        }
        // Any scanned value is returned as content with code 1; the fixed marker string is
        // answered with code 2 and a cancel error.
        if (event.url != "quadalio##1024") {
            val jsonObject = JSONObject()
            jsonObject["content"] = event.url
            FunctionCallback.callBack(iWebView, 1, jsonObject.toString(), event.functionName)
        } else {
            val jsonObject = JSONObject()
            jsonObject["error"] = "取消了扫一扫"
            FunctionCallback.callBack(iWebView, 2, jsonObject.toString(), event.functionName)
        }
    }

    /**
     * 跳转到绑定手机结果
     */
    fun onEvent(event: QfH5_JumpBindMobileEvent) {
        if (viewModel.mWebViewTag.value != event.tag) {
            return
        }
        val jsonObject = JSONObject()
        // On success the user's uid, name, face URL, device id and phone go to the page with code
        // 1, and the page then reloads. The "" + prefix turns a null value into the text "null".
        // Failure sends code 0 with an error and no reload.
        if (event.isBindSuccess){
            LogUtils.e("QfH5_JumpBindMobileEvent", "bind success")
            val uid = "" + UserDataUtils.getInstance().uid
            val userName = "" + UserDataUtils.getInstance().userName
            val face = "" + UserDataUtils.getInstance().faceurl
            val deviceId = "" + Utils.getDeviceId()
            val phone = "" + UserDataUtils.getInstance().phone
            jsonObject["uid"] = uid
            jsonObject["etUserName"] = userName
            jsonObject["face"] = face
            jsonObject["deviceid"] = deviceId
            jsonObject["phone"] = phone
            FunctionCallback.callBack(
                iWebView,
                1,
                jsonObject.toString(),
                event.functionName
            )
            loadUrl(iWebView!!.url2)
        }else{
            jsonObject["error"] = "绑定手机失败"
            FunctionCallback.callBack(
                iWebView,
                0,
                jsonObject.toString(),
                event.functionName
            )
            LogUtils.e("QfH5_JumpBindMobileEvent", "bind fail")
        }
    }

    //悬赏积分结果
    fun onEvent(event: RewardResultEvent) {
        if (event.tag != viewModel.mWebViewTag.value) {
            return
        }
        // Only targetType 3 is handled. With result 1, rewardGoldCash 4 answers at once with
        // rewardstep = num, while 3 caches order, amount and text for the matching PayResultEvent.
        // Result 2 sends code 2 with the failure text; other values send nothing.
        if (event.targetType == 3) {
            if (event.result == 1) {
                if (event.rewardGoldCash == 4) {//成功
                    val jsonObject = JSONObject()
                    jsonObject["rewardstep"] = event.num
                    FunctionCallback.callBack(
                        iWebView,
                        1,
                        jsonObject.toString(),
                        event.functionName
                    )
                } else if (event.rewardGoldCash == 3) {//先缓存着，等支付回调时再把结果给js
                    cashRewardOrderId = event.order
                    cashRewardNum = event.num
                    cashRewardContent = event.content
                }
            } else if (event.result == 2) {
                val jsonObject = JSONObject()
                jsonObject["error"] = "" + event.failureStr
                FunctionCallback.callBack(
                    iWebView,
                    event.result,
                    jsonObject.toString(),
                    event.functionName
                )
            }
        }
    }

    /**
     * 完成收货地址的选择
     */
    fun onEvent(addressEvent: QfH5_AddressEvent) {
        if (viewModel.mWebViewTag.value != addressEvent.tag) {
            return
        }
        val jsonObject = JSONObject()
        // A chosen address is returned with code 1 and its id.
        jsonObject["id"] = addressEvent.id
        FunctionCallback.callBack(
            iWebView,
            1,
            jsonObject.toString(),
            addressEvent.functionName
        )
    }

    //本地圈发表成功
    fun onEvent(event: UploadPaiSuccessEvent) {
        // This event is not filtered by tag, so once a page has set paiSideFunctionName it
        // receives any successful post, as sid plus the current uid.
        if (TextUtils.isEmpty(paiSideFunctionName)) {
            return
        }
        val tid = "" + event.id
        val uid = "" + UserDataUtils.getInstance().uid
        val jsonObject = JSONObject()
        jsonObject["sid"] = tid
        jsonObject["uid"] = uid
        FunctionCallback.callBack(
            iWebView,
            1,
            jsonObject.toString(),
            paiSideFunctionName
        )
        LogUtils.e("UploadPaiSuccessEvent", "webview本地圈发布成功")
    }

    //本地圈发表失败
    fun onEvent(event: UploadPaiFailedEvent) {
        if (TextUtils.isEmpty(paiSideFunctionName)) {
            return
        }
        val jsonObject = JSONObject()
        // The error text is the configured name from ConfigHelper followed by the fixed failure
        // suffix.
        val error = "" + ConfigHelper.getPaiName(mContext) + "发布失败"
        jsonObject["error"] = "" + error
        FunctionCallback.callBack(
            iWebView,
            0,
            jsonObject.toJSONString(),
            paiSideFunctionName
        )
        LogUtils.e("UploadPaiFailedEvent", "本地圈发布失败")
    }

    //本地圈发表，把function传递过来
    fun onEvent(event: PostSideEvent) {
        if (viewModel.mWebViewTag.value != event.tag) {
            return
        }
        // Each PostSideEvent replaces the previous callback name.
        paiSideFunctionName = event.functionName
    }

    //videoshare
    fun onEvent(event: QfH5_SetShareInfoEvent) {
        if (event.tag != viewModel.mWebViewTag.value) {
            return
        }
        // The "" + prefixes store null values as "null". The app link is used as the direct link
        // unless it is empty, "null" or "undefined"; in those cases the current WebView URL is
        // used.
        viewModel.title.value = "" + event.title
        viewModel.shareImageUrl.value = "" + event.image
        viewModel.shareLink.value = "" + event.url
        viewModel.content.value = "" + event.description
        fromNewJs = event.isFromNewJS
        shareFunctionName = event.functionName
        viewModel.shareType.value = event.shareType
        if (!TextUtils.isEmpty(event.shareAppLink) && !StringUtils.equals(event.shareAppLink,"null") && !StringUtils.equals(event.shareAppLink,"undefined")) {
            viewModel.direct.value = event.shareAppLink
        }else{
            viewModel.direct.value = iWebView!!.url2
        }
        viewModel.wxParams.value = event.wxParams
        LogUtils.e("QfH5_SetShareInfoEvent", "title: " + title + "; shareImageUrl: " + viewModel.shareImageUrl.value
            + "; shareLink: " + viewModel.shareLink.value +
                " ; content: " + viewModel.content.value)
    }

    //Video隐藏分享
    fun onEvent(event: QfH5_HideMenuEvent) {
        if (event.tag != viewModel.mWebViewTag.value) {
            return
        }

    }

    //设置标题
    fun onEvent(event: QfH5_SetTitleEvent) {
        if (event.tag != viewModel.mWebViewTag.value) {
            return
        }

    }

    /**
     * 打开JS红包后的通知
     * @param event
     */
    fun onEvent(event: JsOpenRedPacketEvent) {
        try {
            val jsonArray = JSONArray()
            // Not filtered by tag. The event object is converted with fastjson and cast to
            // JSONObject, falling back to an empty object when null; open and err are added and
            // the result is wrapped in an array. The callback code is event.open, for example 1
            // gives [{…,"open":1,"err":…}]. A failed cast is caught and printed.
            var jsonObject = if (event.`object` != null) {
                JSONObject.toJSON(event.`object`) as JSONObject
            } else {
                JSONObject()
            }
            jsonObject["open"] = event.open
            jsonObject["err"] = event.err
            jsonArray.add(jsonObject)

            FunctionCallback.callBack(iWebView, event.open, jsonArray.toString(), event.functionName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //打开分享
    @SuppressLint("CheckResult")
    fun onEvent(shareEvent: QfH5_OpenShareEvent) {
        if (shareEvent.tag != viewModel.mWebViewTag.value) {
            return
        }
        // initShareInfo fills any missing title, link, content, screenshot and direct link before
        // ShareUtil is built.
        LogUtils.e("webviewActivity", "QfH5_OpenShareEvent===>platform: " + shareEvent.platform)
        //首先判断一下有没有拿到分享的数据，如果没拿到，重新赋值,重新截屏，整一遍，
        initShareInfo()
        // 分享
        val shareUtil = ShareUtil(
            mContext, "0", viewModel.title.value,
            viewModel.shareLink.value, viewModel.content.value, viewModel.shareImageUrl.value,
            3, viewModel.shareType.value!!, viewModel.wxParams.value, null
        )
        if (viewModel.screenpicBitmap.value == null) {
            viewModel.screenpicBitmap.value = BitmapUtils.screenShots(iWebView!!.iView)
        }
        shareUtil.setImage_bitMap(viewModel.screenpicBitmap.value)
        // Platforms 1 to 5 go to the matching ShareUtil method and 6 opens the in-app chat share.
        // Any other number reports an error with code 0, but only when a share callback name is
        // set.
        when (shareEvent.platform) {
            2 -> shareUtil.share2Wechat()
            1 -> shareUtil.share2WechatMoment()
            3 -> shareUtil.share2Weibo()
            4 -> shareUtil.share2QQ()
            5 -> shareUtil.share2Qzone()
            6 -> {
                val shareEntity = ShareEntity("0",
                    viewModel.title.value,
                    viewModel.shareLink.value,
                    viewModel.content.value,
                    viewModel.shareImageUrl.value,
                    3,
                    viewModel.shareType.value!!,
                    viewModel.direct.value
                )
                IntentUtils.jumpShareChat(mContext, shareEntity)
            }
            else -> {
                if (!StringUtils.isEmpty(shareFunctionName)) {
                    val jsonObject = JSONObject()
                    jsonObject["error"] = "分享平台错误，platforum:0不存在"
                    FunctionCallback.callBack(
                        iWebView,
                        0,
                        jsonObject.toString(),
                        shareFunctionName
                    )
                }
            }
        }
    }

    //shareDialog
    fun onEvent(event: QfH5_OpenShareDialogEvent) {
        if (event.tag != viewModel.mWebViewTag.value) {
            return
        }
        try {
            // The dialog entity also carries the current URL and wxParams; the dialog's refresh
            // action reruns the search with the bar text.
            initShareInfo()
            if (shareDialog != null) {
                val shareEntity = ShareEntity(
                    "0", viewModel.title.value, viewModel.shareLink.value, viewModel.content.value,
                    viewModel.shareImageUrl.value, 3,
                    viewModel.shareType.value!!, viewModel.direct.value, "" + iWebView!!.url2, viewModel.wxParams.value,
                    null
                )
                shareDialog?.showDialog(shareEntity, viewModel.screenpicBitmap.value)
                shareDialog?.setOnDialogClickCallBack(object: OnShareDialogCallBack{
                    override fun onRefresh() {
                        search(binding.searchForumBar.searchText)
                    }

                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * @param event
     * 是否隐藏分享对话框中的在浏览器中打开
     */
    fun onEvent(event: QfH5_SetOutOpenEvent) {
        if (event.tag != viewModel.mWebViewTag.value) {
            return
        }
        LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.hideOut)
        // Only hideOut 1 hides the open-in-browser entry; any other value shows it.
        if (event.hideOut == 1) {
            LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide")
            shareDialog?.setHideOpenInBrowser(true)

        } else {
            LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>show")
            shareDialog?.setHideOpenInBrowser(false)
        }
    }

    /**
     * @param event
     * 设置是否可以唤起分享窗口
     */
    fun onEvent(event: QfH5_SetSharableEvent) {
        if (event.tag != viewModel.mWebViewTag.value) {
            return
        }
        LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.hide)
        // Only hide 1 hides the share platforms; any other value shows them.
        if (event.hide == 1) {
            LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide")
            shareDialog?.setHideSharePlat(true)
        } else {
            LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>show")
            shareDialog?.setHideSharePlat(false)
        }
    }

    //登录
    fun onEvent(event: LoginEvent) {
        // Not filtered by tag, so any login raises a new search with the current bar text.
        LogUtils.e("onEvent", "收到LoginEvent")
        if (binding.webLayout != null) {
            search(binding.searchForumBar.searchText)
            LogUtils.e("onEvent", "执行完了刷新reload")
        }
    }

    //分享成功
    fun onEvent(event: QfH5_ShareSuccessEvent) {
        if (StringUtils.isEmpty(shareFunctionName)) {
            return
        }
        if (binding.webLayout != null) {
            // The reply waits 500 ms and is sent with code 1 and the platform type only when
            // fromNewJs is set.
            binding.webLayout.postDelayed({
                try {
                    LogUtils.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.platType)
                    val jsonObject = JSONObject()
                    jsonObject["type"] = event.platType
                    if (fromNewJs) { //判断是否要返回分享结果
                        FunctionCallback.callBack(
                            iWebView,
                            1,
                            jsonObject.toString(),
                            shareFunctionName
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }, 500)
        }
    }

    //分享失败
    fun onEvent(event: QfH5_ShareFailedEvent) {
        if (StringUtils.isEmpty(shareFunctionName)) {
            return
        }
        // Same 500 ms delay; the failure reason goes out with code 0, again only when fromNewJs is
        // set.
        binding.webLayout.postDelayed({
            LogUtils.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.failedReason)
            val jsonObject = JSONObject()
            jsonObject["error"] = "" + event.failedReason
            if (fromNewJs) {
                FunctionCallback.callBack(
                    iWebView,
                    0,
                    jsonObject.toString(),
                    shareFunctionName
                )
            }
        }, 500)
    }

    //Webview_StartOtherAppEvent
    fun onEvent(event: Webview_StartOtherAppEvent) {
        try {
            if (event.tag != viewModel.mWebViewTag.value) {
                return
            }
            // Errors from starting the other app are printed and the page gets no reply.
            ApplicationUtils.startOtherApp(mContext, event.packageName)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取位置信息
     */
    fun onEvent(event: Webview_getLocationEvent) {
        if (event.tag != viewModel.mWebViewTag.value) {
            return
        }
        // Nothing happens here when the GPS permission check fails. Otherwise the JS method is
        // stored, the service is created and the listener registered once per service, and start()
        // begins a fix; the reply arrives in locationListener.
        if (PermissionUtil.checkGpsPermission(this)) {
            try {
                webviewLocationMethod = event.method
                if (locationService == null) {
                    locationService = LocationService(mContext)
                    locationService!!.registerListener(locationListener)
                }
                locationService!!.start()
            } catch (e: Exception) {
                Toast.makeText(mContext, "定位失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Fills only missing share values: the current URL as link, "搜索" as title and content, a
     * screenshot of the WebView, and the current URL as direct link when it is empty or
     * "undefined".
     */
    private fun initShareInfo() {
        if (StringUtils.isEmpty(viewModel.shareLink.value)) {
            viewModel.shareLink.value = iWebView!!.url2
        }
        if (StringUtils.isEmpty(viewModel.title.value)) {
            viewModel.title.value = "搜索"
        }
        if (StringUtils.isEmpty(viewModel.content.value)) {
            viewModel.content.value = "搜索"
        }
        if (StringUtils.isEmpty(viewModel.shareImageUrl.value)) {
            viewModel.shareImageUrl.value = ""
        }
        if (viewModel.screenpicBitmap.value == null) {
            viewModel.screenpicBitmap.value = BitmapUtils.screenShots(iWebView!!.iView)
        }
        if (StringUtils.isEmpty(viewModel.direct.value)||(viewModel.direct.value!=null&&StringUtils.equals(viewModel.direct.value,"undefined"))) {
            viewModel.direct.value = "" + iWebView!!.url2
        }
    }


    //发表失败
    fun onEvent(event: UploadForumFailedlEvent) {
        if (TextUtils.isEmpty(paiThreadFunctionName)) {
            return
        }

        // A failed forum post is reported with code 2.
        val jsonObject = JSONObject()
        jsonObject["error"] = "帖子发布失败"
        FunctionCallback.callBack(
            iWebView,
            2,
            jsonObject.toString(),
            paiThreadFunctionName
        )
        LogUtils.e("UploadForumFailedlEvent", "帖子发布失败")
    }

    //发表成功
    fun onEvent(event: UploadPublishForumSuccessEvent) {
        if (TextUtils.isEmpty(paiThreadFunctionName)) {
            return
        }
        // A successful forum post sends tid, fid, title and uid as strings; "" + turns nulls into
        // "null".
        val tid = "" + event.tid
        val fid = "" + event.fid
        val title = "" + event.forumTitle
        val uid = "" + UserDataUtils.getInstance().uid
        val jsonObject = JSONObject()
        jsonObject["tid"] = tid
        jsonObject["fid"] = fid
        jsonObject["title"] = title
        jsonObject["uid"] = uid
        FunctionCallback.callBack(
            iWebView,
            1,
            jsonObject.toString(),
            paiThreadFunctionName
        )
        LogUtils.e("UploadPublishForumSuccessEvent", "webview帖子发布成功")
    }

    //发表，把function传递过来
    fun onEvent(event: PostThreadEvent) {
        if (viewModel.mWebViewTag.value != event.tag) {
            return
        }
        // Each PostThreadEvent replaces the previous callback name.
        paiThreadFunctionName = event.functionName
    }

    fun onEvent(event: GiftResultEvent) {
        if (viewModel.mWebViewTag.value != event.tag) return
        val jsonObject = JSONObject()
        // isSuccess 1 sends code 1 with order_id, gift name and count; anything else sends code 0
        // with an empty object, "{}".
        if (event.isSuccess == 1) {
            jsonObject["order_id"] = event.orderId
            jsonObject["name"] = event.displayEntity.giftName
            jsonObject["num"] = event.displayEntity.giftCount
            FunctionCallback.callBack(
                iWebView,
                1,
                jsonObject.toString(),
                event.jsCallbackName
            )
            LogUtils.e("赠送礼物成功")
        } else {
            FunctionCallback.callBack(
                iWebView,
                0,
                jsonObject.toString(),
                event.jsCallbackName
            )
            LogUtils.e("赠送礼物失败")
        }
    }

    //本地圈js上传图片回调
    fun onEvent(event: JsUploadEvent) {
        if (event.tag != viewModel.mWebViewTag.value) {
            return
        }
        LogUtils.e("webview", "收到JsUploadEvent==》" + event.functionName)
        // The upload state is used as the callback code, and the URLs are passed as the event's
        // JSON text without change.
        FunctionCallback.callBack(
            iWebView,
            event.state,
            event.jsonUrls,
            event.functionName
        )
    }

    //JS第三方登录的回调
    fun onEvent(event: Webview_ThirdWebLoginEvent) {
        // Not filtered by tag. Success sends unionid and openid with code 1; failure only shows a
        // toast and the page gets no callback.
        BindThirdLoginUtils.handleWebAuth(event, object : BindThirdLoginUtils.ThirdLoginBindListener {
            override fun onSuccess(platformThird: String, unionid: String, openid: String) {
                val jsonObject = JSONObject()
                jsonObject["unionid"] = unionid
                jsonObject["openid"] = openid
                FunctionCallback.callBack(
                    iWebView,
                    1,
                    jsonObject.toJSONString(),
                    event.getBindThirdPlatformCallbackName()
                )
            }

            override fun onFailure(reason: String) {
                Toast.makeText(mContext, reason, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun onEvent(event: CusShareEvent) {
        val list = event.list
        // The list is cast to MutableList<CusShareEntity> before replacing the dialog's custom
        // entries, and the dialog is given the WebView.
        shareDialog?.resetCusList(list as MutableList<CusShareEntity>)
        shareDialog?.setWebView(iWebView)
    }


    private val cacheMode: Int
        get() {
            // Read once while the builder is set up: WebViewHelper.isCache() chooses LOAD_DEFAULT,
            // otherwise LOAD_NO_CACHE.
            return if (WebViewHelper.isCache()) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
        }

    private val iWebView: IWebView?
        get() {
            // Each access goes through getWebviewStrategy, so the first access creates the WebView
            // and later accesses return the same one while it exists.
            val webviewStrategy = getWebviewStrategy()
            return webviewStrategy!!.getiWebView()
        }

    private fun getWebviewStrategy(): WebviewStrategy? {
        // The engine is chosen from use_x5_core when the wrapper is built; other code reads the
        // flag again to pick x5WebView or webView, so it assumes the flag still matches the engine
        // created here.
        if (webviewStrategy == null || webviewStrategy!!.getiWebView() == null) {
            val webView =
                if (BaseSettingUtils.getInstance().use_x5_core) CustomWebviewX5(this) else CustomWebview(
                    this
                )
            webviewStrategy = WebviewStrategy(webView)
        }
        return webviewStrategy
    }
}
