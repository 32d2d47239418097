/*
 * Shows the user's own cards in one of two modes fixed at construction: mode 0 for cards in
 * effect, any other value for expired ones. convert fills the plate, price, number, start and end
 * times and range, keeping each label when its value is empty. It then picks the type label from
 * the codes "1" to "4". Cards in effect get a coloured background per type. Expired cards share
 * the gray background and show the img_valid marker. Tapping the range area opens a dialog with
 * the type's rule text and the range, and the dismiss button closes it through the dialog field.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.UserCardDto;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.ImageUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;

public class MonthlyCardAdapter extends BaseAdapter<UserCardDto> {

    private Context context;
    private AlertDialogCustom dialog;
    /**
     * Only 0 is tested in convert, so 1 and every other value take the expired path.
     */
    private int mode = 0;//0 生效中 1 已失效

    public MonthlyCardAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
        this.context = context;
    }

    @Override
    protected int getItemLayoutId(int viewType, UserCardDto userCardDto) {
        return R.layout.item_mouth_card_layout;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final UserCardDto item, int position) {
        TextView tvPlate = viewHolder.getView(R.id.tv_car_plate);
        // Colour styling is applied to tv_car_plate before its text is written below.
        ImageUtils.setPlateColorDark(context, item.getPlateColor(), tvPlate);
        if (EmptyUtils.isNotEmpty(item.getPrice())) {
            viewHolder.setText(R.id.tv_price, "\uFFE5" + item.getPrice());
        } else {
            // A missing price is shown as 0 after the currency sign, while other empty fields show
            // only their bare label.
            viewHolder.setText(R.id.tv_price, "\uFFE5" + 0);
        }
        if (EmptyUtils.isNotEmpty(item.getPlate())) {
            viewHolder.setText(R.id.tv_car_plate, item.getPlate());
        } else {
            viewHolder.setText(R.id.tv_car_plate, "");
        }
        // The card's id is shown as its number after the "NO:" prefix.
        if (EmptyUtils.isNotEmpty(item.getId())) {
            viewHolder.setText(R.id.tvNum, "NO:" + item.getId());
        } else {
            viewHolder.setText(R.id.tvNum, "NO:");
        }
        if (EmptyUtils.isNotEmpty(item.getValidTime())) {
            viewHolder.setText(R.id.end_time, "\u751f\u6548\u65f6\u95f4: " + item.getValidTime());
        } else {
            viewHolder.setText(R.id.end_time, "\u751f\u6548\u65f6\u95f4: ");
        }
        if (EmptyUtils.isNotEmpty(item.getInvalidTime())) {
            viewHolder.setText(R.id.valid_time, "\u5230\u671f\u65f6\u95f4: " + item.getInvalidTime());
        } else {
            viewHolder.setText(R.id.valid_time, "\u5230\u671f\u65f6\u95f4: ");
        }
        if (EmptyUtils.isNotEmpty(item.getRange())) {
            viewHolder.setText(R.id.tv_range, "\u9002\u7528\u8303\u56f4: " + item.getRange());
        } else {
            viewHolder.setText(R.id.tv_range, "\u9002\u7528\u8303\u56f4: ");
        }
        // For cards in effect the marker is hidden and the background follows the type; a type
        // outside "1" to "4" leaves both the label and the background unchanged.
        if (mode == 0) {//有效月卡
            viewHolder.setVisible(R.id.img_valid, false);
            if ("1".equals(item.getType())) {
                viewHolder.setText(R.id.tvType, "\u6708\u5361");
                viewHolder.setBackgroundResource(R.id.rly_root, R.drawable.me_blue_card);
            } else if ("2".equals(item.getType())) {
                viewHolder.setText(R.id.tvType, "\u5b63\u5361");
                viewHolder.setBackgroundResource(R.id.rly_root, R.drawable.me_yellow_card);
            } else if ("3".equals(item.getType())) {
                viewHolder.setText(R.id.tvType, "\u534a\u5e74\u5361");
                viewHolder.setBackgroundResource(R.id.rly_root, R.drawable.me_green_card);
            } else if ("4".equals(item.getType())) {
                viewHolder.setText(R.id.tvType, "\u5e74\u5361");
                viewHolder.setBackgroundResource(R.id.rly_root, R.drawable.me_back_card);
            }
        } else {//失效月卡
            // For expired cards the gray background is set after the type checks, so it is applied
            // even when the type is unknown.
            viewHolder.setVisible(R.id.img_valid, true);
            if ("1".equals(item.getType())) {
                viewHolder.setText(R.id.tvType, "\u6708\u5361");
            } else if ("2".equals(item.getType())) {
                viewHolder.setText(R.id.tvType, "\u5b63\u5361");
            } else if ("3".equals(item.getType())) {
                viewHolder.setText(R.id.tvType, "\u534a\u5e74\u5361");
            } else if ("4".equals(item.getType())) {
                viewHolder.setText(R.id.tvType, "\u5e74\u5361");
            }
            viewHolder.setBackgroundResource(R.id.rly_root, R.drawable.me_gray_card);
        }
        // The whole rly_range area is the click target.
        viewHolder.setOnClickListener(R.id.rly_range, view -> {
            onRangeClick(item, view);
        });
    }

    private void onRangeClick(UserCardDto item, View view) {
        showRangeDialog(item);
    }

    private void showRangeDialog(UserCardDto item) {
        // Each tap builds and shows a new dialog and stores it in the field; onDismissClick closes
        // whichever dialog was stored last.
        dialog = new AlertDialogCustom.Builder(context)
                .setContentView(R.layout.dialog_look_range_layout)
                .show();
        TextView tvInfo = (TextView) dialog.getView(R.id.tv_info);
        // The rule text depends only on the type, so an expired card shows the same rule as a card
        // in effect of that type; an unknown type leaves the layout default.
        if ("1".equals(item.getType())) {
            tvInfo.setText("\u81ea\u8d2d\u4e70\u65e5\u8d77\u81f3\u4e0b\u6708\u8be5\u65e5\u671f\uff0c\u82e5\u4e0b\u6708\u65e0\u8be5\u65e5\u671f\uff0c\u5219\u987a\u5ef6\u4e00\u5929");
        } else if ("2".equals(item.getType())) {
            tvInfo.setText("\u81ea\u8d2d\u4e70\u65e5\u8d77\u81f33\u4e2a\u6708\u540e\u7684\u8be5\u65e5\u671f\uff0c\u82e53\u4e2a\u6708\u540e\u65e0\u8be5\u65e5\u671f\uff0c\u5219\u987a\u5ef6\u4e00\u5929");
        } else if ("3".equals(item.getType())) {
            tvInfo.setText("\u81ea\u8d2d\u4e70\u65e5\u8d77\u81f36\u4e2a\u6708\u540e\u7684\u8be5\u65e5\u671f\uff0c\u82e56\u4e2a\u6708\u540e\u65e0\u8be5\u65e5\u671f\uff0c\u5219\u987a\u5ef6\u4e00\u5929");
        } else if ("4".equals(item.getType())) {
            tvInfo.setText("\u81ea\u8d2d\u4e70\u65e5\u8d77\u81f312\u4e2a\u6708\u540e\u7684\u8be5\u65e5\u671f\uff0c\u82e512\u4e2a\u6708\u540e\u65e0\u8be5\u65e5\u671f\uff0c\u5219\u987a\u5ef6\u4e00\u5929");
        }
        // The range appears here as it is, without the label prefix used in the row.
        dialog.setText(R.id.tv_range, item.getRange());
        dialog.setOnClickListener(R.id.img_dismiss, view -> {
            onDismissClick(view);
        });
    }

    private void onDismissClick(View view) {
        // Closes the dialog held in the field, which is the one opened by the latest range tap.
        dialog.dismiss();
    }
}
