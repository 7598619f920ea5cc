/*
 * Handles a tap in the province list: records and shows the province, resolves its code by name,
 * refills cities with the areas whose superior is that code, empties the districts and switches
 * from the province list to the city list.
 */
package com.mivazo.address;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ProvinceClickListener implements AdapterView.OnItemClickListener {
    private final AddressChooseActivity activity;

    ProvinceClickListener(AddressChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        activity.provinceTab.setVisibility(View.VISIBLE);
        // Cleared before the refill so cities of a previously chosen province do not stay in the
        // list.
        activity.cities.clear();
        String province = activity.provinces.get(position);
        activity.selectedProvince = province;
        activity.provinceText.setText(province);

        // code of the first area with this name
        List<Area> areas = activity.areaDao.query("name=?", new String[]{province});
        String code = null;
        for (Area area : areas) {
            code = area.getCode();
            break;
        }

        areas = activity.areaDao.query("superior=?", new String[]{code});
        for (Area area : areas) {
            activity.cities.add(area.getName());
        }
        // cities is the list behind cityAdapter, so the adapter is told to redraw after the
        // in-place changes.
        activity.cityAdapter.notifyDataSetChanged();

        activity.districtAdapter.clear();
        activity.districtAdapter.notifyDataSetChanged();

        activity.provinceListView.setVisibility(View.GONE);
        activity.cityListView.setVisibility(View.VISIBLE);
    }
}
