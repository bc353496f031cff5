/*
 * Connects ChatActivity's many view fields to its layout and detaches them again. Construction
 * walks the field list once, looking up each resource id under a root view and writing the cast
 * view directly into a field of the activity. The assignments in unbind() mirror that list one for
 * one, so a field added to one list has to be added to the other. The activity is held only
 * through the target field, which unbind() empties before nulling the views, and calling unbind()
 * twice throws.
 */
package com.lormero.forum.activity.Chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrofen.qfui.rlayout.RFrameLayout;
import com.lormero.forum.R;
import com.lormero.forum.wedgit.CircleIndicator;
import com.lormero.forum.wedgit.GuidePushLine;
import com.lormero.forum.wedgit.KeyBoardChangeRelativeLayout;
import com.lormero.forum.wedgit.PasteEditText;

/**
 * Unbinder is the single-method interface through which these view references are released.
 */
public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); the guard in unbind() relies on this to reject a second call.
     */
    private ChatActivity target;

    /**
     * Searches the whole window decor view, which contains the activity's layout only after its
     * content view has been set; calling this earlier makes the first lookup throw.
     */
    public ChatActivity_ViewBinding(ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lets a caller supply a different root; every id below must resolve inside it, or
     * construction stops at the first missing one with an exception, leaving the fields before it
     * already assigned.
     */
    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;

        // The field named rl_chat_top is bound to the id ll_chat_top and typed as LinearLayout, so
        // searching the layout by the field name will not find it.
        target.rl_chat_top = Utils.findRequiredViewAsType(source, R.id.ll_chat_top, "field 'rl_chat_top'", LinearLayout.class);
        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_group_number = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'tv_group_number'", TextView.class);
        target.imv_finish = Utils.findRequiredViewAsType(source, R.id.imv_finish, "field 'imv_finish'", ImageView.class);
        target.btn_more_detail = Utils.findRequiredViewAsType(source, R.id.btn_more_detail, "field 'btn_more_detail'", ImageView.class);
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        // The generic id recyclerView is also used by the map screen's binding; each lookup is
        // confined to this activity's own view tree, so the two do not collide.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recordingContainer = Utils.findRequiredViewAsType(source, R.id.recording_container, "field 'recordingContainer'", RelativeLayout.class);
        target.micImage = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImage'", ImageView.class);
        target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
        // Typed as the project's PasteEditText; if the layout declares a plain EditText under
        // et_sendmessage, the type check throws when the activity binds.
        target.mEditTextContent = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'mEditTextContent'", PasteEditText.class);
        target.buttonSetModeKeyboard = Utils.findRequiredViewAsType(source, R.id.btn_set_mode_keyboard, "field 'buttonSetModeKeyboard'", Button.class);
        target.edittext_layout = Utils.findRequiredViewAsType(source, R.id.edittext_layout, "field 'edittext_layout'", RelativeLayout.class);
        target.buttonSetModeVoice = Utils.findRequiredViewAsType(source, R.id.btn_set_mode_voice, "field 'buttonSetModeVoice'", Button.class);
        target.buttonSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'buttonSend'", Button.class);
        target.buttonPressToSpeak = Utils.findRequiredViewAsType(source, R.id.btn_press_to_speak, "field 'buttonPressToSpeak'", LinearLayout.class);
        // Several fields are bound to ids unlike their names: expressionViewpager to vPager,
        // emojiIconContainer to ll_face_container, btnContainer to ll_btn_container and
        // locationImgview to btn_location, which is an ImageView despite the btn prefix.
        target.expressionViewpager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'expressionViewpager'", ViewPager.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
        target.emojiIconContainer = Utils.findRequiredViewAsType(source, R.id.ll_face_container, "field 'emojiIconContainer'", LinearLayout.class);
        target.btnContainer = Utils.findRequiredViewAsType(source, R.id.ll_btn_container, "field 'btnContainer'", LinearLayout.class);
        target.locationImgview = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'locationImgview'", ImageView.class);
        target.iv_emoticons_normal = Utils.findRequiredViewAsType(source, R.id.iv_emoticons_normal, "field 'iv_emoticons_normal'", ImageView.class);
        target.iv_emoticons_checked = Utils.findRequiredViewAsType(source, R.id.iv_emoticons_checked, "field 'iv_emoticons_checked'", ImageView.class);
        target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", Button.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", LinearLayout.class);
        target.iv_horn = Utils.findRequiredViewAsType(source, R.id.iv_horn, "field 'iv_horn'", ImageView.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.ll_black = Utils.findRequiredViewAsType(source, R.id.ll_black, "field 'll_black'", LinearLayout.class);
        // ll_black and ll_follow each pair a container with two TextViews, bound under
        // tv_no_black/tv_blacked and tv_no_follow/tv_followed.
        target.tv_no_black = Utils.findRequiredViewAsType(source, R.id.tv_no_black, "field 'tv_no_black'", TextView.class);
        target.tv_blacked = Utils.findRequiredViewAsType(source, R.id.tv_blacked, "field 'tv_blacked'", TextView.class);
        target.ll_follow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
        target.tv_no_follow = Utils.findRequiredViewAsType(source, R.id.tv_no_follow, "field 'tv_no_follow'", TextView.class);
        target.tv_followed = Utils.findRequiredViewAsType(source, R.id.tv_followed, "field 'tv_followed'", TextView.class);
        // Typed as KeyBoardChangeRelativeLayout, so the ll_keyboard view in the layout must be
        // that class or a subclass of it.
        target.ll_keyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'll_keyboard'", KeyBoardChangeRelativeLayout.class);
        target.tv_voice_press = Utils.findRequiredViewAsType(source, R.id.tv_voice_press, "field 'tv_voice_press'", TextView.class);
        target.tv_record_text = Utils.findRequiredViewAsType(source, R.id.tv_record_text, "field 'tv_record_text'", TextView.class);
        target.tv_bak_name = Utils.findRequiredViewAsType(source, R.id.tv_bak_name, "field 'tv_bak_name'", TextView.class);
        // llUnreadMsg and tvUnreadMsg use ll_unread_msg and tv_unread_msg; they are separate from
        // ivUnread at the end of the list, which uses iv_unread_msg.
        target.llUnreadMsg = Utils.findRequiredViewAsType(source, R.id.ll_unread_msg, "field 'llUnreadMsg'", LinearLayout.class);
        target.tvUnreadMsg = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg, "field 'tvUnreadMsg'", TextView.class);
        target.containerGift = Utils.findRequiredViewAsType(source, R.id.container_gift, "field 'containerGift'", LinearLayout.class);
        target.ivRedCircle = Utils.findRequiredViewAsType(source, R.id.iv_red_circle, "field 'ivRedCircle'", ImageView.class);
        target.containerRedPacket = Utils.findRequiredViewAsType(source, R.id.container_red_packet, "field 'containerRedPacket'", LinearLayout.class);
        // RFrameLayout comes from the qfui library; the cast requires the fl_user_guide view to be
        // of that class.
        target.flUserGuide = Utils.findRequiredViewAsType(source, R.id.fl_user_guide, "field 'flUserGuide'", RFrameLayout.class);
        target.ivGuideClose = Utils.findRequiredViewAsType(source, R.id.iv_guide_close, "field 'ivGuideClose'", ImageView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.rlvRecommendKey = Utils.findRequiredViewAsType(source, R.id.rlv_recommend_key, "field 'rlvRecommendKey'", RecyclerView.class);
        target.imvBottomMenu = Utils.findRequiredViewAsType(source, R.id.imv_bottom_menu, "field 'imvBottomMenu'", ImageView.class);
        // The only lookup without a type check: menuDivider receives whatever View carries
        // menu_divider, so any widget class works there.
        target.menuDivider = Utils.findRequiredView(source, R.id.menu_divider, "field 'menuDivider'");
        target.btnTakePicture = Utils.findRequiredViewAsType(source, R.id.btn_take_picture, "field 'btnTakePicture'", ImageView.class);
        target.btnPicture = Utils.findRequiredViewAsType(source, R.id.btn_picture, "field 'btnPicture'", ImageView.class);
        target.btnVideo = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'btnVideo'", ImageView.class);
        target.btnRedPacket = Utils.findRequiredViewAsType(source, R.id.btn_red_packet, "field 'btnRedPacket'", ImageView.class);
        // The bottom area is split into llChatCall, llBottomChat and llBottomMenu, with each of
        // the three numbered menu slots bound as an image, a label and a containing LinearLayout.
        target.llChatCall = Utils.findRequiredViewAsType(source, R.id.ll_chat_call, "field 'llChatCall'", LinearLayout.class);
        target.llBottomChat = Utils.findRequiredViewAsType(source, R.id.ll_bottom_chat, "field 'llBottomChat'", LinearLayout.class);
        target.imvKeyboard = Utils.findRequiredViewAsType(source, R.id.imv_keyboard, "field 'imvKeyboard'", ImageView.class);
        target.imvMenuOne = Utils.findRequiredViewAsType(source, R.id.imv_menu_one, "field 'imvMenuOne'", ImageView.class);
        target.tvMenuOne = Utils.findRequiredViewAsType(source, R.id.tv_menu_one, "field 'tvMenuOne'", TextView.class);
        target.llMenuOne = Utils.findRequiredViewAsType(source, R.id.ll_menu_one, "field 'llMenuOne'", LinearLayout.class);
        target.imvMenuTwo = Utils.findRequiredViewAsType(source, R.id.imv_menu_two, "field 'imvMenuTwo'", ImageView.class);
        target.tvMenuTwo = Utils.findRequiredViewAsType(source, R.id.tv_menu_two, "field 'tvMenuTwo'", TextView.class);
        target.llMenuTwo = Utils.findRequiredViewAsType(source, R.id.ll_menu_two, "field 'llMenuTwo'", LinearLayout.class);
        target.imvMenuThree = Utils.findRequiredViewAsType(source, R.id.imv_menu_three, "field 'imvMenuThree'", ImageView.class);
        target.tvMenuThree = Utils.findRequiredViewAsType(source, R.id.tv_menu_three, "field 'tvMenuThree'", TextView.class);
        target.llMenuThree = Utils.findRequiredViewAsType(source, R.id.ll_menu_three, "field 'llMenuThree'", LinearLayout.class);
        target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
        // GuidePushLine is another project widget; a type change in the layout shows up here as an
        // exception when the activity binds, not at compile time.
        target.guidePushLine = Utils.findRequiredViewAsType(source, R.id.guide_push_line, "field 'guidePushLine'", GuidePushLine.class);
        target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
        // llSendImg and ivUnread are bound to ll_chat_send_img and iv_unread_msg rather than ids
        // matching their names.
        target.llSendImg = Utils.findRequiredViewAsType(source, R.id.ll_chat_send_img, "field 'llSendImg'", LinearLayout.class);
        target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread_msg, "field 'ivUnread'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        // A repeated call finds target already null and throws IllegalStateException rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Emptied before the views are released, so from here on the binding holds no reference to
        // the activity.
        this.target = null;

        // Nulls every view field in the same order they were bound, so the activity object no
        // longer refers to the old view tree; any code in the activity reading these fields
        // afterwards sees null.
        target.rl_chat_top = null;
        target.tool_bar = null;
        target.tv_name = null;
        target.tv_group_number = null;
        target.imv_finish = null;
        target.btn_more_detail = null;
        target.swiperefreshlayout = null;
        target.recyclerView = null;
        target.recordingContainer = null;
        target.micImage = null;
        target.recordingHint = null;
        target.mEditTextContent = null;
        target.buttonSetModeKeyboard = null;
        target.edittext_layout = null;
        target.buttonSetModeVoice = null;
        target.buttonSend = null;
        target.buttonPressToSpeak = null;
        target.expressionViewpager = null;
        target.circleIndicator = null;
        target.emojiIconContainer = null;
        target.btnContainer = null;
        target.locationImgview = null;
        target.iv_emoticons_normal = null;
        target.iv_emoticons_checked = null;
        target.btnMore = null;
        target.more = null;
        target.iv_horn = null;
        target.ll_top = null;
        target.ll_black = null;
        target.tv_no_black = null;
        target.tv_blacked = null;
        target.ll_follow = null;
        target.tv_no_follow = null;
        target.tv_followed = null;
        target.ll_keyboard = null;
        target.tv_voice_press = null;
        target.tv_record_text = null;
        target.tv_bak_name = null;
        target.llUnreadMsg = null;
        target.tvUnreadMsg = null;
        target.containerGift = null;
        target.ivRedCircle = null;
        target.containerRedPacket = null;
        target.flUserGuide = null;
        target.ivGuideClose = null;
        target.llRecommend = null;
        target.rlvRecommendKey = null;
        target.imvBottomMenu = null;
        // menuDivider is released like the typed fields even though it was bound without a type.
        target.menuDivider = null;
        target.btnTakePicture = null;
        target.btnPicture = null;
        target.btnVideo = null;
        target.btnRedPacket = null;
        target.llChatCall = null;
        target.llBottomChat = null;
        target.imvKeyboard = null;
        target.imvMenuOne = null;
        target.tvMenuOne = null;
        target.llMenuOne = null;
        target.imvMenuTwo = null;
        target.tvMenuTwo = null;
        target.llMenuTwo = null;
        target.imvMenuThree = null;
        target.tvMenuThree = null;
        target.llMenuThree = null;
        target.llBottomMenu = null;
        target.guidePushLine = null;
        target.tvGuide = null;
        target.llSendImg = null;
        target.ivUnread = null;
    }
}
