/*
 * Drop-down popup that lists saved login accounts in a vertical RecyclerView below an anchor view.
 * The constructor inflates the layout once and gives the row binder the same presenter the
 * activity uses. show() then only swaps the data and, if the popup is hidden, sizes and opens it.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.user.LoginContract;
import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.community.factory.business.ui.adapter.LoginAccountBinder;
import com.ralmenix.quick.widget.adapter.QUIRecyclerAdapter;

import java.util.List;

import javax.inject.Inject;

public class LoginHistoryDialog extends PopupWindow {

    private LoginContract.Presenter loginPresenter;
    private QUIRecyclerAdapter adapter;

    @Inject
    public LoginHistoryDialog(Activity activity, LoginContract.Presenter loginPresenter) {
        this.loginPresenter = loginPresenter;
        View view =  LayoutInflater.from(activity).inflate(R.layout.dialog_login_history, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.login_history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        adapter = new QUIRecyclerAdapter(activity);
        adapter.getAdapterAttacher().addBinder(new LoginAccountBinder(this.loginPresenter));
        recyclerView.setAdapter(adapter);


        setContentView(view);
        // Focusable and outside-touchable together with a transparent background let a tap outside
        // close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    public void show(View view, int height, List<LoginAccount> accountList) {
        // A null or empty list closes a visible popup instead of showing an empty one.
        if (accountList == null || accountList.isEmpty()) {
            if (isShowing()) {
                dismiss();
            }
            return;
        }
        adapter.getAdapterDatas().setDatas(accountList);
        // While the popup is already showing, only the data changes and the first size and
        // position stay; on first show the width matches the anchor.
        if (!isShowing()) {
            setWidth(view.getWidth());
            setHeight(height);
            super.showAsDropDown(view);

        }
    }
}
