/*
 * Lays out the images of a post inside this LinearLayout from a list of PaiImageEntity items. Each
 * call to setDatas clears the children and picks a layout by list size. One to three items inflate
 * a single-image layout that shows only the first item, while four or more inflate a four-image
 * layout filled from the first four items. Every image is loaded through QfImage with center
 * cropping and the same color as both placeholder and error image, and a separate badge view is
 * shown or hidden to mark GIF sources.
 */
package com.lormero.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadalio.qfimage.ImageOptions;
import com.quadalio.qfimage.QfImage;
import com.wangjing.utilslibrary.RegexUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.image.PLUrlFormat;
import com.lormero.forum.R;
import com.lormero.forum.entity.my.PaiImageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 *每行4个
 */
public class AutoSquaredUpFour extends LinearLayout {
    /**
     * Last list passed to setDatas; it starts empty and is replaced by reference on each call.
     */
    private List<PaiImageEntity> datas = new ArrayList<>();

    /**
     * Only this constructor sets mContext and gifurl; the attribute-set constructor leaves them at
     * their field defaults.
     */
    public AutoSquaredUpFour(Context context) {
        super(context);
        mContext = context;
        gifurl = "/format/jpg";
    }

    public AutoSquaredUpFour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private Context mContext;
    private String gifurl = null;

    /**
     * Rebuilds the children from scratch for the given list, which must not be null because size()
     * is called on it. An empty list leaves the layout with no children, since no branch matches
     * size 0. Example: six entries take the last branch and show entries 0 to 3, while entries 4
     * and 5 stay in datas but are not drawn.
     */
    public void setDatas(List<PaiImageEntity> datas) {
        this.datas = datas;
        // Clearing first keeps repeated calls from stacking one inflated layout on top of another.
        removeAllViews();
        if (datas.size() == 1) {
            //只有一个图片
            View view = LayoutInflater.from(getContext()).inflate(R.layout.squareupfour_one, null);
            if(view!=null){
                addView(view);
            }
            PaiImageEntity entityA = datas.get(0);
            ImageView imageViewA = view.findViewById(R.id.simpleDraweeView_one);
            ImageView imageViewHasGif = view.findViewById(R.id.img_hasgif);
            // Appending "" yields a String even when getUrl returns null, so the checks below
            // always receive a non-null value.
            String picA = entityA.getUrl() + "";
            // A GIF source turns the badge on and is loaded through the URL that getGif2JpgUrl
            // returns for it, not through the raw URL.
            if(PLUrlFormat.isGifUrl(picA)){
                imageViewHasGif.setVisibility(VISIBLE);
                QfImage.INSTANCE.loadImage(imageViewA,PLUrlFormat.getGif2JpgUrl(picA), ImageOptions.Companion.placeholder(R.color.color_f4f4f4).centerCrop().errorImage(R.color.color_f4f4f4).build());
            }else{
                // An empty URL returns before the badge is touched, so the badge keeps whatever
                // visibility the inflated layout gives it and no image load starts, though the
                // inflated view stays attached.
                if(StringUtils.isEmpty(picA)){
                    return ;
                }
                imageViewHasGif.setVisibility(GONE);
                // A value made only of digits is parsed to an int and passed to the integer
                // overload of loadImage instead of being treated as a URL.
                if(RegexUtils.Companion.isNumber(picA)){
                    QfImage.INSTANCE.loadImage(imageViewA,Integer.parseInt(picA), ImageOptions.Companion.placeholder(R.color.color_f4f4f4).centerCrop().errorImage(R.color.color_f4f4f4).build());
                }else{
                    QfImage.INSTANCE.loadImage(imageViewA,PLUrlFormat.getGif2JpgUrl(picA), ImageOptions.Companion.placeholder(R.color.color_f4f4f4).centerCrop().errorImage(R.color.color_f4f4f4).build());
                }

            }

        } else if (datas.size() == 2) {
            //图片
            View view = LayoutInflater.from(getContext()).inflate(R.layout.squareupfour_one, null);
            if(view!=null){
                addView(view);
            }
            // With two or three items the single-image layout is reused, so only the first entry
            // is shown.
            PaiImageEntity entityA = datas.get(0);
            ImageView imageViewA = view.findViewById(R.id.simpleDraweeView_one);
            ImageView imageViewHasGif = view.findViewById(R.id.img_hasgif);
            String picA = entityA.getUrl() + "";
            // Unlike the one-item branch, a GIF here does not turn the badge on, because the badge
            // is hidden below whatever the source is.
            if(PLUrlFormat.isGifUrl(picA)){
                QfImage.INSTANCE.loadImage(imageViewA,PLUrlFormat.getGif2JpgUrl(picA), ImageOptions.Companion.placeholder(R.color.color_f4f4f4).centerCrop().errorImage(R.color.color_f4f4f4).build());
            }else if(!StringUtils.isEmpty(picA)){
                if(RegexUtils.Companion.isNumber(picA)){
                    QfImage.INSTANCE.loadImage(imageViewA,Integer.parseInt(picA), ImageOptions.Companion.placeholder(R.color.color_f4f4f4).centerCrop().errorImage(R.color.color_f4f4f4).build());
                }else{
                    QfImage.INSTANCE.loadImage(imageViewA,PLUrlFormat.getGif2JpgUrl(picA), ImageOptions.Companion.placeholder(R.color.color_f4f4f4).centerCrop().errorImage(R.color.color_f4f4f4).build());
                }

            }



            imageViewHasGif.setVisibility(GONE);

        } else if (datas.size() == 3) {
            //图片
            View view = LayoutInflater.from(getContext()).inflate(R.layout.squareupfour_one, null);
            if(view!=null){
                addView(view);
            }
            PaiImageEntity entityA = datas.get(0);
            ImageView imageViewA = view.findViewById(R.id.simpleDraweeView_one);
            ImageView imageViewHasGif = view.findViewById(R.id.img_hasgif);
            String picA = entityA.getUrl() + "";

            if(PLUrlFormat.isGifUrl(picA)){
                QfImage.INSTANCE.loadImage(imageViewA,PLUrlFormat.getGif2JpgUrl(picA), ImageOptions.Companion.placeholder(R.color.color_f4f4f4).centerCrop().errorImage(R.color.color_f4f4f4).build());
            }else if(!StringUtils.isEmpty(picA)){
                if(RegexUtils.Companion.isNumber(picA)){
                    QfImage.INSTANCE.loadImage(imageViewA,Integer.parseInt(picA), ImageOptions.Companion.placeholder(R.color.color_f4f4f4).centerCrop().errorImage(R.color.color_f4f4f4).build());
                }else{
                    QfImage.INSTANCE.loadImage(imageViewA,PLUrlFormat.getGif2JpgUrl(picA), ImageOptions.Companion.placeholder(R.color.color_f4f4f4).centerCrop().errorImage(R.color.color_f4f4f4).build());
                }

            }

            // As in the two-item branch, the badge is hidden after loading even when the first
            // source is a GIF.
            imageViewHasGif.setVisibility(GONE);

        } else if (datas.size() >= 4) {
            //图片
            View view = LayoutInflater.from(getContext()).inflate(R.layout.squareupfour_four, null);
            if(view!=null){
                addView(view);
            }
            // The four-image layout holds four image views, each paired with its own badge by the
            // suffixes one to four.
            ImageView simpleDraweeView_one = view.findViewById(R.id.simpleDraweeView_one);
            ImageView simpleDraweeView_two = view.findViewById(R.id.simpleDraweeView_two);
            ImageView simpleDraweeView_three = view.findViewById(R.id.simpleDraweeView_three);
            ImageView simpleDraweeView_four = view.findViewById(R.id.simpleDraweeView_four);
            ImageView imageViewHasgifOne = view.findViewById(R.id.img_hasgif_one);
            ImageView imageViewHasgifTwo = view.findViewById(R.id.img_hasgif_two);
            ImageView imageViewHasgifThree = view.findViewById(R.id.img_hasgif_three);
            ImageView imageViewHasgifFour = view.findViewById(R.id.img_hasgif_four);
            // Only indexes 0 to 3 are read, and the size check above guarantees that all four
            // exist.
            String imgOne = datas.get(0).getUrl() + "";
            String imgTwo = datas.get(1).getUrl() + "";
            String imgThree = datas.get(2).getUrl() + "";
            String imgFour = datas.get(3).getUrl() + "";
            // Each slot sets its badge explicitly before loading, visible for a GIF and gone
            // otherwise, so no badge relies on the layout default.
            if (PLUrlFormat.isGifUrl(imgOne)) {
                imageViewHasgifOne.setVisibility(VISIBLE);
            }else{
                imageViewHasgifOne.setVisibility(GONE);
            }
            // In this branch every source, GIF or not, goes through getGif2JpgUrl, with none of
            // the empty or digits-only checks used in the smaller branches.
            QfImage.INSTANCE.loadImage(simpleDraweeView_one,PLUrlFormat.getGif2JpgUrl(imgOne),ImageOptions.Companion.placeholder(R.color.color_f4f4f4).centerCrop().errorImage(R.color.color_f4f4f4).build());
            if(PLUrlFormat.isGifUrl(imgTwo)){
                imageViewHasgifTwo.setVisibility(VISIBLE);
            }else{
                imageViewHasgifTwo.setVisibility(GONE);
            }
            QfImage.INSTANCE.loadImage(simpleDraweeView_two,PLUrlFormat.getGif2JpgUrl(imgTwo),ImageOptions.Companion.placeholder(R.color.color_f4f4f4).centerCrop().errorImage(R.color.color_f4f4f4).build());
            if(PLUrlFormat.isGifUrl(imgThree)){
                imageViewHasgifThree.setVisibility(VISIBLE);
            }else{
                imageViewHasgifThree.setVisibility(GONE);
            }

            QfImage.INSTANCE.loadImage(simpleDraweeView_three,PLUrlFormat.getGif2JpgUrl(imgThree),ImageOptions.Companion.placeholder(R.color.color_f4f4f4).centerCrop().errorImage(R.color.color_f4f4f4).build());
            if(PLUrlFormat.isGifUrl(imgFour)){
                imageViewHasgifFour.setVisibility(VISIBLE);
            }else{
                imageViewHasgifFour.setVisibility(GONE);
            }
            QfImage.INSTANCE.loadImage(simpleDraweeView_four,PLUrlFormat.getGif2JpgUrl(imgFour),ImageOptions.Companion.placeholder(R.color.color_f4f4f4).centerCrop().errorImage(R.color.color_f4f4f4).build());


        }
    }


}
