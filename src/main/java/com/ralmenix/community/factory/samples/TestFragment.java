/*
 * Fragment that inflates fragment_test and binds its temp_anchor layout to tempAnchor.
 */
package com.ralmenix.community.factory.samples;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmenix.community.factory.R;

public class TestFragment extends Fragment {

    @BindView(R.id.temp_anchor)
    RelativeLayout tempAnchor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container, so it is not added here.
        View view = inflater.inflate(R.layout.fragment_test, container, false);
        // Binds against the inflated view, because getView() is still null during onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }
}
