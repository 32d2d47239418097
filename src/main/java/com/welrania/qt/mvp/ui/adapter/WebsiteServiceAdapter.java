/*
 * Binds WebsiteServiceBean items into rows of include_info_layout, copying the title, address and
 * distance into three text views and setting the title and address sizes to 16 and 14. Every item
 * and view type uses that same layout.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;

import com.welrania.qt.R;
import com.welrania.qt.mvp.temp.WebsiteServiceBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class WebsiteServiceAdapter extends BaseAdapter<WebsiteServiceBean> {
    private Context context;
    public WebsiteServiceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, WebsiteServiceBean item, int position) {
        holder.setText(R.id.car_name, item.getTitle());
        holder.setText(R.id.tv_adress, item.getAddress());
        holder.setText(R.id.distance, item.getDistance());
        holder.setTextSize(R.id.car_name, 16);
        holder.setTextSize(R.id.tv_adress, 14);
    }

    @Override
    protected int getItemLayoutId(int viewType, WebsiteServiceBean item) {
        return R.layout.include_info_layout;
    }

}
