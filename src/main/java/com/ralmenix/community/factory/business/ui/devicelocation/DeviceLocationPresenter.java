/*
 * Drives the level-by-level location picker: a selection in one tab triggers a query for the next
 * tab's options, keyed by the chosen item's serial, and the results go back to the view renderer.
 * queryCurrentType maps a tab label to one of five data-source queries. Each success callback
 * pushes the list into the view and then moves the pager forward, except on the first region load.
 * start must be called before queryFirstTab or nextAction, because both read the stored tab list.
 */
package com.ralmenix.community.factory.business.ui.devicelocation;

import com.ralmenix.community.factory.business.contract.DeviceLocationContract;
import com.ralmenix.community.factory.business.data.bean.CommonLocationType;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import java.util.List;

import javax.inject.Inject;

public class DeviceLocationPresenter implements DeviceLocationContract.Presenter {

    private DeviceLocationContract.ViewRenderer viewRenderer;
    private DeviceLocationContract.DataSource dataSource;

    /**
     * Only the first region result clears this flag, so that first load keeps the pager on its
     * opening page.
     */
    private boolean isFirstLoad = true;
    private List<String> tabs;

    @Inject
    public DeviceLocationPresenter(DeviceLocationContract.ViewRenderer viewRenderer, DeviceLocationContract.DataSource dataSource) {
        this.viewRenderer = viewRenderer;
        this.dataSource = dataSource;
    }

    @Override
    public void start(List<String> tabs) {

        this.tabs = tabs;
        viewRenderer.disableConfirmButton();
    }

    @Override
    public void detach() {


    }

    private void queryCurrentType(String unitSerial, String buildSerial, String building, String tab, String serial) {
        System.out.println("queryCurrentType   tab     " + tab);
        // Tabs are matched by their exact label. A label outside the five cases issues no query
        // and leaves the view unchanged.
        switch (tab) {
            case "区域":
                queryRegion(serial);
                break;

            case "楼栋":
                queryBuilding(unitSerial, buildSerial, building, serial);
                break;

            case "单元":
                queryUnit(serial);
                break;
            case "楼层":
                queryFloor(serial);
                break;

            case "房间":
                queryRoom(serial);
                break;
        }
    }

    @Override
    public void nextAction(String unitSerial, String buildSerial, String building, String currentTab, CommonLocationType type) {

        System.out.println("sss   tab   " + currentTab);
        // A null type means nothing was chosen, so no next level is fetched.
        if (type == null)
            return;

        int currentIndex = tabs.indexOf(currentTab);


        // Example: with tabs for region, building and unit, a choice in the building tab (index 1)
        // queries the unit tab. A choice in the unit tab (index 2) is the last level and fetches
        // nothing.
        boolean last = currentIndex == tabs.size() - 1;

        if (last) // 最后一项
            return;

        String nextTab = tabs.get(currentIndex + 1);

        // The chosen item's serial becomes the parent serial for the next level's query.
        queryCurrentType(unitSerial, buildSerial, building, nextTab, type.getTypeSerial());

    }


    @Override
    public void queryFirstTab(String unitSerial, String buildSerial, String building, String serial) {


        // The first tab is queried with the serial from the launching intent. An empty tab list
        // makes tabs.get(0) throw.
        queryCurrentType(unitSerial, buildSerial, building, tabs.get(0), serial);
    }



    private void queryRegion(String regionSerial) {
        String tab = "区域";
        dataSource.queryRegion(regionSerial, new HttpResultSubscriber<List<CommonLocationType>>() {
            @Override
            public void onSuccess(List<CommonLocationType> commonLocationTypes) {


                viewRenderer.onLocationTypesFetchSuccess(tab, commonLocationTypes);


                if (isFirstLoad) // 首次加载时不切换页面
                    isFirstLoad = false;
                else
                    // 点击下一项回滑动到下一项中
                    viewRenderer.navigateToNextType();
            }
        });
    }

    private void queryBuilding(String unitSerial, String buildSerial, String building, String serial) {
        // The callback captures the tab label, so the result is routed to the right page even if
        // other queries finish first.
        String tab = "楼栋";
        dataSource.queryBuilding(unitSerial, buildSerial, building, serial, new HttpResultSubscriber<List<CommonLocationType>>() {
            @Override
            public void onSuccess(List<CommonLocationType> commonLocationTypes) {

                viewRenderer.onLocationTypesFetchSuccess(tab, commonLocationTypes);

                viewRenderer.navigateToNextType();
            }
        });
    }


    private void queryUnit(String serial) {
        String tab = "单元";

        dataSource.queryUnit(serial, new HttpResultSubscriber<List<CommonLocationType>>() {
            @Override
            public void onSuccess(List<CommonLocationType> commonLocationTypes) {


                viewRenderer.onLocationTypesFetchSuccess(tab, commonLocationTypes);

                viewRenderer.navigateToNextType();
            }
        });
    }

    private void queryFloor(String serial) {
        String tab = "楼层";
        dataSource.queryFloor(serial, new HttpResultSubscriber<List<CommonLocationType>>() {
            @Override
            public void onSuccess(List<CommonLocationType> commonLocationTypes) {

                viewRenderer.onLocationTypesFetchSuccess(tab, commonLocationTypes);

                viewRenderer.navigateToNextType();
            }
        });
    }


    private void queryRoom(String serial) {
        String tab = "房间";
        dataSource.queryRoom(serial, new HttpResultSubscriber<List<CommonLocationType>>() {
            @Override
            public void onSuccess(List<CommonLocationType> commonLocationTypes) {

                viewRenderer.onLocationTypesFetchSuccess(tab, commonLocationTypes);

                viewRenderer.navigateToNextType();
            }
        });
    }


    @Override
    public void finishChoose(CommonLocationType mAdapter) {

        // The combined type's serial and name become the result's "serial" and "device_location"
        // extras.
        viewRenderer.onLocationSelectFinished(mAdapter.getTypeSerial(), mAdapter.getTypeName());
    }
}
