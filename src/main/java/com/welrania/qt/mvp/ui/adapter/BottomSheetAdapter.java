/*
 * Renders a selectable list of user coupons and reports each tap as a toggle. convert fills one
 * row per coupon: a check icon from the item's check flag, the validity and range text, and a
 * status that depends on the coupon type. Type "1" shows the fee converted from fen to yuan in
 * larger text. Type "2" shows a coloured three-part span and the times badge. Any other type sets
 * only a generic name. Tapping the row flips the flag, redraws the list and then calls the
 * registered OnCheckListener. Tapping the range text splits the range name on "/" and shows the
 * parts in a list dialog through the fragment manager.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.UserCouponDto;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.MoneyUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;
import com.welrania.qt.mvp.ui.widget.dialog.DialogFragmentHelper;
import com.welrania.qt.mvp.ui.widget.dialog.IDialogResultListener;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetAdapter extends BaseAdapter<UserCouponDto> {

    private List<UserCouponDto> coupons;
    private Context context;
    private FragmentManager fragmentManager;

    public BottomSheetAdapter(Context context, FragmentManager fragmentManager, List<UserCouponDto> list) {
        super(context);
        this.context = context;
        this.fragmentManager = fragmentManager;
        // The incoming entries are copied into a new list, so later changes to the caller's list
        // do not reach this field; a null list leaves it empty.
        coupons = new ArrayList<>();
        me.jessyan.art.b.e.a("****BottomSheetAdapter-------->" + (list == null ? 0 : list.size()));
        if (list != null) {
            coupons.addAll(list);
        }

    }

    @Override
    protected int getItemLayoutId(int viewType, UserCouponDto userCouponDto) {
        return R.layout.item_select_coupon_layout;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final UserCouponDto item, final int position) {
        // Every type branch below overwrites tv_name, so the coupon code written here does not
        // stay on screen.
        viewHolder.setText(R.id.tv_name, item.getCouponCode());
        ImageView checkItem = viewHolder.getView(R.id.check_item);
        if (item.isCheck()) {
            checkItem.setImageResource(R.drawable.img_xz);
        } else {
            checkItem.setImageResource(R.drawable.img_wxz);
        }
        viewHolder.setText(R.id.tv_indate_ime, "\u6709\u6548\u671f\u81f3:" + item.getInvalidTime());
        viewHolder.setText(R.id.tv_range, "\u4f7f\u7528\u8303\u56f4:" + item.getRangeName());
        TextView status = viewHolder.getView(R.id.tv_status);
        if ("1".equals(item.getCouponType())) {//金额券
            viewHolder.setText(R.id.tv_name, "\u91d1\u989d\u5238");
            // If the fee conversion throws, the exception is only printed and the status text is
            // left as it was.
            try {
                String price = MoneyUtils.fenToYuan(item.getCouponFee());
                status.setText(price + "元");
            } catch (Exception e) {
                e.printStackTrace();
            }
            status.setTextSize(20);
            viewHolder.setVisible(R.id.tvTimes, false);
        } else if ("2".equals(item.getCouponType())) {//次券
            viewHolder.setText(R.id.tv_name, "\u6b21\u5238");
            // The span is built from three segments, and only the middle "1" uses the highlight
            // colour.
            status.setText(new SpanUtils()
                    .append("\u514d\u8d39\u505c\u8f66").setForegroundColor(Color.parseColor("#999999"))
                    .append("1").setForegroundColor(Color.parseColor("#469FD8"))
                    .append("\u6b21").setForegroundColor(Color.parseColor("#999999"))
                    .create());
            status.setTextSize(16);
            viewHolder.setVisible(R.id.tvTimes, true);
        } else {
            // Unknown types set only the name: the status text, its size and the tvTimes
            // visibility are not touched.
            viewHolder.setText(R.id.tv_name, "\u5238");
        }
        viewHolder.setOnClickListener(R.id.rootView, view -> {
            onCheckChanged(item, position, view);
        });
        viewHolder.setOnClickListener(R.id.tv_range, view -> {
            showRangeDialog(item, view);
        });
    }

    private void onCheckChanged(UserCouponDto item, int position, View view) {
        // The flag is flipped on the item itself, so the selection lives in the data.
        // notifyDataSetChanged rebinds the rows, and convert reads isCheck again to pick the icon.
        if (item.isCheck) {
            item.isCheck = false;
        } else {
            item.isCheck = true;
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onCheck(item, position, item.isCheck);
        }
    }

    private void showRangeDialog(UserCouponDto item, View view) {
        String rangeName = "";
        rangeName = item.getRangeName();
        // A blank range name shows no dialog. For a name such as "A/B", the dialog lists two
        // entries, A and B.
        if (EmptyUtils.isNotBlank(rangeName)) {
            String[] items = rangeName.split("/");
            DialogFragmentHelper.showListDialog(fragmentManager, "\u4f7f\u7528\u8303\u56f4", items,new IDialogResultListener(){

                @Override
                public void onDataResult(Object result) {
                    // The dialog's result must be an Integer, otherwise this cast throws a
                    // ClassCastException.
                    onRangeSelected((Integer) result);
                }

                public void onRangeSelected(Integer integer) {

                }
            }, true);
        }
    }

    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is optional; onCheckChanged skips the callback when it is null.
     */
    public OnCheckListener listener;

    public interface OnCheckListener {
        void onCheck(UserCouponDto item, int position, boolean isCheck);
    }

}
