// Stand-in for Umeng push's UMessage: a pushed message; custom holds its custom payload text.
package com.umeng.message.entity;

public class UMessage {

    public String custom;

    public UMessage() {
    }
}
