/*
 * An empty activity that adds nothing to BaseActivity.
 */
package com.mivazo.activity;

public class PaikallinenActivity extends BaseActivity {
}
