/*
 * Carries one shop's verification application: whether the applicant is a person or a business,
 * identity or licence numbers, uploaded document pictures, creation and last-review dates, and the
 * review state. The class only stores values, with one exception: seven of its string getters turn
 * the literal text "null" into "". Reading through those getters therefore never yields "null",
 * while toString still prints the raw fields.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

public class ShopRank implements Serializable {

    /**
     * id and shopId have no initializer and start at 0; the string fields start as "".
     */
    private long id;
    private long shopId;
    private String shopName = "";//店铺名字
    /**
     * Stored as given; nothing restricts it to the values in the comment, and the default 0 is not
     * one of them.
     */
    private int isPersonal = 0;//是否个人、个体，1 个人，2，个体
    private String realName = "";//真实姓名
    private String identityNum = "";//身份证号码
    private String company = "";//公司名称
    private String licenseNum = "";//营业执照注册号
    private String personalImage = "";//其他证件照片
    private String licenseImage = "";//营业执照照片
    private String identityFrontImage = "";//身份证正面照
    private String identityBackImage = "";//身份证反面照
    /**
     * Both dates are held as plain text, with no parsing or format check.
     */
    private String createDate = "";//创建时间
    private String modifyDate = "";//最近审核时间
    /**
     * Any int is accepted, and the default 0 lies outside the listed states until setIsChecked is
     * called.
     */
    private int isChecked = 0;//审核状态 1.待审核 2.认证通过 3.认证失败 4.再次认证通过 5.再次认证失败
    private String mark = "";//备注

    public ShopRank() {
    }

    @Override
    public String toString() {
        // Prints the raw field values, so a field holding "null" shows as 'null' here even though
        // its getter returns "".
        return "ShopRank{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", isPersonal=" + isPersonal +
                ", realName='" + realName + '\'' +
                ", identityNum='" + identityNum + '\'' +
                ", company='" + company + '\'' +
                ", licenseNum='" + licenseNum + '\'' +
                ", personalImage='" + personalImage + '\'' +
                ", licenseImage='" + licenseImage + '\'' +
                ", identityFrontImage='" + identityFrontImage + '\'' +
                ", identityBackImage='" + identityBackImage + '\'' +
                ", createDate='" + createDate + '\'' +
                ", modifyDate='" + modifyDate + '\'' +
                ", isChecked=" + isChecked +
                ", mark='" + mark + '\'' +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getIsPersonal() {
        return isPersonal;
    }

    public void setIsPersonal(int isPersonal) {
        this.isPersonal = isPersonal;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    /**
     * Returns "" when the stored value is the four-letter text "null", and the stored value
     * otherwise. For example, after setCompany("null") this returns "" while the field still holds
     * "null". The licence number, picture and mark getters below follow the same rule.
     */
    public String getCompany() {
        return company.equals("null") ? "" : company;
    }

    /**
     * Stores the argument unchanged; the "null" mapping happens only on reading.
     */
    public void setCompany(String company) {
        this.company = company;
    }

    public String getLicenseNum() {
        return licenseNum.equals("null") ? "" : licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public String getPersonalImage() {
        return personalImage.equals("null") ? "" : personalImage;
    }

    public void setPersonalImage(String personalImage) {
        this.personalImage = personalImage;
    }

    public String getLicenseImage() {
        return licenseImage.equals("null") ? "" : licenseImage;
    }

    public void setLicenseImage(String licenseImage) {
        this.licenseImage = licenseImage;
    }

    public String getIdentityFrontImage() {
        return identityFrontImage.equals("null") ? "" : identityFrontImage;
    }

    public void setIdentityFrontImage(String identityFrontImage) {
        this.identityFrontImage = identityFrontImage;
    }

    public String getIdentityBackImage() {
        return identityBackImage.equals("null") ? "" : identityBackImage;
    }

    public void setIdentityBackImage(String identityBackImage) {
        this.identityBackImage = identityBackImage;
    }

    /**
     * Unlike the mapped getters, this returns the text as stored, including "null".
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Applies the same "null"-to-"" mapping as getCompany, here to the review note.
     */
    public String getMark() {
        return mark.equals("null") ? "" : mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
