/*
 * Drives the device-binding screen by collecting a big type, a child type, a community and, except
 * for big type code 1, a location. Each choice is written into one BindDeviceRequest, and the bind
 * button is enabled only when every required value is present. Type lists arrive asynchronously
 * from the data source, child types need a chosen big type, and location types need both types
 * chosen. Choosing a big type, a child type or a different community clears the stored location,
 * so the order of choices matters. Binding may upload photos first, then submits the request and
 * turns the response code into a toast.
 */
package com.ralmenix.community.factory.business.ui.binddevice;

import android.text.TextUtils;

import com.ralmenix.community.factory.business.contract.BindDeviceContract;
import com.ralmenix.community.factory.business.data.bean.DeviceScope;
import com.ralmenix.community.factory.business.data.bean.TerminalLocation;
import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.community.factory.business.data.net.request.BindDeviceRequest;
import com.ralmenix.community.factory.business.data.net.response.HoriSimpleResponse;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.RetrofitException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BindDevicePresenter implements BindDeviceContract.Presenter{

    /**
     * The single request that every selection writes into; it is created once in the constructor
     * and is the object submitted by clickOnBind.
     */
    private BindDeviceRequest bindDeviceRequest;
    private BindDeviceContract.ViewRenderer viewRenderer;
    private BindDeviceContract.DataSource dataSource;
    /**
     * Filled by the success callback in start; selectDeviceType indexes it directly, which works
     * because bigTypeNameList is built from it in the same order.
     */
    private List<TerminalType> terminalBigTypes;
    private List<TerminalType> terminalChildTypes;
    private List<TerminalLocation> terminalLocationTypes;

    /**
     * Stays null until getDeviceTypes succeeds, which is why clickTypeSelect checks it for null
     * and for zero size.
     */
    private List<String> bigTypeNameList;

    /**
     * Set by finishSelectVillage; while it is empty, onDeviceLocationTypeClick treats the
     * community as not chosen.
     */
    private String areaName;

    /**
     * Image paths from the info page, replaced in saveInfoInput and passed to uploadPhoto when
     * binding.
     */
    private List<String> httpUrlsFile = new ArrayList<>();

    /**
     * 0 means no child type has been chosen; selectDeviceType sets it back to 0.
     */
    private int currentSubTypeCode;
    /**
     * One-based index of the picked location type, held until it is committed directly or later by
     * saveDeviceLocation.
     */
    private String tempTerminalLocation;
    /**
     * 0 means no big type has been chosen; 1 marks a type that needs no location.
     */
    private int currentBigTypeCode;
    /**
     * Set while a child-type request is in flight so that repeated clicks do not start a second
     * request; onFinal clears it.
     */
    private boolean isLoadingChildType;


    @Inject
    public BindDevicePresenter(BindDeviceContract.ViewRenderer viewRenderer, BindDeviceContract.DataSource dataSource) {
        bindDeviceRequest = new BindDeviceRequest();
        this.viewRenderer = viewRenderer;
        this.dataSource = dataSource;

        bindDeviceRequest.buildEmptyInfo();
    }

    @Override
    public void start(Object arg) {
        // The button stays disabled until checkInputStatus finds all required fields filled.
        viewRenderer.disableBindButton();
        dataSource.getDeviceTypes(new HttpResultSubscriber<List<TerminalType>>() {
            @Override
            public void onSuccess(List<TerminalType> types) {
                // The result is only cached here; the dialog appears later, when clickTypeSelect
                // runs.
                terminalBigTypes = types;
                bigTypeNameList = new ArrayList<>();
                for (TerminalType terminalType : types) {
                    bigTypeNameList.add(terminalType.getName());
                }
            }

            @Override
            protected void onError(RetrofitException e) {
                viewRenderer.showToast("获取设备大类型可选列表数据失败");
            }
        });
    }

    @Override
    public void detach() {

    }

    @Override
    public void onDeviceLocationTypeClick(int index, String code) {
        // A community is required first, because committing a location directly shows areaName as
        // its label.
        if (TextUtils.isEmpty(areaName)){
            viewRenderer.showToast("请先选择小区");
            return;
        }

        // Converts the zero-based dialog index to one-based text, so the third item is stored as
        // "3".
        tempTerminalLocation = String.valueOf(index + 1);
        DeviceScope scopeCode = DeviceScope.getCurrentScope(code);
        // A code with no matching scope does nothing.
        if (scopeCode != null) {
            // With a scope, the choice continues on the location page and comes back through
            // saveDeviceLocation; without one, it is committed here.
            if (scopeCode.getScope() != null) {
                viewRenderer.navigationToDeviceLocationPage(bindDeviceRequest.getTermianlBigType(), bindDeviceRequest.getTerminalSubType(), tempTerminalLocation, bindDeviceRequest.getSerial(), scopeCode.getScopeList());
            }else {
                bindDeviceRequest.setTerminalLocation(tempTerminalLocation);
                viewRenderer.updateDeviceLocation(areaName);
                checkInputStatus(bindDeviceRequest.getTerminalSerial());
            }
        }
    }

    @Override
    public void clickTypeSelect() {
        // Clicks are ignored before the big types load, or when the loaded list was empty.
        if (bigTypeNameList != null && bigTypeNameList.size() != 0) {
            viewRenderer.showDeviceTypeSelectListDialog(bigTypeNameList);
        }
    }

    @Override
    public void clickChildTypeSelect() {
        if (currentBigTypeCode == 0) {
            viewRenderer.showToast("请先选择设备类型");
            return;
        }

        // Clicks made while a request is still outstanding are dropped.
        if (!isLoadingChildType) {
            isLoadingChildType = true;
            dataSource.getDeviceChildTypes(String.valueOf(currentBigTypeCode), new HttpResultSubscriber<List<TerminalType>>() {
                @Override
                public void onSuccess(List<TerminalType> types) {
                    // Kept so that selectChildType can map a dialog index back to a code, because
                    // the names are added in the same order.
                    terminalChildTypes = types;
                    List<String> names = new ArrayList<>(types.size());
                    for (TerminalType terminalType : types) {
                        names.add(terminalType.getName());
                    }
                    viewRenderer.showDeviceChildTypeSelectListDialog(names);
                }

                @Override
                protected void onError(RetrofitException e) {
                    viewRenderer.showToast("获取设备子类型可选列表数据失败");
                }

                @Override
                public void onFinal() {
                    isLoadingChildType = false;
                }
            });
        }
    }

    @Override
    public void selectDeviceType(int index) {
        // The index comes from the dialog built from bigTypeNameList, which has the same order as
        // terminalBigTypes.
        currentBigTypeCode = terminalBigTypes.get(index).getCode();
        if (isManageMachine()) {
            viewRenderer.hideDeviceLocationChoose();
        } else {
            viewRenderer.showDeviceLocationChoose();
        }
        // A new big type invalidates the chosen child type, the location and the info
        // completeness, so all three are cleared.
        currentSubTypeCode = 0;
        bindDeviceRequest.setTerminalSubType("");
        viewRenderer.updateDeviceType(terminalBigTypes.get(index).getName());
        bindDeviceRequest.setTermianlBigType(String.valueOf(terminalBigTypes.get(index).getCode()));
        resetLocation();
        viewRenderer.updateInfoIntegrity("0");
        // The bind button is re-evaluated with the serial already stored, because the type fields
        // have changed.
        checkInputStatus(bindDeviceRequest.getTerminalSerial());
    }

    private boolean isManageMachine() {
        // Type code 1 hides the location chooser, and checkInputStatus and clickInfo then do not
        // require a location.
        return currentBigTypeCode == 1;
    }

    @Override
    public void selectChildType(int index) {
        currentSubTypeCode = terminalChildTypes.get(index).getCode();
        viewRenderer.updateDeviceChildType(terminalChildTypes.get(index).getName());
        bindDeviceRequest.setTerminalSubType(String.valueOf(terminalChildTypes.get(index).getCode()));
        // Changing the child type also discards the chosen location.
        resetLocation();
        checkInputStatus(bindDeviceRequest.getTerminalSerial());
    }

    @Override
    public void clickOnBind(String serialInput) {
        // The permission check runs before anything is stored or sent.
        if (!dataSource.isBindPermissionEnable()) {
            viewRenderer.showToast("您无此操作权限");
            return;
        }

        // The latest serial text is recorded into the request before it is submitted.
        bindDeviceRequest.setTerminalSerial(serialInput);
        System.out.println(" getTerminalSerial   "+bindDeviceRequest.getTerminalSerial());
        System.out.println(" getTermianlBigType   "+bindDeviceRequest.getTermianlBigType());
        System.out.println(" getTerminalSubType   "+bindDeviceRequest.getTerminalSubType());
        System.out.println(" getSerial   "+bindDeviceRequest.getSerial());
        System.out.println(" getTerminalLocation   "+bindDeviceRequest.getTerminalLocation());

        viewRenderer.showSpinner();
        // Photos are uploaded only when the info holds images; the returned list replaces the
        // image paths before bindDevice runs, and an upload failure stops the bind.
        if (bindDeviceRequest.getTerminalInfo().getTerminalImages().size()>0){
            dataSource.uploadPhoto(httpUrlsFile, new BindDeviceContract.DataSource.OnPhotoUploadCallback() {
                @Override
                public void onUploadSuccess(List<String> fileList) {
                    bindDeviceRequest.getTerminalInfo().setTerminalImages(fileList);
                    bindDevice(bindDeviceRequest);
                }

                @Override
                public void onUploadError() {
                    viewRenderer.hideSpinner();
                    viewRenderer.showToast("图片上传失败，请重试再绑定。");
                }
            });
        }else {
            bindDevice(bindDeviceRequest);
        }
    }

    /**
     * The response code decides the outcome: "0" shows success and returns home, "1" to "4" show
     * fixed messages and leave the screen open, and any other code shows the server's reason.
     */
    private void bindDevice(BindDeviceRequest bindDeviceRequest) {
        viewRenderer.showSpinner();
        dataSource.bindDevice(bindDeviceRequest, new HttpResultSubscriber<HoriSimpleResponse>() {
            @Override
            public void onSuccess(HoriSimpleResponse horiSimpleResponse) {
                // For example, code "3" shows the invalid-serial message and keeps the user on
                // this screen to correct the input.
                switch (horiSimpleResponse.getCode()) {
                    case "0":
                        viewRenderer.showToast("操作成功");
                        viewRenderer.backToHomeRefreshData();
                        break;
                    case "1":
                        viewRenderer.showToast("终端已被绑定");
                        break;
                    case "2":
                        viewRenderer.showToast("设备序列号类别码与设备类型不一致");
                        break;
                    case "3":
                        viewRenderer.showToast("无效序列号");
                        break;
                    case "4":
                        viewRenderer.showToast("数量达到上限，无法添加");
                        break;
                    default:
                        viewRenderer.showToast(horiSimpleResponse.getReason());
                }
            }

            @Override
            protected void onError(RetrofitException e) {
                viewRenderer.showToast("绑定失败，请稍后重试。");
            }

            @Override
            public void onFinal() {
                // Hides the spinner after both success and error.
                viewRenderer.hideSpinner();
            }
        });
    }

    @Override
    public void finishSelectVillage(String nodeCode,String area,String organizationSeq) {
        // Only a first or a different community clears the location, and choosing the same
        // nodeCode again keeps it; the comparison must run before setSerial below overwrites the
        // old value.
        if (bindDeviceRequest.getSerial() == null  || !bindDeviceRequest.getSerial().equals(nodeCode)) {
            viewRenderer.updateVillageSelect(area);
            resetLocation();
        }
        areaName = area;
        bindDeviceRequest.setOrganizationSeq(organizationSeq);
        // Here the serial field holds the community node code, which saveDeviceLocation may later
        // replace with finalSerial.
        bindDeviceRequest.setSerial(nodeCode);
        checkInputStatus(bindDeviceRequest.getTerminalSerial());
    }

    @Override
    public void clickVillageSelect() {
        viewRenderer.navigateToVillageSelectPage(areaName);
    }

    @Override
    public void clickOnLocationSelect() {
        // Both codes must be nonzero, even though the location types are fetched by the big type
        // code alone.
        if (currentBigTypeCode == 0) {
            viewRenderer.showToast("请先选择设备类型");
            return;
        }
        if (currentSubTypeCode == 0) {
            viewRenderer.showToast("请先选择设备子级类型");
            return;
        }

        dataSource.getDeviceLocationType(String.valueOf(currentBigTypeCode), new HttpResultSubscriber<List<TerminalLocation>>() {
            @Override
            public void onSuccess(List<TerminalLocation> deviceLocationTypes) {
                terminalLocationTypes = deviceLocationTypes;
                // A null list is reported as no results, while an empty list still opens an empty
                // dialog.
                if (deviceLocationTypes != null) {
                    List<String> nameList = new ArrayList<>(deviceLocationTypes.size());
                    for (TerminalLocation deviceLocationType : deviceLocationTypes) {
                        nameList.add(deviceLocationType.getName());
                    }
                    viewRenderer.showDeviceLocationTypeSelectDialog(nameList);
                } else {
                    viewRenderer.showToast("没有找到相关范围信息");
                }
            }

            @Override
            protected void onError(RetrofitException e) {
                viewRenderer.showToast("获取设备范围信息失败");
            }
        });
    }

    /**
     * Called after each selection change with the stored serial; it stores serialInput first, so
     * passing the stored serial leaves it unchanged.
     */
    @Override
    public void checkInputStatus(String serialInput) {
        //将输入的设备ID记录到bindDeviceRequest里
        bindDeviceRequest.setTerminalSerial(serialInput);
        // 判断设备范围是否必填
        boolean requiredLocation = !isManageMachine() && isEmpty(bindDeviceRequest.getTerminalLocation());
        // 任何一项必填信息为空时，禁用绑定按钮
        if (isEmpty(serialInput) || isEmpty(bindDeviceRequest.getTermianlBigType()) || isEmpty(bindDeviceRequest.getTerminalSubType()) || isEmpty(bindDeviceRequest.getSerial())
                || requiredLocation) {
            viewRenderer.disableBindButton();
        } else {
            viewRenderer.enableBindButton();
        }
    }

    /**
     * Checks the same required fields as checkInputStatus, in the same order, and shows a message
     * for the first one missing, so the info page opens only once the bind inputs are complete.
     */
    @Override
    public void clickInfo() {

        if (isEmpty(bindDeviceRequest.getTerminalSerial())) {
            viewRenderer.showToast("请先填写设备ID");
            return;
        }

        if (isEmpty(bindDeviceRequest.getTermianlBigType())) {
            viewRenderer.showToast("请先选择设备类型");
            return;
        }

        if (isEmpty(bindDeviceRequest.getTerminalSubType())) {
            viewRenderer.showToast("请先选择设备子级类型");
            return;
        }

        if (isEmpty(bindDeviceRequest.getSerial())) {
            viewRenderer.showToast("请先选择小区");
            return;
        }

        if (!isManageMachine() && isEmpty(bindDeviceRequest.getTerminalLocation())) {
            viewRenderer.showToast("请先选择设备信息");
            return;
        }
        //给详细信息界面
        bindDeviceRequest.getTerminalInfo().setTerminalImages(httpUrlsFile);
        // The current image list is put into the info before navigation, so the info page starts
        // with the images already chosen.
        viewRenderer.navigateToInfoPage(bindDeviceRequest.getTerminalInfo(), currentBigTypeCode);
    }

    @Override
    public void saveInfoInput(BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
        // Replaces the whole info bean, and keeps the image list so the next bind can upload it.
        bindDeviceRequest.setTerminalInfo(terminalInfoBean);
        //把信息点的的url地址存一份到这里
        httpUrlsFile = terminalInfoBean.getTerminalImages();
        // Completeness is computed with the indoor flag derived from the current big type code.
        viewRenderer.updateInfoIntegrity(terminalInfoBean.getInfoIntegrity(TerminalType.isIndoorTerminal(String.valueOf(currentBigTypeCode))));
    }

    @Override
    public void saveDeviceLocation(String finalSerial, String deviceLocation) {
        System.out.println("  finalSerial  "+finalSerial);
        // Commits the location index remembered by onDeviceLocationTypeClick together with the
        // serial chosen on the location page.
        bindDeviceRequest.setTerminalLocation(tempTerminalLocation);
        bindDeviceRequest.setSerial(finalSerial);
        viewRenderer.updateDeviceLocation(deviceLocation);
        checkInputStatus(bindDeviceRequest.getTerminalSerial());
    }

    private boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * Callers run checkInputStatus afterwards, so the cleared location disables the button
     * whenever a location is required.
     */
    private void resetLocation() {
        bindDeviceRequest.setTerminalLocation("");
        viewRenderer.updateDeviceLocation("请选择");
    }
}
