/*
 * Receives the results of HttpRequestHelper requests, each tagged with the id the caller gave.
 */
package com.mivazo.networks;

public interface HttpCallback {

    public void onSuccess(int reqId, Object result);

    public void onError(int reqId, int errCode, final Object errMsg);
}
