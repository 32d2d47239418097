/*
 * Shows a single news item whose code arrives as the "code" intent extra. On creation the activity
 * asks the HomeFragmentPresenter to load the item. The reply comes back through a(Message), which
 * either fills the title, time and content views or shows a failure text. i and j show and close
 * the shared loading dialog, and a(String) shows text as a toast.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.NewsDetailDto;
import com.welrania.qt.mvp.presenter.HomeFragmentPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

/**
 * The news of the "code" extra.
 */
public class NewsDetailActivity extends BaseActivity<HomeFragmentPresenter> implements CommonTitleBar.OnTitleBarListener, d_2 {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public b_2 k() {
        return new HomeFragmentPresenter(a_2.a(this));
    }

    @Override
    public void b(Bundle savedInstanceState) {
        titleBar.setListener(this);
        // The extra is passed as read. If the intent carries no "code", getStringExtra yields null
        // and that null is what loadNewsDetail receives.
        b.loadNewsDetail(Message.a(this), getIntent().getStringExtra("code"));
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_news_detail;
    }

    @Override
    public void a(Message message) {
        // Code 0 means message.f holds a NewsDetailDto. Code 100 hides the time line and puts the
        // failure text into the content view. Every other code leaves the views untouched.
        switch (message.a) {
            case 0:
                // An unchecked cast: if message.f is not a NewsDetailDto when the code is 0, this
                // throws ClassCastException.
                NewsDetailDto news = (NewsDetailDto) message.f;
                tvTitle.setText(news.getTitle());
                tvTime.setText(news.getTime());
                tvContent.setText(news.getContent());
                break;
            case 100:
                tvTime.setVisibility(View.GONE);
                tvContent.setText("资讯加载失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }

    @Override
    public void i() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void j() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void a(String message) {
        ToastUtils.showToast(message);
    }
}
