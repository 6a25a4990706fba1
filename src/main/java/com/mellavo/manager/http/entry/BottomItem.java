/*
 * Describes one bottom-bar entry: an image index and name, a type, an unread count, and a
 * function's logo, name and link, all kept as plain stored values. Three constructors set
 * progressively more of the image fields. The rest start at 0 or "" and are filled through
 * setters.
 */
package com.mellavo.manager.http.entry;

/**
 *  底部图片
 */

public class BottomItem {
    private int imageIndex = 0;
    private String imageName = "";
    private int number = 0;//未读信息条数
    private int type = 0;
    private String functionLogo = "";
    private String functionName = "";
    private String functionLink = "";
    /**
     * Leaves every field at its default of 0 or "".
     */
    public BottomItem(){}
    /**
     * Sets only the image, so type stays 0, the same as with the no-argument form.
     */
    public BottomItem(int imageIndex, String imageName) {
        this.imageIndex = imageIndex;
        this.imageName = imageName;
    }
    /**
     * Also sets type, so an item built here differs from the two-argument form only when type is
     * non-zero.
     */
    public BottomItem(int imageIndex, String imageName, int type) {
        this.imageIndex = imageIndex;
        this.imageName = imageName;
        this.type = type;
    }
    @Override
    public String toString() {
        return "BottomItem{" +
                "imageIndex=" + imageIndex +
                ", imageName='" + imageName + '\'' +
                ", number=" + number +
                ", type=" + type +
                ", functionLogo='" + functionLogo + '\'' +
                ", functionName='" + functionName + '\'' +
                ", functionLink='" + functionLink + '\'' +
                '}';
    }
    public int getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFunctionLogo() {
        return functionLogo;
    }

    public void setFunctionLogo(String functionLogo) {
        this.functionLogo = functionLogo;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionLink() {
        return functionLink;
    }

    public void setFunctionLink(String functionLink) {
        this.functionLink = functionLink;
    }
}
