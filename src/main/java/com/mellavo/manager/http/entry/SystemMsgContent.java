/*
 * Holds one system message: its id, sender id, sender name, title, content, send date, a type code
 * and an image. Only id, title, send date and image have getters, and nothing can be set. Content,
 * sender, senderId and type reach outside code only through toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 系统消息内容
 */
public class SystemMsgContent implements Serializable {

    private long id;
    private long senderId;
    private String title = "";
    private String sender = "";
    private String content = "";
    private String sendDate = "";
    private int type;
    private String image = "";

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "SystemMsgContent{" +
                "id=" + id +
                ", senderId=" + senderId +
                ", title='" + title + '\'' +
                ", sender='" + sender + '\'' +
                ", content='" + content + '\'' +
                ", sendDate='" + sendDate + '\'' +
                ", type=" + type +
                ", image='" + image + '\'' +
                '}';
    }
}
