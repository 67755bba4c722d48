/*
 * Binds one saved login account. The account name selects it and the delete control removes it,
 * each by calling the LoginContract presenter with that account. The row itself gets no click
 * listener, so only these two views respond.
 */
package com.ralmenix.community.factory.business.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.user.LoginContract;
import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.quick.widget.adapter.QUIAdapterBinder;
import com.ralmenix.quick.widget.adapter.QUIAdapterHolder;

/**
 * 登录历史的一行: 点账号选中, 点删除删掉这条记录。
 */
public class LoginAccountBinder implements QUIAdapterBinder {

    private LoginContract.Presenter mPresenter;

    public LoginAccountBinder(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void bindDataToView(Context ctx, QUIAdapterHolder holder, int position, Object data) {
        LoginAccount account = (LoginAccount) data;
        TextView name = holder.findView(R.id.login_account_name);
        name.setText(account.acount);
        // The listener captures this row's account, so rebinding the view replaces it with the new
        // account.
        name.setOnClickListener(v -> mPresenter.chooseLoginHistory(account));
        holder.findView(R.id.login_account_delete).setOnClickListener(v -> mPresenter.deleteLoginHistory(account));
    }

    @Override
    public boolean accept(int position, Object object) {
        return object instanceof LoginAccount;
    }

    @Override
    public int getBinderContentView() {
        return R.layout.item_login_account;
    }
}
