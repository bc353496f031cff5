/*
 * Lists nearby places for a location picker, with a fixed header row at position 0 followed by one
 * row per place. Tapping a row returns the choice in one of two ways. If the static dataListener
 * on PaiPublishChoosePoiActivity is set, the choice goes to it and the listener is then cleared;
 * otherwise it goes back as an activity result Intent. The coordinates returned come from the last
 * addItem call, so a row tapped before any addItem carries empty latitude and longitude strings.
 */
package com.lormero.forum.activity.Pai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormero.forum.R;
import com.lormero.forum.activity.Pai.PaiPublishChoosePoiActivity;
import com.lormero.forum.entity.MapAddressResultData;
import com.lormero.forum.entity.pai.PaiLocationPoiEntity;

import java.util.List;

public class PaiPublishChoosePoiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<PaiLocationPoiEntity.ResultEntity.PoisEntity> poiEntity;
    private Context context;
    private PaiPublishChoosePoiActivity activity;
    private String jsCallbackName;
    /**
     * Empty until addItem supplies values; every place row returns these same shared coordinates
     * rather than per-place ones.
     */
    private String latitude = "";
    private String lontitude = "";
    /**
     * The header is type 1 and places are type 0; getItemViewType gives type 1 only to position 0.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_ITEM = 0;
    PaiLocationPoiEntity.ResultEntity.AddressComponentEntity mAddressComponentEntity;

    public PaiPublishChoosePoiAdapter(List<PaiLocationPoiEntity.ResultEntity.PoisEntity> data,
                                      Context context, PaiPublishChoosePoiActivity activity, String jsCallbackName) {

        this.mInflater = LayoutInflater.from(context);
        this.poiEntity = data;
        this.context = context;
        this.activity = activity;
        this.jsCallbackName = jsCallbackName;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            View view = mInflater.inflate(R.layout.item_choosepoi_head, parent, false);
            return new HeadViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_choosepoi, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Shifted by one because position 0 is the header.
            PaiLocationPoiEntity.ResultEntity.PoisEntity poiInfo = poiEntity.get(position - 1);
            ItemViewHolder poiholder = (ItemViewHolder) holder;
            String addr;
            // Addresses longer than 18 characters are cut to 17 plus "...", so a 25-character
            // address shows its first 17; names follow the same rule with 12 and 11.
            if (poiInfo.getAddr().length() <= 18) {
                addr = poiInfo.getAddr();
            } else {
                addr = poiInfo.getAddr().substring(0, 17) + "...";
            }
            poiholder.poi_location.setText(addr);
            String locationName;
            if (poiInfo.getName().length() <= 12) {
                locationName = poiInfo.getName();
            } else {
                locationName = poiInfo.getName().substring(0, 11) + "...";
            }

            poiholder.poi_info.setText(locationName);
            poiholder.poi_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PaiPublishChoosePoiActivity.dataListener != null) {
                        MapAddressResultData data = new MapAddressResultData();
                        data.poi_name = poiInfo.getName();
                        // String concatenation turns a null field into the text "null" instead of
                        // passing null on.
                        data.latitude = latitude + "";
                        data.lontitude = lontitude + "";
                        data.jsCallbackName = jsCallbackName + "";
                        PaiPublishChoosePoiActivity.dataListener.getData(data);
                        // Cleared after use, so the next tap goes down the Intent path unless a
                        // listener is set again.
                        PaiPublishChoosePoiActivity.dataListener = null;
                        activity.finish();
                    } else {
                        Intent intent = new Intent();
                        // Only the Intent path carries the address component, and only after
                        // addItem has supplied a non-null one.
                        if (mAddressComponentEntity != null) {
                            intent.putExtra("addressComponent", mAddressComponentEntity);
                        }
                        intent.putExtra("poi_name", poiInfo.getName());
                        intent.putExtra("latitude", latitude + "");
                        intent.putExtra("lontitude", lontitude + "");
                        intent.putExtra("jsCallbackName", jsCallbackName);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
            });
        } else if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.poi_info.setText("不显示位置");
            headViewHolder.poi_info.setTextColor(activity.getResources().getColor(R.color.blue_53BCF5));
            headViewHolder.line.setVisibility(View.GONE);
            headViewHolder.head_ic_choose.setVisibility(View.VISIBLE);
            // Tapping the header returns the fixed poi_name below with empty coordinates and no
            // address component.
            headViewHolder.poi_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PaiPublishChoosePoiActivity.dataListener != null) {
                        MapAddressResultData data = new MapAddressResultData();
                        data.poi_name = "显示位置";
                        data.latitude = "";
                        data.lontitude = "";
                        data.jsCallbackName = jsCallbackName + "";
                        PaiPublishChoosePoiActivity.dataListener.getData(data);
                        PaiPublishChoosePoiActivity.dataListener = null;
                        activity.finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("poi_name", "显示位置");
                        intent.putExtra("latitude", "");
                        intent.putExtra("lontitude", "");
                        intent.putExtra("jsCallbackName", jsCallbackName);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
            });
        }


    }

    /**
     * Appends the places and announces the insert at pos; for the notice to match the rows, pos
     * must be the old place count plus one for the header, so 10 existing places means pos 11.
     */
    public void addItem(List<PaiLocationPoiEntity.ResultEntity.PoisEntity> pois, int pos,
                        String latitude, String lontitude, PaiLocationPoiEntity.ResultEntity.AddressComponentEntity entity) {
        this.latitude = latitude;
        this.lontitude = lontitude;
        this.mAddressComponentEntity = entity;
        poiEntity.addAll(pois);
        notifyItemRangeInserted(pos, pois.size());
    }

    /**
     * Only the places are cleared; the header row stays because getItemCount always adds one, and
     * the coordinates from the last addItem are kept.
     */
    public void clear() {
        poiEntity.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so an empty place list still shows one row.
        return poiEntity.size() + 1;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView poi_info;
        RelativeLayout poi_ll;
        TextView poi_location;
        ImageView ic_choose;

        public ItemViewHolder(View view) {
            super(view);
            poi_info = (TextView) view.findViewById(R.id.poi_info);
            poi_ll = (RelativeLayout) view.findViewById(R.id.poi_ll);
            poi_location = (TextView) view.findViewById(R.id.poi_location);
            ic_choose = (ImageView) view.findViewById(R.id.ic_choose);
        }
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView poi_info;
        RelativeLayout poi_ll;
        View line;
        ImageView head_ic_choose;

        public HeadViewHolder(View view) {
            super(view);
            poi_info = (TextView) view.findViewById(R.id.poi_info);
            poi_ll = (RelativeLayout) view.findViewById(R.id.poi_ll);
            line = view.findViewById(R.id.line);
            head_ic_choose = (ImageView) view.findViewById(R.id.ic_choose);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_ITEM;
    }
}
