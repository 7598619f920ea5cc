package com.mivazo.ease.utils;

/**
 * Message attribute keys of the chat kit.
 */
public class EaseConstants {
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
}
