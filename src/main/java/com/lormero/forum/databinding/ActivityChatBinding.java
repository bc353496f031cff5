/*
 * Binds the activity_chat layout so callers get typed references to its views instead of calling
 * findViewById themselves. Both inflate overloads inflate the layout and pass the resulting tree
 * to bind. bind looks up each required view by resource id in a fixed order and hands them all to
 * the private constructor. The resulting instance holds only final references set once, so it
 * stays tied to the tree it was bound against. If any required view is absent, bind stops at the
 * first gap and throws, so a partly filled binding is never returned.
 */
package com.lormero.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cyrofen.qfui.rlayout.RFrameLayout;
import com.lormero.forum.R;
import com.lormero.forum.wedgit.CircleIndicator;
import com.lormero.forum.wedgit.GuidePushLine;
import com.lormero.forum.wedgit.KeyBoardChangeRelativeLayout;

/**
 * Exposes 49 public view fields plus the private root. The instance can only be obtained through
 * bind or inflate, because the constructor is private.
 */
public final class ActivityChatBinding implements ViewBinding {
    /**
     * The tree passed to bind, returned by getRoot. It is the same object as the container field,
     * since bind casts the root itself for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnFile;

    @NonNull
    public final ImageView btnGift;

    @NonNull
    public final ImageView btnLocation;

    @NonNull
    public final ImageView btnMoreDetail;

    @NonNull
    public final ImageView btnPicture;

    @NonNull
    public final ImageView btnRedPacket;

    @NonNull
    public final ImageView btnTakePicture;

    @NonNull
    public final ImageView btnVideo;

    @NonNull
    public final CircleIndicator circleIndicator;

    /**
     * Not found by id like the other fields: bind takes the root view itself for this field, so it
     * always equals rootView.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout containerGift;

    @NonNull
    public final LinearLayout containerRedPacket;

    @NonNull
    public final RFrameLayout flUserGuide;

    @NonNull
    public final GuidePushLine guidePushLine;

    @NonNull
    public final ImageView imvFinish;

    @NonNull
    public final ImageView ivGuideClose;

    @NonNull
    public final ImageView ivHorn;

    @NonNull
    public final ImageView ivRedCircle;

    @NonNull
    public final ImageView ivUnreadMsg;

    @NonNull
    public final LinearLayout llBlack;

    @NonNull
    public final LinearLayout llBtnContainer;

    @NonNull
    public final LinearLayout llChatCall;

    @NonNull
    public final LinearLayout llChatSendImg;

    @NonNull
    public final LinearLayout llChatTop;

    @NonNull
    public final LinearLayout llFaceContainer;

    @NonNull
    public final LinearLayout llFollow;

    @NonNull
    public final KeyBoardChangeRelativeLayout llKeyboard;

    @NonNull
    public final LinearLayout llRecommend;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final LinearLayout llUnreadMsg;

    @NonNull
    public final ImageView micImage;

    @NonNull
    public final LinearLayout more;

    @NonNull
    public final RelativeLayout recordingContainer;

    @NonNull
    public final TextView recordingHint;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rlvRecommendKey;

    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView tvBakName;

    @NonNull
    public final TextView tvBlacked;

    @NonNull
    public final TextView tvFollowed;

    @NonNull
    public final TextView tvGroupNumber;

    @NonNull
    public final TextView tvGuide;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNoBlack;

    @NonNull
    public final TextView tvNoFollow;

    @NonNull
    public final TextView tvRecordText;

    @NonNull
    public final TextView tvUnreadMsg;

    @NonNull
    public final ViewPager vPager;

    /**
     * Only bind calls this, after every argument has been checked for null (container excepted,
     * since it is the root itself). Adding a view means adding a field, a parameter here, an
     * assignment and a lookup in bind, with the argument order kept the same as the parameter
     * order.
     */
    private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFile,
            @NonNull ImageView btnGift, @NonNull ImageView btnLocation,
            @NonNull ImageView btnMoreDetail, @NonNull ImageView btnPicture,
            @NonNull ImageView btnRedPacket, @NonNull ImageView btnTakePicture,
            @NonNull ImageView btnVideo, @NonNull CircleIndicator circleIndicator,
            @NonNull LinearLayout container, @NonNull LinearLayout containerGift,
            @NonNull LinearLayout containerRedPacket, @NonNull RFrameLayout flUserGuide,
            @NonNull GuidePushLine guidePushLine, @NonNull ImageView imvFinish,
            @NonNull ImageView ivGuideClose, @NonNull ImageView ivHorn, @NonNull ImageView ivRedCircle,
            @NonNull ImageView ivUnreadMsg, @NonNull LinearLayout llBlack,
            @NonNull LinearLayout llBtnContainer, @NonNull LinearLayout llChatCall,
            @NonNull LinearLayout llChatSendImg, @NonNull LinearLayout llChatTop,
            @NonNull LinearLayout llFaceContainer, @NonNull LinearLayout llFollow,
            @NonNull KeyBoardChangeRelativeLayout llKeyboard, @NonNull LinearLayout llRecommend,
            @NonNull LinearLayout llTop, @NonNull LinearLayout llUnreadMsg,
            @NonNull ImageView micImage, @NonNull LinearLayout more,
            @NonNull RelativeLayout recordingContainer, @NonNull TextView recordingHint,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView rlvRecommendKey,
            @NonNull SwipeRefreshLayout swiperefreshlayout, @NonNull Toolbar toolBar,
            @NonNull TextView tvBakName, @NonNull TextView tvBlacked, @NonNull TextView tvFollowed,
            @NonNull TextView tvGroupNumber, @NonNull TextView tvGuide, @NonNull TextView tvName,
            @NonNull TextView tvNoBlack, @NonNull TextView tvNoFollow,
            @NonNull TextView tvRecordText, @NonNull TextView tvUnreadMsg,
            @NonNull ViewPager vPager) {
        // Plain field assignments with no checks. The non-null guarantee comes entirely from bind.
        this.rootView = rootView;
        this.btnFile = btnFile;
        this.btnGift = btnGift;
        this.btnLocation = btnLocation;
        this.btnMoreDetail = btnMoreDetail;
        this.btnPicture = btnPicture;
        this.btnRedPacket = btnRedPacket;
        this.btnTakePicture = btnTakePicture;
        this.btnVideo = btnVideo;
        this.circleIndicator = circleIndicator;
        this.container = container;
        this.containerGift = containerGift;
        this.containerRedPacket = containerRedPacket;
        this.flUserGuide = flUserGuide;
        this.guidePushLine = guidePushLine;
        this.imvFinish = imvFinish;
        this.ivGuideClose = ivGuideClose;
        this.ivHorn = ivHorn;
        this.ivRedCircle = ivRedCircle;
        this.ivUnreadMsg = ivUnreadMsg;
        this.llBlack = llBlack;
        this.llBtnContainer = llBtnContainer;
        this.llChatCall = llChatCall;
        this.llChatSendImg = llChatSendImg;
        this.llChatTop = llChatTop;
        this.llFaceContainer = llFaceContainer;
        this.llFollow = llFollow;
        this.llKeyboard = llKeyboard;
        this.llRecommend = llRecommend;
        this.llTop = llTop;
        this.llUnreadMsg = llUnreadMsg;
        this.micImage = micImage;
        this.more = more;
        this.recordingContainer = recordingContainer;
        this.recordingHint = recordingHint;
        this.recyclerView = recyclerView;
        this.rlvRecommendKey = rlvRecommendKey;
        this.swiperefreshlayout = swiperefreshlayout;
        this.toolBar = toolBar;
        this.tvBakName = tvBakName;
        this.tvBlacked = tvBlacked;
        this.tvFollowed = tvFollowed;
        this.tvGroupNumber = tvGroupNumber;
        this.tvGuide = tvGuide;
        this.tvName = tvName;
        this.tvNoBlack = tvNoBlack;
        this.tvNoFollow = tvNoFollow;
        this.tvRecordText = tvRecordText;
        this.tvUnreadMsg = tvUnreadMsg;
        this.vPager = vPager;
    }

    /**
     * Satisfies ViewBinding so generic code can reach the top of the tree, for example to pass it
     * to an activity's setContentView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and attachToParent false. The root is then inflated without a parent to
     * build LayoutParams from, so the layout_ attributes on the layout's top element are not
     * applied until the view is added somewhere.
     */
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced directly.
     * With a null parent and true, the call fails with a NullPointerException before bind runs.
     */
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching. LayoutInflater returns the
        // parent instead of the new view when it attaches, so attaching inside inflate would hand
        // the wrong view to bind. A non-null parent is still used here to build matching
        // LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        // The new view is attached by hand. Because inflate above returned the layout's own root,
        // that root is what gets added and later bound.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching. A missing view therefore throws only after the tree has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any view tree, not just one from inflate, for example a layout included elsewhere.
     * The root must be a LinearLayout, or the casts for container and the constructor's first
     * argument throw ClassCastException. findViewById also matches the root itself and searches
     * all descendants, so any view with a matching id anywhere in the tree satisfies a lookup.
     */
    @NonNull
    public static ActivityChatBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup currently being tried. After a break it still names the view
        // that was not found, which the error message after the block relies on.
        int id;
        // Labeled block used as a structured goto. Every failed lookup breaks out to the throw
        // below, while full success returns from inside, so the code after the block runs only on
        // failure.
        missingId: {
            // Lookups run in this order, so if several views are missing, the exception names only
            // the first one reached. For example, if both btn_gift and tv_name are absent, the
            // message names btn_gift.
            id = R.id.btn_file;
            ImageView btnFile = rootView.findViewById(id);
            // Each null check both guards the constructor's non-null parameters and records which
            // id failed, through the id variable assigned just before it.
            if (btnFile == null) {
                break missingId;
            }
            id = R.id.btn_gift;
            ImageView btnGift = rootView.findViewById(id);
            if (btnGift == null) {
                break missingId;
            }
            id = R.id.btn_location;
            ImageView btnLocation = rootView.findViewById(id);
            if (btnLocation == null) {
                break missingId;
            }
            id = R.id.btn_more_detail;
            ImageView btnMoreDetail = rootView.findViewById(id);
            if (btnMoreDetail == null) {
                break missingId;
            }
            id = R.id.btn_picture;
            ImageView btnPicture = rootView.findViewById(id);
            if (btnPicture == null) {
                break missingId;
            }
            id = R.id.btn_red_packet;
            ImageView btnRedPacket = rootView.findViewById(id);
            if (btnRedPacket == null) {
                break missingId;
            }
            id = R.id.btn_take_picture;
            ImageView btnTakePicture = rootView.findViewById(id);
            if (btnTakePicture == null) {
                break missingId;
            }
            id = R.id.btn_video;
            ImageView btnVideo = rootView.findViewById(id);
            if (btnVideo == null) {
                break missingId;
            }
            id = R.id.circleIndicator;
            CircleIndicator circleIndicator = rootView.findViewById(id);
            if (circleIndicator == null) {
                break missingId;
            }
            // No lookup or null check here: the root is reused as container. It can never be
            // missing, but a root of another type throws ClassCastException at this point instead
            // of the usual missing-view message.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.container_gift;
            LinearLayout containerGift = rootView.findViewById(id);
            if (containerGift == null) {
                break missingId;
            }
            id = R.id.container_red_packet;
            LinearLayout containerRedPacket = rootView.findViewById(id);
            if (containerRedPacket == null) {
                break missingId;
            }
            id = R.id.fl_user_guide;
            RFrameLayout flUserGuide = rootView.findViewById(id);
            if (flUserGuide == null) {
                break missingId;
            }
            id = R.id.guide_push_line;
            GuidePushLine guidePushLine = rootView.findViewById(id);
            if (guidePushLine == null) {
                break missingId;
            }
            id = R.id.imv_finish;
            ImageView imvFinish = rootView.findViewById(id);
            if (imvFinish == null) {
                break missingId;
            }
            id = R.id.iv_guide_close;
            ImageView ivGuideClose = rootView.findViewById(id);
            if (ivGuideClose == null) {
                break missingId;
            }
            id = R.id.iv_horn;
            ImageView ivHorn = rootView.findViewById(id);
            if (ivHorn == null) {
                break missingId;
            }
            id = R.id.iv_red_circle;
            ImageView ivRedCircle = rootView.findViewById(id);
            if (ivRedCircle == null) {
                break missingId;
            }
            id = R.id.iv_unread_msg;
            ImageView ivUnreadMsg = rootView.findViewById(id);
            if (ivUnreadMsg == null) {
                break missingId;
            }
            id = R.id.ll_black;
            LinearLayout llBlack = rootView.findViewById(id);
            if (llBlack == null) {
                break missingId;
            }
            id = R.id.ll_btn_container;
            LinearLayout llBtnContainer = rootView.findViewById(id);
            if (llBtnContainer == null) {
                break missingId;
            }
            id = R.id.ll_chat_call;
            LinearLayout llChatCall = rootView.findViewById(id);
            if (llChatCall == null) {
                break missingId;
            }
            id = R.id.ll_chat_send_img;
            LinearLayout llChatSendImg = rootView.findViewById(id);
            if (llChatSendImg == null) {
                break missingId;
            }
            id = R.id.ll_chat_top;
            LinearLayout llChatTop = rootView.findViewById(id);
            if (llChatTop == null) {
                break missingId;
            }
            id = R.id.ll_face_container;
            LinearLayout llFaceContainer = rootView.findViewById(id);
            if (llFaceContainer == null) {
                break missingId;
            }
            id = R.id.ll_follow;
            LinearLayout llFollow = rootView.findViewById(id);
            if (llFollow == null) {
                break missingId;
            }
            id = R.id.ll_keyboard;
            KeyBoardChangeRelativeLayout llKeyboard = rootView.findViewById(id);
            if (llKeyboard == null) {
                break missingId;
            }
            id = R.id.ll_recommend;
            LinearLayout llRecommend = rootView.findViewById(id);
            if (llRecommend == null) {
                break missingId;
            }
            id = R.id.ll_top;
            LinearLayout llTop = rootView.findViewById(id);
            if (llTop == null) {
                break missingId;
            }
            id = R.id.ll_unread_msg;
            LinearLayout llUnreadMsg = rootView.findViewById(id);
            if (llUnreadMsg == null) {
                break missingId;
            }
            id = R.id.mic_image;
            ImageView micImage = rootView.findViewById(id);
            if (micImage == null) {
                break missingId;
            }
            id = R.id.more;
            LinearLayout more = rootView.findViewById(id);
            if (more == null) {
                break missingId;
            }
            id = R.id.recording_container;
            RelativeLayout recordingContainer = rootView.findViewById(id);
            if (recordingContainer == null) {
                break missingId;
            }
            id = R.id.recording_hint;
            TextView recordingHint = rootView.findViewById(id);
            if (recordingHint == null) {
                break missingId;
            }
            // The view and resource id here are both named recyclerView, unlike the
            // underscore-style ids around it. The field still matches its id exactly.
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.rlv_recommend_key;
            RecyclerView rlvRecommendKey = rootView.findViewById(id);
            if (rlvRecommendKey == null) {
                break missingId;
            }
            id = R.id.swiperefreshlayout;
            SwipeRefreshLayout swiperefreshlayout = rootView.findViewById(id);
            if (swiperefreshlayout == null) {
                break missingId;
            }
            id = R.id.tool_bar;
            Toolbar toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.tv_bak_name;
            TextView tvBakName = rootView.findViewById(id);
            if (tvBakName == null) {
                break missingId;
            }
            id = R.id.tv_blacked;
            TextView tvBlacked = rootView.findViewById(id);
            if (tvBlacked == null) {
                break missingId;
            }
            id = R.id.tv_followed;
            TextView tvFollowed = rootView.findViewById(id);
            if (tvFollowed == null) {
                break missingId;
            }
            id = R.id.tv_group_number;
            TextView tvGroupNumber = rootView.findViewById(id);
            if (tvGroupNumber == null) {
                break missingId;
            }
            id = R.id.tv_guide;
            TextView tvGuide = rootView.findViewById(id);
            if (tvGuide == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_no_black;
            TextView tvNoBlack = rootView.findViewById(id);
            if (tvNoBlack == null) {
                break missingId;
            }
            id = R.id.tv_no_follow;
            TextView tvNoFollow = rootView.findViewById(id);
            if (tvNoFollow == null) {
                break missingId;
            }
            id = R.id.tv_record_text;
            TextView tvRecordText = rootView.findViewById(id);
            if (tvRecordText == null) {
                break missingId;
            }
            id = R.id.tv_unread_msg;
            TextView tvUnreadMsg = rootView.findViewById(id);
            if (tvUnreadMsg == null) {
                break missingId;
            }
            // Last of the 48 id lookups. Reaching the return below means every required view was
            // found.
            id = R.id.vPager;
            ViewPager vPager = rootView.findViewById(id);
            if (vPager == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView parameter. The first and the
            // eleventh arguments are therefore the same LinearLayout.
            return new ActivityChatBinding((LinearLayout) rootView, btnFile, btnGift, btnLocation,
                    btnMoreDetail, btnPicture, btnRedPacket, btnTakePicture, btnVideo,
                    circleIndicator, container, containerGift, containerRedPacket, flUserGuide,
                    guidePushLine, imvFinish, ivGuideClose, ivHorn, ivRedCircle, ivUnreadMsg,
                    llBlack, llBtnContainer, llChatCall, llChatSendImg, llChatTop, llFaceContainer,
                    llFollow, llKeyboard, llRecommend, llTop, llUnreadMsg, micImage, more,
                    recordingContainer, recordingHint, recyclerView, rlvRecommendKey,
                    swiperefreshlayout, toolBar, tvBakName, tvBlacked, tvFollowed, tvGroupNumber,
                    tvGuide, tvName, tvNoBlack, tvNoFollow, tvRecordText, tvUnreadMsg, vPager);
        }
        // Reached only through a break, with id set to the failed lookup. getResourceName turns it
        // into a readable package:type/entry string, and throws Resources.NotFoundException
        // instead if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals that a view the layout must contain is absent. Callers
        // usually meet it when the layout file and this class have drifted apart, such as after a
        // view is renamed or removed in one layout variant.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
