/*
 * One member of a group-buy team, with display name, image, pay time, a teamerOrder value and a
 * quantity. userId and orderId are held without getters and appear only in toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 拼团成员
 */
public class GroupUserBean implements Serializable {

    private long userId;
    private long orderId;
    private String userName = "";
    private String userImage = "";
    private String payTime = "";
    /**
     * teamerOrder is returned as-is; the class neither sorts members by it nor checks that its
     * values are unique within a team.
     */
    private int teamerOrder;
    private int quantity;

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getTeamerOrder() {
        return teamerOrder;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public String toString() {
        return "GroupUserBean{" +
                "userId=" + userId +
                ", orderId=" + orderId +
                ", userName='" + userName + '\'' +
                ", userImage='" + userImage + '\'' +
                ", payTime='" + payTime + '\'' +
                ", teamerOrder=" + teamerOrder +
                ", quantity=" + quantity +
                '}';
    }
}
