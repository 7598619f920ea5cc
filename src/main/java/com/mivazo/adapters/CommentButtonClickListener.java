package com.mivazo.adapters;

import android.view.View;

import com.mivazo.bean.DynamicDetailsListBean;

class CommentButtonClickListener implements View.OnClickListener {
    final DynamicReplyAdapter owner;
    final int position;

    CommentButtonClickListener(DynamicReplyAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {
        if (owner.listener != null) {
            // Same call as CommentClickListener: item id, item author and 1000 in place of a reply
            // index; skipped without a listener.
            owner.listener.onReplyClick(position, ((DynamicDetailsListBean.ShouldPlayItemInfo)
                            owner.items.get(position)).getId(),
                    ((DynamicDetailsListBean.ShouldPlayItemInfo)
                            owner.items.get(position)).getUser(),
                    1000);
        }
    }
}
