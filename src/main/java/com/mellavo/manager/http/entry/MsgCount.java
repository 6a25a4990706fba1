/*
 * Wraps one integer message count in an object with a getter, a setter and toString; the count
 * defaults to 0.
 */
package com.mellavo.manager.http.entry;

public class MsgCount {

    private int msgCount;//未读消息数

    @Override
    public String toString() {
        return "MsgCount{" +
                "msgCount=" + msgCount +
                '}';
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
