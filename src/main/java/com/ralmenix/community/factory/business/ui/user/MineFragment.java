/*
 * Shows the user's page: the avatar and name at the top and a settings list below, both filled by
 * the presenter through displayUser and displaySettings. Injection happens on attach, view fields
 * are bound in onCreateView and released in onDestroyView, and the list adapter and event
 * subscriptions are set up in onViewCreated. Loading starts lazily from onLazyInitData, and bus
 * events on two channels re-request the user or the settings. Taps on the avatar or the name open
 * the user info page, and each settings row is bound by InfoItemBinder, which also holds the
 * presenter.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.user.MineContract;
import com.ralmenix.community.factory.business.data.bean.InfoItem;
import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.community.factory.business.router.CFBus;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.business.ui.adapter.InfoItemBinder;
import com.ralmenix.quick.component.BaseFragment;
import com.ralmenix.quick.photo.QuickPhotoKit;
import com.ralmenix.quick.widget.QuickListDecoration;
import com.ralmenix.quick.widget.adapter.QUIRecyclerAdapter;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class MineFragment extends BaseFragment implements MineContract.ViewRenderer {

    @Inject
    MineContract.Presenter minePresenter;
    @BindView(R.id.main_mine_title)
    View mainMineTitle;
    @BindView(R.id.mine_user_avator)
    ImageView mineUserAvator;
    @BindView(R.id.mine_user_name)
    TextView mineUserName;
    @BindView(R.id.mine_setting_list)
    RecyclerView mineSettingList;
    Unbinder unbinder;
    QUIRecyclerAdapter mAdapter;

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach, so minePresenter is already set when
        // onViewCreated later hands it to InfoItemBinder.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the root view. The returned Unbinder is kept so that
        // onDestroyView can clear those fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created here, after the view exists. displaySettings checks for null
        // because results that arrive before this point would have no adapter to receive them.
        mAdapter = new QUIRecyclerAdapter(mActivity);
        mAdapter.getAdapterAttacher().addBinder(new InfoItemBinder(minePresenter));

        mineSettingList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        QuickListDecoration decoration = new QuickListDecoration(mActivity, LinearLayoutManager.VERTICAL, false);
        decoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_list_divider));
        mineSettingList.addItemDecoration(decoration);
        mineSettingList.setAdapter(mAdapter);

        ImmersionBar.setTitleBar(mActivity, mainMineTitle);

        mineUserAvator.setOnClickListener(v -> {
            CFRouter.User.info(mActivity);
        });
        mineUserName.setOnClickListener(v -> {
            CFRouter.User.info(mActivity);
        });

        // Refresh the user info and the unread badge when other pages post changes
        CFBus.getDefault().join("change_uinfo").compose(composeDestory())
                .subscribe(eventObject -> minePresenter.requestUser());
        // Rebuilding the settings also re-queries the unread message count, so the badge number is
        // refreshed by this event.
        CFBus.getDefault().join("change_new_systemmsg").compose(composeDestory())
                .subscribe(eventObject -> minePresenter.requestSettings());
    }

    @Override
    protected void onLazyInitData() {
        minePresenter.start(null);
    }

    @Override
    protected boolean isUseImmersionBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_mine;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super. A second call would throw, because the binding clears its target on
        // the first call.
        unbinder.unbind();
    }

    @Override
    public void displayUser(User user) {
        QuickPhotoKit.displayAvator(mineUserAvator, user.avator);
        // Shows the name followed by the description in parentheses; for example, name x and
        // description y give "x (y)".
        mineUserName.setText(String.format("%s (%s)", user.name, user.description));
    }

    @Override
    public void displaySettings(List<InfoItem> items) {
        // Settings that arrive before onViewCreated has built the adapter are dropped, not queued.
        if (mAdapter != null)
            mAdapter.getAdapterDatas().setDatas(items);
    }
}
