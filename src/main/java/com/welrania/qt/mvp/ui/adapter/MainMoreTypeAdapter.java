/*
 * Binds each entry's icon resource id and name into a single row layout, with no click handling.
 */
package com.welrania.qt.mvp.ui.adapter;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.MainMoreTypeBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class MainMoreTypeAdapter extends BaseAdapter<MainMoreTypeBean> {
    @Override
    protected int getItemLayoutId(int viewType, MainMoreTypeBean mainMoreTypeBean) {
        return R.layout.item_main_more_type_layout;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final MainMoreTypeBean item, final int position) {
        viewHolder.setImageResource(R.id.iv_img, item.resId);
        viewHolder.setText(R.id.tv_name, item.name);
    }

    /**
     * The constructor is protected and passes a null context to the base, so only this package or
     * subclasses can create instances.
     */
    protected MainMoreTypeAdapter() {
        super(null);
    }
}
