/*
 * Shows a paged list of door terminals, lets the user filter it by status, main type, sub-type and
 * location, and lets them act on each row. Every filter choice is written into one shared request
 * object, and page one is then reloaded through the presenter; paging from the base list class
 * reuses that same request with a new page number. The presenter answers through the renderer
 * callbacks, which fill or extend the adapter, open the filter pop-ups and report action results.
 * Row actions remember the terminal's id, so a successful result can ask the presenter to refresh
 * just that row.
 */
package com.ralmenix.community.factory.business.ui.device;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.device.DeviceContract;
import com.ralmenix.community.factory.business.data.bean.ResultCodeValue;
import com.ralmenix.community.factory.business.data.bean.TerminalLocation;
import com.ralmenix.community.factory.business.data.bean.TerminalStatus;
import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.community.factory.business.data.net.request.DoorTerminalInfoRequest;
import com.ralmenix.community.factory.business.data.net.response.DoorTerminalInfoRsp;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.business.ui.adapter.DeviceInfosBinder;
import com.ralmenix.community.factory.business.vdoor.VdoorServiceHelper;
import com.ralmenix.community.factory.component.CFListFragment;
import com.ralmenix.community.factory.utils.DialogHelper;
import com.ralmenix.community.factory.widget.DevicePopupWindow;
import com.ralmenix.community.factory.widget.DropDownPopupWindow;
import com.ralmenix.quick.utils.LogHelper;
import com.ralmenix.quick.utils.ViewHelper;
import com.ralmenix.quick.widget.adapter.QUIRecyclerAdapter;

import dagger.android.support.AndroidSupportInjection;

import io.objectbox.BoxStore;

import java.util.List;

import javax.inject.Inject;

/**
 * When opened from a message (the fromMsg argument), the fragment hides its title bar and filter
 * strip and passes canEdit as true to the detail screen.
 */
public class DeviceFragment extends CFListFragment implements DeviceContract.ViewRenderer {
    @Inject
    BoxStore boxStore;
    /**
     * Built in initRecyclerView when the base class asks for the list adapter; paging,
     * partialUpdate and displayPageResult all read its rows.
     */
    private QUIRecyclerAdapter mAdapter;
    /**
     * The single query that holds every filter and the page number; it is created in
     * onLazyInitData, so it must exist before any filter tap or page load touches it.
     */
    private DoorTerminalInfoRequest mDoorTerminalInfoRequest;
    /**
     * Receives every query and terminal action; its answers come back through the ViewRenderer
     * methods below.
     */
    @Inject
    DeviceContract.Presenter mDevicePresenter;

    @BindView(R.id.main_device_title)
    FrameLayout mainDeviceTitle;
    @BindView(R.id.tv_status)
    TextView mStatusTv;
    @BindView(R.id.tv_type)
    TextView mTypeTv;
    @BindView(R.id.tv_position)
    TextView mPositionTv;

    @BindView(R.id.ll_select)
    LinearLayout mSelectLayout;

    /**
     * Pop-up for a row's extra actions, shown from the more button with a height that depends on
     * its item count.
     */
    @Inject
    DropDownPopupWindow mPopupWindow;
    /**
     * One pop-up shared by the status, type and location filters; each show method replaces its
     * item, sub-item and dismiss callbacks.
     */
    @Inject
    DevicePopupWindow mDevicePopupWindow;
    /**
     * Search keyword from the arguments; an absent or empty value becomes the empty string before
     * the request is built.
     */
    private String mKeyword;
    /**
     * Message mode flag from the arguments; it hides the title and filter strip and is passed to
     * the detail screen as canEdit.
     */
    private boolean mfromMsg;
    /**
     * Request code for the detail screen that a row tap opens.
     */
    public static final int REQUESTCODE_FINISH_DEBUG = 0x10;

    Unbinder unbinder;
    private List<DoorTerminalInfoRsp.DoorTerminalInfo> mDoorTerminalInfos;
    /**
     * Page used only when the request is first built; later page numbers are written to the
     * request itself.
     */
    private int mPageNum = 1;
    private static final int PAGESIZE = 20;
    /**
     * Id of the last row acted on, or the id given to updateCurrentItem; after a successful
     * action, updateItem refreshes this row. It starts empty.
     */
    private String mDeviceId = "";
    /**
     * Name of the chosen main type, kept so that picking all sub-types can show it again in the
     * type label; empty means no main type is chosen.
     */
    private String mSelectDeviceTypeName;


    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the presenter and pop-ups are already set when
        // later lifecycle callbacks use them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the view built by the base class; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Offsets the title bar so it sits below the status bar in the immersive layout.
        ImmersionBar.setTitleBar(mActivity, mainDeviceTitle);
    }

    @Override
    protected RecyclerView.Adapter getHoriListAdapter() {
        // The adapter is created here, at the moment the base list asks for it.
        initRecyclerView();
        return mAdapter;
    }

    private void initRecyclerView() {
        mAdapter = new QUIRecyclerAdapter(getActivity());
        // The binder reports which view was tapped: a RelativeLayout means the row itself, and a
        // TextView means one of its action buttons.
        mAdapter.getAdapterAttacher().addBinder(new DeviceInfosBinder(new DeviceInfosBinder.IClickCallback() {
            @Override
            public void click(View v, DoorTerminalInfoRsp.DoorTerminalInfo info) {
                // Stored before any action, so the result of that action refreshes this row.
                mDeviceId = info.getId();
                if (v instanceof RelativeLayout)
                    ARouter.getInstance().build("/cf/business/device_detail")
                            .withString("id", info.getId())
                            .withString("callNumber", info.getCallNumber())
                            .withString("terminalStatus", info.getTerminalStatus())
                            .withBoolean("canEdit", mfromMsg)
                            .navigation(getActivity(), REQUESTCODE_FINISH_DEBUG);
                else if (v instanceof TextView) {
                    // A button labelled 更多 ("more") opens a pop-up with the remaining actions; any
                    // other label is run at once as that action.
                    String more = ((TextView) v).getText().toString();
                    if ("更多".equals(more)) {
                        List<String> items = DeviceInfosBinder.getMoreItems(info.getButtonList());
                        // The pop-up opens only when there is at least one item and none of them
                        // is null.
                        if (items != null && items.size() > 0 && !items.contains(null)) {
                            mPopupWindow.setItemClickCallback(str -> doWorkByTxt(info, str));
                            int itemHeight = 40;
                            // Each item gets 40dp, so 3 items give 120dp, converted to pixels; the
                            // four-item fallback applies only when that product is not positive.
                            int totalHeight = items.size() * (int) ViewHelper.dip2px(itemHeight);
                            totalHeight = totalHeight <= 0 ? (int) ViewHelper.dip2px(itemHeight * 4) : totalHeight;
                            // The pop-up is 80dp wide and anchored to the tapped button.
                            mPopupWindow.show(v, (int) ViewHelper.dip2px(80), totalHeight, items);
                        }
                    } else {
                        doWorkByTxt(info, more);
                    }
                }
            }
        }));
    }

    /**
     * Chooses the action by the button's visible label, so these strings must match the labels the
     * binder produces: unbind, replace, monitor, open door, recall, pass and fail. Any other label
     * does nothing.
     */
    private void doWorkByTxt(DoorTerminalInfoRsp.DoorTerminalInfo info, String txt) {
        if ("解绑".equals(txt)) {
            // Unbinding goes through a confirmation dialog first.
            unBind(info.getTerminalSerial());
        } else if ("更换".equals(txt)) {
            // The replace screen shows the alias when one is set, and otherwise the terminal name.
            ARouter.getInstance().build("/cf/business/device_change")
                    .withString("terminalName", TextUtils.isEmpty(info.getTerminalAliasName()) ?
                            info.getTerminalName() : info.getTerminalAliasName())
                    .withString("terminalSerial", info.getTerminalSerial())
                    .withString("terminalTypeCode", info.getTerminalBigType())
                    .navigation(getActivity());
        } else if ("监控".equals(txt)) {
            // Monitoring is refused with a toast when both the long-time face flag and the face
            // activation status equal 1.
            if (info.getIsLongTimeFace() == 1 && info.getFaceActivateStatus() == 1) {
                ViewHelper.toast("该设备已开启24小时人脸识别，不支持远程监控功能");
                return;
            }
            // The monitor call is labelled with the alias when it is set, and otherwise with the
            // terminal name.
            if (TextUtils.isEmpty(info.getTerminalAliasName()))
                VdoorServiceHelper.monitorDoor(info.getCallNumber(), info.getTerminalName());
            else
                VdoorServiceHelper.monitorDoor(info.getCallNumber(), info.getTerminalAliasName());

        } else if ("开门".equals(txt)) {
            // Terminals whose main type and sub-type have a lock list open a screen for choosing
            // the lock; all others open the default lock straight away.
            if (VdoorServiceHelper.isHaveLockList(info.getTerminalBigType(), info.getTerminalSubType()))
                ARouter.getInstance().build("/cf/business/device_doorlock")
                        .withString("terminalId", info.getId())
                        .withString("callNumber", info.getCallNumber())
                        .navigation();
            else
                VdoorServiceHelper.openDoor(info.getCallNumber(), VdoorServiceHelper.DEFAULT_LOCK_CODE);

        } else if ("撤回".equals(txt)) {
            recall(info.getId());
        } else if ("通过".equals(txt)) {
            // The check result is sent as "1" for pass and "0" for fail.
            mDevicePresenter.checkTerminal(info.getId(), "1");
        } else if ("不通过".equals(txt)) {
            mDevicePresenter.checkTerminal(info.getId(), "0");
        }
    }

    private void unBind(String terminalSerial) {
        // The presenter is called only from the dialog's confirm callback; closing the dialog any
        // other way sends nothing.
        DialogHelper.createTipDialog(getActivity(),
                getActivity().getResources().getString(R.string.unbind_warning),
                "解绑", new DialogHelper.DialogCallback() {
                    @Override
                    public void onCall() {
                        mDevicePresenter.unBindDoorTerminal(terminalSerial);
                    }
                }).show();
    }

    private void recall(String terminalId) {
        DialogHelper.createTipDialog(getActivity(),
                getActivity().getResources().getString(R.string.recall_warning),
                "撤回", new DialogHelper.DialogCallback() {
                    @Override
                    public void onCall() {
                        // As with unbinding, the recall request is sent only after the user
                        // confirms.
                        mDevicePresenter.reCallTerminal(terminalId);
                    }
                }).show();
    }

    @Override
    protected void onLazyInitData() {
        LogHelper.i("lazy 加载 device数据(%d)", hashCode());
        // Arguments are read at lazy load time; when they are missing, message mode stays off and
        // the keyword becomes empty.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mfromMsg = bundle.getBoolean("fromMsg");
            mKeyword = bundle.getString("keyword");
            if (mfromMsg) {
                // In message mode the fragment sets its own status bar colour and window fitting,
                // because its title bar is hidden.
                ImmersionBar.with(this)
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.colorPrimary)
                        .init();
            }
        }
        mKeyword = TextUtils.isEmpty(mKeyword) ? "" : mKeyword;
        mainDeviceTitle.setVisibility(mfromMsg ? View.GONE : View.VISIBLE);
        mSelectLayout.setVisibility(mfromMsg ? View.GONE : View.VISIBLE);
        // Only the keyword, page size and page are set at first; the empty status, type and
        // location strings mean no filter, the same value the filters write for their all choice.
        mDoorTerminalInfoRequest = new DoorTerminalInfoRequest(mKeyword, "",
                "", "", "", PAGESIZE, mPageNum);
        // First load; the base class's automatic refresh is turned off, so this call is the only
        // one.
        queryDoorTerminalInfo();
    }

    @Override
    protected void onHoriRefreshData(int pageNo) {
        // Paging keeps every filter already on the request and changes only the page number.
        mDoorTerminalInfoRequest.setPageNum(pageNo);
        mDevicePresenter.queryDoorTerminalInfo(mDoorTerminalInfoRequest);
    }

    /**
     * Every filter change ends here: both the request and the base class's page counter go back to
     * 1, so the answer replaces the list rather than extending it.
     */
    public void queryDoorTerminalInfo() {
        mDoorTerminalInfoRequest.setPageNum(1);
        setTempPageNo(1);
        mDevicePresenter.queryDoorTerminalInfo(mDoorTerminalInfoRequest);
    }

    @Override
    protected boolean isNeedAutoInitRefresh() {
        // Turned off because onLazyInitData runs the first query itself, once the request exists.
        return false;
    }

    @Override
    protected boolean isUseImmersionBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_device;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void displayDoorTerminalInfos(int pageNo, DoorTerminalInfoRsp doorTerminalInfoRsp) {
        // A null response or a null list leaves the rows as they are; page 1 replaces the rows and
        // any later page appends to them, so pages 1 and 2 of 20 rows give 40 rows.
        if (doorTerminalInfoRsp != null) {
            mDoorTerminalInfos = doorTerminalInfoRsp.getList();
            if (mDoorTerminalInfos != null) {
                if (pageNo == 1)
                    mAdapter.getAdapterDatas().setDatas(mDoorTerminalInfos);
                else
                    mAdapter.getAdapterDatas().addDatas(mDoorTerminalInfos);
            }
        }
    }

    @Override
    public void displayPageResult(boolean result, int totalCount) {
        // Passes the shown and total row counts so the base class can decide whether more pages
        // remain.
        setHoriRefreshResult(result, mAdapter.getAdapterDatas().getDataCount(), totalCount);
    }

    @Override
    public void showStatusDropDownList(List<TerminalStatus> terminalStatuses) {
        // Each item is drawn in the highlight colour when its name equals the status label's
        // current text, which marks the current choice.
        mDevicePopupWindow.show(mSelectLayout, terminalStatuses, (item, viewHolder) -> {
            TerminalStatus status = (TerminalStatus) item;
            int selectedColor = mStatusTv.getText().toString().equals(status.getName()) ?
                    getResources().getColor(R.color.color_0285f1) :
                    getResources().getColor(R.color.color_222222);
            viewHolder.setTextColor(R.id.ac_tv_historykeys, status.getName(), selectedColor);
        });
        mDevicePopupWindow.setItemClickCallback(o -> {
            TerminalStatus status = (TerminalStatus) o;
            // Code -1 means all statuses: the label goes back to its placeholder and normal
            // colour, and the status filter is cleared.
            if (selectedAll(status.getCode())) {
                mStatusTv.setText("设备状态");
                mStatusTv.setTextColor(getResources().getColor(R.color.color_222222));
                mDoorTerminalInfoRequest.setTerminalStatus("");
            } else {
                mStatusTv.setText(status.getName());
                mDoorTerminalInfoRequest.setTerminalStatus(status.getCode() + "");
            }
            queryDoorTerminalInfo();
        });
        // On close, a label that still shows its placeholder loses the highlight it got when
        // tapped; a label showing a chosen value keeps it.
        mDevicePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if ("设备状态".equals(mStatusTv.getText() + ""))
                    mStatusTv.setTextColor(getResources().getColor(R.color.color_222222));
            }
        });
    }

    @Override
    public void showTerminalBigType(List<TerminalType> terminalTypes) {
        // The highlighted item is the one whose name matches the main type stored in the request;
        // while drawing that item, its sub-types are also requested, so the right-hand list opens
        // again with the current choice.
        mDevicePopupWindow.show(mSelectLayout, terminalTypes, (item, viewHolder) -> {
            TerminalType terminalType = (TerminalType) item;
            viewHolder.setTextColor(R.id.ac_tv_historykeys, terminalType.getName(),
                    getResources().getColor(R.color.color_222222));
            int selectedColor = (TerminalType.getTerminalBigTypeName(mDoorTerminalInfoRequest.getTerminalBigType()))
                    .equals(terminalType.getName()) ?
                    getResources().getColor(R.color.color_0285f1) :
                    getResources().getColor(R.color.color_222222);
            viewHolder.setTextColor(R.id.ac_tv_historykeys, terminalType.getName(), selectedColor);
            if ((TerminalType.getTerminalBigTypeName(mDoorTerminalInfoRequest.getTerminalBigType()))
                    .equals(terminalType.getName()))
                mDevicePresenter.queryTerminalDoorType(terminalType.getCode() + "");

        });
        // Picking a main type only opens the right-hand list and fetches its sub-types; the
        // terminal list is not reloaded until a sub-type is picked.
        mDevicePopupWindow.setItemClickCallback(o -> {
            TerminalType terminalType = (TerminalType) o;
            mDevicePopupWindow.setRightRecyclerViewVisible(true);
            // Code -1, meaning all types, is stored as an empty string.
            String bigType = selectedAll(terminalType.getCode()) ? "" : terminalType.getCode() + "";
            // A sub-type only applies under its own main type, so it is cleared when the main type
            // changes; picking the same main type again keeps it.
            if (!bigType.equals(mDoorTerminalInfoRequest.getTerminalBigType()))
                mDoorTerminalInfoRequest.setTerminalSubType("");
            if (selectedAll(terminalType.getCode())) {
                mSelectDeviceTypeName = "";
                mDoorTerminalInfoRequest.setTerminalBigType("");
            } else {
                mSelectDeviceTypeName = terminalType.getName();
                mDoorTerminalInfoRequest.setTerminalBigType(terminalType.getCode() + "");
            }
            // Sub-types are fetched for every pick, including -1, which is sent as "-1".
            mDevicePresenter.queryTerminalDoorType(terminalType.getCode() + "");
        });
        mDevicePopupWindow.setOnDismissListener(() -> {
            if ("设备类型".equals(mTypeTv.getText() + ""))
                mTypeTv.setTextColor(getResources().getColor(R.color.color_222222));
        });
    }

    @Override
    public void showTerminalSubType(List<TerminalType> terminalTypes) {
        mDevicePopupWindow.showRight(mSelectLayout, terminalTypes, (o, viewHolder) -> {
            TerminalType terminalType = (TerminalType) o;
            viewHolder.setTextColor(R.id.ac_tv_historykeys, terminalType.getName(),
                    getResources().getColor(R.color.color_222222));
            // The highlighted sub-type is found by comparing names, using the main and sub-type
            // codes stored in the request.
            int selectedColor = TerminalType.getSubTypeName(mDoorTerminalInfoRequest.getTerminalBigType(), mDoorTerminalInfoRequest.getTerminalSubType())
                    .equals(terminalType.getName()) ?
                    getResources().getColor(R.color.color_0285f1) :
                    getResources().getColor(R.color.color_222222);
            viewHolder.setTextColor(R.id.ac_tv_historykeys, terminalType.getName(), selectedColor);
        });
        mDevicePopupWindow.setSubItemClickCallback(o -> {
            TerminalType terminalType = (TerminalType) o;
            // Picking all sub-types clears the sub-type filter and sets the label back to the
            // chosen main type's name in the highlight colour, or to the placeholder when no main
            // type is chosen. For example, main type X followed by all shows X.
            if (selectedAll(terminalType.getCode())) {
                if (TextUtils.isEmpty(mSelectDeviceTypeName)) {
                    mTypeTv.setText("设备类型");
                    mTypeTv.setTextColor(getResources().getColor(R.color.color_222222));
                } else {
                    mTypeTv.setText(mSelectDeviceTypeName);
                    mTypeTv.setTextColor(getResources().getColor(R.color.color_0285f1));
                }
                mDoorTerminalInfoRequest.setTerminalSubType("");
            } else {
                mTypeTv.setText(terminalType.getName());
                mDoorTerminalInfoRequest.setTerminalSubType(terminalType.getCode() + "");
            }
            queryDoorTerminalInfo();
        });
    }

    @Override
    public void showTerminalLocation(List<TerminalLocation> terminalLocations) {
        mDevicePopupWindow.show(mSelectLayout, terminalLocations, (item, viewHolder) -> {
            TerminalLocation location = (TerminalLocation) item;
            // Highlights the location whose name matches the label, just as the status list does.
            int selectedColor = mPositionTv.getText().toString().equals(location.getName()) ?
                    getResources().getColor(R.color.color_0285f1) :
                    getResources().getColor(R.color.color_222222);
            viewHolder.setTextColor(R.id.ac_tv_historykeys, location.getName(), selectedColor);
        });
        mDevicePopupWindow.setItemClickCallback(o -> {
            TerminalLocation location = (TerminalLocation) o;
            // Code -1 means all locations: the label is reset and the location filter is cleared.
            if (selectedAll(location.getCode())) {
                mPositionTv.setText("设备位置");
                mPositionTv.setTextColor(getResources().getColor(R.color.color_222222));
                mDoorTerminalInfoRequest.setTerminalLocation("");
            } else {
                mPositionTv.setText(location.getName());
                mDoorTerminalInfoRequest.setTerminalLocation(location.getCode() + "");
            }
            queryDoorTerminalInfo();
        });
        mDevicePopupWindow.setOnDismissListener(() -> {
            if ("设备位置".equals(mPositionTv.getText() + ""))
                mPositionTv.setTextColor(getResources().getColor(R.color.color_222222));
        });
    }

    @Override
    public void showSpinner(String code) {

    }

    @Override
    public void showUnbindResult(String code) {
        // A toast always shows the text for the code; only code "0" also refreshes the row that
        // was acted on.
        ViewHelper.toast(ResultCodeValue.getDeviceUnbindResultByCode(code));
        if (isSuccess(code))
            updateItem();
    }

    @Override
    public void showRecallResult(String code) {
        ViewHelper.toast(ResultCodeValue.getDeviceRecallResultByCode(code));
        if (isSuccess(code))
            updateItem();
    }

    @Override
    public void showCheckTerminalResult(String code) {
        ViewHelper.toast(ResultCodeValue.getDeviceCheckResultByCode(code));
        if (isSuccess(code))
            updateItem();
    }

    private void updateItem() {
        // Asks the presenter to reload the terminal whose id was last stored in mDeviceId.
        mDevicePresenter.flushTerminalInfo(mDeviceId);
    }

    private boolean isSuccess(String code) {
        // Only "0" counts as success; null or any other code counts as failure.
        return "0".equals(code);
    }

    @OnClick({R.id.ll_search, R.id.tv_status, R.id.tv_type, R.id.tv_position})
    public void clickListener(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                CFRouter.go(getActivity(), "/cf/business/device_search");
                break;
            case R.id.tv_status:
                // A tapped filter label is highlighted at once; the pop-up's dismiss listener
                // removes the highlight only if no value was chosen.
                mStatusTv.setTextColor(getResources().getColor(R.color.color_0285f1));
                // Statuses are requested for the logged-in user's account.
                mDevicePresenter.queryTerminalStatus(UserRepository.getInstance().getUser().account);
                break;
            case R.id.tv_type:
                mTypeTv.setTextColor(getResources().getColor(R.color.color_0285f1));
                mDevicePresenter.queryTerminalType();
                break;
            case R.id.tv_position:
                mPositionTv.setTextColor(getResources().getColor(R.color.color_0285f1));
                // Locations depend on the main type, so the request's current main type is sent,
                // or an empty string when none is chosen.
                mDevicePresenter.queryLocationTypeServlet(mDoorTerminalInfoRequest.getTerminalBigType());
                break;
            default:
                break;
        }
    }

    @Override
    public void partialUpdate(DoorTerminalInfoRsp.DoorTerminalInfo info) {
        // Replaces the first row with the same id in place; if no row matches, the rows stay as
        // they are, but the whole adapter is still redrawn.
        List<DoorTerminalInfoRsp.DoorTerminalInfo> datas = (List<DoorTerminalInfoRsp.DoorTerminalInfo>) mAdapter.getAdapterDatas().<DoorTerminalInfoRsp.DoorTerminalInfo>getDatas();
        for (DoorTerminalInfoRsp.DoorTerminalInfo i : datas) {
            if (i.getId().equals(info.getId())) {
                int index = datas.indexOf(i);
                datas.set(index, info);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Lets other code refresh one row by id; that id also becomes the target of later action
     * results.
     */
    public void updateCurrentItem(String id) {
        this.mDeviceId = id;
        updateItem();
    }

    private boolean selectedAll(int code) {
        // -1 is the code the filter lists use for their all choice.
        return code == -1;
    }
}
