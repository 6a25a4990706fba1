/*
 * Holds one review left on a free-claim goods item: the reviewer's name and image, the review text
 * and pictures, and the send time. It also carries an optional shop reply with its own time. Every
 * field has a getter and none has a setter, so an instance is read-only once built. With only the
 * implicit no-arg constructor, any value other than the empty-string and zero defaults must be put
 * in by reflection.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 免费领评价
 */
public class FreeGoodsEvaluate implements Serializable {

    private long id;
    private int type;
    private String userName = "";
    private String userImage = "";
    private String goodsName = "";
    private String content = "";
    private String pics = "";
    private String sendTime = "";
    /**
     * The flag is kept as an int, and the class never checks it against whether reply or replyTime
     * hold text, so the three may disagree.
     */
    private int isReply;
    private String reply = "";
    private String replyTime = "";

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getContent() {
        return content;
    }

    public String getPics() {
        return pics;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getIsReply() {
        return isReply;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    @Override
    public String toString() {
        return "FreeGoodsEvaluate{" +
                "id=" + id +
                ", type=" + type +
                ", userName='" + userName + '\'' +
                ", userImage='" + userImage + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", content='" + content + '\'' +
                ", pics='" + pics + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", isReply=" + isReply +
                ", reply='" + reply + '\'' +
                ", replyTime='" + replyTime + '\'' +
                '}';
    }
}
