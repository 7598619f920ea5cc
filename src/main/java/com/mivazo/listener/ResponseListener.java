package com.mivazo.listener;

/**
 * Result of one server request: the parsed bean when retCode is 0, otherwise the code and the
 * server's message (404 for a network error).
 */
public interface ResponseListener<T> {

    void onSuccess(T response);

    void onError(int code, String message);
}
