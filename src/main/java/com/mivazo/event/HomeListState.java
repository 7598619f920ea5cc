/*
 * Carries a list of home items and a count. The count is set separately and is not kept in step
 * with the list size.
 */
package com.mivazo.event;

import com.mivazo.bean.HomeListBean;

import java.util.List;

public class HomeListState {
    public List<HomeListBean.HomeItemContent> items;
    public int count;

    public List<HomeListBean.HomeItemContent> getItems() {
        return items;
    }

    public void setItems(List<HomeListBean.HomeItemContent> items) {
        this.items = items;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
