/*
 * Callback from the coupon picker to the screen that opened it, carrying the coupon's list
 * position.
 */
package com.welrania.qt.mvp.ui.fragment;

import com.welrania.qt.mvp.model.entity.UserCouponDto;

/**
 * A screen that takes the coupon picked in XBottomSheetDialogFragment; null and -1 for none.
 */
public interface CouponSelectView {
    void onCouponSelected(UserCouponDto couponDto, int position);
}
