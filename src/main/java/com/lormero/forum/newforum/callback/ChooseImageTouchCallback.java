/*
 * Turns ItemTouchHelper gestures on an image grid into calls on an ItemTouchAdapter. Drags become
 * onMove calls with start and finish notices, and swipes become onSwiped. Cells whose view type is
 * TYPE_CAMERA get no movement flags and refuse to be a drop target.
 */
package com.lormero.forum.newforum.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lormero.forum.activity.Pai.adapter.PaiPublishAddImageAdapter;

/**
 * Lets the picked images of a grid be reordered by a long-press drag and removed by a sideways
 * swipe; the add cell neither moves nor takes another cell's place.
 */
public class ChooseImageTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Implemented by the grid's adapter, which holds the data; this class passes it only positions
     * and holders.
     */
    public interface ItemTouchAdapter {
        void onMove(int fromPosition, int toPosition, RecyclerView.ViewHolder viewHolder);

        void onSwiped(int position);

        void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder);

        void onStartDrag(int position, RecyclerView.ViewHolder viewHolder);
    }

    private final ItemTouchAdapter adapter;

    public ChooseImageTouchCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    private static boolean isAddCell(RecyclerView.ViewHolder holder) {
        return holder.getItemViewType() == PaiPublishAddImageAdapter.TYPE_CAMERA;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero flags mean ItemTouchHelper starts neither a drag nor a swipe from this cell.
        if (isAddCell(viewHolder)) {
            return 0;
        }
        // Drags may go in all four directions to suit a grid, while swipes are only sideways.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning false leaves the dragged cell where it is, so nothing takes the add cell's
        // place.
        if (isAddCell(target)) {
            return false;
        }
        adapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition(), viewHolder);
        // Returning true tells ItemTouchHelper the move happened, so it keeps tracking from the
        // new position.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onSwiped(viewHolder.getAdapterPosition());
        // the add cell may come back, so the whole grid is refreshed
        viewHolder.getBindingAdapter().notifyDataSetChanged();
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag is reported; swipe and idle states reach super alone.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            adapter.onStartDrag(viewHolder.getAdapterPosition(), viewHolder);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs when any drag or swipe ends, so onFinishDrag can also follow a swipe.
        adapter.onFinishDrag(viewHolder.getAdapterPosition(), viewHolder);
    }
}
