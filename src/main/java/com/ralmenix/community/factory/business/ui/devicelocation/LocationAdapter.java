/*
 * Pager adapter for the location picker. It creates one LocationTypeFragment per tab label, caches
 * the option list delivered for each tab and records the item chosen in each tab. A click in one
 * tab clears the lists and choices of all later tabs, reports the click outward, then checks
 * whether every tab has a choice and tells the button-state listener. getFinalLocation folds the
 * choices into one combined type.
 */
package com.ralmenix.community.factory.business.ui.devicelocation;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.ralmenix.community.factory.business.data.bean.CommonLocationType;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocationAdapter extends FragmentStatePagerAdapter implements LocationTypeFragment.OnTypeClickListener {

    private ArrayList<String> mTabs;

    /**
     * Holds the choice for each tab label. A tab with no entry or a null entry counts as unchosen.
     */
    private HashMap<String, CommonLocationType> mSelectTypeMap;

    /**
     * Holds the last option list for each tab label, which getItem reads when a page's fragment is
     * created.
     */
    private HashMap<String, List<CommonLocationType>> mDataMap = new HashMap<>();

    private Consumer<Boolean> mUpdateButtonStatusListener;
    private ViewPager mViewPager;
    private OnItemTypeClickListener mOnItemTypeClickListener;


    public void setUpdateButtonStatusListener(Consumer<Boolean> mUpdateButtonStatusListener) {
        this.mUpdateButtonStatusListener = mUpdateButtonStatusListener;
    }

    public LocationAdapter(ViewPager viewPager, ArrayList<String> tabs, FragmentManager fm) {

        super(fm);
        mTabs = tabs;
        mViewPager = viewPager;
        mSelectTypeMap = new HashMap<>(tabs.size());
    }


    @Override
    public Fragment getItem(int position) {
        // Each page starts with the last list given through updateData, if any.
        return new LocationTypeFragment(mTabs.get(position), mDataMap.get(mTabs.get(position)), this);
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        return mTabs.get(position);
    }

    // 点击之后，删除后面Tab中数据

    @Override
    public void onTypeClick(String currentTab, CommonLocationType type) {

        if (currentTab == null)
            return;

        int position = mTabs.indexOf(currentTab);

        // Walks i over every later tab. With five tabs and a click in tab 1, tabs 2, 3 and 4 lose
        // their cached list and choice, and their fragments are emptied.
        for (int i = position; i < mTabs.size() - 1; ) {
            i++;
            boolean canUpdate = (mTabs.size()) >= i;
            if (canUpdate) {
                mDataMap.remove(mTabs.get(i));
                mSelectTypeMap.remove(mTabs.get(i));
                LocationTypeFragment fragment = (LocationTypeFragment) instantiateItem(mViewPager, i);
                fragment.refreshList(null);
            }
        }

        if (mOnItemTypeClickListener != null) {

            mOnItemTypeClickListener.onCurrentTabTypeSelectSuccess(currentTab, type);
        }

        System.out.println(" click     null  " + (type == null));
        // The choice is stored after the later tabs are cleared, so only levels up to this one
        // remain chosen.
        mSelectTypeMap.put(currentTab, type);

        boolean allSelect = true;

        for (String tab : mTabs) {
            boolean selected = mSelectTypeMap.get(tab) != null;

            // A single unchosen tab makes the result false, so a click carrying a null type
            // disables confirmation.
            allSelect = allSelect && selected;
        }

        if (mUpdateButtonStatusListener != null) {

            // Consumer.accept declares Exception, so the call has to be wrapped.
            try {
                mUpdateButtonStatusListener.accept(allSelect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnItemTypeClickListener(OnItemTypeClickListener listener) {
        this.mOnItemTypeClickListener = listener;
    }

    public interface OnItemTypeClickListener {

        void onCurrentTabTypeSelectSuccess(String currentTab, CommonLocationType type);
    }

    public void updateData(String tab, List<CommonLocationType> data) {

        int index = mTabs.indexOf(tab);
        mDataMap.put(tab, data);
        // The data is cached before the fragment is refreshed, so a page that getItem builds later
        // still shows it.
        LocationTypeFragment fragment = (LocationTypeFragment) instantiateItem(mViewPager, index);
        fragment.refreshList(data);
    }

    public CommonLocationType getFinalLocation() {

        String serial = null;
        StringBuilder typeName = new StringBuilder();
        // Names are joined in tab order, and the serial comes from the last chosen tab. Choices
        // named A, B and C give the name "ABC" with C's serial; no choices give an empty name and
        // a null serial.
        for (String title : mTabs) {
            CommonLocationType commonLocationType = mSelectTypeMap.get(title);
            if (commonLocationType != null) {
                typeName.append(commonLocationType.getTypeName());

                serial = commonLocationType.getTypeSerial();
            }
        }
        CommonLocationType commonLocationType = new CommonLocationType(typeName.toString(), serial);
        return commonLocationType;
    }
}
