/*
 * Lists the member's vehicles with their photo, plate, formatted time, owner name and approval
 * state. convert maps approvalStatus "0" to a visible authentication button, maps "1" to "3" to a
 * status image with the button hidden, and shows neither for any other value. The plate text is
 * coloured from the vehicle's plate colour. Tapping the button starts CarAuthenticationActivity
 * with the vehicle and its status as extras.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.ui.activity.CarAuthenticationActivity;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.ImageUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class CarManagerAdapter extends BaseAdapter<MebVehicleDto> {
    private Context context;

    public CarManagerAdapter(Context context) {
        super(context);
        // onAuthenticationClick casts this context to Activity, so it must be one.
        this.context = context;
    }

    @Override
    protected int getItemLayoutId(int viewType, MebVehicleDto mebVehicleDto) {
        return R.layout.item_car_manager_layout;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final MebVehicleDto item, int position) {
        ImageLoader.getInstance().loadImage(context, item.getPanorama(), viewHolder.getView(R.id.img_car));
        if (EmptyUtils.isNotEmpty(item.getPlate())) {
            viewHolder.setText(R.id.tv_car_plate, item.getPlate());
        } else {
            viewHolder.setText(R.id.tv_car_plate, "");
        }
        if (EmptyUtils.isNotEmpty(item.getSysTime())) {
            // sysTime must hold a decimal long; any other text makes Long.parseLong throw a
            // NumberFormatException during the bind.
            viewHolder.setText(R.id.tv_time, DateUtils.formatDate(Long.parseLong(item.getSysTime())));
        } else {
            viewHolder.setText(R.id.tv_time, "");
        }
        // Without an owner name the field is hidden rather than shown empty.
        if (EmptyUtils.isNotEmpty(item.getOwenerName())) {
            viewHolder.setText(R.id.tv_name, "\u8f66\u4e3b\u59d3\u540d: " + item.getOwenerName());
            viewHolder.setVisible(R.id.tv_name, true);
        } else {
            viewHolder.setVisible(R.id.tv_name, false);
        }
        // Every branch sets the visibility of both toAuthentication and tv_status, so the result
        // does not depend on what the row showed before.
        if ("0".equals(item.getApprovalStatus())) {
            viewHolder.setVisible(R.id.toAuthentication, true);
            viewHolder.setVisible(R.id.tv_status, false);
        } else if ("1".equals(item.getApprovalStatus())) {
            // setImageResource targets tv_status, so that view must be an ImageView in
            // item_car_manager_layout despite its name.
            viewHolder.setImageResource(R.id.tv_status, R.drawable.img_checking);
            viewHolder.setVisible(R.id.toAuthentication, false);
            viewHolder.setVisible(R.id.tv_status, true);
        } else if ("2".equals(item.getApprovalStatus())) {
            viewHolder.setImageResource(R.id.tv_status, R.drawable.img_haspass);
            viewHolder.setVisible(R.id.toAuthentication, false);
            viewHolder.setVisible(R.id.tv_status, true);
        } else if ("3".equals(item.getApprovalStatus())) {
            viewHolder.setImageResource(R.id.tv_status, R.drawable.img_nopass);
            viewHolder.setVisible(R.id.toAuthentication, false);
            viewHolder.setVisible(R.id.tv_status, true);
        } else {
            viewHolder.setVisible(R.id.toAuthentication, false);
            viewHolder.setVisible(R.id.tv_status, false);
        }
        TextView tvPlate = viewHolder.getView(R.id.tv_car_plate);
        // The colour is applied after the plate text is set, and the unknown-status branch above
        // does not affect it.
        ImageUtils.setPlateColor(context, item.getPlateColor(), tvPlate);
        viewHolder.setOnClickListener(R.id.toAuthentication, view -> {
            onAuthenticationClick(item, view);
        });
    }

    /**
     * 车辆认证
     */
    private void onAuthenticationClick(MebVehicleDto item, View view) {
        // The vehicle travels under the "MebVehicleDto" key, and its status is also sent
        // separately as "approvalStatus".
        Intent intent = new Intent(context, CarAuthenticationActivity.class);
        intent.putExtra("MebVehicleDto", item);
        intent.putExtra("approvalStatus", item.getApprovalStatus());
        me.jessyan.art.b.a_2.a((Activity) context, intent);
    }
}
