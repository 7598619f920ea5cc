/*
 * Writes the JSON received by UpdateCheckCallback to the activity's cacheFileName, then parses it
 * with parseCityJson, both on the thread that runs it.
 */
package com.mivazo.activity;

class UpdateRunnable implements Runnable {

    final UpdateCheckCallback owner;
    final String json;

    UpdateRunnable(UpdateCheckCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        owner.activity.saveFile(owner.activity.cacheFileName, json);
        owner.activity.parseCityJson(json);
    }
}
