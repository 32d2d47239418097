/*
 * Binds user coupons to list rows and opens a list dialog of a coupon's usable ranges when its
 * range text is tapped. The constructor's isHistory flag picks the row background for every row,
 * so current and past coupons need separate adapter instances. convert sets the coupon name and
 * status by coupon type, then the validity period and range text. showRangeDialog splits the range
 * on slashes and passes the parts to DialogFragmentHelper with the FragmentManager given at
 * construction.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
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

public class TicketAdapter extends BaseAdapter<UserCouponDto> {
    private boolean isHistory;
    private Context context;
    private FragmentManager fragmentManager;
    public TicketCallback listener;

    public TicketAdapter(Context context, FragmentManager fragmentManager, boolean isHistory) {
        super(context);
        this.context = context;
        this.isHistory = isHistory;
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected int getItemLayoutId(int viewType, UserCouponDto userCouponDto) {
        return R.layout.item_coupon_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserCouponDto item, int position) {
        if (!isHistory) {
            holder.setBackgroundResource(R.id.lly_bottom, R.drawable.bg_coupon);
        } else {
            holder.setBackgroundResource(R.id.lly_bottom, R.drawable.bg_coupon_his);
        }
        // The status view is fetched directly because its text, size and color change by type; the
        // fallback branch for other types changes none of them.
        TextView tv_status = holder.getView(R.id.tv_status);
        if ("1".equals(item.getCouponType())) {
            //1抵用券  -2次券
            holder.setText(R.id.tv_name, "金额券");
            // If the conversion throws, the status keeps whatever text it already had, while the
            // size and color below are still applied.
            try {
                String coupon = MoneyUtils.fenToYuan(item.getCouponFee());
                tv_status.setText(new StringBuilder().append(coupon).append("元"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_status.setTextSize(22);
            tv_status.setTextColor(ContextCompat.getColor(context, R.color.chocolate));
        } else if ("2".equals(item.getCouponType())) {
            holder.setText(R.id.tv_name, "次券");
            // The span is gray lead text, a chocolate 1 at font size 70, then a gray 次; the view's
            // size of 16 applies wherever no span size is set.
            tv_status.setText(new SpanUtils().append("免费停车")
                    .setForegroundColor(ContextCompat.getColor(context, R.color.gray_color))
                    .append("1")
                    .setForegroundColor(ContextCompat.getColor(context, R.color.chocolate))
                    .setFontSize(70)
                    .append("次")
                    .setForegroundColor(ContextCompat.getColor(context, R.color.gray_color)).create());
            tv_status.setTextSize(16);
        } else {
            holder.setText(R.id.tv_name, "券");
        }
        // The validity line is the label 有效期:, the valid time, the joining character 至, then the
        // invalid time.
        holder.setText(R.id.tv_indate_ime, new StringBuilder().append("有效期:").append(item.getValidTime()).append("至").append(item.getInvalidTime()));
        // A blank range still sets the bare label, so text from a reused row is replaced.
        if (EmptyUtils.isNotBlank(item.getRangeName())) {
            holder.setText(R.id.tv_range, "使用范围:" + item.getRangeName());
        } else {
            holder.setText(R.id.tv_range, "使用范围:");
        }
        // The tap handler is set on every bind; showRangeDialog itself ignores blank ranges.
        holder.setOnClickListener(R.id.tv_range, v -> showRangeDialog(item, v));
    }

    private void showRangeDialog(UserCouponDto item, View v) {
        String rangeName = item.getRangeName();
        if (EmptyUtils.isNotBlank(rangeName)) {
            // For example "Lot A/Lot B" gives two dialog entries, and a range with no slash gives
            // one.
            String[] rangeArray = rangeName.split("/");
            DialogFragmentHelper.showListDialog(fragmentManager, "使用范围", rangeArray, new IDialogResultListener() {
                @Override
                public void onDataResult(Object result) {
                    // The result is cast to Integer before onSelected, so the dialog helper has to
                    // report an Integer or the cast throws ClassCastException.
                    onSelected((Integer) result);
                }

                public void onSelected(Integer selected) {

                }
            }, true);
        }
    }

    public void setListener(TicketCallback listener) {
        this.listener = listener;
    }

    public interface TicketCallback {
    }
}
