package com.mivazo.event;

/**
 * Outcome of a request or upload, posted on EventBusHelper's bus: code 0 is success (else the
 * server's retCode, or 99/404 for network errors), message the text to show, data the "result"
 * part of the answer; topic uploads also fill the new topic's id, share link and image sizes.
 */
public class ResultEvent {
    public int code;
    public String message;
    public String data;
    public String topicId;
    public String shareUrl;
    public String big;
    public String small;
    public String medium;
}
