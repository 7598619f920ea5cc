package com.mivazo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivazo.activity.AllActActivity;
import com.mivazo.activity.AuditionActivity;
import com.mivazo.activity.CooperationActivity;
import com.mivazo.activity.EveryoneFoundFragmentActivity;
import com.mivazo.activity.HotActivity;
import com.mivazo.activity.WishActivity;
import com.mivazo.app.MyApplication;
import com.mivazo.config.AppConstants;
import com.mivazo.util.PrefsHelper;

/**
 * "发现" (Discover) tab of CctvMainActivity: the hub of the screens whose back label reads "发现".
 * News and event entries show how many pushes (JPush msgType 6 and 7) came since they were last
 * opened.
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String[] TITLES = {"影人圈", "影视头条", "活动", "演员招募", "星愿活动", "合作服务"};
    private static final Class<?>[] SCREENS = {EveryoneFoundFragmentActivity.class, HotActivity.class,
            AllActActivity.class, AuditionActivity.class, WishActivity.class, CooperationActivity.class};
    /** Pref counter of each entry, or null. */
    private static final String[] COUNTERS = {null, AppConstants.IS_HOT, AppConstants.IS_ACT, null, null, null};

    /** Entries of the tab shown last; null until the tab is first drawn. */
    private static ArrayAdapter<String> entries;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        entries = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(entries);
        listView.setOnItemClickListener(this);
        refreshFeed();
        return listView;
    }

    /** Redraws the entries with the current push counters. */
    public static void refreshFeed() {
        if (entries == null) {
            return;
        }
        entries.clear();
        for (int i = 0; i < TITLES.length; i++) {
            String count = COUNTERS[i] == null ? "" : PrefsHelper.getString(MyApplication.appContext, COUNTERS[i]);
            entries.add(count.equals("") || count.equals("0") ? TITLES[i] : TITLES[i] + " (" + count + ")");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFeed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (COUNTERS[position] != null) {
            PrefsHelper.saveString(getActivity(), COUNTERS[position], "0");
        }
        startActivity(new Intent(getActivity(), SCREENS[position]));
    }
}
