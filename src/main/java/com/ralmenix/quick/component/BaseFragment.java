/*
 * Base fragment that inflates getLayoutId, runs a one-time lazy initialisation (immersion bar,
 * then onLazyInitData) and forwards view-renderer calls to its host activity. The lazy init fires
 * from onViewCreated when no visibility hint has ever arrived. Once setUserVisibleHint has been
 * called, it fires only when the view is ready and the fragment is visible, so whichever of the
 * two callbacks comes last triggers it. mActivity is held between onAttach and onDetach, so
 * forwarded calls do nothing outside that window.
 */
package com.ralmenix.quick.component;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;
import com.ralmenix.quick.component.mvp.Contract;

/**
 * Base Fragment 基类，加入懒加载与沉浸式配置、异步加载管理
 * <p>
 */
public abstract class BaseFragment extends LifecycleFragment implements Contract.ViewRenderer {

    protected Activity mActivity;
    protected ImmersionBar mImmersionBar;

    /**
     * Set on the first setUserVisibleHint call and never cleared, which makes onViewCreated wait
     * for visibility.
     */
    private boolean isUserLazy = false;//表示是否用户使用 懒加载
    private boolean isVisiable = true;
    /**
     * True from onViewCreated until the lazy init runs, so a later visible hint knows there is
     * pending work.
     */
    private boolean isViewPreparedNeedInit = false;//view 已经准备好并需要 初始化数据

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the host that this fragment takes part in the options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserLazy = true;
        isVisiable = isVisibleToUser;
        // Example: a hint of false arrives, then the view is created (the flag is set but the
        // fragment is not visible, so it waits); a hint of true then starts the init here.
        if (isVisibleToUser && isViewPreparedNeedInit) {
            onLazyInit();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPreparedNeedInit = true;
        if (isUserLazy) {
            if (isVisiable) { //用户使用懒加载的情况
                this.onLazyInit();
            }
        } else {
            this.onLazyInit();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    private void onLazyInit() {
        // Cleared first so that repeated visible hints for the same view do not run the
        // initialisation again.
        isViewPreparedNeedInit = false;
        onLazyInitImmersionBar();

        onLazyInitData();
    }

    /**
     * 可以允许子类复写此方法提前自定义沉浸式布局
     */
    protected void onLazyInitImmersionBar() {
        if (isUseImmersionBar()) {
            initImmersionBar();
        }
    }

    protected void initImmersionBar() {
        // Only the first call builds and configures the bar; the instance is released in
        // onDestroy.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar
                    .keyboardEnable(true)
                    .navigationBarWithKitkatEnable(false)
                    .init();
        }
    }

    protected abstract void onLazyInitData();


    @Override
    public void showSpinner() {
        // Does nothing when the fragment is detached or when the host activity does not implement
        // the renderer contract; the other forwarding methods follow the same rule.
        if (mActivity != null && mActivity instanceof Contract.ViewRenderer) {
            ((Contract.ViewRenderer) mActivity).showSpinner();
        }
    }

    @Override
    public void showSpinner(String message) {
        if (mActivity != null && mActivity instanceof Contract.ViewRenderer) {
            ((Contract.ViewRenderer) mActivity).showSpinner(message);
        }
    }

    @Override
    public void hideSpinner() {
        if (mActivity != null && mActivity instanceof Contract.ViewRenderer) {
            ((Contract.ViewRenderer) mActivity).hideSpinner();
        }
    }

    @Override
    public void goBack() {
        if (mActivity != null && mActivity instanceof Contract.ViewRenderer) {
            ((Contract.ViewRenderer) mActivity).goBack();
        }
    }

    @Override
    public void showToast(String message, Object... args) {
        if (mActivity != null && mActivity instanceof Contract.ViewRenderer) {
            ((Contract.ViewRenderer) mActivity).showToast(message, args);
        }
    }

    @Override
    public void showSnackBar(String message, Object... args) {
        if (mActivity != null && mActivity instanceof Contract.ViewRenderer) {
            ((Contract.ViewRenderer) mActivity).showSnackBar(message, args);
        }
    }

    @Override
    public boolean checkIfCanGoBack() {
        return true;
    }

    protected abstract int getLayoutId();

    /**
     * 是否使用沉浸式，默认不使用，
     * mImmersionBar 可以通过{@link #initImmersionBar()} 初始化
     *
     * @return true 表示使用 ImmersionBar
     */
    protected boolean isUseImmersionBar() {
        return false;
    }
}
