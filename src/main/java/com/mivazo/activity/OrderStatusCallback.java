/*
 * Finishes a deal-status toggle. On success it flips agentState and redraws the buttons. Success
 * and failure both make bottomButtonOne clickable again.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class OrderStatusCallback implements RaceLoader.RaceListener{
    final AgentOrderDetActivity owner;
    OrderStatusCallback(AgentOrderDetActivity act){owner=act;}

    @Override
    public void onRaceLoaded(MyRaceBean dataBean) {
        owner.bottomButtonOne.setClickable(true);
        // 2 becomes 1, and any other value becomes 2; for example, 1 gives 2 and 0 also gives 2.
        owner.agentState=owner.agentState==2?1:2;
        owner.updateAgentStateButtons();
    }
    @Override
    public void onError(int errorCode, String errorMsg) {
        owner.bottomButtonOne.setClickable(true);
        ToastUtils.show(owner.getApplicationContext(),errorMsg);
    }
}
