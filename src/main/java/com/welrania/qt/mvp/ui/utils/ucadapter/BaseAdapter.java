/*
 * A generic RecyclerView adapter over its own list copy. Subclasses name each item's layout and
 * fill its row, while the adapter inflates, binds and passes on row clicks. The layout id itself
 * serves as the view type, so getItemViewType and onCreateViewHolder agree without a separate
 * mapping. setData replaces every row, while the other changers notify only the rows they touch.
 */
package com.welrania.qt.mvp.ui.utils.ucadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are bound by convert; each item's layout comes from
 * getItemLayoutId, and a click on a row goes to the OnItemClickListener.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract int getItemLayoutId(int viewType, T item);

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    @Override
    public int getItemViewType(int position) {
        // getItemLayoutId always receives 0 as viewType here, so only the item decides the layout.
        return getItemLayoutId(0, mData.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id from getItemViewType. It is inflated unattached, so the
        // parent's layout params apply.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        T item = mData.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // item is the one bound to the row, but the position is read at click time, so it
                // stays current after rows above move. It is -1 (NO_POSITION) if the row is gone.
                onItemClickListener.onItemClick(v, item, holder.getAdapterPosition());
            }
        });
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Shows the given list in place of the current rows; null shows none.
     */
    public void setData(List<T> data) {
        // The list is copied, so later changes to the caller's list don't reach the rows.
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void setData(int position, T item) {
        mData.set(position, item);
        notifyItemChanged(position);
    }

    public void addData(List<T> data) {
        int start = mData.size();
        mData.addAll(data);
        // With 3 rows and 2 added, positions 3 and 4 are announced; a null list throws.
        notifyItemRangeInserted(start, data.size());
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift down, and refreshing them re-runs convert with their
        // new positions: removing position 1 of 5 refreshes positions 1 to 3.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(android.view.View view, Object data, int position);
    }
}
