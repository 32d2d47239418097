/*
 * Lists the user's parking records. onCreateList attaches the adapter to the RecyclerView and then
 * calls queryParkingRecords. a(Message) later picks between the list and the "暂无停车记录" empty text,
 * and fills the adapter from message.f. Each row shows the plate, the name with the charge start
 * time, and a status.
 */
package com.welrania.qt.mvp.ui.activity;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.presenter.ParkRecordPresenter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

import java.util.List;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;

/**
 * The user's parking records, on the road and in parking lots.
 */
public class ParkingRecordActivity extends BaseListActivity<ParkRecordPresenter> {

    private final BaseAdapter<SectionRecordHisPageDto> adapter = new BaseAdapter<SectionRecordHisPageDto>(this) {
        @Override
        protected int getItemLayoutId(int viewType, SectionRecordHisPageDto item) {
            return R.layout.include_info_layout;
        }

        @Override
        protected void convert(BaseViewHolder holder, SectionRecordHisPageDto item, int position) {
            holder.setText(R.id.car_name, item.getPlate());
            holder.setText(R.id.tv_adress, item.getName() + "  " + item.getChargeStartTime());
            // Only a recordStatus of exactly "10" shows "已缴费". Any other value, null included,
            // shows "停车中".
            holder.setText(R.id.distance, "10".equals(item.getRecordStatus()) ? "已缴费" : "停车中");
        }
    };

    @Override
    protected String title() {
        return "停车记录";
    }

    @Override
    public b_2 k() {
        return new ParkRecordPresenter(a_2.a(this));
    }

    @Override
    protected void onCreateList() {
        recyclerView.setAdapter(adapter);
        b.queryParkingRecords(Message.a(this));
    }

    @Override
    public void a(Message message) {
        showList(message.a == 100, "暂无停车记录");
        // The unchecked cast expects a list of SectionRecordHisPageDto. ParklotRecordHisPageDto
        // extends it, so lot records can sit in the same list as road records.
        adapter.setData((List<SectionRecordHisPageDto>) message.f);
    }
}
