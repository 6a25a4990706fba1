/*
 * Holds one shop's profile as a plain data bean: its name and pictures, category ids, region ids,
 * location, contact details, display switches and a few status flags. Values go in through the
 * 28-argument constructor or the setters and come out through the getters or toString. No field is
 * checked against or derived from another. Any rule about which category or region ids belong
 * together, or which int means "on", lives with the code that fills and reads the object.
 */
package com.mellavo.manager.http.entry;

public class ShopInfo {
    /**
     * String fields start as "" and numeric ones as 0, so a bean built with the no-arg constructor
     * and only partly filled returns empty values, not null. Passing null to a setter or to the
     * full constructor replaces that default with null.
     */
    private String name = "";//店铺名字
    private String image = "";//店铺首页图片-大图
    private String images = "";//轮播图片-小图
    private long shopRootType = 0;//店铺所属rootType
    private long shopTypeId = 0;//店铺一级分类，美食，超市，等
    private long shoplastTypeId = 0;//店铺二级分类，全部餐饮，烧烤大排档，等
    private long provinceId = 0;//省级id
    private long cityId = 0;//市级id
    private long districtId = 0;//区级id
    /**
     * Coordinates are kept as strings exactly as given; nothing here parses them or checks that
     * they are numbers.
     */
    private String longitude = "";//经度
    private String latitude = "";//纬度
    private String addr = "";//店铺地址
    private String phone = "";//店铺联系电话
    /**
     * These switches are ints, not booleans, and default to 0; any int is stored as given.
     */
    private int canExpress = 0;//能否配送
    private int canOnline = 0;//是否优惠买单
    private int showAddr = 0;//是否显示地址
    private int showPhone = 0;//是否显示手机
    private String hours = "";//营业时间
    private String introduce = "";//店铺简介
    private String qq = "";//qq号
    private String weixin = "";//微信号
    private String wifi = "";//wifi名
    private String wifiPass = "";//wifi密码
    private int isStoreShop = 0;//是否授权公众号
    private int grade = 0;//是否信誉店家，1是
    /**
     * Unlike the fields above, id, isYcsShow and iswdgwShow have no initializer and take the Java
     * default of 0.
     */
    private long id;//店铺id
    private int isYcsShow;//是否显示一城市，1显示
    private int iswdgwShow;//是否显示一我的购物，1显示

    /**
     * Leaves every field at its declared default, for callers that fill the bean through setters.
     */
    public ShopInfo() {
    }

    /**
     * Parameters follow their own order, with id first, not the field declaration order, so a call
     * must match this list position by position. Because neighbouring parameters often share a
     * type (six longs in a row, four int switches in a row), a swapped pair of arguments still
     * compiles.
     */
    public ShopInfo(long id, String name, String image, String images, long shopRootType,
                    long shopTypeId, long shoplastTypeId, long provinceId, long cityId, long districtId,
                    String longitude, String latitude, String addr, String phone,
                    int canExpress, int canOnline, int showAddr, int showPhone, String hours,
                    String introduce, String qq, String weixin, String wifi, String wifiPass,
                    int isStoreShop, int grade, int isYcsShow, int iswdgwShow) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.images = images;
        this.shopRootType = shopRootType;
        this.shopTypeId = shopTypeId;
        this.shoplastTypeId = shoplastTypeId;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.addr = addr;
        this.phone = phone;
        this.canExpress = canExpress;
        this.canOnline = canOnline;
        this.showAddr = showAddr;
        this.showPhone = showPhone;
        this.hours = hours;
        this.introduce = introduce;
        this.qq = qq;
        this.weixin = weixin;
        this.wifi = wifi;
        this.wifiPass = wifiPass;
        this.isStoreShop = isStoreShop;
        this.grade = grade;
        this.isYcsShow = isYcsShow;
        this.iswdgwShow = iswdgwShow;
    }

    @Override
    public String toString() {
        // Lists all 28 fields with id first; string values are wrapped in single quotes, and a
        // null string prints as null.
        return "ShopInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", images='" + images + '\'' +
                ", shopRootType=" + shopRootType +
                ", shopTypeId=" + shopTypeId +
                ", shoplastTypeId=" + shoplastTypeId +
                ", provinceId=" + provinceId +
                ", cityId=" + cityId +
                ", districtId=" + districtId +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", addr='" + addr + '\'' +
                ", phone='" + phone + '\'' +
                ", canExpress=" + canExpress +
                ", canOnline=" + canOnline +
                ", showAddr=" + showAddr +
                ", showPhone=" + showPhone +
                ", hours='" + hours + '\'' +
                ", introduce='" + introduce + '\'' +
                ", qq='" + qq + '\'' +
                ", weixin='" + weixin + '\'' +
                ", wifi='" + wifi + '\'' +
                ", wifiPass='" + wifiPass + '\'' +
                ", isStoreShop=" + isStoreShop +
                ", grade=" + grade +
                ", isYcsShow=" + isYcsShow +
                ", iswdgwShow=" + iswdgwShow +
                '}';
    }

    /**
     * Returns 0 until the full constructor or setId has set it.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public long getShopRootType() {
        return shopRootType;
    }

    public void setShopRootType(long shopRootType) {
        this.shopRootType = shopRootType;
    }

    public long getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(long shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    /**
     * Nothing here checks that this id belongs under shopTypeId; the two are stored independently.
     */
    public long getShoplastTypeId() {
        return shoplastTypeId;
    }

    public void setShoplastTypeId(long shoplastTypeId) {
        this.shoplastTypeId = shoplastTypeId;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    /**
     * Returns the stored text unchanged, so callers that need a number must parse it themselves.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 0 is the default for this and the other int switches; no other value's meaning is enforced
     * here.
     */
    public int getCanExpress() {
        return canExpress;
    }

    public void setCanExpress(int canExpress) {
        this.canExpress = canExpress;
    }

    public int getCanOnline() {
        return canOnline;
    }

    public void setCanOnline(int canOnline) {
        this.canOnline = canOnline;
    }

    public int getShowAddr() {
        return showAddr;
    }

    public void setShowAddr(int showAddr) {
        this.showAddr = showAddr;
    }

    public int getShowPhone() {
        return showPhone;
    }

    public void setShowPhone(int showPhone) {
        this.showPhone = showPhone;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public String getWifiPass() {
        return wifiPass;
    }

    public void setWifiPass(String wifiPass) {
        this.wifiPass = wifiPass;
    }

    public int getIsStoreShop() {
        return isStoreShop;
    }

    public void setIsStoreShop(int isStoreShop) {
        this.isStoreShop = isStoreShop;
    }

    public int getGrade() {
        return grade;
    }

    /**
     * Any int is accepted; the field comment gives a meaning only to 1.
     */
    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getIsYcsShow() {
        return isYcsShow;
    }

    /**
     * Stores the value as is; no check limits it to 0 or 1.
     */
    public void setIsYcsShow(int isYcsShow) {
        this.isYcsShow = isYcsShow;
    }

    public int getIswdgwShow() {
        return iswdgwShow;
    }

    public void setIswdgwShow(int iswdgwShow) {
        this.iswdgwShow = iswdgwShow;
    }
}
