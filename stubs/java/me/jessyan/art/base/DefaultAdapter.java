package me.jessyan.art.base;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for the MVPArt framework's list adapter: a RecyclerView adapter over a list of items.
 */
public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mInfos;

    public DefaultAdapter(List<T> infos) {
        this.mInfos = infos;
    }

    public List<T> getInfos() {
        return mInfos;
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }
}
