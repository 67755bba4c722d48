/*
 * Validates a password change on the device, sends it to the server, and on success blanks the
 * saved password of the logged-in account in the local ObjectBox store. The constructor loads that
 * account once by matching its stored account field to the repository's current user. modifyPwd
 * later writes that same object back. Results reach the screen only through the view renderer, and
 * the request is tied to the lifecycle manager's compose.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.text.TextUtils;

import com.ralmenix.community.factory.business.contract.user.PwdContract;
import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.community.factory.business.data.bean.LoginAccount_;
import com.ralmenix.community.factory.business.data.net.apiservice.UserApiService;
import com.ralmenix.community.factory.business.data.net.request.ModifyPwdReq;
import com.ralmenix.community.factory.business.data.net.response.ModifyRsp;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.community.factory.utils.RegularHelper;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.RetrofitException;

import io.objectbox.Box;

import javax.inject.Inject;

public class ModifyPwdPresenter implements PwdContract.Presenter {
	private PwdContract.ViewRenderer viewRenderer;
	private IRxLifeManager lifeManager;
	private UserApiService apiService;
	private Box<LoginAccount> dataSource;
	private LoginAccount account;

	@Inject
	public ModifyPwdPresenter(PwdContract.ViewRenderer viewRenderer,
			IRxLifeManager lifeManager, UserRepository repository,
			Box<LoginAccount> dataSource,UserApiService apiService) {
		this.viewRenderer = viewRenderer;
		this.lifeManager = lifeManager;
		this.apiService=apiService;
		this.dataSource = dataSource;
		// Runs at construction, so the current user must already have a stored LoginAccount;
		// get(0) throws when the query finds none, and with several matches only the first is
		// kept.
		account = dataSource.query().equal(LoginAccount_.acount, repository.getUser().account).build().find().get(0);
	}

	@Override
	public void detach() {
		dataSource = null;
		account = null;
	}

	@Override
	public void modifyPwd(String oldPwd, String newPwd, String confirmPwd) {
		if (TextUtils.isEmpty(oldPwd)) {
			viewRenderer.showCheckError("请输入正确的原始密码");
			return;
		}
		if (TextUtils.isEmpty(newPwd)) {
			viewRenderer.showCheckError("请输入新密码");
			return;
		}

		// The trimmed length is what counts, so "abc " (3 after trimming) is rejected, while the
		// untrimmed string goes on to the pattern check below.
		if (newPwd.trim().length() < 4) {
			viewRenderer.showCheckError("新密码长度过短");
			return;
		}

		if (!RegularHelper.isValidPwd(newPwd)) {
			viewRenderer.showCheckError("新密码不能包含特殊字符");
			return;
		}

		if (!newPwd.equals(confirmPwd)) {
			viewRenderer.showCheckError("确认密码和新密码不一致");
			return;
		}

		viewRenderer.showSpinner();
		ModifyPwdReq pwdReq = new ModifyPwdReq();
		pwdReq.oldPassword=oldPwd;
		// confirmPwd equals newPwd at this point, so this sends the new password.
		pwdReq.newPassword=confirmPwd;
		// The reply arrives through HttpResultSubscriber, and its onFinal hides the spinner shown
		// above.
		apiService.modifyPwd(RequestModel.create(pwdReq))
		.compose(lifeManager.composeHttpDestory())
		.subscribe(new HttpResultSubscriber<ModifyRsp>() {
		    @Override
		    protected void onError(RetrofitException e) {
		        viewRenderer.showCheckError(e.getMessage());
		    }
		
		    @Override
			public void onSuccess(ModifyRsp modifyRsp) {
				// A reply reporting no success is not treated as an error: the server's reason is
				// toasted and the stored account stays unchanged.
				if (modifyRsp.isModifySuccess()){
					// 修改密码后清空本地记录的密码
					account.password = "";
					dataSource.put(account);
					viewRenderer.modifySuccess();
				}else {
					viewRenderer.showToast(modifyRsp.reason);
				}
			}

		    @Override
		    public void onFinal() {
		        viewRenderer.hideSpinner();
		    }
		});
	}

	@Override
	public void start(Object param) {
	}
}
