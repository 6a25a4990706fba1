package com.mellavo.manager.activity;

import com.mellavo.manager.http.entry.AdItem;

/**
 * 广告页面 (layout ac_web): a tapped banner on the home page (utils/AutoAd) opens here with the
 * ad's shop name as "webTitle" and the whole ad as "adItem". The ad's own link (outLink) is shown;
 * an ad without a link shows the advertising shop's page, and one without a shop its large
 * picture.
 */
public class AdsWebActivity extends WebActivity {

    /** 店铺页面 */
    private static final String SHOP_PAGE = "http://www.shop.example/";

    @Override
    protected String readWebUrl() {
        Object extra = getIntent().getSerializableExtra("adItem");
        if (!(extra instanceof AdItem)) {
            return super.readWebUrl();
        }
        AdItem ad = (AdItem) extra;
        if (ad.getOutLink().length() > 0) {
            return ad.getOutLink();
        }
        if (ad.getShopId() > 0) {
            return SHOP_PAGE + ad.getShopId();
        }
        String image = ad.getWebImage().length() > 0 ? ad.getWebImage() : ad.getBigImage();
        return image.length() > 0 ? image : super.readWebUrl();
    }
}
