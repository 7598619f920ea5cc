/*
 * Holds topic list state: a title, an enabled flag, a page number and the topic items. The fields
 * are public, and the getters and setters only read and write them, so nothing checks the page
 * number or ties it to the list.
 */
package com.mivazo.event;

import com.mivazo.bean.TopicListBean;

import java.util.List;

public class TopicListState {
    public String title;
    public boolean enabled;
    public int page;
    public List<TopicListBean.TopicItemBean> topics;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<TopicListBean.TopicItemBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicListBean.TopicItemBean> topics) {
        this.topics = topics;
    }
}
