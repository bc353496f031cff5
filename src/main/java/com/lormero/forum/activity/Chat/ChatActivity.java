/*
 * Shows a conversation's screen built from ActivityChatBinding and fills in only its title. init
 * makes the binding's root the content view, then calls ButterKnife.bind for the view fields. Of
 * those fields, only tv_name is written here, taking the NAME extra from the starting intent.
 */
package com.lormero.forum.activity.Chat;

import android.os.Bundle;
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

import butterknife.ButterKnife;

import com.cyrofen.qfui.rlayout.RFrameLayout;
import com.lormero.forum.base.BaseActivity;
import com.lormero.forum.databinding.ActivityChatBinding;
import com.lormero.forum.wedgit.CircleIndicator;
import com.lormero.forum.wedgit.GuidePushLine;
import com.lormero.forum.wedgit.KeyBoardChangeRelativeLayout;
import com.lormero.forum.wedgit.PasteEditText;

/**
 * A conversation's screen: its views and the conversation's name. Messaging itself is not part of
 * this app.
 */
public class ChatActivity extends BaseActivity {

    /** The conversation's id in the IM and its name. */
    public static final String CHAT_ID = "chat_id";
    /**
     * Read in init. A missing extra yields null, which TextView shows as empty text.
     */
    public static final String NAME = "name";

    /**
     * Each view field is null until init runs ButterKnife.bind.
     */
    LinearLayout rl_chat_top;
    Toolbar tool_bar;
    TextView tv_name;
    TextView tv_group_number;
    ImageView imv_finish;
    ImageView btn_more_detail;
    SwipeRefreshLayout swiperefreshlayout;
    RecyclerView recyclerView;
    RelativeLayout recordingContainer;
    ImageView micImage;
    TextView recordingHint;
    PasteEditText mEditTextContent;
    Button buttonSetModeKeyboard;
    RelativeLayout edittext_layout;
    Button buttonSetModeVoice;
    Button buttonSend;
    LinearLayout buttonPressToSpeak;
    ViewPager expressionViewpager;
    CircleIndicator circleIndicator;
    LinearLayout emojiIconContainer;
    LinearLayout btnContainer;
    ImageView locationImgview;
    ImageView iv_emoticons_normal;
    ImageView iv_emoticons_checked;
    Button btnMore;
    LinearLayout more;
    ImageView iv_horn;
    LinearLayout ll_top;
    LinearLayout ll_black;
    TextView tv_no_black;
    TextView tv_blacked;
    LinearLayout ll_follow;
    TextView tv_no_follow;
    TextView tv_followed;
    KeyBoardChangeRelativeLayout ll_keyboard;
    TextView tv_voice_press;
    TextView tv_record_text;
    TextView tv_bak_name;
    LinearLayout llUnreadMsg;
    TextView tvUnreadMsg;
    LinearLayout containerGift;
    ImageView ivRedCircle;
    LinearLayout containerRedPacket;
    RFrameLayout flUserGuide;
    ImageView ivGuideClose;
    LinearLayout llRecommend;
    RecyclerView rlvRecommendKey;
    ImageView imvBottomMenu;
    View menuDivider;
    ImageView btnTakePicture;
    ImageView btnPicture;
    ImageView btnVideo;
    ImageView btnRedPacket;
    LinearLayout llChatCall;
    LinearLayout llBottomChat;
    ImageView imvKeyboard;
    ImageView imvMenuOne;
    TextView tvMenuOne;
    LinearLayout llMenuOne;
    ImageView imvMenuTwo;
    TextView tvMenuTwo;
    LinearLayout llMenuTwo;
    ImageView imvMenuThree;
    TextView tvMenuThree;
    LinearLayout llMenuThree;
    LinearLayout llBottomMenu;
    GuidePushLine guidePushLine;
    TextView tvGuide;
    LinearLayout llSendImg;
    ImageView ivUnread;

    /**
     * Left empty, so the activity keeps the theme it already has.
     */
    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The root must be the content view before ButterKnife.bind, because binding to an
        // activity looks views up in the activity's own view hierarchy.
        setContentView(ActivityChatBinding.inflate(getLayoutInflater()).getRoot());
        ButterKnife.bind(this);
        // getStringExtra returns null when the intent carries no NAME.
        tv_name.setText(getIntent().getStringExtra(NAME));
    }
}
