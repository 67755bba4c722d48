/*
 * Feeds the user's page: it fetches the current user and the unread message count from the data
 * source, and turns the count into a fixed list of settings rows for the view. start() issues both
 * requests. doInfoAction maps a tapped row to a route or to a ProtocolActivity launch. detach()
 * drops the view and source references.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.content.Context;
import android.content.Intent;

import com.ralmenix.community.factory.business.contract.user.MineContract;
import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.InfoItem;
import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.community.factory.business.router.CFRouter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MinePresenter implements MineContract.Presenter {

    private MineContract.ViewRenderer viewRender;
    private MineContract.DataSource mineSource;

    @Inject
    public MinePresenter(MineContract.ViewRenderer viewRenderer, MineContract.DataSource mineSource) {
        this.viewRender = viewRenderer;
        this.mineSource = mineSource;
    }

    @Override
    public void requestUser() {
        mineSource.getUser(new LocalResultSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                viewRender.displayUser(user);
            }
        });
    }

    @Override
    public void requestSettings() {
        // A failed count still builds the list, with 0 passed in, so the rows appear without a
        // badge instead of not at all.
        mineSource.getUnReadMsgCount(new LocalResultSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer unReadCount) {
                buildSettingItems(unReadCount);
            }

            @Override
            public void onFail(Throwable throwable) {
                buildSettingItems(0);
            }
        });

    }

    private void buildSettingItems(int unReadCount) {
        // Rows are built in a fixed order: MINE_DOOR_MSG, MINE_DOOR_SETTING, MINE_DOOR_PROTOCOL,
        // then MINE_DOOR_SERVE. For example, a count of 5 gives the message row 5, while a count
        // of 0 or below gives -1.
        List<InfoItem> itemList = new ArrayList<>(2);
        // -1 hides the unread badge
        itemList.add(InfoItem.simpleSetting(InfoItem.Action.MINE_DOOR_MSG, unReadCount <= 0 ? -1 : unReadCount));
        // Only the message row can carry a badge; the other three rows each pass -1.
        itemList.add(InfoItem.simpleSetting(InfoItem.Action.MINE_DOOR_SETTING, -1));
        itemList.add(InfoItem.simpleSetting(InfoItem.Action.MINE_DOOR_PROTOCOL, -1));
        itemList.add(InfoItem.simpleSetting(InfoItem.Action.MINE_DOOR_SERVE, -1));
        viewRender.displaySettings(itemList);
    }

    @Override
    public void start(Object arg) {
        // Settings are requested before the user, but both calls are asynchronous, so either
        // result may reach the view first.
        requestSettings();
        requestUser();
    }

    @Override
    public void detach() {
        viewRender = null;
        mineSource = null;
    }

    @Override
    public void doInfoAction(Context context, InfoItem info) {
        // Actions are compared by identity. An item whose action matches none of the four branches
        // does nothing.
        if (info.infoAction == InfoItem.Action.MINE_DOOR_SETTING) {
            CFRouter.User.settings(context);
        } else if (info.infoAction == InfoItem.Action.MINE_DOOR_MSG) {
            CFRouter.go(context,"/cf/business/user/messages");

        } else if(info.infoAction == InfoItem.Action.MINE_DOOR_PROTOCOL){
            // The protocol row launches ProtocolActivity with isLoadServe set to true. The service
            // row launches the same activity without that extra.
            Intent intent = new Intent(context,ProtocolActivity.class);
            intent.putExtra("isLoadServe", true);
            context.startActivity(intent);
        } else if(info.infoAction == InfoItem.Action.MINE_DOOR_SERVE){
            Intent intent = new Intent(context,ProtocolActivity.class);
            context.startActivity(intent);
        }
    }
}
