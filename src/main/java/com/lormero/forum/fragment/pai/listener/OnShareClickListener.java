/*
 * Builds and shows the share dialog for a pai item. The dialog is created on the first click and
 * reused. Each click rebuilds the share data, taking content, link, image and title from the
 * item's share object when present and from the item's own fields otherwise. It then passes a
 * ShareEntity and a LocalShareEntity that carries report data to the dialog.
 */
package com.lormero.forum.fragment.pai.listener;

import android.content.Context;
import android.view.View;

import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.utils.UserDataUtils;
import com.lormero.forum.entity.infoflowmodule.InfoFlowPaiEntity;
import com.lormero.forum.entity.pai.newpai.PaiShareEntity;
import com.lormero.forum.entity.webview.LocalShareEntity;
import com.lormero.forum.entity.webview.ShareEntity;
import com.lormero.forum.util.BaseSettingUtils;
import com.lormero.forum.wedgit.dialog.CusShareDialog;

public class OnShareClickListener implements View.OnClickListener{

    private Context mContext;
    private InfoFlowPaiEntity contentEntity;
    private CusShareDialog shareDialog;

    public OnShareClickListener(Context context, InfoFlowPaiEntity entity){
        this.mContext = context;
        this.contentEntity = entity;
    }

    @Override
    public void onClick(View v) {
        // Because the dialog is built once, the admin flag and the delete option reflect the state
        // at the first click and are not recalculated later.
        if (shareDialog == null) {
            shareDialog = new CusShareDialog.CusShareBuilder(mContext, 1)
                    .setManager(BaseSettingUtils.getInstance().getIs_admin() != 0)
                    //设置是否有删除扭，只有是自己的时候才有删除
                    .setHasDelete(UserDataUtils.getInstance().isLogin() && UserDataUtils.getInstance().getUid() == (contentEntity.getUser_id()))
                    //设置是否可以举报
                    .setHasReport(true)
                    .build();
        }

        String id = contentEntity.getId() +"";
        String shareContent;
        String shareLink;
        String shareImgUrl;
        String shareTitle;

        PaiShareEntity share = contentEntity.getShare();
        // Each value is prefixed with an empty string, so a null field becomes the text "null".
        // Without a share object, the title is formed from 来自, the nickname, 的 and the configured
        // pai name.
        if (share == null) {
            shareContent = "" + contentEntity.getTextViewContent();
            shareLink = "" + contentEntity.getShare_url();
            shareImgUrl = "" + contentEntity.getShare_img();
            shareTitle = "来自" + contentEntity.getNickname() + "的" + ConfigHelper.getPaiName(mContext);
        } else {
            shareContent = "" + share.getContent();
            shareLink = "" + share.getUrl();
            shareImgUrl = "" + share.getImage();
            shareTitle = "" + share.getTitle();
        }

        ShareEntity shareEntity = new ShareEntity(id, shareTitle, shareLink, shareContent, shareImgUrl,
                1,
                0,
                //是否开启分享领取红包
                contentEntity.getRedpkg(),
                1, contentEntity.getDirect());
        //小程序分享
        shareEntity.setWxParams(contentEntity.getWxMiniProgram());
        LocalShareEntity localShareEntity = new LocalShareEntity(id, shareLink, 1, 0, contentEntity.getRedpkg(), 0,null);
        // The report data names the item's author as the reported user, uses type 1, and gives the
        // item id as the owning id.
        localShareEntity.setReportUid(contentEntity.getUser_id());
        localShareEntity.setReportType(1);
        localShareEntity.setReportBelongId(contentEntity.getId());
        shareDialog.showDialog(shareEntity, localShareEntity, null);
    }
}
