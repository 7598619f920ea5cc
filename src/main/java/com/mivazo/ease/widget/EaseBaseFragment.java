package com.mivazo.ease.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivazo.R;

/**
 * Base of the chat fragments: finds the title bar, then lets the subclass find and set up its
 * views.
 */
public abstract class EaseBaseFragment extends Fragment {

    protected EaseTitleBar topBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        topBar = (EaseTitleBar) getView().findViewById(R.id.title_bar);
        initView();
        setUpView();
    }

    protected abstract void initView();

    protected abstract void setUpView();
}
