/*
 * Drives a list of action items: each position holds an integer action code from typeShow, and
 * binding turns that code into an icon, a title and a click listener that reads the
 * LocalShareEntity given through setData. Many actions run here: copying a link, opening admin,
 * edit, red-packet or remark pages, reporting, confirming deletion and toggling collect or follow
 * through the forum and pai services. Others only post a message code to the Handler supplied by
 * the owner. That Handler is the adapter's only channel back: it gets 999 from most actions, 4
 * after a delete succeeds, 7 with the new collect state, and 1, 10, 11, 12, 13 and 14 as requests
 * it must carry out itself. setData must run before the list binds, since several codes read the
 * entity while binding. The view-author and sort toggles change the entity and rebind their item
 * with notifyItemChanged, and a successful post collect does the same from its request callback.
 */
package com.lormero.forum.wedgit.share.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.rongmedia.RongMediaProviderManger;
import com.wangjing.dbhelper.utils.UserDataUtils;
import com.wangjing.imageloader.ImageLoader;
import com.wangjing.retrofitutils.RetrofitUtils;
import com.wangjing.utilslibrary.ApplicationUtils;
import com.wangjing.utilslibrary.ClipBoardUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.activity.LoginActivity;
import com.lormero.forum.activity.My.SetBakNameActivity;
import com.lormero.forum.activity.redpacket.RedPacketDetailsActivity;
import com.lormero.forum.activity.redpacket.SendRedPacketActivity;
import com.lormero.forum.apiservice.ForumService;
import com.lormero.forum.apiservice.PaiService;
import com.lormero.forum.base.retrofit.QfCallback;
import com.lormero.forum.base.retrofit.SimpleQfCallback;
import com.lormero.forum.common.ReportManager;
import com.lormero.forum.common.appurl.AppUrlPath;
import com.lormero.forum.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.lormero.forum.entity.packet.SendPacketEntity;
import com.lormero.forum.entity.webview.LocalShareEntity;
import com.lormero.forum.event.PlatFollowEvent;
import com.lormero.forum.util.BaseSettingUtils;
import com.lormero.forum.util.PermissionUtil;
import com.lormero.forum.util.Utils;
import com.lormero.forum.wedgit.Custom2btnDialog;
import com.lormero.forum.wedgit.CustomTitleDialog;
import com.lormero.forum.wedgit.dialog.DownVideoDialog;

import java.util.List;

import retrofit2.Call;

public class ShareManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating, toasts, dialogs and starting every activity opened from this adapter.
     */
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Owner's Handler; the adapter reports only through what codes on it: 1, 10, 11 and 14 as
     * plain requests from their items, 4 after a delete, 7 with arg1 as the new collect state, 12
     * and 13 with arg1 for the toggles, and 999 from most actions as they run.
     */
    private Handler mHandler;
    /**
     * Action codes, one per item in display order; the code at position p decides everything item
     * p shows. A code with no case (11, for example) gets only the alpha reset during binding.
     */
    private List<Integer> typeShow;
    /**
     * Read both while binding (codes 5, 7, 10, 12, 13, 16) and when tapped, so it must be set
     * before the adapter binds; a tap uses whatever entity is current at tap time, not the one
     * present when the item was bound.
     */
    private LocalShareEntity mShareEntity;//当前操作的分享实体类
    /**
     * Created on the first granted video save and reused for every later save from this adapter.
     */
    private DownVideoDialog videoDialog;

    /**
     * References are kept as given; typeShow is read live by getItemCount and binding, so the
     * owner has to notify the adapter after changing that list.
     */
    public ShareManagerAdapter(Context context, Handler mHandler, List<Integer> typeShow) {
        this.mContext = context;
        this.mHandler = mHandler;
        this.typeShow = typeShow;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every code uses this one layout and getItemViewType is not overridden, so holders are
        // recycled across codes; that is why the cases below set the badge visibility and click
        // listener again on each bind.
        View itemView = inflater.inflate(R.layout.item_share_dialog_detail, parent, false);
        return new MainViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder builds only MainViewHolder.
        final MainViewHolder mainViewHolder = (MainViewHolder) holder;
        // Holders are recycled: one dimmed for a blocked video download is undimmed first.
        mainViewHolder.itemView.setAlpha(1f);
        // Listeners capture position at bind time; notifyItemChanged(position) in the toggles
        // rebinds that item so its new icon and title show at once.
        int type = typeShow.get(position);
        switch (type) {
            case 1:
                ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_refresh);
                mainViewHolder.text_title.setText(mContext.getString(R.string.forum_refresh));
                mainViewHolder.imvNew.setVisibility(View.GONE);
                // Listeners are set on the icon view only, so a tap on the title text does
                // nothing.
                mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only posts 1; the owner performs the action.
                        mHandler.sendEmptyMessage(1);
                    }
                });
                break;
            case 2:
                ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_copy_url);
                mainViewHolder.text_title.setText(mContext.getString(R.string.forum_copy_url));
                mainViewHolder.imvNew.setVisibility(View.GONE);
                mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Link choice: for posts (from 0) an empty link is replaced by the
                        // post-detail URL plus tid, e.g. tid "123" gives the full
                        // FORUM_POST_DETAIL URL followed by 123; other sources keep their link as
                        // given.
                        String link = mShareEntity.getLink();
                        if (mShareEntity.getFrom() == 0) {
                            if (StringUtils.isEmpty(link)) {
                                link = AppUrlPath.getFullUrl(AppUrlPath.FORUM_POST_DETAIL) + mShareEntity.getTid();
                            }
                        }
                        String copyContent = link;

                        // A non-empty share word wins over any link, so the clipboard receives the
                        // share word whenever one is set.
                        if (!TextUtils.isEmpty(mShareEntity.getShareWord())) {
                            copyContent = mShareEntity.getShareWord();
                        }

                        // With neither a link nor a share word nothing is copied.
                        if (StringUtils.isEmpty(copyContent)) {
                            Toast.makeText(mContext, "没有可拷贝的链接", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Copied under the clip label QFCommand; 999 and the success toast follow
                        // only a completed copy.
                        ClipBoardUtils.addContentToClip(mContext, "QFCommand", "" + copyContent);
                        mHandler.sendEmptyMessage(999);
                        Toast.makeText(mContext, "拷贝链接成功", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 3:
                ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_manager);
                mainViewHolder.text_title.setText(mContext.getString(R.string.forum_manager));
                mainViewHolder.imvNew.setVisibility(View.GONE);
                mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url;
                        // Posts (from 0) open thread management with tid and the author's uid;
                        // every other source opens the side management page keyed by tid alone,
                        // e.g. tid 42 gives the ADMIN_SIDE URL followed by ?id=42.
                        if (mShareEntity.getFrom() == 0) {//版务管理
                            url = AppUrlPath.getFullUrl(AppUrlPath.ADMIN_THREAD) + "?tid=" + mShareEntity.getTid() + "&uid=" + mShareEntity.getAuthorId();
                        } else {//审核管理
                            url = AppUrlPath.getFullUrl(AppUrlPath.ADMIN_SIDE) + "?id=" + mShareEntity.getTid();
                        }
                        Utils.jumpIntent(mContext, url, true);
                        mHandler.sendEmptyMessage(999);
                    }
                });
                break;
            case 4:
                ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_btn_delete_normal);
                mainViewHolder.text_title.setText(mContext.getString(R.string.forum_delete));
                mainViewHolder.imvNew.setVisibility(View.GONE);
                mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 999 goes out before the confirmation dialog appears; a confirmed delete
                        // sends 4 later, from its request callback.
                        mHandler.sendEmptyMessage(999);
                        // Red packet status 1 swaps in a titled dialog warning that the balance
                        // returns within 24 hours; any other status gets the plain two-button
                        // dialog. Both route a confirm the same way.
                        if (mShareEntity.getRedPacketStatus() == 1) {
                            final CustomTitleDialog customTitleDialog = new CustomTitleDialog(mContext);
                            customTitleDialog.showInfo("您在内容中设置了“分享红包”，确定要删除此内容吗？", "删除后，余额将在24小时内原路返回至您的账户中", "确定删除", "我再想想");
                            //确定删除
                            customTitleDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The source picks the endpoint: posts (from 0) use
                                    // deletePost, every other source uses requestPaiDelete.
                                    if (mShareEntity.getFrom() == 0) {
                                        deletePost();
                                    } else {
                                        requestPaiDelete();
                                    }
                                    customTitleDialog.dismiss();
                                }
                            });
                            //我再想想
                            customTitleDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customTitleDialog.dismiss();
                                }
                            });
                            customTitleDialog.getOkButton().setTextColor(Color.parseColor("#0072FF"));
                            customTitleDialog.getCancelButton().setTextColor(Color.parseColor("#0072FF"));

                        } else {
                            final Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                            dialog.showInfo("确定要删除此内容吗", "确定删除", "我再想想");
                            //确定删除
                            dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mShareEntity.getFrom() == 0) {
                                        deletePost();
                                    } else {
                                        requestPaiDelete();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            //我再想想
                            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }

                });
                break;
            case 5:
                ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_add_red_packet);
                mainViewHolder.text_title.setText(mContext.getResources().getString(R.string.add_share_red_packet));
                mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // tid is parsed to an int for the packet target; a non-numeric tid leaves
                        // id at 0 and the flow still continues.
                        int id = 0;
                        try {
                            id = Integer.parseInt(mShareEntity.getTid());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Posts (from 0) and other sources differ only in the bind-check argument
                        // (1 or 2), the packet target type and the preference key behind the new
                        // badge.
                        if (mShareEntity.getFrom() == 0) {
                            mHandler.sendEmptyMessage(999);
                            //检查手机号
                            boolean isCheck = Utils.checkBind(mContext, 1);
                            boolean openPai = BaseSettingUtils.getInstance().getOpen_pay() == 1;
                            // The red-packet page opens only if the bind check passes and payments
                            // are on (open_pay equal to 1); otherwise 999 is the only effect of
                            // the tap.
                            if (isCheck && openPai) {
                                SendPacketEntity sendPacketEntity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST, id);
                                // The first use flips the per-source flag and rebinds this item,
                                // which hides its new badge; later uses skip the write.
                                if (!SpUtils.getInstance().getBoolean("forum_add_share_red_packet", false)) {//不为true，改为true
                                    SpUtils.getInstance().putBoolean("forum_add_share_red_packet", true);
                                    notifyItemChanged(position);
                                }
                                Intent intent = new Intent(mContext, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity", sendPacketEntity);
                                mContext.startActivity(intent);
                            }
                        } else {
                            mHandler.sendEmptyMessage(999);
                            //检查手机号
                            boolean isCheck = Utils.checkBind(mContext, 2);
                            boolean openPai = BaseSettingUtils.getInstance().getOpen_pay() == 1;
                            if (isCheck && openPai) {
                                SendPacketEntity sendPacketEntity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI, id);
                                if (!SpUtils.getInstance().getBoolean("pai_add_share_red_packet", false)) {//不为true，改为true
                                    SpUtils.getInstance().putBoolean("pai_add_share_red_packet", true);
                                    notifyItemChanged(position);
                                }
                                Intent intent = new Intent(mContext, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity", sendPacketEntity);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
                //是否展示new的图标
                if (mShareEntity.getFrom() == 0) {
                    // The badge shows until a first tap above has set the flag for this source,
                    // e.g. an entity with from other than 0 reads pai_add_share_red_packet.
                    if (SpUtils.getInstance().getBoolean("forum_add_share_red_packet", false)) {
                        mainViewHolder.imvNew.setVisibility(View.GONE);
                    } else {
                        mainViewHolder.imvNew.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (SpUtils.getInstance().getBoolean("pai_add_share_red_packet", false)) {
                        mainViewHolder.imvNew.setVisibility(View.GONE);
                    } else {
                        mainViewHolder.imvNew.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 6:
                ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_red_packet_record);
                mainViewHolder.text_title.setText(mContext.getResources().getString(R.string.red_packet_record));
                mainViewHolder.imvNew.setVisibility(View.GONE);
                mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The record page is keyed by pid, not tid.
                        Intent intent = new Intent(mContext, RedPacketDetailsActivity.class);
                        intent.putExtra("pid", mShareEntity.getPid());
                        mContext.startActivity(intent);
                        mHandler.sendEmptyMessage(999);
                    }
                });
                break;
            case 7:
                // 收藏状态 0:未收藏 1:已收藏
                int isCollect = mShareEntity.getIsCollect();
                if (isCollect == 1) {
                    ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_collected);
                    mainViewHolder.text_title.setText(mContext.getString(R.string.forum_uncollect));
                } else if (isCollect == 0) {
                    ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_collect_normal);
                    mainViewHolder.text_title.setText(mContext.getString(R.string.forum_collect));
                }
                mainViewHolder.imvNew.setVisibility(View.GONE);
                mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked at tap time; a logged-out user only gets the login
                        // screen, with no 999 sent.
                        if (UserDataUtils.getInstance().isLogin()) {
                            try {
                                // op is the target state: 1 collects, 0 uncollects, e.g. isCollect
                                // 1 gives op 0.
                                int op = 1;
                                if (mShareEntity.getIsCollect() == 1) {//点击后取消
                                    op = 0;
                                }

                                // Only sources 0, 1 and 6 act; a tap with any other source does
                                // nothing.
                                if (mShareEntity.getFrom() == 0) {//贴子
                                    mHandler.sendEmptyMessage(999);
                                    // Integer.valueOf throws NumberFormatException for a
                                    // non-numeric tid after 999 has already gone out; the catch
                                    // below then shows the failure toast and no request is made.
                                    int id = Integer.valueOf(mShareEntity.getTid());
                                    if (op == 1) {
                                        // The media provider hears only about new collects, typed
                                        // 0 for posts and 3 for sources 1 and 6; uncollects are
                                        // not reported to it.
                                        RongMediaProviderManger.getProvider().newsInfoCollect(String.valueOf(UserDataUtils.getInstance().getUid()), mShareEntity.getTid(), mShareEntity.gettTitle(), "0");
                                    }
                                    requestCollectThread(id, op, position);
                                } else if (mShareEntity.getFrom() == 1) {//派
                                    mHandler.sendEmptyMessage(999);
                                    if (op == 1) {
                                        RongMediaProviderManger.getProvider().newsInfoCollect(String.valueOf(UserDataUtils.getInstance().getUid()), mShareEntity.getTid(), mShareEntity.gettTitle(), "3");
                                    }
                                    requestPaiCollect(op);
                                } else if (mShareEntity.getFrom() == 6) {
                                    //关注版块
                                    mHandler.sendEmptyMessage(999);
                                    if (op == 1) {
                                        RongMediaProviderManger.getProvider().newsInfoCollect(String.valueOf(UserDataUtils.getInstance().getUid()), mShareEntity.getTid(), mShareEntity.gettTitle(), "3");
                                    }
                                    // Source 6 works on the section info carried by the entity as
                                    // well as its tid.
                                    requetForumCollect(op, mShareEntity.getHeadForumInfo());
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "收藏失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            go2Login();
                        }

                    }
                });
                break;
            case 8:
                ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_bakname);
                mainViewHolder.imvNew.setVisibility(View.GONE);
                mainViewHolder.text_title.setText(mContext.getResources().getString(R.string.set_bak_name));
                mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //检查用户是否登录，如果没有登录，则去登录页
                        if (!UserDataUtils.getInstance().isLogin()) {
                            go2Login();
                            return;
                        } else {
                            String userName;//设置用户备注的用户名
                            boolean firstEnter = false;//是否是第一次进设置备注
                            // With no remark name yet, the other user's name seeds the page and
                            // first_enter is true; otherwise the current remark name is passed and
                            // first_enter stays false.
                            if (TextUtils.isEmpty(mShareEntity.getRemarkName())) {
                                firstEnter = true;
                                userName = mShareEntity.getOtherName();
                            } else {
                                userName = mShareEntity.getRemarkName();
                            }
                            Intent intent = new Intent(mContext, SetBakNameActivity.class);
                            // 用户名
                            intent.putExtra("user_name", userName);
                            // 用户id
                            intent.putExtra("user_id", Integer.parseInt(mShareEntity.getTid()));
                            // 是否是第一次进入
                            intent.putExtra("first_enter", firstEnter);
                            mContext.startActivity(intent);
                            //dismiss自己
                            mHandler.sendEmptyMessage(999);
                        }
                    }
                });
                break;
            case 9:
                ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_report);
                mainViewHolder.text_title.setText(mContext.getString(R.string.forum_report));
                mainViewHolder.imvNew.setVisibility(View.GONE);
                mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the collect and remark actions, report sends 999 before the login
                        // check, so it goes out even when the login screen opens.
                        mHandler.sendEmptyMessage(999);
                        if (!UserDataUtils.getInstance().isLogin()) {
                            go2Login();
                            return;
                        } else {
                            // Sources other than 0, 1 and 2 do nothing after 999.
                            switch (mShareEntity.getFrom()) {
                                case 0://帖子
                                    // A post report needs a nonzero author id and a non-empty tid;
                                    // otherwise a toast asks the user to refresh the post.
                                    if (mShareEntity.getAuthorId() != 0 && !TextUtils.isEmpty(mShareEntity.getTid())) {
                                        ReportManager.reportForum(mContext, Integer.valueOf(mShareEntity.getTid()), mShareEntity.getAuthorId());
                                    } else {
                                        Toast.makeText(mContext, "举报举报帖子失败，请重新刷新该贴子...", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case 1://派圈
                                    ReportManager.reportPai(mContext, mShareEntity.getReportBelongId(), mShareEntity.getReportUid());
                                    break;
                                case 2://商品
                                    // For source 2, report type 1 reports a personal home page;
                                    // any other type reports a shop, both keyed by the report
                                    // belong id.
                                    if (mShareEntity.getReportType() == 1) {
                                        ReportManager.reportPersonHome(mContext, mShareEntity.getReportBelongId());
                                    } else {
                                        ReportManager.reportShop(mContext, mShareEntity.getReportBelongId(), mShareEntity.getReportUid());
                                    }
                                    break;
                            }
                        }
                    }
                });
                break;
            case 10:
                // Icon and title offer the opposite of the current blacklist state.
                if (mShareEntity.isIntoBlackList()) {//移出黑名单
                    ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_pull_out_blacklist);
                    mainViewHolder.text_title.setText(mContext.getResources().getString(R.string.person_pull_out_blacklist));
                } else {//拉入黑名单
                    ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_pull_into_blacklist);
                    mainViewHolder.text_title.setText(mContext.getResources().getString(R.string.person_pull_into_blacklist));
                }
                mainViewHolder.imvNew.setVisibility(View.GONE);
                mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter only asks: 11 to remove from and 10 to add to the blacklist.
                        // isIntoBlackList is not changed here, so the item keeps its look until
                        // the entity is updated and rebound.
                        if (mShareEntity.isIntoBlackList()) {//移出黑名单
                            mHandler.sendEmptyMessage(11);
                        } else {//拉入黑名单
                            mHandler.sendEmptyMessage(10);
                        }
                    }
                });
                break;
            case 12:
                // While author-only is on the item offers view all; otherwise it offers view
                // author.
                if (mShareEntity.isViewMaster()) {
                    ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_view_all);
                    mainViewHolder.text_title.setText(mContext.getString(R.string.forum_view_all));
                } else {
                    ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_view_author);
                    mainViewHolder.text_title.setText(mContext.getString(R.string.forum_view_author));
                }
                mainViewHolder.imvNew.setVisibility(View.GONE);
                mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // arg1 is the new mode: 0 means back to all, 1 means author-only; e.g.
                        // isViewMaster true sends what 12 with arg1 0 and flips the entity to
                        // false. The rebind happens before the message is sent.
                        Message message = new Message();
                        if (mShareEntity.isViewMaster()) {
                            message.arg1 = 0;
                            mShareEntity.setViewMaster(false);
                        } else {
                            mShareEntity.setViewMaster(true);
                            message.arg1 = 1;
                        }
                        notifyItemChanged(position);
                        message.what = 12;
                        mHandler.sendMessage(message);
                    }
                });
                break;
            case 13:
                if (mShareEntity.isOrderDesc()) {
                    ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_sort_desc);
                    mainViewHolder.text_title.setText(mContext.getString(R.string.forum_sort_desc));
                } else {
                    ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_sort_asc);
                    mainViewHolder.text_title.setText(mContext.getString(R.string.forum_sort_asc));
                }
                mainViewHolder.imvNew.setVisibility(View.GONE);
                mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here arg1 holds the old order rather than the new one: descending sends
                        // 1 and becomes ascending, ascending sends 0 and becomes descending, the
                        // reverse of the view-author convention above.
                        Message message = new Message();
                        message.what = 13;
                        if (mShareEntity.isOrderDesc()) {
                            message.arg1 = 1;//降序转升序
                            mShareEntity.setOrderDesc(false);
                        } else {
                            message.arg1 = 0;//升排转降序
                            mShareEntity.setOrderDesc(true);
                        }
                        notifyItemChanged(position);
                        mHandler.sendMessage(message);
                    }
                });
                break;
            case 14:
                ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_to_page);
                mainViewHolder.text_title.setText(mContext.getString(R.string.forum_to_page));
                mainViewHolder.imvNew.setVisibility(View.GONE);
                mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only posts 14; the owner handles the page jump.
                        mHandler.sendEmptyMessage(14);
                    }
                });
                break;
            case 15:
                //编辑
                ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_share_edit);
                mainViewHolder.text_title.setText(mContext.getResources().getString(R.string.edit));
                mainViewHolder.imvNew.setVisibility(View.GONE);
                mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the edit URL carried by the entity, then sends 999.
                        Utils.jumpIntent(mContext, mShareEntity.getAllowEditUrl(), true);
                        mHandler.sendEmptyMessage(999);
                    }
                });
                break;
            case 16:
                //保存到相册
                ImageLoader.loadLocalImage(mContext, mainViewHolder.icon_share, R.mipmap.icon_share_save);
                mainViewHolder.text_title.setText(mContext.getResources().getString(R.string.save_to_photo));
                mainViewHolder.imvNew.setVisibility(View.GONE);
                // Download is blocked only when videoAllow is 0 and the current uid differs from
                // the author id; the author can save their own video either way.
                if ((mShareEntity.getVideoAllow()) == 0 && (UserDataUtils.getInstance().getUid() != mShareEntity.getAuthorId())) {
                    //作者已关闭下载功能
                    mainViewHolder.itemView.setAlpha(0.5f);
                    // Blocked items stay tappable but only show a toast; alpha 0.5 marks them.
                    mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(mContext, "作者已关闭下载功能", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    mainViewHolder.itemView.setAlpha(1f);
                    mainViewHolder.icon_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both storage permissions are requested together and checked as a
                            // pair.
                            String[] permission = new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            // Already granted: the request goes through XXPermissions at once with
                            // no explanation. Not granted: an explanation dialog comes first and
                            // the request runs only on confirm. Both paths use the same callback
                            // logic.
                            boolean isGranted = XXPermissions.isGranted(mContext, permission);
                            if (isGranted) {
                                // The top activity is used here and below; the dialog show casts
                                // it to FragmentActivity, so it has to be one.
                                XXPermissions.with(ApplicationUtils.getTopActivity()).permission(permission).request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // all is true only when every requested permission was
                                        // granted; a partial grant ends in the failure toast.
                                        if (all) {
                                            mHandler.sendEmptyMessage(999);
                                            if (!TextUtils.isEmpty(mShareEntity.getVideoUrl())) {
                                                // One DownVideoDialog is created lazily and reused;
                                                // the video URL goes as the second argument of show,
                                                // and an empty URL gives a toast instead.
                                                if (videoDialog == null) {
                                                    videoDialog = new DownVideoDialog();
                                                }

                                                videoDialog.show(((FragmentActivity) ApplicationUtils.getTopActivity()).getSupportFragmentManager(), mShareEntity.getVideoUrl());
                                            } else {
                                                Toast.makeText(mContext, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(mContext, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // never means the user chose not to be asked again, so the
                                        // always-deny dialog replaces the toast.
                                        if (never) {
                                            PermissionUtil.showAlwaysDenyDialog(mContext, 1);
                                        } else {
                                            Toast.makeText(mContext, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else {
                                //展示权限说明
                                final Custom2btnDialog customDialog = new Custom2btnDialog(mContext);
                                customDialog.showInfo("申请存储权限，用于文件的下载", "确定", "取消");
                                // The content text of this explanation dialog is set to black.
                                customDialog.getContentTextView().setTextColor(ContextCompat.getColor(mContext, R.color.black));
                                customDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        customDialog.dismiss();
                                    }
                                });
                                customDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The explanation dialog closes before the system
                                        // permission request starts.
                                        customDialog.dismiss();
                                        XXPermissions.with(ApplicationUtils.getTopActivity()).permission(permission).request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                if (all) {
                                                    mHandler.sendEmptyMessage(999);
                                                    if (!TextUtils.isEmpty(mShareEntity.getVideoUrl())) {
                                                        if (videoDialog == null) {
                                                            videoDialog = new DownVideoDialog();
                                                        }
                                                        videoDialog.show(((FragmentActivity) ApplicationUtils.getTopActivity()).getSupportFragmentManager(), mShareEntity.getVideoUrl());
                                                    } else {
                                                        Toast.makeText(mContext, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(mContext, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                if (never) {
                                                    PermissionUtil.showAlwaysDenyDialog(mContext, 1);
                                                } else {
                                                    Toast.makeText(mContext, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                });
                            }

                        }
                    });
                }
                break;
            default:
        }

    }

    /**
     * Starts the login screen from mContext; callers return right after, so the tapped action is
     * not carried out.
     */
    private void go2Login() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // One item per action code.
        return typeShow.size();
    }

    /**
     * 删除自己的帖子
     */
    private void deletePost() {
        // Deletes the post by tid, with the forum id sent as a string. Only onSuccess is
        // overridden here: it shows a toast and sends 4 so the owner can react to the removal.
        ForumService forumService = RetrofitUtils.getInstance().creatBaseApi(ForumService.class);
        forumService.deleteMyThread(mShareEntity.getTid(), "" + mShareEntity.getFid()).enqueue(new SimpleQfCallback<BaseEntity<Void>>() {
            @Override
            public void onSuccess(BaseEntity<Void> response) {
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                mHandler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * 删除派圈内容
     */
    private void requestPaiDelete() {
        // A non-numeric tid leaves incId at 0, and the request is still sent.
        int incId = 0;
        try {
            incId = Integer.parseInt(mShareEntity.getTid());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        PaiService paiService = RetrofitUtils.getInstance().creatBaseApi(PaiService.class);
        // Success sends 4, the same code as deletePost, so the owner handles both kinds of delete
        // alike.
        paiService.requestPaiDelete(incId).enqueue(new QfCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onSuc(BaseEntity<Void> o) {
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                mHandler.sendEmptyMessage(4);
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {
                Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<Void> response, int ret) {
                // Server responses other than success show the server's own text. Network failures
                // show the network error.
                Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 收藏帖子或者取消收藏
     */
    private void requestCollectThread(int id, final int op, final int position) {
        // Sends 999 again; the collect tap has already sent it once before calling here.
        mHandler.sendEmptyMessage(999);
        ForumService forumService = RetrofitUtils.getInstance().creatBaseApi(ForumService.class);
        forumService.requestCollectThread(id, op).enqueue(new QfCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onSuc(BaseEntity<Void> o) {
                // The entity changes only after server success; rebinding the item flips code 7's
                // icon and title, e.g. op 1 sets isCollect 1 and the item then offers uncollect.
                mShareEntity.setIsCollect(op);
                notifyItemChanged(position);
                //收藏状态 0:未收藏 1:已收藏
                String message = "";
                if (op == 1) {
                    message = "收藏成功";
                } else if (op == 0) {
                    message = "取消收藏成功";
                }
                // what 7 with arg1 op reports the new collect state to the owner.
                Message msg = new Message();
                msg.arg1 = op;
                msg.what = 7;
                mHandler.sendMessage(msg);
                Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {
                Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<Void> response, int ret) {
                Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 收藏派圈内容
     */
    private void requestPaiCollect(final int collect_op) {
        PaiService paiService = RetrofitUtils.getInstance().creatBaseApi(PaiService.class);
        // Only the tid is sent; collect_op never reaches the server and just picks the toast text
        // and arg1. Unlike requestCollectThread, the entity's isCollect is not changed here and
        // the item is not rebound.
        paiService.requestPaiCollect("" + mShareEntity.getTid()).enqueue(new QfCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onSuc(BaseEntity<Void> o) {
                if (collect_op == 0) {
                    Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_SHORT).show();
                } else if (collect_op == 1) {
                    Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                }

                Message message = new Message();
                message.arg1 = collect_op;
                message.what = 7;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> response, int ret) {

            }
        });
    }

    /**
     * 信息流关注
     */
    private void requetForumCollect(final int op, final InfoFlowForumExtEntity headForumInfo) {
        ForumService forumService = RetrofitUtils.getInstance().creatBaseApi(ForumService.class);
        // Follows or unfollows the section by tid; on success op 0 marks it unfollowed and any
        // other value marks it followed.
        forumService.getFAVER_FORUM(mShareEntity.getTid(), op).enqueue(new QfCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onSuc(BaseEntity<Void> o) {
                // headForumInfo is changed in place, so every holder of the same object sees the
                // new isfavor.
                String message = null;
                if (op == 0) {
                    headForumInfo.setIsfavor(0);
                    message = "取消收藏成功";
                } else {
                    headForumInfo.setIsfavor(1);
                    message = "收藏成功";
                }
                int fid = headForumInfo.getFid();
                String name = headForumInfo.getName();
                String logo = headForumInfo.getLogo();

                // The event carries the section's fid, name and logo plus the follow state;
                // childPlatIndex is added only when the entity came from the all-sections source.
                PlatFollowEvent platFollowEvent = new PlatFollowEvent();
                platFollowEvent.setIsFollow(op);
                platFollowEvent.setFromSourceByAllPlat(mShareEntity.isFromSourceByAllPlat());
                platFollowEvent.setFid(fid);
                platFollowEvent.setFname(name);
                platFollowEvent.setFlogo(logo);
                if (mShareEntity.isFromSourceByAllPlat()) {
                    platFollowEvent.setChildPlatIndex(mShareEntity.getChildPlatIndex());
                }
                // Updates the app-wide follow record for this fid, then posts the event on the app
                // bus.
                MyApplication.followForumPlate(String.valueOf(fid), op);
                MyApplication.getBus().post(platFollowEvent);

                Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
                // Same what 7 message as the other collect paths, with arg1 set to op.
                Message msg = new Message();
                msg.arg1 = op;
                msg.what = 7;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> response, int ret) {
            }
        });
    }

    /**
     * Replaces the entity used by every binding and tap. It does not notify, so if items are
     * already on screen the caller must rebind them for codes that read the entity while binding.
     */
    public void setData(LocalShareEntity shareEntity) {
        this.mShareEntity = shareEntity;
    }

    /**
     * Holder for the shared item layout. The layout has two icon views: the constructor hides
     * icon_share and shows icon_share_cus, and the holder binds icon_share_cus as its icon.
     */
    class MainViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon_share;
        TextView text_title;
        LinearLayout ll_item;
        TextView imvNew;

        public MainViewHolder(View itemView) {
            super(itemView);
            View view;
            view = itemView.findViewById(R.id.icon_share);
            view.setVisibility(View.GONE);
            view = itemView.findViewById(R.id.icon_share_cus);
            view.setVisibility(View.VISIBLE);

            icon_share = (SimpleDraweeView) itemView.findViewById(R.id.icon_share_cus);
            text_title = (TextView) itemView.findViewById(R.id.text_title);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            // imv_new is a TextView used as the new badge; only code 5 ever makes it visible.
            imvNew = itemView.findViewById(R.id.imv_new);
        }
    }

}
