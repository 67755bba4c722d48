/*
 * Shows the user's name, description and masked phone in a one-column list and lets the user save
 * an edited name. The injected presenter drives it: initData asks it to start, it calls back
 * displayUser, and list rows pass taps to it through InfoItemBinder. An edited name comes back in
 * onActivityResult and goes to changeName, which re-renders the list. Leaving is allowed only when
 * the presenter reports no unsaved change; otherwise the unsaved-changes dialog appears, and its
 * confirm button finishes the activity.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.user.UserInfoContract;
import com.ralmenix.community.factory.business.data.bean.InfoItem;
import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.community.factory.business.ui.adapter.InfoItemBinder;
import com.ralmenix.community.factory.component.CFBackActivity;
import com.ralmenix.community.factory.utils.DialogHelper;
import com.ralmenix.quick.widget.QuickListDecoration;
import com.ralmenix.quick.widget.adapter.QUIRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/cf/business/modify/user")
public class UserInfoActivity extends CFBackActivity implements UserInfoContract.ViewRenderer{
    @Inject
    UserInfoContract.Presenter infoPresenter;
    /**
     * Created in initView. Each displayUser call replaces its whole data set, so afterwards it
     * holds exactly the three rows built there.
     */
    QUIRecyclerAdapter  mAdapter;
    @BindView(R.id.user_info_save)
    TextView            userInfoSave;
    @BindView(R.id.user_info_list)
    RecyclerView        userInfoList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        // The save button calls the presenter directly; the permission check and the no-change
        // case are handled there.
        userInfoSave.setOnClickListener(v -> infoPresenter.save());
        mAdapter = new QUIRecyclerAdapter(this);
        // The binder gets the presenter so that row taps can call back into it.
        mAdapter.getAdapterAttacher().addBinder(new InfoItemBinder(infoPresenter));
        userInfoList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        QuickListDecoration decoration = new QuickListDecoration(this, RecyclerView.VERTICAL, false);
        decoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.shape_list_divider));
        userInfoList.addItemDecoration(decoration);
        userInfoList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        infoPresenter.start(null);
    }

    @Override
    protected String getPageTitle() {
        return "个人信息";
    }

    @Override
    public boolean checkIfCanGoBack() {
        // hasChange may open the unsaved-changes dialog as a side effect, so returning false here
        // blocks this exit and leaves the decision to that dialog.
        return !infoPresenter.hasChange();
    }

    @Override
    public void displayUser(User userInfo) {
        String phone =userInfo.phone;
        if(!TextUtils.isEmpty(phone))
        {
            // Mask the middle of the phone number, keeping at most 3 characters on each side
            int length = phone.length();
            // Example: an 11-character number gives step 3, so the first 3 and last 3 characters
            // surround four asterisks. A 4-character number gives step 2. A 1-character number
            // gives step 0 and becomes just "****".
            int step=length/2>3?3:length/2;
            phone= String.format("%s****%s",phone.substring(0,step),phone.substring(phone.length()-step));
        }
        // The order here is the display order: name, then the description under the position
        // action, then phone. All three use the same grey content colour.
        List<InfoItem> itemList = new ArrayList<>(3);
        itemList.add(InfoItem.simpleContent(InfoItem.Action.INFO_NAME,userInfo.name,Color.parseColor("#666666")));
        itemList.add(InfoItem.simpleContent(InfoItem.Action.INFO_POSITION,userInfo.description,Color.parseColor("#666666")));
        itemList.add(InfoItem.simpleContent(InfoItem.Action.INFO_PHONE,phone,Color.parseColor("#666666")));
        mAdapter.getAdapterDatas().setDatas(itemList);
    }

    @Override
    public void showUnSaveTip() {
        // Confirming calls finish, so the screen closes with the edit unsaved.
        DialogHelper.createTipDialog(this,"还有修改的信息尚未保存，确定要退出吗？","确定",()->finish()).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request code 2833 are handled. The edited text arrives under
        // "business_value", the extra that ValueModifyActivity fills with the new value.
        if(resultCode == RESULT_OK&&requestCode==2833)
        {
            String nickName = data.getStringExtra("business_value");
            infoPresenter.changeName(nickName);
        }
    }
}
