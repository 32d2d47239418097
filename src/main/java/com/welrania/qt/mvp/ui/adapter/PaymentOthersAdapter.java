/*
 * Shows parking records as list rows and lets the user open a record's orders screen from the
 * row's pay button. convert fills plate, lot name, berth, entry time, duration, price and VIP
 * mark, hiding the berth and price groups when their data is missing. A tap on the pay button goes
 * through openCarOrders, which copies the row's record into a serializable ParkingRecordCacheDto
 * via toCacheDto and starts ParkCarOrdersActivity with it. The constructor's context is kept for
 * building that intent and starting the activity.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordDto;
import com.welrania.qt.mvp.ui.activity.ParkCarOrdersActivity;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.ImageUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class PaymentOthersAdapter extends BaseAdapter<ParkingRecordDto> {
    /**
     * Kept so openCarOrders can build its intent and call startActivity.
     */
    private Context context;

    public PaymentOthersAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getItemLayoutId(int viewType, ParkingRecordDto parkingRecordDto) {
        return R.layout.item_payment_others;
    }

    @Override
    protected void convert(BaseViewHolder holder, ParkingRecordDto item, int position) {
        // Each text field falls back to an empty string so a reused holder does not show the
        // previous record's values.
        if (EmptyUtils.isNotEmpty(item.getPlate())) {
            holder.setText(R.id.tvPlate, item.getPlate());
        } else {
            holder.setText(R.id.tvPlate, "");
        }
        if (EmptyUtils.isNotEmpty(item.getStopping())) {
            holder.setText(R.id.tvName, item.getStopping());
        } else {
            holder.setText(R.id.tvName, "");
        }
        // The berth group is shown only when a berth code exists.
        if (EmptyUtils.isNotEmpty(item.getBerthCode())) {
            holder.setText(R.id.tvBerth, item.getBerthCode());
            holder.setVisible(R.id.group02, true);
        } else {
            holder.setText(R.id.tvBerth, "");
            holder.setVisible(R.id.group02, false);
        }
        if (EmptyUtils.isNotEmpty(item.getStartTime())) {
            holder.setText(R.id.tvCarIn, item.getStartTime());
        } else {
            holder.setText(R.id.tvCarIn, "");
        }
        ImageView imageView = holder.getView(R.id.imageView4);
        ImageUtils.setPlateColorImage(item.getPlateColor(), imageView);
        // The duration is DateUtils' hour part, then its minute part, then the minute suffix 分;
        // create().toString() turns the span result into plain text before setText.
        holder.setText(R.id.tvTime, new SpanUtils()
                .append(DateUtils.formatHourPart(Long.valueOf(item.getTime())))
                .setForegroundColor(Color.parseColor("#999999"))
                .append(DateUtils.formatMinutePart(Long.valueOf(item.getTime())))
                .append("分").setForegroundColor(Color.parseColor("#999999")).create().toString());
        // The price is the raw payMoney value with a 元 suffix and no MoneyUtils conversion; zero
        // or a negative value hides the price group and the pay button together.
        if (item.getPayMoney() > 0) {
            holder.setText(R.id.tvPrice, String.valueOf(item.getPayMoney()) + "元");
            holder.setVisible(R.id.group05, true);
            holder.setVisible(R.id.btArrearsPay, true);
        } else {
            holder.setVisible(R.id.group05, false);
            holder.setVisible(R.id.btArrearsPay, false);
        }
        if (item.getIsVip() == 1) {
            holder.setVisible(R.id.imgVip, true);
        } else {
            holder.setVisible(R.id.imgVip, false);
        }
        // The listener is attached on every bind, even when the button is hidden, and captures
        // this row's item.
        holder.setOnClickListener(R.id.btArrearsPay, view -> openCarOrders(item, view));
    }

    /**
     * Sends the cached record under the key RecordCacheDto. fromPage is 0 for type "0" and 1 for
     * type "1"; any other type adds no fromPage extra, leaving the receiver's default. isOwn is
     * read from the original record because the cache copy does not carry it.
     */
    private void openCarOrders(ParkingRecordDto dto, View v) {
        Intent intent = new Intent(context, ParkCarOrdersActivity.class);
        Bundle bundle = new Bundle();
        ParkingRecordCacheDto cacheDto = toCacheDto(dto);
        bundle.putSerializable("RecordCacheDto", cacheDto);
        intent.putExtras(bundle);
        if ("0".equals(cacheDto.getType())) {
            intent.putExtra("fromPage", 0);
        } else if ("1".equals(cacheDto.getType())) {
            intent.putExtra("fromPage", 1);
        }
        intent.putExtra("isOwn", dto.getIsOwn());
        context.startActivity(intent);
    }

    /**
     * Copies only the fields the orders screen receives; time and payMoney become their
     * String.valueOf text, and the record id is stored as the record code.
     */
    private ParkingRecordCacheDto toCacheDto(ParkingRecordDto item) {
        ParkingRecordCacheDto cacheDto = new ParkingRecordCacheDto();
        cacheDto.setType(item.getType());
        cacheDto.setRecordCode(item.getParkingRecordId());
        cacheDto.setName(item.getStopping());
        cacheDto.setPlate(item.getPlate());
        cacheDto.setPlateColor(item.getPlateColor());
        cacheDto.setTime(String.valueOf(item.getTime()));
        cacheDto.setChargeStartTime(item.getStartTime());
        cacheDto.setPayMoney(String.valueOf(item.getPayMoney()));
        cacheDto.setRecordStatus(item.getRecordStatus());
        return cacheDto;
    }
}
