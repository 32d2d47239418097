/*
 * Shows order rows for parking and monthly-card orders, filling each row in convert from an
 * OrderInfoDto and choosing labels, amounts and buttons by the order's type and status strings.
 * convert ends by calling bindActions, which wires pay to payOrder and wires cancel or delete to
 * handlers that reach the OrderActionListener. Payment leaves this adapter by starting
 * UserPayActivity or CardPayActivity with a DTO built from the row. Cancel and delete go to the
 * listener, delete only after a confirmation dialog held in the shared dialog field. The
 * unpaidMode flag, fixed at construction, only changes how the amount line is labelled and filled.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.OrderInfoDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.ui.activity.CardPayActivity;
import com.welrania.qt.mvp.ui.activity.UserPayActivity;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.ImageUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;

import me.jessyan.art.b.e;

public class UnpaidAdapter extends BaseAdapter<OrderInfoDto> {
    private Context context;
    //true：待支付，false:支付完成
    private boolean unpaidMode;
    /**
     * One dialog reference is shared by showDeleteDialog, dismissDialog and confirmDelete; each
     * new delete prompt replaces it, so both dialog buttons dismiss whichever dialog was shown
     * last.
     */
    private AlertDialogCustom dialog;
    /**
     * May stay null; cancel then does nothing, and confirming a delete only closes the dialog.
     */
    private OrderActionListener listener;

    public UnpaidAdapter(Context context, boolean unpaidMode) {
        super(context);
        this.context = context;
        this.unpaidMode = unpaidMode;
    }

    @Override
    protected int getItemLayoutId(int viewType, OrderInfoDto item) {
        return R.layout.item_unpaid_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderInfoDto item, int position) {
        // Each text field is written even when the value is empty, because rows are reused and
        // writing "" clears the previous item's value.
        if (EmptyUtils.isNotEmpty(item.getPlate())) {
            holder.setText(R.id.tv_car_plate, item.getPlate());
        } else {
            holder.setText(R.id.tv_car_plate, "");
        }
        TextView lpnTv = holder.getView(R.id.tv_car_plate);
        ImageUtils.setPlateColor(context, item.getPlateColor(), lpnTv);
        if (EmptyUtils.isNotEmpty(item.getAddress())) {
            holder.setText(R.id.tvName, item.getAddress());
        } else {
            holder.setText(R.id.tvName, "");
        }
        if (EmptyUtils.isNotEmpty(item.getCreateTime())) {
            holder.setText(R.id.tv_create_time, item.getCreateTime());
        } else {
            holder.setText(R.id.tv_create_time, "");
        }//create_time
        if (EmptyUtils.isNotEmpty(item.getCode())) {
            holder.setText(R.id.tv_order_num, item.getCode());
        } else {
            holder.setText(R.id.tv_order_num, "");
        }
        // Order type "1" is treated as parking: the second column shows the parking duration, and
        // the coupon line depends on the coupon amount. Every other type is shown as a monthly
        // card, with its code under "月卡编号".
        if ("1".equals(item.getOrderType())) {
            holder.setText(R.id.temp_time, "停车时长");
            if (EmptyUtils.isNotEmpty(item.getActualParkTm())) {
                // actualParkTm is treated as whole minutes; above 60 it is split into hours and
                // minutes, so 135 becomes "2小时15分钟", while exactly 60 stays "60分钟".
                int time = Integer.parseInt(item.getActualParkTm());
                if (time > 60) {
                    holder.setText(R.id.tv_time, time / 60 + "小时" + time % 60 + "分钟");
                } else {
                    holder.setText(R.id.tv_time, time + "分钟");
                }
            } else {
                holder.setText(R.id.tv_time, "0");
            }
            holder.setVisible(R.id.lly02, false);//第二个
            holder.setVisible(R.id.tv_charge_recode, false);//第二个
            holder.setVisible(R.id.tv_consumption_price, false);//第二个
            // The coupon row is shown only when the coupon amount is present and parses to more
            // than zero; "0.00", for example, hides it.
            if (EmptyUtils.isNotEmpty(item.getCouponMoney()) && Double.parseDouble(item.getCouponMoney()) > 0) {
                holder.setVisible(R.id.lly03, true);//第3个
                holder.setVisible(R.id.tv_coupon_recode, true);
                holder.setVisible(R.id.tv_coupon_price, true);
            } else {
                holder.setVisible(R.id.lly03, false);//第3个
                holder.setVisible(R.id.tv_coupon_recode, false);
                holder.setVisible(R.id.tv_coupon_price, false);
            }
        } else {
            holder.setText(R.id.tvName, item.getAddress());
            holder.setText(R.id.temp_time, "月卡编号");
            if (EmptyUtils.isNotEmpty(item.getCode())) {
                holder.setText(R.id.tv_time, item.getCode());
            } else {
                holder.setText(R.id.tv_time, "");
            }
            holder.setVisible(R.id.tv_charge_recode, false);//第二个
            holder.setVisible(R.id.tv_consumption_price, false);//第二个
            holder.setVisible(R.id.tv_coupon_recode, false);
            holder.setVisible(R.id.tv_coupon_price, false);
        }
        if (EmptyUtils.isNotEmpty(item.getPayableFee())) { //金额
            holder.setText(R.id.tv_price, "¥" + item.getPayableFee());
        } else {
            holder.setText(R.id.tv_price, "¥0");
        }
        // In unpaid mode the amount is shown only for statuses "0" and "12", and "0.0" otherwise;
        // in the other mode only status "10" shows it. An empty payMoney falls back to the "实付"
        // label with "0.0" in either mode.
        if (EmptyUtils.isNotEmpty(item.getPayMoney())) { //需支付
            if (unpaidMode) {
                if("0".equals(item.getOrderStatus())||"12".equals(item.getOrderStatus()))
                holder.setText(R.id.tv_call_phone, "待支付: " + item.getPayMoney());
                else
                    holder.setText(R.id.tv_call_phone, "待支付: " + "0.0");
            } else {
                if("10".equals(item.getOrderStatus())) {
                    holder.setText(R.id.tv_call_phone, "实付: " + item.getPayMoney());
                }else{
                    holder.setText(R.id.tv_call_phone, "实付: " + "0.0");
                }
            }
        } else {
            holder.setText(R.id.tv_call_phone, "实付: " + "0.0");
        }
        // The coupon text is filled for every order, but it is visible only on parking rows whose
        // coupon exceeds zero.
        if (EmptyUtils.isNotEmpty(item.getCouponMoney())) {
            holder.setText(R.id.tv_coupon_price, "-¥" + item.getCouponMoney());
        } else {
            holder.setText(R.id.tv_coupon_price, "¥0.0");
        }
        //0-待支付 10-已成功 11-已取消 12-已关闭
        if ("0".equals(item.getOrderStatus())) {
            e.a("00000");
            // Only status "0" gets pay and cancel; "10", "12" and "11" get delete. Any other
            // status value sets neither the status text nor the buttons.
            holder.setText(R.id.tvStatus, "待支付");
            bindActions(true, holder, item, position);
        } else if ("10".equals(item.getOrderStatus())) {
            e.a("101010");
            holder.setText(R.id.tvStatus, "已成功");
            bindActions(false, holder, item, position);
        } else if ("12".equals(item.getOrderStatus())) {
            e.a("121212");
            holder.setText(R.id.tvStatus, "已关闭");
            bindActions(false, holder, item, position);
        } else if ("11".equals(item.getOrderStatus())) {
            e.a("1111");
            holder.setText(R.id.tvStatus, "已取消");
            bindActions(false, holder, item, position);
        }

    }

    /**
     * When awaitingPayment is true, pay and cancel are shown; otherwise only delete is shown.
     * Listeners are set on every bind so a recycled row acts on its current item and position.
     */
    private void bindActions(boolean awaitingPayment, BaseViewHolder holder, OrderInfoDto item, int position) {
        if (awaitingPayment) {//待支付
            holder.setVisible(R.id.tv_btn, true);
            holder.setVisible(R.id.tv_delete, false);
            holder.setOnClickListener(R.id.tv_btn, v -> payOrder(item, v));
            holder.setVisible(R.id.tv_cancel, true);
            // Unlike delete, cancel reaches the listener directly, with no confirmation dialog.
            holder.setOnClickListener(R.id.tv_cancel, v -> onCancelClick(item, position, v));
        } else {
            holder.setVisible(R.id.tv_cancel, false);
            holder.setVisible(R.id.tv_delete, true);
            holder.setVisible(R.id.tv_btn, false);
            // position is captured at bind time and later handed to the listener, so the caller
            // can locate the row.
            holder.setOnClickListener(R.id.tv_delete, v -> onDeleteClick(item, position, v));
        }
    }

    /**
     * Builds the payment request from the row and starts the matching activity. Type "1" sends a
     * BoPostpaidDto under the extra key "boPostpaidDto" to UserPayActivity; any other type sends a
     * BoCardDto under "boCardDto" to CardPayActivity.
     */
    private void payOrder(OrderInfoDto item, View v) {
        if ("1".equals(item.getOrderType())) {
            //区分停车支付和月卡支付 postpaid是停车
            Intent intent = new Intent(context, UserPayActivity.class);
            BoPostpaidDto boPostpaidDto = new BoPostpaidDto();
            boPostpaidDto.setPayMoney(item.getPayMoney());
            // recordSrc picks which code field gets the order code: "0" fills the postpaid code
            // with type 0, and "1" calls setBoPkinCode with type 1. Any other value sets neither,
            // leaving only pay money and record code.
            if ("0".equals(item.getRecordSrc())) {
                boPostpaidDto.setBoPostpaidCode(item.getCode());
                boPostpaidDto.setType(0);
            } else if ("1".equals(item.getRecordSrc())) {
                boPostpaidDto.setBoPkinCode(item.getCode());
                boPostpaidDto.setType(1);
            }
            boPostpaidDto.setRecordCode(item.getRecordCode());
            intent.putExtra("boPostpaidDto", boPostpaidDto);
            context.startActivity(intent);

        } else {
            BoCardDto boCardDto = new BoCardDto();
            boCardDto.setPayMoney(item.getPayMoney());
            boCardDto.setBoCardCode(item.getCode());
            Intent intent = new Intent(context, CardPayActivity.class);
            intent.putExtra("boCardDto", boCardDto);
            context.startActivity(intent);
        }
    }


    /**
     * Cancel and delete reach a caller only after this is set; the fragment in this document sets
     * itself right after creating the adapter.
     */
    public void setOrderActionListener(OrderActionListener listener) {
        this.listener = listener;
    }

    private void onCancelClick(OrderInfoDto item, int position, View view) {
        if (listener != null) {
            listener.onCancel(item, position);
        }
    }

    private void onDeleteClick(OrderInfoDto item, int position, View view) {
        showDeleteDialog(item, position);
    }

    /**
     * Inflates the confirmation layout, recolours the title and puts the order code into the
     * message. The sure button goes to confirmDelete, and the cancel button only closes the
     * dialog.
     */
    private void showDeleteDialog(OrderInfoDto item, int position) {
        dialog = new AlertDialogCustom.Builder(context)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
        dialog.getView(R.id.temp_lly).setBackgroundResource(R.drawable.shape_dialog_top_white);
        //修改头部的颜色
        TextView titleTv = (TextView) dialog.getView(R.id.tv_title);
        titleTv.setTextColor(ContextCompat.getColor(context, R.color.back));
        titleTv.setText("删除订单");
        dialog.setText(R.id.textView4, "确定删除订单号:" + item.getCode() + "?");
        dialog.setOnClickListener(R.id.tv_sure, v -> confirmDelete(item, position, v));
        dialog.setOnClickListener(R.id.tv_cancel, v -> dismissDialog(v));
    }

    private void dismissDialog(View v) {
        dialog.dismiss();
    }

    /**
     * The listener is told before the dialog closes; removing the row is left to the listener, so
     * the row stays until the caller removes it.
     */
    private void confirmDelete(OrderInfoDto item, int position, View view) {
        if (listener != null) {
            listener.onDelete(item, position);
        }
        dialog.dismiss();
    }

    /**
     * position is the adapter position captured when the row was last bound.
     */
    public interface OrderActionListener {
        public void onDelete(OrderInfoDto item, int position);

        public void onCancel(OrderInfoDto item, int position);

    }
}
