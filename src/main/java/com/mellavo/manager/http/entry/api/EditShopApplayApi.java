/*
 * Wraps HttpService.editShopApplay in a BaseEntity yielding BaseResultEntity, carrying thirteen
 * values that are set one by one through setters. getObservable reads them all at call time and
 * passes them in declaration order, so the setters must run before it. Text fields start as empty
 * strings, while sessionId starts as null and the numeric fields as 0.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/** 实名认证 */
public class EditShopApplayApi extends BaseEntity<BaseResultEntity> {

    private long id;
    private long shopId;
    private String sessionId;
    /**
     * Initialised to an empty string, so an unset value is never passed as null; the same holds
     * for every String field below, but not for sessionId above.
     */
    private String shopName="";
    /**
     * Sent as an int with no range check in this class; it defaults to 0.
     */
    private int isPersonal;
    private String realName="";
    private String identityNum="";
    private String company="";
    private String licenseNum="";
    private String personalImage="";
    private String licenseImage="";
    private String identityFrontImage="";
    private String identityBackImage="";

    public EditShopApplayApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("正在上传实名认证信息...");
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setIsPersonal(int isPersonal) {
        this.isPersonal = isPersonal;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public void setPersonalImage(String personalImage) {
        this.personalImage = personalImage;
    }

    public void setLicenseImage(String licenseImage) {
        this.licenseImage = licenseImage;
    }

    public void setIdentityFrontImage(String identityFrontImage) {
        this.identityFrontImage = identityFrontImage;
    }

    public void setIdentityBackImage(String identityBackImage) {
        this.identityBackImage = identityBackImage;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The setters do no validation, so whatever was stored, including empty strings, is passed
        // through unchanged.
        return httpService.editShopApplay(id,shopId, sessionId, shopName,isPersonal,realName,identityNum,company,licenseNum,
                personalImage,licenseImage,identityFrontImage,identityBackImage);
    }
}
