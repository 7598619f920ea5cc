package com.mivazo.event;

/**
 * Posted by PhotoUploadTask when the profile update succeeds; result is the "result" part of the
 * answer (the saved profile as JSON).
 */
public class ProfileUpdatedEvent {
    public String result;
}
