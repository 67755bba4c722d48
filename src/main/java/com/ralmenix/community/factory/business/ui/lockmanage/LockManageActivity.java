/*
 * Shows the card readers of one device as a list and hands user actions to the injected presenter,
 * which calls back into the view-renderer methods here to render data, open dialogs or navigate.
 * The device id and type arrive as ARouter extras, the presenter through Dagger and the list view
 * through ButterKnife. initData relies on mDeviceId already being set. The empty-state view is
 * hidden in initView and shown only when the presenter reports an empty or failed load. A result
 * with request code 131 and RESULT_OK reloads the list.
 */
package com.ralmenix.community.factory.business.ui.lockmanage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.lockmanage.LockManageContract;
import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.community.factory.business.data.net.response.ReaderListRsp;
import com.ralmenix.community.factory.business.data.net.response.ReaderLockListRsp;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.component.BottomObjectListDialogFragment;
import com.ralmenix.community.factory.component.CFBackActivity;
import com.ralmenix.community.factory.utils.DialogHelper;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * @Des 门锁管理
 */

@Route(path = "/cf/business/lock_manage")
public class LockManageActivity extends CFBackActivity implements LockManageContract.ViewRenderer {


    /**
     * Assigned by LockManageActivity_MembersInjector. The module binds it to LockManagePresenter,
     * which takes a view renderer backed by this activity's type.
     */
    @Inject
    LockManageContract.Presenter mPresenter;
    @BindView(R.id.rv_reader_list)
    RecyclerView mRvReaderList;
    /**
     * The empty-list placeholder is looked up by hand in initView rather than bound with
     * ButterKnife, so it is null until initView runs.
     */
    View mRlEmpty;
    /**
     * Passed to the presenter on every load and forwarded to both navigation targets.
     */
    @Autowired(name = "device_id")
    String mDeviceId;
    /**
     * The raw terminal type string. TerminalType.isDoorTerminal turns it into the door flag that
     * filters locks, and it is also passed on to the lock page.
     */
    @Autowired(name = "type")
    String mDeviceType;
    /**
     * Positions come from the tags the adapter sets on each row's views, so they index the same
     * reader list the presenter keeps.
     */
    private LockReadersAdapter.OnReaderItemClickListener mOnReaderItemClickListener = new LockReadersAdapter.OnReaderItemClickListener() {
        @Override
        public void onReaderItemClick(int position) {
            mPresenter.clickReaderItem(position);
        }

        @Override
        public void onLockItemClick(int position) {
            // The door flag is recomputed from mDeviceType on each click.
            mPresenter.clickLockItem(position, TerminalType.isDoorTerminal(mDeviceType));
        }

        @Override
        public void onItemUnBindClick(int position) {
            // Unbinding asks for confirmation before it reaches the presenter.
            showUnbindDialog(position);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_manage;
    }

    @Override
    protected String getPageTitle() {
        return "门锁管理";
    }

    @Override
    protected void initView() {

        mRlEmpty = findViewById(R.id.rl_empty_list);
        mRlEmpty.setVisibility(View.GONE);
        TextView tips = mRlEmpty.findViewById(R.id.empty_list_tips);
        tips.setText("没有找到相关数据");

        mRvReaderList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration driver = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.reader_item_divider);
        // requireNonNull makes a missing divider drawable fail here with a NullPointerException
        // instead of later inside the decoration.
        driver.setDrawable(Objects.requireNonNull(drawable));
        mRvReaderList.addItemDecoration(driver);
    }

    @Override
    protected void initData() {
        // If mDeviceId is null or empty, the presenter returns at once, so the list stays blank
        // and no spinner or empty tip is shown.
        mPresenter.start(mDeviceId);
    }

    @Override
    public void showUnbindDialog(int position) {
        DialogHelper.createTipDialog(this, "解除绑定后，读卡器和门锁将无法正常使用，确认解绑吗？", "解绑", () -> {
            mPresenter.unbindLock(position);
        }).show();
    }

    @Override
    public void displayAllLockInfo(List<ReaderListRsp.TalkSerialCardReaderListBean> readers) {
        // Each load builds a new adapter, so a reload after unbinding or returning replaces all
        // rows.
        LockReadersAdapter adapter = new LockReadersAdapter(readers);
        adapter.setOnReaderItemClickListener(mOnReaderItemClickListener);
        mRvReaderList.setAdapter(adapter);
    }

    @Override
    public void navigateToBindReaderPage(String bindId, String readerId) {
        CFRouter.Lock.readerBind(this, bindId, readerId, mDeviceId);
    }

    @Override
    public void navigateToLockDetailPage(String bindId, String lockId, String readerId) {
        CFRouter.Lock.lockBind(this, lockId, bindId, mDeviceId, readerId, mDeviceType);
    }

    @Override
    public void showLockSelectDialog(int readerPosition, List<String> lockNames, List<ReaderLockListRsp.LocksBean> locks) {
        // The dialog pairs each display name with the lock bean at the same index. For this reason
        // lockNames and locks must have the same length and order; the presenter builds both from
        // one filtered list.
        BottomObjectListDialogFragment.with(getSupportFragmentManager())
                .setMoreIconEnable(true)
                .setHighLightText("取消")
                .setDataList(lockNames, locks)
                .setItemClickListener(new BottomObjectListDialogFragment.OnItemClickListener<ReaderLockListRsp.LocksBean>() {
                    @Override
                    public void onItemClick(int position, ReaderLockListRsp.LocksBean data) {
                        // Uses the reader position captured when the dialog opened, together with
                        // the chosen lock's id.
                        mPresenter.selectLockToBindPage(readerPosition, data.getLockId());
                    }

                    @Override
                    public void onHighLightClick() {

                    }
                }).show();
    }

    @Override
    public void showEmptyListTips() {
        mRlEmpty.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 131 with RESULT_OK reloads the list; every result is still passed on
        // to the superclass.
        if (requestCode == 131 && resultCode == RESULT_OK) {
            //重新刷新一下列表
            mPresenter.start(mDeviceId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
