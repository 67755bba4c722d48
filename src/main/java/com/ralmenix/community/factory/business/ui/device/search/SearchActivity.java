/*
 * Searches door terminals by keyword and acts on the results. The input field, a history-keyword
 * panel and a result list share one screen, and showHistoryKeywords, showEmptyView and
 * showDoorTerminalInfoView switch which one is visible. A search copies the typed text into the
 * reusable request built in initData, queries the presenter, then saves the keyword. Row buttons
 * are dispatched by their label text in doWorkByTxt; results come back through the ViewRenderer
 * callbacks, and a success code refreshes the terminal recorded in mDeviceId.
 */
package com.ralmenix.community.factory.business.ui.device.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.device.SearchContract;
import com.ralmenix.community.factory.business.data.bean.ResultCodeValue;
import com.ralmenix.community.factory.business.data.net.request.DoorTerminalInfoRequest;
import com.ralmenix.community.factory.business.data.net.response.DoorTerminalInfoRsp;
import com.ralmenix.community.factory.business.ui.adapter.DeviceInfosBinder;
import com.ralmenix.community.factory.business.ui.adapter.RecyclerAdapter;
import com.ralmenix.community.factory.business.ui.adapter.RecyclerViewHolder;
import com.ralmenix.community.factory.business.vdoor.VdoorServiceHelper;
import com.ralmenix.community.factory.utils.DialogHelper;
import com.ralmenix.community.factory.utils.KeyBoardHelper;
import com.ralmenix.community.factory.widget.DropDownPopupWindow;
import com.ralmenix.quick.component.BaseActivity;
import com.ralmenix.quick.utils.ViewHelper;
import com.ralmenix.quick.widget.adapter.QUIRecyclerAdapter;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/cf/business/device_search")
public class SearchActivity extends BaseActivity implements SearchContract.ViewRenderer, TextView.OnEditorActionListener {

    @BindView(R.id.edtTxt_input) EditText mInputEdtTxt;
    @BindView(R.id.imgView_clear) ImageView mClearImgView;
    @BindView(R.id.ac_tv_clear) AppCompatTextView mClearTv;
    @BindView(R.id.recyclerView_historykeys) RecyclerView mHistoryKeysRecyclerView;
    @BindView(R.id.recyclerView_deviceInfo) RecyclerView mDeviceInfoRecyclerView;
    @BindView(R.id.empty_tips) TextView mEmptyTips;
    @BindView(R.id.ll_history_search) LinearLayout mHistoryLinearLayout;

    private RecyclerAdapter mKeywordAdapter;
    private QUIRecyclerAdapter mDeviceInfoAdapter;
    private List<String> mHistoryKeyWords;

    private Unbinder mUnbinder;


    /**
     * Page number sent with each query; it stays 1 because nothing in this class changes it.
     */
    private int mPageNum = 1;
    /**
     * Fixed page size given to the request in initData.
     */
    private final static int PAGESIZE = 100000;
    private String mKeyword;

    /**
     * Id of the terminal whose row was clicked last, or the id returned from the detail screen;
     * updateItem refreshes this terminal.
     */
    private String mDeviceId;

    /**
     * Created once in initData and reused for every search; search changes only its keyword.
     */
    private DoorTerminalInfoRequest mDoorTerminalInfoRequest;
    /**
     * Request code for the detail screen, matched again in onActivityResult.
     */
    private static final int REQUESTCODE_FINISH_DEBUG = 20;


    @Inject
    DropDownPopupWindow mPopupWindow;
    @Inject
    SearchContract.Presenter mSearchPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Injection and view binding must both finish before initView, which calls mSearchPresent
        // and uses the bound views.
        AndroidInjection.inject(this);
        mUnbinder = ButterKnife.bind(this);
        initData();
        initView();
    }


    private void initData() {
        // Starts with empty filter strings, the fixed page size and page 1; search later sets only
        // the keyword.
        mDoorTerminalInfoRequest = new DoorTerminalInfoRequest("", "", "", "", "", PAGESIZE, mPageNum);
    }

    private void initView() {
        initInputText();
        initKeywordsRecyclerView();
        initDeviceInfosRecyclerView();
        mSearchPresent.getCacheKeyWords();
    }

    private void initKeywordsRecyclerView() {
        // Starts empty; displayHistoryWords later replaces the adapter's data through setDatas.
        mHistoryKeyWords = new ArrayList<>();
        mHistoryKeysRecyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        mKeywordAdapter = new RecyclerAdapter<String>(SearchActivity.this, mHistoryKeyWords
                , R.layout.item_singletxt_left, new RecyclerAdapter.IRecyclerCallback<String>() {
            @Override
            public void bindDataToViewHolder(String historyKey, RecyclerViewHolder holder) {
                holder.setText(R.id.ac_tv_historykeys, historyKey);
            }
        });

        // Tapping a history keyword fills the input, moves the cursor to its end and searches at
        // once, which also saves that keyword again.
        mKeywordAdapter.setOnItemClickListener((itemView, item) -> {
            String keyword = (String) item;
            mInputEdtTxt.setText(keyword);
            mInputEdtTxt.setSelection(keyword.length());
            search();
        });
        mHistoryKeysRecyclerView.setAdapter(mKeywordAdapter);
    }

    private void initDeviceInfosRecyclerView() {
        mDeviceInfoAdapter = new QUIRecyclerAdapter(SearchActivity.this);
        mDeviceInfoRecyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        DeviceInfosBinder deviceInfosBinder = new DeviceInfosBinder(new DeviceInfosBinder.IClickCallback() {
            @Override
            public void click(View v, DoorTerminalInfoRsp.DoorTerminalInfo data) {
                // Recorded before any branch so that a later success refresh targets this row's
                // terminal.
                mDeviceId = data.getId();
                // The click source's type decides the action: the RelativeLayout row opens the
                // detail screen and waits for its result, while a TextView is an action button
                // identified by its text.
                if (v instanceof RelativeLayout) {
                    ARouter.getInstance().build("/cf/business/device_detail").withString("id", data.getId()).withString("callNumber", data.getCallNumber())
                            .navigation(SearchActivity.this, REQUESTCODE_FINISH_DEBUG);
                } else if (v instanceof TextView) {
                    String key = ((TextView) v).getText().toString();
                    // The "更多" (More) button opens a popup of further actions instead of acting
                    // directly.
                    if ("更多".equals(key)) {
                        final List<String> moreItems = DeviceInfosBinder.getMoreItems(data.getButtonList());
                        // An empty list, or one that holds null, shows no popup.
                        if (moreItems == null || moreItems.size() <= 0 || moreItems.contains(null)) {
                            return;
                        }
                        // A choice in the popup goes through doWorkByTxt, the same path as a
                        // button tapped directly.
                        mPopupWindow.setItemClickCallback(moreKey -> {
                            doWorkByTxt(data, moreKey);
                        });
                        // The popup is 80dp wide and 40dp tall per item, so 3 items give 120dp;
                        // 160dp is used if that product is not positive.
                        int height = moreItems.size() * (int) ViewHelper.dip2px(40);
                        if (height <= 0) {
                            height = (int) ViewHelper.dip2px(160);
                        }
                        mPopupWindow.show(v, (int) ViewHelper.dip2px(80), height, moreItems);
                    } else {
                        doWorkByTxt(data, key);
                    }
                }
            }
        });
        mDeviceInfoAdapter.getAdapterAttacher().addBinder(deviceInfosBinder);
        mDeviceInfoRecyclerView.setAdapter(mDeviceInfoAdapter);
    }

    /**
     * Matches the button label exactly, and an unknown label does nothing. Unbind and recall ask
     * for confirmation in a dialog first; "通过" and "不通过" call checkTerminal with "1" and "0".
     */
    private void doWorkByTxt(DoorTerminalInfoRsp.DoorTerminalInfo data, String key) {
        if ("解绑".equals(key)) {
            unBind(data.getTerminalSerial());
        } else if ("更换".equals(key)) {
            // The alias name is preferred whenever it is not empty; the monitor branch below makes
            // the same choice.
            ARouter.getInstance().build("/cf/business/device_change").withString("terminalName", TextUtils.isEmpty(data.getTerminalAliasName())?data.getTerminalName():data.getTerminalAliasName()).withString("terminalSerial", data.getTerminalSerial())
                    .withString("terminalTypeCode", data.getTerminalBigType())
                    .navigation(SearchActivity.this);
        } else if ("监控".equals(key)) {
            if (TextUtils.isEmpty(data.getTerminalAliasName())) {
                VdoorServiceHelper.monitorDoor(data.getCallNumber(), data.getTerminalName());
            } else {
                VdoorServiceHelper.monitorDoor(data.getCallNumber(), data.getTerminalAliasName());
            }
        } else if ("开门".equals(key)) {
            // Terminals that have a lock list open the door-lock screen so a lock can be picked;
            // all others open the default lock directly.
            if (VdoorServiceHelper.isHaveLockList(data.getTerminalBigType(), data.getTerminalSubType())) {
                ARouter.getInstance().build("/cf/business/device_doorlock").withString("terminalId", data.getId()).withString("callNumber", data.getCallNumber()).navigation();
            } else {
                VdoorServiceHelper.openDoor(data.getCallNumber(), VdoorServiceHelper.DEFAULT_LOCK_CODE);
            }
        } else if ("撤回".equals(key)) {
            recall(data.getId());
        } else if ("通过".equals(key)) {
            mSearchPresent.checkTerminal(data.getId(), "1");
        } else if ("不通过".equals(key)) {
            mSearchPresent.checkTerminal(data.getId(), "0");
        }
    }

    /**
     * 输入框相关设置
     */
    private void initInputText() {
        mInputEdtTxt.setOnEditorActionListener(SearchActivity.this);
        mInputEdtTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field hides the clear icon and returns to the history view by
                // reloading the cached keywords.
                if (s.length() > 0) {
                    mClearImgView.setVisibility(View.VISIBLE);
                } else {
                    mClearImgView.setVisibility(View.GONE);
                    mSearchPresent.getCacheKeyWords();
                }
            }
        });

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
        }
        // Returning false lets the default editor-action handling continue after the search.
        return false;
    }

    private void search() {
        // Appending "" turns the Editable into a String; an empty input is still queried and
        // passed to saveKeyWord.
        mKeyword = mInputEdtTxt.getText() + "";
        mDoorTerminalInfoRequest.setKeyword(mKeyword);
        mSearchPresent.queryDoorTerminalInfo(mDoorTerminalInfoRequest);
        KeyBoardHelper.hideSoftKeyboard(SearchActivity.this, mInputEdtTxt);
        mSearchPresent.saveKeyWord(mKeyword);
    }

    private void showHistoryKeywords() {
        mHistoryLinearLayout.setVisibility(View.VISIBLE);
        mDeviceInfoRecyclerView.setVisibility(View.GONE);
        mEmptyTips.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife view references before the activity is torn down.
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * 显示历史关键词
     *
     * @param data
     */
    @Override
    public void displayHistoryWords(List<String> data) {
        // A null list leaves the screen unchanged; an empty list still shows the history panel,
        // with the label set to "暂无搜索记录" and made unclickable.
        if (data != null) {
            this.mHistoryKeyWords = data;
            mKeywordAdapter.setDatas(data);
            showHistoryKeywords();
            if (mHistoryKeyWords.size() == 0) {
                mClearTv.setText("暂无搜索记录");
                mClearTv.setClickable(false);
            } else {
                mClearTv.setText("清空搜索记录");
                mClearTv.setClickable(true);
            }
        }
    }

    /**
     * 显示设备信息
     *
     * @param data
     */
    @Override
    public void displayDoorTerminalInfos(DoorTerminalInfoRsp data) {
        if (data != null) {
            List<DoorTerminalInfoRsp.DoorTerminalInfo> doorTerminalInfoList = data.getList();
            // A null response or null list changes nothing on screen; an empty list shows the
            // empty tip instead of the result list.
            if (doorTerminalInfoList != null){
                mDeviceInfoAdapter.getAdapterDatas().setDatas(doorTerminalInfoList);
                if (doorTerminalInfoList.size() == 0) {
                    showEmptyView();
                } else {
                    showDoorTerminalInfoView();
                }
            }
        }
    }

    private void showEmptyView() {
        mHistoryLinearLayout.setVisibility(View.GONE);
        mDeviceInfoRecyclerView.setVisibility(View.GONE);
        mEmptyTips.setVisibility(View.VISIBLE);
        mEmptyTips.setText("抱歉，无符合条件设备");
    }

    private void showDoorTerminalInfoView() {
        mHistoryLinearLayout.setVisibility(View.GONE);
        mDeviceInfoRecyclerView.setVisibility(View.VISIBLE);
        mEmptyTips.setVisibility(View.GONE);
    }

    @OnClick({R.id.imgView_clear, R.id.tv_cancel, R.id.ac_tv_clear})
    public void clickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                KeyBoardHelper.hideSoftKeyboard(SearchActivity.this, mInputEdtTxt);
                finish();
                break;
            case R.id.imgView_clear:
                // Setting empty text also runs the text watcher, which hides the clear icon.
                mInputEdtTxt.setText("");
                mSearchPresent.getCacheKeyWords();
                break;
            case R.id.ac_tv_clear:
                // All history is deleted only after the dialog's confirm button is pressed.
                DialogHelper.createTipDialog(this, "确认清空历史搜索记录？", "清空", () -> {
                    mSearchPresent.deleteAllHistoryKeyWords();
                }).show();
                break;
        }
    }


    private void unBind(final String terminalSerial) {
        DialogHelper.createTipDialog(this, getResources().getString(R.string.unbind_warning), "解绑", new DialogHelper.DialogCallback() {
            @Override
            public void onCall() {
                mSearchPresent.unBindDoorTerminal(terminalSerial);
            }
        }).show();
    }

    private void recall(final String id) {
        DialogHelper.createTipDialog(this, getResources().getString(R.string.recall_warning), "撤回", new DialogHelper.DialogCallback() {
            @Override
            public void onCall() {
                mSearchPresent.reCallTerminal(id);
            }
        }).show();
    }

    @Override
    public void showUnbindResult(String resultCode) {
        ViewHelper.toast(ResultCodeValue.getDeviceUnbindResultByCode(resultCode));
        // The toast shows for every code, but only "0" counts as success and refreshes the
        // terminal in mDeviceId.
        if (isSuccess(resultCode)) {
            updateItem();
        }
    }

    @Override
    public void showRecallResult(String resultCode) {
        ViewHelper.toast(ResultCodeValue.getDeviceRecallResultByCode(resultCode));
        if (isSuccess(resultCode)) {
            updateItem();
        }
    }

    @Override
    public void showCheckTerminalResult(String resultCode) {
        ViewHelper.toast(ResultCodeValue.getDeviceCheckResultByCode(resultCode));
        if (isSuccess(resultCode)) {
            updateItem();
        }
    }

    @Override
    public void partialUpdate(DoorTerminalInfoRsp.DoorTerminalInfo doorTerminalInfo) {
        // Replaces the first entry whose id matches the updated terminal; if none matches, nothing
        // is replaced but the adapter is still refreshed.
        List<DoorTerminalInfoRsp.DoorTerminalInfo> doorTerminalInfoList = (List<DoorTerminalInfoRsp.DoorTerminalInfo>) mDeviceInfoAdapter.getAdapterDatas().<DoorTerminalInfoRsp.DoorTerminalInfo>getDatas();
        for (DoorTerminalInfoRsp.DoorTerminalInfo data : doorTerminalInfoList){
            if (data.getId().equals(doorTerminalInfo.getId())) {
                doorTerminalInfoList.set(doorTerminalInfoList.indexOf(data), doorTerminalInfo);
                break;
            }
        }
        mDeviceInfoAdapter.notifyDataSetChanged();
    }

    private void updateItem() {
        // Asks the presenter to fetch the terminal recorded in mDeviceId again.
        mSearchPresent.flushTerminalInfo(mDeviceId);
    }

    private boolean isSuccess(String resultCode) {
        return "0".equals(resultCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the detail screen causes a refresh, and the id it returns
        // replaces mDeviceId first.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_FINISH_DEBUG:
                    mDeviceId = data.getStringExtra("id");
                    updateItem();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
