/*
 * Base for fragments that pair with a presenter and listen on the default EventBus. onCreate
 * obtains the presenter, the child fragment manager and the bus registration. onCreateView
 * inflates the subclass layout. onViewCreated then runs initView, initListener and initData in
 * that fixed order. Events arrive on the main thread and go to onEvent, which subclasses override.
 * The registration is undone in onDestroy.
 */
package com.woyaou.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.woyaou.base.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P> extends Fragment {

    protected P mPresenter;
    /** 子Fragment的管理器：各tab的Fragment放在本Fragment自己的容器里 */
    protected FragmentManager mFragmentManager;

    public abstract P getPresenter();

    public abstract int initLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
        mFragmentManager = getChildFragmentManager();
        // Registration is paired with the unregister in onDestroy; EventBus accepts this class
        // because it declares the @Subscribe method onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(initLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up first so that listeners and data loading can rely on them.
        initView();
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        onEvent(event);
    }

    protected void onEvent(Event event) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        // getView() is null before onCreateView and after onDestroyView, so call this only between
        // them; the cast is unchecked, so a wrong target type fails with ClassCastException at the
        // assignment.
        return (T) getView().findViewById(id);
    }

    protected int getColorRes(int id) {
        return getResources().getColor(id);
    }

    protected Intent getActivityIntent(String className) {
        // className must be fully qualified, as in RootIntentNames.MAIN.
        return new Intent().setClassName(getActivity(), className);
    }
}
