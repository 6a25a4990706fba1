/*
 * Gathers a shop's identity verification data, meaning names, ID and licence numbers and four
 * image strings, and forwards all twelve values to HttpService.addShopApplay when getObservable
 * runs, with BaseResultEntity as the declared result type. Nothing here validates the fields or
 * ties them to each other.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 店铺实名认证申请
 */
public class AddShopApplayApi extends BaseEntity<BaseResultEntity> {
    private long shopId;
    private String sessionId;
    private String shopName = "";
    /**
     * An int flag that defaults to 0; the class never branches on it.
     */
    private int isPersonal;                 //是否个人
    /**
     * realName and identityNum are sent alongside company and licenseNum whatever isPersonal
     * holds, so the unused group goes out as empty strings unless the caller sets it.
     */
    private String realName = "";           //真实姓名
    private String identityNum = "";        //身份证号
    private String company = "";            //公司名称
    private String licenseNum = "";         //营业执照代码
    /**
     * The four image fields are plain Strings passed through unchanged; this class does no
     * uploading or encoding of its own.
     */
    private String personalImage = "";      //个人形象照片
    private String licenseImage = "";       //营业执照照片
    private String identityFrontImage = ""; //身份证正面照片
    private String identityBackImage = "";  //身份证反面照片


    public AddShopApplayApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在上传实名认证信息...");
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
    public Observable getObservable(HttpService service) {
        // Twelve positional arguments, ten of them Strings, so a reordering compiles but misroutes
        // values; keep this order in step with addShopApplay.
        return service.addShopApplay(shopId, sessionId, shopName, isPersonal, realName,
                identityNum, company, licenseNum, personalImage, licenseImage, identityFrontImage, identityBackImage);
    }
}
