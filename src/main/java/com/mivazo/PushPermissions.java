package com.mivazo;

public final class PushPermissions {
  public static final class Permission {
        /**
         * Custom permission name, namespaced under the application id com.mivazo.
         */
        public static final String MESSAGE = "com.mivazo.permission.JPUSH_MESSAGE";
  }
}
