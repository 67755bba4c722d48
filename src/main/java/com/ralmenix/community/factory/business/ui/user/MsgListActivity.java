/*
 * Shows the system message list in a vertical RecyclerView whose QUIRecyclerAdapter renders items
 * through MsgInfoBinder. initData asks the injected presenter to load, and the presenter answers
 * through displayAllMsg, which replaces the adapter's data. A bus event keyed
 * "change_new_systemmsg" triggers a reload while the page lives, and the page posts the same event
 * when destroyed.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.user.MsgCenterContract;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.router.CFBus;
import com.ralmenix.community.factory.business.router.bus.EventObject;
import com.ralmenix.community.factory.business.ui.adapter.MsgInfoBinder;
import com.ralmenix.community.factory.component.CFBackActivity;
import com.ralmenix.quick.utils.LogHelper;
import com.ralmenix.quick.widget.adapter.QUIRecyclerAdapter;

import io.objectbox.Box;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/cf/business/user/messages")
public class MsgListActivity extends CFBackActivity implements MsgCenterContract.ViewRenderer {
	@BindView(R.id.msg_center_list)
	RecyclerView vMsgList;

	@Inject
	Box<CFSystemMsg> boxSystem;

	@Inject
	MsgCenterContract.Presenter presenter;

	private QUIRecyclerAdapter mAdapter;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_msg_center;
	}

	@Override
	protected String getPageTitle() {
		return "消息中心";
	}

	@Override
	protected void initView() {
		// The view with this id must exist in the inflated hierarchy, or setBackgroundResource
		// throws on null.
		View rootView = findViewById(R.id.base_activity_root);
		rootView.setBackgroundResource(R.color.colorWindowBg);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		vMsgList.setLayoutManager(linearLayoutManager);

		mAdapter = new QUIRecyclerAdapter(this);
		mAdapter.getAdapterAttacher().addBinder(new MsgInfoBinder());
		vMsgList.setAdapter(mAdapter);
	}

	@SuppressLint("CheckResult")
	@Override
	protected void initData() {
		// start triggers the first load; later loads come from the bus subscription below.
		presenter.start(null);
		CFBus.getDefault().join("change_new_systemmsg")
			.compose(composeDestory())
			.subscribe(eventObject -> {
				LogHelper.i("收到消息事件进行更新");
				presenter.requestAllMsgs();
			});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detach();
		// Posted after detach so that other subscribers of this key can refresh.
		CFBus.getDefault().post(EventObject.create("change_new_systemmsg"));
	}

	@Override
	public void displayAllMsg(List<CFSystemMsg> msgInfos) {
		mAdapter.getAdapterDatas().setDatas(msgInfos);
	}

	/**
	 * Tries to bring item n to the top. Outside the visible range, scrollToPosition only makes it
	 * visible. Inside the range, the child at index n - firstItem is scrolled by its top; for
	 * example, with first visible 5 and n 7, the list scrolls by the top of child 2.
	 */
	private void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
		int firstItem = manager.findFirstVisibleItemPosition();
		int lastItem = manager.findLastVisibleItemPosition();
		if (n <= firstItem) {
			mRecyclerView.scrollToPosition(n);
		} else if (n <= lastItem) {
			int top = mRecyclerView.getChildAt(n - firstItem).getTop();
			mRecyclerView.scrollBy(0, top);
		} else {
			mRecyclerView.scrollToPosition(n);
		}
	}
}
