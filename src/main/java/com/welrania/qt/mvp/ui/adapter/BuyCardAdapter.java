/*
 * Lists cards offered for purchase and lets the user view a card's usage rules or buy it. convert
 * fills each row with the card code, price and range, keeping each label prefix even when the
 * value is empty. It then picks a type label and background from the type codes "1" to "4".
 * Tapping the range opens a dialog whose rule text is chosen by the same type codes. Tapping buy
 * starts the card selection screen with the whole card passed as the "item" extra. The dialog
 * field holds the most recently shown dialog, and its dismiss button closes that dialog.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.ui.activity.BuyCardSelectActivity;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;

public class BuyCardAdapter extends BaseAdapter<CardDto> {

    private Context context;
    private AlertDialogCustom dialog;

    public BuyCardAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getItemLayoutId(int viewType, CardDto cardDto) {
        return R.layout.item_by_card_layout;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CardDto item, int position) {
        // An empty code still shows the bare "NO:" prefix; the price and range below follow the
        // same pattern with their own prefixes.
        if (EmptyUtils.isNotEmpty(item.getCode())) {
            baseViewHolder.setText(R.id.tvNum, "NO: " + item.getCode());
        } else {
            baseViewHolder.setText(R.id.tvNum, "NO:");
        }
        if (EmptyUtils.isNotEmpty(item.getPrice())) {
            baseViewHolder.setText(R.id.tv_price, "\uFFE5" + item.getPrice());
        } else {
            baseViewHolder.setText(R.id.tv_price, "\uFFE5");
        }
        if (EmptyUtils.isNotEmpty(item.getRange())) {
            baseViewHolder.setText(R.id.tv_range, "\u9002\u7528\u8303\u56f4: " + item.getRange());
        } else {
            baseViewHolder.setText(R.id.tv_range, "\u9002\u7528\u8303\u56f4: ");
        }
        // Type codes outside "1" to "4" match no branch, so tv_type and the rly_root background
        // are left as they were.
        if ("1".equals(item.getType())) {
            baseViewHolder.setText(R.id.tv_type, "\u6708\u5361");
            baseViewHolder.setBackgroundResource(R.id.rly_root, R.drawable.me_card_blue);
        } else if ("2".equals(item.getType())) {
            baseViewHolder.setText(R.id.tv_type, "\u5b63\u5361");
            baseViewHolder.setBackgroundResource(R.id.rly_root, R.drawable.me_card_yellow);
        } else if ("3".equals(item.getType())) {
            baseViewHolder.setText(R.id.tv_type, "\u534a\u5e74\u5361");
            baseViewHolder.setBackgroundResource(R.id.rly_root, R.drawable.me_card_green);
        } else if ("4".equals(item.getType())) {
            baseViewHolder.setText(R.id.tv_type, "\u5e74\u5361");
            baseViewHolder.setBackgroundResource(R.id.rly_root, R.drawable.me_card_back);
        }
        baseViewHolder.setOnClickListener(R.id.tv_range, view -> {
            onRuleClick(item, view);
        });
        baseViewHolder.setOnClickListener(R.id.tvBuy, view -> {
            onBuyClick(item, view);
        });
    }

    private void onRuleClick(CardDto item, View view) {
        showRangeDialog(item);
    }

    private void onBuyClick(CardDto item, View view) {
        // Putting the card into the Intent requires CardDto to be Serializable or Parcelable, as
        // the Intent extras API demands.
        context.startActivity(new Intent(context, BuyCardSelectActivity.class).putExtra("item", item));
    }

    private void showRangeDialog(CardDto item) {
        // Each tap builds and shows a new dialog and stores it in the field, replacing any earlier
        // reference; onDismissClick closes whichever dialog was stored last.
        dialog = new AlertDialogCustom.Builder(context)
                .setContentView(R.layout.dialog_look_range_layout)
                .show();
        // The cast relies on dialog_look_range_layout holding a TextView under tv_info.
        TextView tvInfo = (TextView) dialog.getView(R.id.tv_info);
        // The rule text follows the same four type codes as convert; any other code leaves tv_info
        // with its layout default.
        if ("1".equals(item.getType())) {
            tvInfo.setText("\u81ea\u8d2d\u4e70\u65e5\u8d77\u81f3\u4e0b\u6708\u8be5\u65e5\u671f\uff0c\u82e5\u4e0b\u6708\u65e0\u8be5\u65e5\u671f\uff0c\u5219\u987a\u5ef6\u4e00\u5929");
        } else if ("2".equals(item.getType())) {
            tvInfo.setText("\u81ea\u8d2d\u4e70\u65e5\u8d77\u81f33\u4e2a\u6708\u540e\u7684\u8be5\u65e5\u671f\uff0c\u82e53\u4e2a\u6708\u540e\u65e0\u8be5\u65e5\u671f\uff0c\u5219\u987a\u5ef6\u4e00\u5929");
        } else if ("3".equals(item.getType())) {
            tvInfo.setText("\u81ea\u8d2d\u4e70\u65e5\u8d77\u81f36\u4e2a\u6708\u540e\u7684\u8be5\u65e5\u671f\uff0c\u82e56\u4e2a\u6708\u540e\u65e0\u8be5\u65e5\u671f\uff0c\u5219\u987a\u5ef6\u4e00\u5929");
        } else if ("4".equals(item.getType())) {
            tvInfo.setText("\u81ea\u8d2d\u4e70\u65e5\u8d77\u81f312\u4e2a\u6708\u540e\u7684\u8be5\u65e5\u671f\uff0c\u82e512\u4e2a\u6708\u540e\u65e0\u8be5\u65e5\u671f\uff0c\u5219\u987a\u5ef6\u4e00\u5929");
        }
        // Unlike the row, the dialog shows the range as it is, with no label prefix.
        dialog.setText(R.id.tv_range, item.getRange());
        dialog.setOnClickListener(R.id.img_dismiss, view -> {
            onDismissClick(view);
        });
    }

    private void onDismissClick(View view) {
        // Closes the dialog currently held in the field, which is the one opened by the latest
        // range tap.
        dialog.dismiss();
    }

}
