/*
 * Shows the door locks attached to one terminal and opens a chosen lock. initData reads the
 * terminal id and call number from the launching intent and asks the injected presenter for that
 * terminal's locks. The presenter answers through showDoorLockList, which hands the list to the
 * adapter built in initView. Each row's open-door button sends the shared call number together
 * with that row's own lock code.
 */
package com.ralmenix.community.factory.business.ui.device.doorlock;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.device.DoorLockContract;
import com.ralmenix.community.factory.business.data.net.response.ReaderLockListRsp;
import com.ralmenix.community.factory.business.ui.adapter.RecyclerAdapter;
import com.ralmenix.community.factory.business.ui.adapter.RecyclerViewHolder;
import com.ralmenix.community.factory.business.vdoor.VdoorServiceHelper;
import com.ralmenix.community.factory.component.CFBackActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/cf/business/device_doorlock")
public class DoorLockActivity extends CFBackActivity implements DoorLockContract.ViewRenderer {

    @Inject
    DoorLockContract.Presenter mDoorLockPresenter;


    @BindView(R.id.recyclerView_locks) RecyclerView mRecyclerView;
    RecyclerAdapter mRecyclerAdapter;

    private String mTerminalId;
    private String mCallNumber;

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are bound from LocksBean items; the list starts empty and is filled later by
        // showDoorLockList.
        mRecyclerAdapter = new RecyclerAdapter<>(this, new ArrayList(), R.layout.item_doorlock, new RecyclerAdapter.IRecyclerCallback<ReaderLockListRsp.LocksBean>() {
            @Override
            public void bindDataToViewHolder(final ReaderLockListRsp.LocksBean locksBean, RecyclerViewHolder holder) {
                        holder.setText(R.id.tv_terminalName, locksBean.getLockName());
                holder.getTargetView(R.id.imgBtn_opendoor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mCallNumber is read at click time, not at bind time, so it is whatever
                        // initData stored, an empty string if the intent carried none.
                        VdoorServiceHelper.openDoor(mCallNumber, locksBean.getLockCode());
                    }
                });
            }
        });
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    @Override
    protected void initData() {
        mTerminalId = getIntent().getStringExtra("terminalId");
        mCallNumber = getIntent().getStringExtra("callNumber");
        // A missing or empty extra becomes "" so the open-door call gets a string rather than null
        // as the call number.
        mCallNumber = TextUtils.isEmpty(mCallNumber) ? "" : mCallNumber;
        // The terminal id is passed on exactly as read, without the empty-string step applied to
        // the call number.
        mDoorLockPresenter.queryTerminalLocks(mTerminalId);
    }

    @Override
    protected String getPageTitle() {
        return "门锁";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_doorlock;
    }

    @Override
    public void showDoorLockList(List<ReaderLockListRsp.LocksBean> locksBeanList) {
        // Replaces the adapter's rows with the presenter's result; mRecyclerAdapter must already
        // have been created in initView.
        mRecyclerAdapter.setDatas(locksBeanList);
    }

}
