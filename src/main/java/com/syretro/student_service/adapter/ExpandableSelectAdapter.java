/*
 * Binds a mixed list of building rows and floor rows for a selection list, choosing each row's
 * layout from the item's type code. bindItem fills each row and attaches a click handler. That
 * handler forwards the clicked item and its current adapter position to the building or floor
 * listener set through the setters. Until a listener of a kind is set, clicks on rows of that kind
 * do nothing.
 */
package com.syretro.student_service.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syretro.student_service.R;
import com.syretro.student_service.bean.SchoolBuildItem;
import com.syretro.student_service.bean.SchoolFloorItem;

import java.util.List;

import unnamed.BuildSelectListener;
import unnamed.FloorSelectListener;

public class ExpandableSelectAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Type codes returned by getItemType. The constructor maps each code to its row layout and
     * bindItem casts by it, so a build-type item must be a SchoolBuildItem and a storey-type item
     * a SchoolFloorItem, or the cast throws.
     */
    public static final int ITEM_TYPE_BUILD = 0;
    public static final int ITEM_TYPE_STOREY = 1;

    // 建筑物选择监听
    private BuildSelectListener buildClickListener = null;
    // 楼层选择监听
    private FloorSelectListener floorClickListener = null;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (MultiItemEntity) o);
    }

    public ExpandableSelectAdapter(List data) {
        super(data);

        addItemType(ITEM_TYPE_BUILD, R.layout.item_build);
        addItemType(ITEM_TYPE_STOREY, R.layout.item_storey);
    }

    /**
     * Click handlers are attached again on every bind because row views are recycled. The position
     * is read when the click happens rather than when the row is bound, so it stays correct after
     * items above the row are inserted or removed.
     */
    protected void bindItem(final BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType()) {
            case ITEM_TYPE_BUILD:
                final SchoolBuildItem buildItem = (SchoolBuildItem) item;
                holder.setText(R.id.tv_title, buildItem.getBuildingname());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buildClickListener != null) {
                            buildClickListener.onBuildSelected(buildItem, holder.getAdapterPosition());
                        }
                    }
                });
                break;
            case ITEM_TYPE_STOREY:
                final SchoolFloorItem floorItem = (SchoolFloorItem) item;
                holder.setText(R.id.item_storey_num, floorItem.getStore_floor() + "");
                // Status 0 shows the open-a-shop label in blue and 20 the resting label in gray.
                // Any other value, including codes not listed here, shows the open-for-business
                // label in red.
                if (floorItem.getStore_status() == 0) {
                    holder.setText(R.id.item_storey_status, "去开店").setTextColor(R.id.item_storey_status, mContext.getResources().getColor(R.color.font_blue_00a));
                } else if (floorItem.getStore_status() == 20) {
                    holder.setText(R.id.item_storey_status, "休息中").setTextColor(R.id.item_storey_status, mContext.getResources().getColor(R.color.font_gray_393));
                } else {
                    //其他的状态，表示营业中
                    holder.setText(R.id.item_storey_status, "营业中").setTextColor(R.id.item_storey_status, mContext.getResources().getColor(R.color.font_red_fd3));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != floorClickListener) {
                            floorClickListener.onFloorSelected(floorItem, holder.getAdapterPosition());
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    public void setFloorClickListener(FloorSelectListener floorClickListener) {
        this.floorClickListener = floorClickListener;
    }

    public void setBuildClickListener(BuildSelectListener buildClickListener){
        this.buildClickListener = buildClickListener;
    }
}
