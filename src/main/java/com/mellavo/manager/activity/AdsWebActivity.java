package com.mellavo.manager.activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
        // AdItem has getters for smallImage and shopName only, so the other keys are read from
        // its JSON form.
        JsonObject ad = new Gson().toJsonTree(extra).getAsJsonObject();
        String outLink = string(ad, "outLink");
        if (outLink.length() > 0) {
            return outLink;
        }
        long shopId = number(ad, "shopId");
        if (shopId > 0) {
            return SHOP_PAGE + shopId;
        }
        String image = string(ad, "webImage");
        if (image.length() == 0) {
            image = string(ad, "bigImage");
        }
        return image.length() > 0 ? image : super.readWebUrl();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static long number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }
}
