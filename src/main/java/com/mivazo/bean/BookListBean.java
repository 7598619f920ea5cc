/*
 * Declares only an empty nested type with no fields or methods.
 */
package com.mivazo.bean;

public class BookListBean {

    public static class BooksItemInfo {
    }
}
