/*
 * Holds shared compile-time constants: string keys, mostly built as "extra_" plus a snake-case
 * name, and small integer codes for statuses and payment types. The class has no methods or state,
 * so the values only matter where other code compares or looks them up. Java inlines static final
 * primitives and string literals into each class that reads them, so after changing a value, every
 * dependent class has to be recompiled or it keeps the old value.
 */
package com.mellavo.manager.config;

/**
 * Only static members are declared, so nothing needs an instance of this class.
 */
public class ExtraConstant {
    /**
     * The integer codes 200, 41, 40, 31, 32, 21 and 22 are all different from each other, so a
     * status field can be compared to any one of them with a single equality test.
     */
    public static final int SUCCESS = 200;
    public static final int NEED_PROTOCOL = 41;
    public static final int NEED_ALIPAY_PROTOCOL = 40;
    /**
     * Each key below has a distinct string value. A reader must look a value up by the same string
     * the writer stored it under, so a renamed value silently breaks the pairing.
     */
    public static final String EXTRA_NEED_PRINT = "extra_need_print";
    public static final String EXTRA_INDEX = "extra_index";
    public static final String EXTRA_HAND_URL = "extra_hand_url";
    public static final String CACHE_SHOP_LIST = "cache_shop_list";
    public static final String EXTRA_SALE_USER = "extra_sale_user";
    public static final String EXTRA_SALE_LIST = "extra_sale_list";

    /**
     * The inline notes mark 31 as under review and 32 as review failed.
     */
    public static final int VERIFYING = 31;//审核中
    public static final int VERIFY_FAIL = 32;//审核失败
    public static final String EXTRA_NEED_FINISH = "extra_need_finish";
    /**
     * Unlike its neighbours, this key's value is the bare "tradeNo" with no "extra_" prefix, so
     * anything matching on the prefix will miss it.
     */
    public static final String EXTRA_TRADE_NO = "tradeNo";
    public static final String EXTRA_PAY_CHANNEL = "extra_pay_channel";
    public static final String EXTRA_PRODUCT_BODY = "extra_product_body";
    public static final String EXTRA_PAY_MONEY = "extra_pay_money";

    public static final String EXTRA_ORDER_STATUS = "extra_order_status";
    public static final String EXTRA_QR_CODE = "extra_qr_code";
    public static final String EXTRA_WEB_TITLE = "extra_web_title";
    public static final String EXTRA_WEB_URL = "extra_web_url";
    public static final String EXTRA_WEB_IS_ACTIVITY = "extra_is_activity";
    public static final String EXTRA_APPLY_MARK = "extra_apply_mark";
    public static final String EXTRA_CASHIER = "extra_cashier";
    public static final String EXTRA_MONEY_CODE_ID = "extra_money_code_id";
    public static final String EXTRA_PHONE = "extra_phone";
    public static final String EXTRA_GATHER_INFO = "extra_gather_info";

    public static final String EXTRA_USER_NAME = "extra_user_name";
    public static final String EXTRA_USER_PASS = "extra_user_pass";
    public static final String EXTRA_IMAGES = "extra_images";
    /**
     * The constant name is spelled EXTAR, but its value keeps the "extra_" prefix. Lookups by
     * value are unaffected by the spelling of the name.
     */
    public static final String EXTAR_ATTACH_IMAGES = "extra_attach_images";

    /**
     * The value is camelCase ("userInfo") rather than snake_case, so it has to be matched exactly
     * as written.
     */
    public static final String USER_INFO = "userInfo";

    public static final String EXTRA_CARD_COLOR = "extra_card_color";
    public static final String EXTRA_START_DATE = "extra_start_date";
    public static final String EXTRA_EXPIRE_TYPE = "extra_expire_type";
    public static final String EXTRA_END_DATE = "extra_end_date";
    public static final String EXTRA_EXPIRE_DAY_NUM = "extra_expire_day_num";
    public static final String EXTRA_CASH_COUPON = "extra_cash_coupon";
    public static final String EXTAR_MEMBER_CARD = "extra_member_card";
    public static final String EXTRA_FINAL_LOCATION = "extra_final_location";
    public static final String EXTRA_FINAL_LOCATION_LATITUDE = "extra_final_location_latitude";
    public static final String EXTRA_FINAL_LOCATION_LONGITUDE = "extra_final_location_longitude";
    public static final String EXTRA_BUSINESS_TIME = "extra_business_time";
    public static final String EXTRA_QR_CODE_CONTENT = "extra_qr_code_content";

    public static final String EXTRA_BACK_URL = "extra_back_url";
    public static final String EXTRA_FONT_URL = "extra_font_url";
    public static final String EXTRA_ALIPAY_ACCOUNT = "extra_alipay_account";

    public static final String EXTRA_BANK_ACCOUNT_NAME = "extra_bank_account_name";
    public static final String EXTRA_BANK_ACCOUNT_NO = "extra_bank_account_no";
    public static final String EXTRA_BANK_NAME = "extra_bank_name";
    public static final String EXTRA_BANK_LOCATION = "extra_bank_location";

    public static final String EXTRA_LICENSE = "extra_license";
    public static final String EXTRA_ALIPAY_NAME = "extra_alipay_name";
    public static final String EXTRA_BUSINESS_SIMPLE_NAME = "extra_business_simple_name";
    public static final String EXTRA_BANK_FONT_IMAGE = "extra_bank_font_image";
    public static final String EXTRA_MODE = "extra_mode";
    public static final String EXTRA_SELECT_START_TIME = "extra_select_start_time";
    public static final String EXTRA_SELECT_END_TIME = "extra_select_end_time";

    public static final String EXTRA_CARD_RIGHT = "extra_card_right";
    public static final String EXTRA_SHOP_IMAGE = "extra_shop_image";

    /**
     * The stored string is the literal shown here, and that literal, not the constant's name, is
     * what both sides must agree on.
     */
    public static final String EXTRA_APPLY_ORDER_TYPE = "extra_apply_order_typ";
    public static final String EXTRA_ACCOUNT_INFO = "extra_account_info";
    public final static String EXTRA_OPERATOR_INFO = "extra_operator_info";
    public final static String EXTRA_SHOP_INFO = "extra_shop_info";
    public final static String EXTRA_PAY_INTERFACE_TYPE = "extra_pay_interface_type";
    public final static String EXTRA_PAY_INTERFACE_CHANNEL = "extra_pay_interface_channel";
    public final static String EXTRA_SHOP_STORE = "extra_shop_store";
    public final static String EXTRA_PROMOTER_USER_ID = "extra_promoter_user_id";
    /**
     * This is a timestamp string in "yyyy-MM-dd HH:mm:ss" form. Code that parses it needs that
     * pattern.
     */
    public final static String MIN_DATE = "2017-09-01 00:00:00";
    public final static String EXTRA_DEVICE = "extra_device";
    public final static String EXTRA_MEMBER = "extra_member";
    public final static String EXTRA_CONTACT_EMAIL = "extra_contact_email";
    public final static String EXTRA_CONTACT_PERSON_NAME = "extra_contact_person_name";
    public final static String EXTRA_CONTACT_PHONE_NUM = "extra_contact_phone_num";
    public final static String FEED_BACK = "feed_back";
    /**
     * These setting keys have short values with no "extra_" prefix: music, voice_contrast,
     * terminal_id, channelId and usePl.
     */
    public final static String SETTING_MUSIC = "music";
    public final static String SETTING_VOICE_CONTRAST = "voice_contrast";
    public final static String TERMIMAL_ID = "terminal_id";
    public final static String CHANNEL = "channelId";
    public final static String USEPL = "usePl";

    /**
     * Its inline note marks it as a self-defined notification channel id. It is a plain string, so
     * the same value has to be used wherever that channel is referred to.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "com.yimi.wangpay_order"; // 自定义通知Channel_Id

    /**
     * The payment-type codes run from 0 to 7 with no duplicates. PAY_TYPE_UNKNOW is 0, which is
     * also Java's default int value, so an int field that was never assigned reads as the unknown
     * type.
     */
    public static final int PAY_TYPE_SYSTEM = 1;
    public static final int PAY_TYPE_ALIPAY = 2;
    public static final int PAY_TYPE_WX = 3;
    public static final int PAY_TYPE_union = 4;
    public static final int PAY_TYPE_BFB = 5;
    public static final int PAY_TYPE_QQ = 6;
    public static final int PAY_TYPE_JD = 7;
    public static final int PAY_TYPE_UNKNOW = 0;

    /**
     * These carry the same inline notes as VERIFYING and VERIFY_FAIL but hold 21 and 22 instead of
     * 31 and 32, so the two pairs are not interchangeable.
     */
    public static final int CHECKING = 21;//审核中
    public static final int CHECK_FAIL = 22;//审核失败
}
