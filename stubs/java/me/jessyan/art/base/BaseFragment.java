package me.jessyan.art.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.jessyan.art.mvp.b_2;

/**
 * Stand-in for the MVPArt framework's fragment base: f_3 is its activity and d its presenter from
 * c(); the view comes from a(inflater, container, state), is bound by ButterKnife, and then
 * a(state) sets it up. The presenter is released on destroy.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity f_3;
    protected b_2 d;
    private Unbinder unbinder;

    public abstract b_2 c();

    public abstract View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void a(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        f_3 = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d = c();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = a(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (d != null) {
            d.a();
        }
        d = null;
    }
}
