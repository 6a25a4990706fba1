/*
 * Collects an operator application form as flat mutable state: document and shop image references,
 * payout account and bank details, contact details, a review status with its note, and an
 * application type with its note. Every String field starts as "", and each of the 23 fields has a
 * getter and a setter, so a form can be filled piece by piece in any order. The class does no
 * validation or cross-field checks; beyond storage, its only behaviour is toString, which prints
 * every field.
 */
package com.mellavo.manager.http.entry;

/**
 * 申请运营商提交申请表
 */
public class OperatorInfo {

    /**
     * Each image field holds one String; the class stores whatever reference the caller gives and
     * never loads or checks it.
     */
    private String idFrontImage = ""; // 身份证正面图片

    private String idBackImage = ""; // 身份证背面照片

    private String idPersonalImage = ""; // 身份证手持照片

    private String businessLicenceImage = ""; // 营业执照

    private String shopSignImage = ""; // 门店照片;门面及内景

    /**
     * The name is plural, but the field is still a single String; any joining or splitting of
     * several images happens outside this class.
     */
    private String shopConditionImages = ""; // 商铺经营条件图片 装修 货品等

    private String attachImages = ""; // 其他附加资料 盖公章的委托书原件

    private String alipayAccount = ""; // 支付宝账号

    private String contactEmail = ""; // 邮箱

    private String bankName = ""; // 银行名

    private String bankAccountName = ""; // 银行账户名

    /**
     * Kept as a String, so leading zeros and lengths beyond the long range survive unchanged.
     */
    private String bankAccountNo = ""; // 银行账号

    private String bankLocation = ""; // 开户分行 银行地址

    private String bankFrontImage = ""; // 银行卡正面照片

    /**
     * Stored as a primitive int, so it reads as 0 until set, even though the accessors below use
     * Integer.
     */
    private int orderStatus; // 订单状态 0待审核,1审核中,2审核通过,3审核失败

    /**
     * Set independently of orderStatus; nothing clears it when the status changes.
     */
    private String orderMark = ""; // 失败原因

    private String businessSimpleName = ""; // 营业简称

    private String contactPersonName = ""; // 联系人姓名

    /**
     * Kept as a String, so separators and leading zeros are preserved exactly as entered.
     */
    private String contactPhoneNum = ""; // 联系人电话

    private String promoterInfo = ""; // 营销人

    private String alipayPersonName = ""; // 支付宝用户名

    /**
     * Defaults to 0 and, like orderStatus, has no range check, so any int is accepted.
     */
    private int applyOrderType; // 申请类型 0初次申请，1修改申请

    private String applyMark = ""; // 修改备注信息

    @Override
    public String toString() {
        // Prints the 21 String fields in single quotes and the two ints bare, in declaration
        // order, for example orderStatus=2 and applyMark=''.
        return "OperatorInfo{" +
                "idFrontImage='" + idFrontImage + '\'' +
                ", idBackImage='" + idBackImage + '\'' +
                ", idPersonalImage='" + idPersonalImage + '\'' +
                ", businessLicenceImage='" + businessLicenceImage + '\'' +
                ", shopSignImage='" + shopSignImage + '\'' +
                ", shopConditionImages='" + shopConditionImages + '\'' +
                ", attachImages='" + attachImages + '\'' +
                ", alipayAccount='" + alipayAccount + '\'' +
                ", contactEmail='" + contactEmail + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankAccountName='" + bankAccountName + '\'' +
                ", bankAccountNo='" + bankAccountNo + '\'' +
                ", bankLocation='" + bankLocation + '\'' +
                ", bankFrontImage='" + bankFrontImage + '\'' +
                ", orderStatus=" + orderStatus +
                ", orderMark='" + orderMark + '\'' +
                ", businessSimpleName='" + businessSimpleName + '\'' +
                ", contactPersonName='" + contactPersonName + '\'' +
                ", contactPhoneNum='" + contactPhoneNum + '\'' +
                ", promoterInfo='" + promoterInfo + '\'' +
                ", alipayPersonName='" + alipayPersonName + '\'' +
                ", applyOrderType=" + applyOrderType +
                ", applyMark='" + applyMark + '\'' +
                '}';
    }

    public String getIdFrontImage() {
        return idFrontImage;
    }

    public void setIdFrontImage(String idFrontImage) {
        this.idFrontImage = idFrontImage;
    }

    public String getIdBackImage() {
        return idBackImage;
    }

    public void setIdBackImage(String idBackImage) {
        this.idBackImage = idBackImage;
    }

    public String getIdPersonalImage() {
        return idPersonalImage;
    }

    public void setIdPersonalImage(String idPersonalImage) {
        this.idPersonalImage = idPersonalImage;
    }

    public String getBusinessLicenceImage() {
        return businessLicenceImage;
    }

    public void setBusinessLicenceImage(String businessLicenceImage) {
        this.businessLicenceImage = businessLicenceImage;
    }

    public String getShopSignImage() {
        return shopSignImage;
    }

    public void setShopSignImage(String shopSignImage) {
        this.shopSignImage = shopSignImage;
    }

    public String getShopConditionImages() {
        return shopConditionImages;
    }

    public void setShopConditionImages(String shopConditionImages) {
        this.shopConditionImages = shopConditionImages;
    }

    public String getAttachImages() {
        return attachImages;
    }

    public void setAttachImages(String attachImages) {
        this.attachImages = attachImages;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getBankLocation() {
        return bankLocation;
    }

    public void setBankLocation(String bankLocation) {
        this.bankLocation = bankLocation;
    }

    public String getBankFrontImage() {
        return bankFrontImage;
    }

    public void setBankFrontImage(String bankFrontImage) {
        this.bankFrontImage = bankFrontImage;
    }

    /**
     * Returns the int boxed as an Integer, so the result is never null.
     */
    public Integer getOrderStatus() {
        return orderStatus;
    }

    /**
     * Unboxes on assignment, so passing null throws NullPointerException and leaves the old value
     * in place.
     */
    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderMark() {
        return orderMark;
    }

    public void setOrderMark(String orderMark) {
        this.orderMark = orderMark;
    }

    public String getBusinessSimpleName() {
        return businessSimpleName;
    }

    public void setBusinessSimpleName(String businessSimpleName) {
        this.businessSimpleName = businessSimpleName;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public String getContactPhoneNum() {
        return contactPhoneNum;
    }

    public void setContactPhoneNum(String contactPhoneNum) {
        this.contactPhoneNum = contactPhoneNum;
    }

    public String getPromoterInfo() {
        return promoterInfo;
    }

    public void setPromoterInfo(String promoterInfo) {
        this.promoterInfo = promoterInfo;
    }

    public String getAlipayPersonName() {
        return alipayPersonName;
    }

    public void setAlipayPersonName(String alipayPersonName) {
        this.alipayPersonName = alipayPersonName;
    }

    public int getApplyOrderType() {
        return applyOrderType;
    }

    public void setApplyOrderType(int applyOrderType) {
        this.applyOrderType = applyOrderType;
    }

    public String getApplyMark() {
        return applyMark;
    }

    /**
     * Like the other String setters, it accepts null, which then replaces the "" default.
     */
    public void setApplyMark(String applyMark) {
        this.applyMark = applyMark;
    }
}
