/*
 * Binds notification messages to list rows, picking one of five row layouts by the message's
 * custom code and filling the fields that code uses. getItemLayoutId and convert branch on the
 * same codes "0" to "4", so a new code needs both a layout there and a binding branch here. Every
 * row gets title, date, plate and body text; the code then decides which of the entry time, exit
 * time, amount and info rows are bound. Any other code, including null, uses the code "0" layout,
 * but only the shared fields are bound for it.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;

import com.welrania.qt.R;
import com.welrania.qt.app.room.entity.Message2;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.MoneyUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class NotificationMsgAdapter extends BaseAdapter<Message2> {

    public NotificationMsgAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(int viewType, Message2 message2) {
        // equals is called on the literal, so a null custom passes through every branch without
        // throwing and reaches the default layout.
        if ("0".equals(message2.custom)) {
            return R.layout.item_notification_msg;
        } else if ("1".equals(message2.custom)) {
            return R.layout.item_notification_msg1;
        } else if ("2".equals(message2.custom)) {
            return R.layout.item_notification_msg2;
        } else if ("3".equals(message2.custom)) {
            return R.layout.item_notification_msg3;
        } else if ("4".equals(message2.custom)) {
            return R.layout.item_notification_msg4;
        }
        return R.layout.item_notification_msg;
    }

    @Override
    protected void convert(BaseViewHolder holder, Message2 item, int position) {
        // Title and date are always set, while plate and body are hidden when EmptyUtils reports
        // them empty; each optional field sets visibility both ways so a reused holder does not
        // keep the previous message's state.
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_time, item.date);
        if (EmptyUtils.isNotEmpty(item.plate)) {
            holder.setText(R.id.tvPlate, "车牌号：" + item.plate);
            holder.setVisible(R.id.tvPlate, true);
        } else {
            holder.setVisible(R.id.tvPlate, false);
        }
        if (EmptyUtils.isNotEmpty(item.text)) {
            holder.setText(R.id.tvContent, item.text);
            holder.setVisible(R.id.tvContent, true);
        } else {
            holder.setVisible(R.id.tvContent, false);
        }
        // Code "0" binds only the entry time plus a fixed prompt to open the details and pay,
        // tinted with the chocolate color resource; no exit time or amount is bound for it.
        if ("0".equals(item.custom)) {
            if (EmptyUtils.isNotEmpty(item.inTime)) {
                holder.setText(R.id.tvCarIn, "驶入时间：" + item.inTime);
                holder.setVisible(R.id.tvCarIn, true);
            } else {
                holder.setVisible(R.id.tvCarIn, false);
            }
            holder.setText(R.id.tvExaInfo, "点击详情去缴费");
            holder.setVisible(R.id.tvExaInfo, true);
            holder.setTextColor(R.id.tvExaInfo, R.color.chocolate);
        } else if ("1".equals(item.custom)) {
            if (EmptyUtils.isNotEmpty(item.inTime)) {
                holder.setText(R.id.tvCarIn, "驶入时间：" + item.inTime);
                holder.setVisible(R.id.tvCarIn, true);
            } else {
                holder.setVisible(R.id.tvCarIn, false);
            }
            if (EmptyUtils.isNotEmpty(item.outTime)) {
                holder.setText(R.id.tvCarOut, "驶出时间：" + item.outTime);
                holder.setVisible(R.id.tvCarOut, true);
            } else {
                holder.setVisible(R.id.tvCarOut, false);
            }
        } else if ("2".equals(item.custom)) {
            if (EmptyUtils.isNotEmpty(item.inTime)) {
                holder.setText(R.id.tvCarIn, "驶入时间：" + item.inTime);
                holder.setVisible(R.id.tvCarIn, true);
            } else {
                holder.setVisible(R.id.tvCarIn, false);
            }
            if (EmptyUtils.isNotEmpty(item.outTime)) {
                holder.setText(R.id.tvCarOut, "驶出时间：" + item.outTime);
                holder.setVisible(R.id.tvCarOut, true);
            } else {
                holder.setVisible(R.id.tvCarOut, false);
            }
            // Code "2" shows the amount twice, once in the amount row and once inside a success
            // sentence in the info row, each time converted by MoneyUtils.fenToYuan.
            if (EmptyUtils.isNotEmpty(item.payMoney)) {
                // toYuan runs once per text. If it throws, both rows are hidden, so a reused row
                // shows no amount of an earlier message.
                try {
                    holder.setText(R.id.tvPayMoney, "缴费金额：" + MoneyUtils.fenToYuan(item.payMoney) + "元");
                    holder.setText(R.id.tvExaInfo, "尊敬的用户，您已成功缴费" + MoneyUtils.fenToYuan(item.payMoney) + "元。");
                    holder.setVisible(R.id.tvExaInfo, true);
                    holder.setVisible(R.id.tvPayMoney, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.setVisible(R.id.tvExaInfo, false);
                    holder.setVisible(R.id.tvPayMoney, false);
                }
            } else {
                holder.setVisible(R.id.tvExaInfo, false);
                holder.setVisible(R.id.tvPayMoney, false);
            }
        } else if ("3".equals(item.custom)) {
            if (EmptyUtils.isNotEmpty(item.inTime)) {
                holder.setText(R.id.tvCarIn, "驶入时间：" + item.inTime);
                holder.setVisible(R.id.tvCarIn, true);
            } else {
                holder.setVisible(R.id.tvCarIn, false);
            }
            if (EmptyUtils.isNotEmpty(item.outTime)) {
                holder.setText(R.id.tvCarOut, "驶出时间：" + item.outTime);
                holder.setVisible(R.id.tvCarOut, true);
            } else {
                holder.setVisible(R.id.tvCarOut, false);
            }
            // Code "3" labels the converted amount as the amount due and does not touch the info
            // row.
            if (EmptyUtils.isNotEmpty(item.payMoney)) {
                try {
                    holder.setText(R.id.tvPayMoney, "应缴金额：" + MoneyUtils.fenToYuan(item.payMoney) + "元");
                    holder.setVisible(R.id.tvPayMoney, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.setVisible(R.id.tvPayMoney, false);
                }
            } else {
                holder.setVisible(R.id.tvPayMoney, false);
            }
        } else if ("4".equals(item.custom)) {
            // Code "4" binds no times at all, only the amount labelled as arrears.
            if (EmptyUtils.isNotEmpty(item.payMoney)) {
                try {
                    holder.setText(R.id.tvPayMoney, "欠费金额：" + MoneyUtils.fenToYuan(item.payMoney) + "元");
                    holder.setVisible(R.id.tvPayMoney, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.setVisible(R.id.tvPayMoney, false);
                }
            } else {
                holder.setVisible(R.id.tvPayMoney, false);
            }
        }
    }
}
