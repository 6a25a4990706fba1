/*
 * Callback with no arguments or result, letting the calling layer run its own code.
 */
package com.mellavo.manager.utils;

/**
 * 该类定义的回调用来允许调用层运行自己的程序。
 * 
 */
public interface DialogCallback {
	public void callback();
}
