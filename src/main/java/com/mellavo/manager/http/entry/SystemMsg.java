/*
 * Represents one system message between a sender and a receiver, with a read flag, a source id, a
 * type and a nested content object. It only stores values, and it keeps the content by reference
 * in msgContent.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

public class SystemMsg implements Serializable {

    private long id;
    private long senderId;
    private long receiverId;
    private int readFlag;
    private long msgSourseId;
    private int type;
    /**
     * Stays null until setMsgContent is called; the no-arg constructor does not create one.
     */
    private SystemMsgContent msgContent;

    public SystemMsg() {
    }

    @Override
    public String toString() {
        // When msgContent is null this prints msgContent=null; otherwise it uses that object's own
        // toString.
        return "SystemMsg{" +
                "id=" + id +
                ", senderId=" + senderId +
                ", receiverId=" + receiverId +
                ", readFlag=" + readFlag +
                ", msgSourseId=" + msgSourseId +
                ", type=" + type +
                ", msgContent=" + msgContent +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public long getMsgSourseId() {
        return msgSourseId;
    }

    public void setMsgSourseId(long msgSourseId) {
        this.msgSourseId = msgSourseId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SystemMsgContent getMsgContent() {
        return msgContent;
    }

    /**
     * Stores the reference as given, so the message and the caller share the same content object.
     */
    public void setMsgContent(SystemMsgContent msgContent) {
        this.msgContent = msgContent;
    }
}
