// Stand-in for the Umeng social SDK: the shared item of a service, with the text last set to share.
package com.umeng.socialize.bean;

public class SocializeEntity {
    private final String descriptor;
    private String shareContent = "";

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String content) {
        shareContent = content == null ? "" : content;
    }
}
