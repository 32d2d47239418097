/*
 * Bottom sheet that lets the user pick one coupon from a list passed in through the fragment's
 * arguments. newInstance stores the list and a preselected index. onCreateView marks only that
 * index as checked and hands the list to BottomSheetAdapter. The adapter's onCheck callback
 * reports the choice to the host activity through CouponSelectView and then closes the sheet. The
 * OK image closes the sheet without reporting anything.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.UserCouponDto;
import com.welrania.qt.mvp.ui.adapter.BottomSheetAdapter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class XBottomSheetDialogFragment extends BottomSheetDialogFragment implements BottomSheetAdapter.OnCheckListener {
    private View rootView;
    private ImageView okButton;
    private RecyclerView recyclerView;
    private BottomSheetAdapter adapter;
    private List<UserCouponDto> couponList;
    /**
     * Preselected index read from the "POS" argument; -1 means no coupon is preselected.
     */
    private int selectedPosition;
    /**
     * 选择的那一项
     */
    private int checkedPosition = -1;


    /**
     * The fragment must be created here, because onCreateView reads "FLAG" and "POS" from the
     * arguments without a null check. Passing -1 as the position leaves every coupon unchecked.
     */
    public static XBottomSheetDialogFragment newInstance(ArrayList<UserCouponDto> userCouponList, int position) {
        XBottomSheetDialogFragment fragment = new XBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("FLAG", userCouponList);
        bundle.putInt("POS", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bottom_sheet, container);
        okButton = rootView.findViewById(R.id.img_ok);
        okButton.setOnClickListener(v -> onOkClick(v));
        recyclerView = rootView.findViewById(R.id.recyclerView);
        me.jessyan.art.b.a_2.b(recyclerView, new LinearLayoutManager(getActivity()));
        couponList = getArguments().getParcelableArrayList("FLAG");
        selectedPosition = getArguments().getInt("POS");

        // Rewrites each coupon's check flag so that at most one is set. For example, POS 2 over
        // four coupons checks only index 2, while POS -1 or any index outside the list leaves all
        // of them unchecked.
        if (selectedPosition != -1) {
            for (int i = 0; i < couponList.size(); i++) {
                if (i == selectedPosition) {
                    couponList.get(i).setCheck(true);
                } else {
                    couponList.get(i).setCheck(false);
                }
            }
        } else {
            for (int i = 0; i < couponList.size(); i++) {
                couponList.get(i).setCheck(false);
            }
        }

        // The adapter needs the activity's support FragmentManager, so it is only created while an
        // activity is attached; otherwise the list is left with no adapter.
        if (getActivity() != null) {
            adapter = new BottomSheetAdapter(getActivity(), getActivity().getSupportFragmentManager(), couponList);
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
            adapter.setData(couponList);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Closing here does not call onCouponSelected, so the host is not told of any change.
     */
    private void onOkClick(View v) {
        this.dismiss();
    }

    @Override
    public void onCheck(UserCouponDto userCouponDto, int position, boolean isCheck) {
        // If the host activity does not implement CouponSelectView, nothing is reported and the
        // sheet stays open.
        if (getActivity() instanceof CouponSelectView) {
            CouponSelectView view = (CouponSelectView) getActivity();
            if (isCheck) {
                checkedPosition = position;
                view.onCouponSelected(userCouponDto, checkedPosition);
                ToastUtils.showToast("选择优惠券成功");
                this.dismiss();
            } else {
                // Unchecking reports null and -1, which the host has to read as no coupon chosen.
                view.onCouponSelected(null, -1);
                ToastUtils.showToast("您没有选择优惠券");
                this.dismiss();
            }
        }
    }

}
