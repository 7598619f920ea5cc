/*
 * Acts on the service popup's two buttons. The enter button opens a chat with the activity's
 * author unless the stored cstag is 1, the author is unset, or the author is the current user; in
 * those cases it shows a toast or returns silently. The cancel button calls the stored phone and
 * checks CALL_PHONE on Android M and later. Without that permission it shows a settings hint or
 * requests it with code 11, and no call is placed on that tap.
 */
package com.mivazo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.mivazo.R;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

/**
 * cstag reads as "0" when unset, and an empty phone shows a busy toast.
 */
class ServiceDialogClickListener implements View.OnClickListener{final ServiceClickListener owner;ServiceDialogClickListener(ServiceClickListener owner){this.owner=owner;}@Override
	public void onClick(View v) {switch (v.getId()) {case R.id.dialog_btn_enter_btn:if (PrefsHelper.getStringOrDefault(owner.activity.getApplicationContext(),"cstag", "0").equals("1")) {ToastUtils.show(owner.activity.getApplicationContext(),"您已经被代理，暂时无法聊天");} else {if (owner.activity.author == null || owner.activity.author.equals(""))return;if (owner.activity.author.getUserId().equals(PrefsHelper.getString(owner.activity.getApplicationContext(),"USERID"))) {ToastUtils.show(owner.activity.getApplicationContext(),"客服不能与客服聊天");return;}Intent intent = new Intent(owner.activity.getApplicationContext(), ChatActivity.class);intent.putExtra("userId", owner.activity.author.getUserId());intent.putExtra("userNick",owner.activity.author.getNickName());intent.putExtra("userAvatar",owner.activity.author.getHeadIcon());intent.putExtra("chatType", 1);owner.activity.startActivity(intent);}break;case R.id.dialog_btn_cancel_btn:if (owner.activity.phone == null || owner.activity.phone.equals("")) {ToastUtils.show(owner.activity.getApplicationContext(),"客服系统繁忙，请稍候再试");return;}if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {if (ActivityCompat.checkSelfPermission(owner.activity,Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {if (ActivityCompat.shouldShowRequestPermissionRationale(owner.activity,Manifest.permission.CALL_PHONE)) {ToastUtils.show(owner.activity.getApplicationContext(),"请去设置中打开对应权限");} else {ActivityCompat.requestPermissions(owner.activity,new String[]{Manifest.permission.CALL_PHONE},11);}} else {Intent intent = new Intent();intent.setAction(Intent.ACTION_CALL);intent.setData(Uri.parse("tel:" + owner.activity.phone));owner.activity.startActivity(intent);}} else {Intent intent = new Intent();intent.setAction(Intent.ACTION_CALL);intent.setData(Uri.parse("tel:" + owner.activity.phone));owner.activity.startActivity(intent);}break;}}}
