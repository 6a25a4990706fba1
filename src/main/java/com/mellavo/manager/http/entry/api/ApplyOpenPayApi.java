/*
 * Gathers a merchant's application to open online payment, covering identity, licence and shop
 * images, Alipay account, bank account, contact details, a promoter id, a remark and an order
 * type, and submits it in one call to HttpService.applyOpenPay. It takes no shop id or session.
 * Callers set only the fields they have, and getObservable then passes all twenty-one values at
 * once.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class ApplyOpenPayApi extends BaseEntity<BaseResultEntity> {

    /**
     * Every String field starts as an empty string, so a setter the caller skips still sends a
     * non-null value; calling a setter with null replaces that, and the null is passed on.
     */
    private String idFrontImage = "";
    private String idBackImage = "";
    private String idPersonalImage = "";
    private String businessLicenceImage = "";
    private String shopSignImage = "";
    private String shopConditionImages = "";
    private String alipayAccount = "";
    private String contactEmail = "";
    private String bankName = "";
    private String bankAccountName = "";
    private String bankAccountNo = "";
    private String bankLocation = "";
    /**
     * This is a String, unlike the long shop ids used by the sibling requests.
     */
    private String promoterUserId = "";

    private String alipayPersonName = "";
    private String businessSimpleName = "";
    private String contactPersonName = "";
    private String contactPhoneNum = "";
    private String attachImages = "";
    private String bankFontImage = "";
    private String applyMark = "";
    /**
     * The only field that is not a String; as a primitive int it is sent as 0 when
     * setApplyOrderType is never called.
     */
    private int applyOrderType;

    public ApplyOpenPayApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        // The dialog title reads roughly "submitting application info".
        setDialogTitle("正在提交申请信息...");
    }

    public void setIdFrontImage(String idFrontImage) {
        this.idFrontImage = idFrontImage;
    }

    public void setIdBackImage(String idBackImage) {
        this.idBackImage = idBackImage;
    }

    public void setIdPersonalImage(String idPersonalImage) {
        this.idPersonalImage = idPersonalImage;
    }

    public void setBusinessLicenceImage(String businessLicenceImage) {
        this.businessLicenceImage = businessLicenceImage;
    }

    public void setShopSignImage(String shopSignImage) {
        this.shopSignImage = shopSignImage;
    }

    public void setShopConditionImages(String shopConditionImages) {
        this.shopConditionImages = shopConditionImages;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public void setBankLocation(String bankLocation) {
        this.bankLocation = bankLocation;
    }

    public void setPromoterUserId(String promoterUserId) {
        this.promoterUserId = promoterUserId;
    }

    public void setAlipayPersonName(String alipayPersonName) {
        this.alipayPersonName = alipayPersonName;
    }

    public void setBusinessSimpleName(String businessSimpleName) {
        this.businessSimpleName = businessSimpleName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setContactPhoneNum(String contactPhoneNum) {
        this.contactPhoneNum = contactPhoneNum;
    }

    public void setAttachImages(String attachImages) {
        this.attachImages = attachImages;
    }

    public void setBankFontImage(String bankFontImage) {
        this.bankFontImage = bankFontImage;
    }

    public void setApplyMark(String applyMark) {
        this.applyMark = applyMark;
    }

    public void setApplyOrderType(int applyOrderType) {
        this.applyOrderType = applyOrderType;
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        // The argument order does not follow the field order: attachImages goes seventh, right
        // after shopConditionImages, even though it is declared after contactPhoneNum. Twenty of
        // the arguments are Strings, so a swap in this list would still compile and send values
        // under the wrong parameters. Any edit must be checked against the parameter order of
        // applyOpenPay.
        return retrofit.applyOpenPay(idFrontImage, idBackImage, idPersonalImage, businessLicenceImage,
                shopSignImage, shopConditionImages, attachImages, alipayAccount,
                contactEmail, bankName, bankAccountName, bankAccountNo, bankLocation,
                promoterUserId, alipayPersonName, businessSimpleName, contactPersonName,
                contactPhoneNum, bankFontImage, applyMark, applyOrderType);
    }
}
