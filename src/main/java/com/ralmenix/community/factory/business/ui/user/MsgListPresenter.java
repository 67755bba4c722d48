/*
 * Loads all system messages from the data source and hands them to the view, showing a spinner
 * while the query runs.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.MsgCenterContract;
import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;

import java.util.List;

import javax.inject.Inject;

public class MsgListPresenter implements MsgCenterContract.Presenter {
	private MsgCenterContract.ViewRenderer viewRenderer;
	private MsgCenterContract.DataSourece dataSourece;

	@Inject
	public MsgListPresenter(MsgCenterContract.ViewRenderer viewRenderer, MsgCenterContract.DataSourece dataSourece) {
		this.viewRenderer = viewRenderer;
		this.dataSourece = dataSourece;
	}

	@Override
	public void start(Object param) {
		// The param is ignored; starting is just a first load.
		requestAllMsgs();
	}

	@Override
	public void detach() {
	}

	@Override
	public void requestAllMsgs() {
		viewRenderer.showSpinner();
		dataSourece.queryMsgs(new LocalResultSubscriber<List<CFSystemMsg>>() {
			@Override
			public void onSuccess(List<CFSystemMsg> msgInfos) {
				// An empty result still reaches displayAllMsg after the toast, so a list that
				// showed items before is cleared.
				if (msgInfos.isEmpty()) {
					viewRenderer.showToast("暂无系统消息");
				}
				viewRenderer.displayAllMsg(msgInfos);
			}

			@Override
			public void onFail(Throwable throwable) {
				// On failure the view keeps whatever it showed before.
				viewRenderer.showToast("查询消息失败");
			}

			@Override
			public void onFinal() {
				viewRenderer.hideSpinner();
			}
		});
	}
}
