/*
 * Reports a tap on one reply inside a comment row's nested list to DynamicReplyAdapter's listener.
 */
package com.mivazo.adapters;

import android.view.View;
import android.widget.AdapterView;


class DynamicReplyShortListItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicReplyAdapter owner;
    final int position;

    DynamicReplyShortListItemClickListener(DynamicReplyAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * The position parameter shadows the field. this.position selects the outer comment and
     * position selects the reply, so row 2, reply 0 reports reply 0 of item 2.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.listener != null) {
            owner.listener.onReplyClick(this.position, owner.items.get(this.position).getReplys().get(position).getId(),
                    owner.items.get(this.position).getReplys().get(position).getUser(),
                    position);
        }
    }
}
