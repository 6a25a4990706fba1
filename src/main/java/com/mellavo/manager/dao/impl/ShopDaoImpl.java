/*
 * Sends shop-management requests to a remote HTTP service and reports results only through a
 * callback. Each method builds a fresh parameter map from its arguments and appends one path field
 * to a fixed host string. It passes both to the inherited post, together with a
 * CustomRequestCallBack that pairs the caller's CallBackHandler with the response class for that
 * endpoint. No method returns data, and many calls carry a sessionId next to a shop, user or
 * record id. Only the image upload builds a multipart request through the inherited httpClient,
 * and only the payment QR request targets a separate payment host.
 */
package com.mellavo.manager.dao.impl;

import com.mellavo.manager.dao.ShopDao;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.dao.callback.CustomRequestCallBack;
import com.mellavo.manager.response.AllTemplateRecordResponse;
import com.mellavo.manager.response.CheckVersionResponse;
import com.mellavo.manager.response.CityListResponse;
import com.mellavo.manager.response.CollectShopListResponse;
import com.mellavo.manager.response.CustomerCountResponse;
import com.mellavo.manager.response.CustomerListResponse;
import com.mellavo.manager.response.DataDetailResponse;
import com.mellavo.manager.response.DataStatisticsResponse;
import com.mellavo.manager.response.DeliveryCorpResponse;
import com.mellavo.manager.response.DeliveryTypeResponse;
import com.mellavo.manager.response.DiscountResponse;
import com.mellavo.manager.response.DistrictResponse;
import com.mellavo.manager.response.FrozenMoneyResponse;
import com.mellavo.manager.response.GetAdListResponse;
import com.mellavo.manager.response.IntegerResponse;
import com.mellavo.manager.response.LoadImageResponse;
import com.mellavo.manager.response.MessageListResponse;
import com.mellavo.manager.response.MsgCountResponse;
import com.mellavo.manager.response.MyTemplateRecordResponse;
import com.mellavo.manager.response.ProvinceResponse;
import com.mellavo.manager.response.ResourcesUrlResponse;
import com.mellavo.manager.response.ShopInfoResponse;
import com.mellavo.manager.response.ShopRankPayResponse;
import com.mellavo.manager.response.ShopTypeResponse;
import com.mellavo.manager.response.SpecValueListResponse;
import com.mellavo.manager.response.SpecificationListResponse;
import com.mellavo.manager.response.SystemImagesResponse;
import com.mellavo.manager.response.SystemMsgContentListResponse;
import com.mellavo.manager.response.TemplateTypeResponse;
import com.mellavo.manager.response.WXPayUrlResponse;
import com.mellavo.manager.response.base.CommonResponse;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one private path field per endpoint, used by exactly one method. Each path is appended as
 * written, letter case included, to the host string that ends in a slash. A path therefore must
 * not start with a slash, and any change to a field changes the request target directly.
 */
public class ShopDaoImpl extends BaseDaoImpl implements ShopDao {

    // 获取店铺广告
    private String SHOP_AD_LIST = "shopService/getAdList";
    // 冻结金额
    private String FROZEN_MONEY = "shopTool/frozenMoney";
    // 获取未读消息数量
    private String GET_SHOP_MSG_COUNT = "shoptool/getShopMsgCountApk";
    // 获取聊天消息数量
    private String GET_NO_READ_NUM = "im/getNoReadNum";
    // 消息列表
    private String MESSAGE_LIST = "shoptool/getShopMsgList";
    // 获取加载页面图片
    private String GET_RUN_IMAGE = "shopWeidian/getRunImage";
    // 获取保证金和年费
    private String GET_SHOP_RANK_PAY = "shoptool/getShopRankPay";
    // 数据统计
    private String DATA_STATISTICS = "shopService/shopDataCount";

    // 获取省API
    private String API_PROVINCE = "shopService/allProvince";
    // 获取市
    private String API_CITYS = "shopService/allCitys";
    // 获取区
    private String API_DISTRICTS = "shopService/allDistricts";
    // 获取店铺一级类型
    private String FIRST_SHOPTYPE = "shopWeidian/getShopRootTypes";
    // 获取店铺分类信息
    private String API_SHOPTYPE = "shopService/getShopTypes";

    //编辑店铺基本信息
    private String SHOP_EDIT_BASE = "shopWeidian/shopEditBase";
    //编辑店铺地区和分类
    private String SHOP_EDIT_TYPE_AREA = "shopWeidian/shopEditTypeArea";
    //编辑营业时间
    private String SHOP_EDIT_SETS = "shopService/shopEditSets";
    //编辑店铺介绍
    private String SHOP_EDIT_INTRODUCE = "shopService/shopEditIntroduce";

    //上传图片
    private String YMUPLOAD_IMAGE = "YmUpload_image";

    //获取模板列表
    private String MY_TEMPLATE_LIST = "shoptool/myTemplateList";
    //选择模板
    private String SELECT_TEMPLATE_RECORD = "shoptool/selectTemplateRecord";
    //获取模板类型
    private String GET_TEMPLATE_TYPES = "shoptool/getTemplateTypes";
    //购买模板
    private String BUY_TEMPLATE = "shoptool/buyTemplate";
    //添加免费模板
    private String ADD_FREE_TEMPLATE = "shoptool/addTemplate";
    //所有模板
    private String ALL_TEMPLATE = "shoptool/allTempLate";
    //获取首页banner图
    private String SHOP_BANNER_LIST = "shopTool/shopBannerList";
    //删除图片
    private String DELETE_SHOP_IMAGE = "shopservice/deleteImage";
    //上传店铺图片
    private String UPLOAD_MORE_IMAGE = "shopService/editShopImages";
    //收藏商家列表
    private String COLLECT_SHOP_LIST = "shopWeidian/collectShopList";
    //删除收藏商家
    private String DELETE_COLLECT_SHOP = "shopWeidian/deleteCollectShop";
    //获取物流公司列表
    private String DELIVERY_CORP_LIST = "shoptool/deliveryCorpList";
    //获取店铺物流列表
    private String SHOP_DELIVERY_LIST = "shoptool/shopDeliveryList";
    //添加物流方式
    private String SAVE_DELIVERY = "shoptool/saveDelivery";
    //修改物流方式
    private String UPDATE_DELIVERY_TYPE = "shoptool/updateDeliveryType";

    //版本更新接口
    private String API_CHECK_VER = "shopService/checVersion";

    //意见反馈
    private String USER_OPINIONINFO_URL = "service2/userOpinionInfo";

    //规格列表
    private String SPECIFICATION_LIST = "shopTool/shopSpecList";
    //获取规格值列表
    private String GET_SPECIFICATION = "shoptool/getSpecification";
    //删除规格
    private String DELETE_SPECIFICATION = "shoptool/deleteSpecification";
    //添加店铺规格
    private String SAVE_SHOP_SPEC = "shopTool/saveShopSpec";
    //修改店铺规格
    private String UPDATE_SHOP_SPEC = "shopTool/updateShopSpec";
    //删除规格值
    private String DELETE_SPEC_VALUE = "shopTool/deleteSpecValue";
    //查看消息
    private String SHOW_MSG = "shoptool/showMsg";
    //查询店铺
    private String GET_SHOP = "weidian/getShop";
    //删除系统消息
    private String DELETE_SYS_MSG = "shoptool/deleteSysMsg";
    /**
     * Path posted to by credibleShop, which sends shopId and sessionId.
     */
    private String BE_CREDIBLE_SHOP = "shoptool/beCredibleShop";
    /**
     * Path posted to by vipShop, which sends the same two keys as the credibleShop request.
     */
    private String BE_VIP_SHOP = "shoptool/beVipShop";

    //获取总客户数
    private String SHOP_CUSTOMER_TOTAL = "shopService/shopCustomerTotal";
    //获取客户列表
    private String SHOP_CUSTOMER_LIST = "shopService/shopCustomerList";
    //发送消息给用户
    private String SEND_MSG_TO_CUSTOMER = "shopService/sendMsgToCustomer";
    /**
     * Path used by shopVisitor, which sends the shop, session and month together with fixed paging
     * values.
     */
    private String SHOP_VISITOR = "shopService/shopVisitor";
    /**
     * Path used by shopOrderCount, whose map is built the same way as shopVisitor's.
     */
    private String SHOP_ORDER_COUNT = "shopService/shopOrderCount";
    /**
     * Path used by shopOrderMoney, the third request with the shopVisitor map shape and a
     * DataDetailResponse reply.
     */
    private String SHOP_ORDER_MONEY_COUNT = "shopService/shopOrderMoneyCount";

    //获取打折列表
    private String SHOP_TOOL_SPREADLIST = "shopTool/spreadList";
    //删除打折信息
    private String SHOP_TOOL_DELETESPREAD = "shopTool/deleteSpread";
    //添加打折信息
    private String SHOP_TOOL_ADDSPREAD = "shopTool/addSpread";
    //更新打折信息
    private String SHOP_TOOL_UPDATESPREAD = "shopTool/updateSpread";

    //生成支付二维码
    private String WXQRPAY_NATIVEPAY = "wxjs/WxQrpay_nativePay";
    //提现申请
    private String CASH_MONEY = "shopservice/cashMoney";
    //获取我的系统消息内容列表
    private String MY_SYS_MSG_CONTENT_LIST = "shopService/mySysMsgContentList";
    //删除单条系统消息（我的消息）
    private String DELETE_SYS_MSG_MINE = "shopService/deleteSysMsg";

    /**
     * Sends only the session id; the handler later receives the reply typed as GetAdListResponse.
     */
    @Override
    public void adList(String sessionId, CallBackHandler handler) {
        // A new map is built on every call, so no parameters carry over between requests made
        // through this object.
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("sessionId", sessionId);
        // The host ends in a slash and the path is appended directly after it, which keeps a
        // single separator between them.
        post("http://www.api-host.example/" + SHOP_AD_LIST, param, new CustomRequestCallBack<>(handler,
                GetAdListResponse.class));
    }

    /**
     * Posts shopId and sessionId to the frozen-money path; the reply is routed to handler as a
     * FrozenMoneyResponse.
     */
    @Override
    public void frozenMoney(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + FROZEN_MONEY, param, new CustomRequestCallBack<>(handler,
                FrozenMoneyResponse.class));
    }

    /**
     * Sends the same two keys as salerMsgCount but to a different path, and expects a
     * MsgCountResponse rather than an IntegerResponse.
     */
    @Override
    public void msgCount(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + GET_SHOP_MSG_COUNT, param, new CustomRequestCallBack<>(handler,
                MsgCountResponse.class));
    }

    /**
     * Uses the same shopId and sessionId pair as msgCount, posted to the im path; the reply type
     * is IntegerResponse.
     */
    @Override
    public void salerMsgCount(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + GET_NO_READ_NUM, param, new CustomRequestCallBack<>(handler,
                IntegerResponse.class));
    }

    /**
     * pageNo is put as a boxed int and is not range-checked here, so whatever page number the
     * caller passes is sent as is.
     */
    @Override
    public void messageList(long shopId, String sessionId, int pageNo, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("pageNo", pageNo);
        post("http://www.api-host.example/" + MESSAGE_LIST, param, new CustomRequestCallBack<>(handler,
                MessageListResponse.class));
    }

    /**
     * Takes no caller input: both values are fixed strings, so every call sends an identical
     * request.
     */
    @Override
    public void getLoadImage(CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        //获取APP加载页
        param.put("phoneType", "1");
        param.put("type", "0");
        post("http://www.api-host.example/" + GET_RUN_IMAGE, param, new CustomRequestCallBack<>(handler, LoadImageResponse
                .class));
    }

    /**
     * Sends an empty map rather than null, so post receives a map on every call, including calls
     * that have no parameters.
     */
    @Override
    public void shopRankPay(CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        post("http://www.api-host.example/" + GET_SHOP_RANK_PAY, param, new CustomRequestCallBack<>(handler,
                ShopRankPayResponse.class));
    }

    @Override
    public void statistics(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + DATA_STATISTICS, param, new CustomRequestCallBack<>(handler,
                DataStatisticsResponse.class));
    }

    /**
     * Takes no caller input and, like shopRankPay, posts an empty map.
     */
    @Override
    public void province(CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        post("http://www.api-host.example/" + API_PROVINCE, param, new CustomRequestCallBack<>(handler,
                ProvinceResponse.class));
    }

    /**
     * Sends only provinceId and no session; the handler parameter is named handle here but is used
     * the same way as elsewhere.
     */
    @Override
    public void city(long provinceId, CallBackHandler handle) {
        Map<Object, Object> param = new HashMap<>();
        param.put("provinceId", provinceId);
        post("http://www.api-host.example/" + API_CITYS, param, new CustomRequestCallBack<>(handle,
                CityListResponse.class));
    }

    /**
     * Sends only cityId and no session; the reply is typed as DistrictResponse.
     */
    @Override
    public void district(long cityId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("cityId", cityId);
        post("http://www.api-host.example/" + API_DISTRICTS, param, new CustomRequestCallBack<>(handler,
                DistrictResponse.class));
    }

    /**
     * Takes no input, yet shares ShopTypeResponse with shopType, so one reply type serves both the
     * root call and the parent-and-city call.
     */
    @Override
    public void shopRootTypes(CallBackHandler handler) {

        Map<Object, Object> param = new HashMap<Object, Object>();
        post("http://www.api-host.example/" + FIRST_SHOPTYPE, param, new CustomRequestCallBack<>(handler,
                ShopTypeResponse.class));
    }

    /**
     * Both ids are always sent. The reply class matches shopRootTypes, so callers handle either
     * call's result the same way.
     */
    @Override
    public void shopType(long parentId, long cityId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("parentId", parentId);
        param.put("cityId", cityId);
        post("http://www.api-host.example/" + API_SHOPTYPE, param, new CustomRequestCallBack<>(handler,
                ShopTypeResponse.class));
    }

    /**
     * Puts all ten values unconditionally, so a null argument still becomes a map entry. Longitude
     * and latitude travel as strings, unlike the numeric id.
     */
    @Override
    public void updateShopBase(long id, String sessionId, String name, String weixin, String phone, String addr,
                               String image, String longitude, String latitude, String qq, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("id", id);
        param.put("sessionId", sessionId);
        param.put("name", name);
        param.put("weixin", weixin);
        param.put("phone", phone);
        param.put("addr", addr);
        param.put("image", image);
        param.put("longitude", longitude);
        param.put("latitude", latitude);
        param.put("qq", qq);

        post("http://www.api-host.example/" + SHOP_EDIT_BASE, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Sends three type levels and three area levels as longs, together with the shop id and
     * session, in a single request; the reply is a CommonResponse.
     */
    @Override
    public void updateTypeAndArea(long id, String sessionId, long shopRootType, long shopTypeId, long
            shoplastTypeId, long provinceId, long cityId, long districtId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("id", id);
        param.put("sessionId", sessionId);
        param.put("shopRootType", shopRootType);
        param.put("shopTypeId", shopTypeId);
        param.put("shoplastTypeId", shoplastTypeId);
        param.put("provinceId", provinceId);
        param.put("cityId", cityId);
        param.put("districtId", districtId);

        post("http://www.api-host.example/" + SHOP_EDIT_TYPE_AREA, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * The hours string is passed through without parsing or validation, so its format is entirely
     * up to the caller.
     */
    @Override
    public void updateSets(long id, String sessionId, String hours, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("id", id);
        param.put("sessionId", sessionId);
        param.put("hours", hours);

        post("http://www.api-host.example/" + SHOP_EDIT_SETS, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));

    }

    /**
     * Sends the introduction text as given, keyed by the shop id, with no length check here.
     */
    @Override
    public void updateIntroduce(long id, String sessionId, String introduce, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("id", id);
        param.put("sessionId", sessionId);
        param.put("introduce", introduce);

        post("http://www.api-host.example/" + SHOP_EDIT_INTRODUCE, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));

    }

    /**
     * isCutImage and isCompre are ints that are sent as text body fields next to the file.
     */
    @Override
    public void uploadImage(int isCutImage, int isCompre, File file, CallBackHandler handler) {

        // Testing null before exists() keeps a null file from throwing; both a null file and a
        // missing file take the else branch and never reach the network.
        if (file != null && file.exists()) {
            // Built by hand instead of through post, because post takes a plain map while the file
            // has to go as a body part beside two text fields.
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("file", file);
            // The int flags become strings for the text body parts; for example, isCompre 1 is
            // sent as "1".
            requestParams.addBodyParameter("isCompre", String.valueOf(isCompre));
            requestParams.addBodyParameter("isCutImage", String.valueOf(isCutImage));
            // Sent straight through the inherited httpClient to the image host rather than the API
            // host. The CustomRequestCallBack here has no type argument, but it still receives
            // ResourcesUrlResponse as the reply class.
            httpClient.send(HttpRequest.HttpMethod.POST,
                    "http://img.image-host.example/" + YMUPLOAD_IMAGE,
                    requestParams, new CustomRequestCallBack(handler,
                            ResourcesUrlResponse.class));

        } else {
            // 文件不存在时通知调用方失败
            handler.sendEmptyMessage(6);
        }

    }

    /**
     * Lists template records for one shop; the reply is typed as MyTemplateRecordResponse.
     */
    @Override
    public void myTemplateRecord(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + MY_TEMPLATE_LIST, param, new CustomRequestCallBack<>(handler,
                MyTemplateRecordResponse.class));

    }

    /**
     * recordId picks which of the shop's template records to select; the reply is a plain
     * CommonResponse.
     */
    @Override
    public void selectTemplate(long shopId, String sessionId, long recordId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("recordId", recordId);
        post("http://www.api-host.example/" + SELECT_TEMPLATE_RECORD, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));

    }

    /**
     * Takes no shopId, only the session and a template id; the reply is typed as
     * TemplateTypeResponse.
     */
    @Override
    public void templateType(String sessionId, long templateId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("sessionId", sessionId);
        param.put("templateId", templateId);
        post("http://www.api-host.example/" + GET_TEMPLATE_TYPES, param, new CustomRequestCallBack<>(handler,
                TemplateTypeResponse.class));

    }

    /**
     * userId is a String while shopId and tempTypeId are longs; each is put under its own key
     * without conversion.
     */
    @Override
    public void buyTemplate(long shopId, String sessionId, String userId, long tempTypeId, CallBackHandler
            handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("userId", userId);
        param.put("tempTypeId", tempTypeId);
        post("http://www.api-host.example/" + BUY_TEMPLATE, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));

    }

    /**
     * Identified by templateId, whereas buyTemplate is identified by tempTypeId; the two calls use
     * different keys and different paths.
     */
    @Override
    public void addFreeTemplate(long shopId, String sessionId, long templateId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("templateId", templateId);

        post("http://www.api-host.example/" + ADD_FREE_TEMPLATE, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));

    }

    /**
     * Sends only the session; the reply is typed as AllTemplateRecordResponse.
     */
    @Override
    public void allTemplateRecord(String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + ALL_TEMPLATE, param, new CustomRequestCallBack<>(handler,
                AllTemplateRecordResponse.class));

    }

    /**
     * The image string chooses which of the shop's images the request targets, and it is sent
     * unchanged.
     */
    @Override
    public void deleteImage(long shopId, String sessionId, String image, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("image", image);
        post("http://www.api-host.example/" + DELETE_SHOP_IMAGE, param, new CustomRequestCallBack<>(handler, CommonResponse
                .class));
    }

    /**
     * Transfers no file: image and imageValue go as plain strings in the map, unlike uploadImage,
     * which posts a file body.
     */
    @Override
    public void uploadShopImage(long shopId, String sessionId, String image, String imageValue, CallBackHandler
            handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("image", image);
        param.put("imageValue", imageValue);
        post("http://www.api-host.example/" + UPLOAD_MORE_IMAGE, param, new CustomRequestCallBack<>(handler, CommonResponse
                .class));
    }

    /**
     * Paged like messageList: pageNo is sent as a boxed int without a bounds check.
     */
    @Override
    public void collectShopList(long shopId, String sessionId, int pageNo, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("pageNo", pageNo);
        post("http://www.api-host.example/" + COLLECT_SHOP_LIST, param, new CustomRequestCallBack<>(handler,
                CollectShopListResponse.class));
    }

    /**
     * Sends both the record id and the shopId, plus the session; the reply is a CommonResponse.
     */
    @Override
    public void deleteCollectShop(long id, long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("id", id);
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + DELETE_COLLECT_SHOP, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Takes no input and sends an empty map; the reply is typed as DeliveryCorpResponse.
     */
    @Override
    public void deliveryCorp(CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        post("http://www.api-host.example/" + DELIVERY_CORP_LIST, param, new CustomRequestCallBack<>(handler,
                DeliveryCorpResponse.class));
    }

    /**
     * Lists the shop's delivery entries, posted to SHOP_DELIVERY_LIST; the reply is typed as
     * DeliveryTypeResponse.
     */
    @Override
    public void deliveryType(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + SHOP_DELIVERY_LIST, param, new CustomRequestCallBack<>(handler,
                DeliveryTypeResponse.class));
    }

    /**
     * deliveryCorpId is a long, but price and orderNum are strings, so any numeric formatting is
     * done by the caller.
     */
    @Override
    public void saveDelivery(long shopId, String sessionId, long deliveryCorpId, String price, String mark,
                             String orderNum, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("deliveryCorpId", deliveryCorpId);
        param.put("price", price);
        param.put("mark", mark);
        param.put("orderNum", orderNum);
        post("http://www.api-host.example/" + SAVE_DELIVERY, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * This class has no separate delete call for delivery entries. isDelete is sent to the update
     * path along with the edited price, mark and orderNum.
     */
    @Override
    public void updateDelivery(long id, String sessionId, int isDelete, String price, String mark, String orderNum,
                               CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("id", id);
        param.put("sessionId", sessionId);
        param.put("isDelete", isDelete);
        param.put("price", price);
        param.put("mark", mark);
        param.put("orderNum", orderNum);
        post("http://www.api-host.example/" + UPDATE_DELIVERY_TYPE, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Sends only the session; the banner reply is typed as SystemImagesResponse.
     */
    @Override
    public void shopBanner(String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + SHOP_BANNER_LIST, param, new CustomRequestCallBack<>(handler,
                SystemImagesResponse.class));
    }

    /**
     * The model value is fixed, so only the version string varies between calls.
     */
    @Override
    public void checkVersion(String version, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("version", version);
        param.put("model", "3");
        post("http://www.api-host.example/" + API_CHECK_VER, param, new CustomRequestCallBack<>(handler,
                CheckVersionResponse.class));
    }

    /**
     * Carries userId and content but no session, and it posts to a path outside the shop prefixes.
     */
    @Override
    public void feedback(String userId, String content, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("userId", userId);
        param.put("content", content);
        post("http://www.api-host.example/" + USER_OPINIONINFO_URL, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Posts shopId and sessionId; the reply is typed as SpecificationListResponse.
     */
    @Override
    public void specificationList(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + SPECIFICATION_LIST, param, new CustomRequestCallBack<>(handler,
                SpecificationListResponse.class));
    }

    /**
     * Sends the id of a single specification and its session; the reply is typed as
     * SpecValueListResponse.
     */
    @Override
    public void specValueList(long id, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("id", id);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + GET_SPECIFICATION, param, new CustomRequestCallBack<>(handler,
                SpecValueListResponse.class));
    }

    /**
     * Keyed by id alone plus the session; no shopId is sent.
     */
    @Override
    public void deleteSpec(long id, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("id", id);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + DELETE_SPECIFICATION, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Has the same three parameters as updateSpec and differs only in its path; specStr is sent
     * exactly as the caller encoded it.
     */
    @Override
    public void saveSpec(long shopId, String sessionId, String specStr, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("specStr", specStr);
        post("http://www.api-host.example/" + SAVE_SHOP_SPEC, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Sends the same keys as saveSpec to UPDATE_SHOP_SPEC; the service receives no separate spec
     * id.
     */
    @Override
    public void updateSpec(long shopId, String sessionId, String specStr, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("specStr", specStr);
        post("http://www.api-host.example/" + UPDATE_SHOP_SPEC, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Sends both the value id and shopId, unlike deleteSpec, which sends only an id.
     */
    @Override
    public void deleteSpecValue(long id, long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("id", id);
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + DELETE_SPEC_VALUE, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Posts a message id with the session; the reply is typed only as CommonResponse.
     */
    @Override
    public void showMsg(long id, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("id", id);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + SHOW_MSG, param, new CustomRequestCallBack<>(handler, CommonResponse
                .class));
    }

    /**
     * Needs no session; only the shop id is sent, and the reply is typed as ShopInfoResponse.
     */
    @Override
    public void getShopInfo(long id, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("id", id);
        post("http://www.api-host.example/" + GET_SHOP, param, new CustomRequestCallBack<>(handler, ShopInfoResponse
                .class));
    }

    /**
     * Overloaded by the three-argument deleteSysMsg below. This one sends key id to
     * DELETE_SYS_MSG, while the other sends msgId and shopId to DELETE_SYS_MSG_MINE.
     */
    @Override
    public void deleteSysMsg(long id, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + DELETE_SYS_MSG, param, new CustomRequestCallBack<>(handler, CommonResponse
                .class));
    }

    /**
     * Posts shopId and sessionId to BE_CREDIBLE_SHOP; the reply is a CommonResponse.
     */
    @Override
    public void credibleShop(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + BE_CREDIBLE_SHOP, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Same keys and reply type as credibleShop; only the path differs.
     */
    @Override
    public void vipShop(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + BE_VIP_SHOP, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * The reply is typed as CustomerCountResponse rather than the IntegerResponse used by
     * salerMsgCount.
     */
    @Override
    public void shopCustomerTotal(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + SHOP_CUSTOMER_TOTAL, param, new CustomRequestCallBack<>(handler,
                CustomerCountResponse.class));
    }

    /**
     * The mobile argument must be non-null, because its length is read before anything is sent.
     */
    @Override
    public void customerList(long shopId, String sessionId, int pageNo, String mobile, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("pageNo", pageNo);
        // An empty mobile leaves the key out. For example, "" yields four keys (shopId, sessionId,
        // pageNo, row), while any non-empty value adds a fifth.
        if (mobile.length() > 0) {
            param.put("mobile", mobile);
        }
        // The page size is fixed at 20 and sent as a string, unlike pageNo, which is sent as an
        // integer.
        param.put("row", "20");
        post("http://www.api-host.example/" + SHOP_CUSTOMER_LIST, param, new CustomRequestCallBack<>(handler,
                CustomerListResponse.class));
    }

    /**
     * All seven values are put unconditionally, including image. sendMsgType goes as an int and
     * recipient as a caller-formatted string.
     */
    @Override
    public void sendMsgToCustomer(long shopId, String sessionId, int sendMsgType, String recipient, String msgTitle,
                                  String msgContent, String image, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("sendMsgType", sendMsgType);
        param.put("recipient", recipient);
        param.put("msgTitle", msgTitle);
        param.put("msgContent", msgContent);
        param.put("image", image);
        post("http://www.api-host.example/" + SEND_MSG_TO_CUSTOMER, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Caller input is limited to the month string; the paging values are fixed, so each call asks
     * only for page 1.
     */
    @Override
    public void shopVisitor(long shopId, String sessionId, String visitMonth, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("visitMonth", visitMonth);
        // pageNo "1" and row "31" are strings, and the same pair is sent by shopOrderCount and
        // shopOrderMoney.
        param.put("pageNo", "1");
        param.put("row", "31");
        post("http://www.api-host.example/" + SHOP_VISITOR, param, new CustomRequestCallBack<>(handler,
                DataDetailResponse.class));
    }

    /**
     * Same map shape and reply type as shopVisitor; only the path differs.
     */
    @Override
    public void shopOrderCount(long shopId, String sessionId, String visitMonth, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("visitMonth", visitMonth);
        param.put("pageNo", "1");
        param.put("row", "31");
        post("http://www.api-host.example/" + SHOP_ORDER_COUNT, param, new CustomRequestCallBack<>(handler,
                DataDetailResponse.class));
    }

    /**
     * Same map shape and reply type as shopVisitor and shopOrderCount, posted to
     * SHOP_ORDER_MONEY_COUNT.
     */
    @Override
    public void shopOrderMoney(long shopId, String sessionId, String visitMonth, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("visitMonth", visitMonth);
        param.put("pageNo", "1");
        param.put("row", "31");
        post("http://www.api-host.example/" + SHOP_ORDER_MONEY_COUNT, param, new CustomRequestCallBack<>(handler,
                DataDetailResponse.class));
    }

    /**
     * Posts shopId and sessionId; the reply is typed as DiscountResponse.
     */
    @Override
    public void discountList(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + SHOP_TOOL_SPREADLIST, param, new CustomRequestCallBack<>(handler,
                DiscountResponse.class));
    }

    /**
     * The key is spreadId, not id, and no shopId accompanies it.
     */
    @Override
    public void deleteDiscount(long spreadId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("spreadId", spreadId);
        param.put("sessionId", sessionId);
        post("http://www.api-host.example/" + SHOP_TOOL_DELETESPREAD, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Adds shopName to the shop id, session, dates and content. The dates are caller-formatted
     * strings and are not checked against each other here.
     */
    @Override
    public void addDiscount(long shopId, String sessionId, String shopName, String startDate, String endDate,
                            String content, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("shopName", shopName);
        param.put("startDate", startDate);
        param.put("endDate", endDate);
        param.put("content", content);
        post("http://www.api-host.example/" + SHOP_TOOL_ADDSPREAD, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Keyed by id without shopId or shopName; only the dates and content are sent for editing.
     */
    @Override
    public void updateDiscount(long id, String sessionId, String startDate, String endDate, String content,
                               CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("sessionId", sessionId);
        param.put("startDate", startDate);
        param.put("endDate", endDate);
        param.put("content", content);
        post("http://www.api-host.example/" + SHOP_TOOL_UPDATESPREAD, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Posts to the payment host instead of the API host. money is sent as the caller's string,
     * unparsed.
     */
    @Override
    public void wxPay(long shopId, String sessionId, String money, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("money", money);
        post("http://www.pay-host.example/" + WXQRPAY_NATIVEPAY, param, new CustomRequestCallBack<>(handler,
                WXPayUrlResponse.class));
    }

    /**
     * userId is a String and the account id is a long; the key spelling acountId is exactly what
     * goes on the wire.
     */
    @Override
    public void cashMoney(String userId, String sessionId, long acountId, String money, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("sessionId", sessionId);
        param.put("acountId", acountId);
        param.put("money", money);
        post("http://www.api-host.example/" + CASH_MONEY, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }

    /**
     * Pages by type and pageNo with a fixed page size; the reply is typed as
     * SystemMsgContentListResponse.
     */
    @Override
    public void mySysMsgContentList(long shopId, String sessionId, int type, int pageNo, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("type", type);
        param.put("pageNo", pageNo);
        // Here the page size 10 is put as an Integer, whereas customerList and shopVisitor put
        // their row values as strings.
        param.put("row", 10);
        post("http://www.api-host.example/" + MY_SYS_MSG_CONTENT_LIST, param, new CustomRequestCallBack<>(handler,
                SystemMsgContentListResponse.class));
    }

    /**
     * The overload of deleteSysMsg that sends msgId together with shopId and posts to
     * DELETE_SYS_MSG_MINE; its path differs from DELETE_SYS_MSG in its leading segment.
     */
    @Override
    public void deleteSysMsg(long msgId, long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("msgId", msgId);
        post("http://www.api-host.example/" + DELETE_SYS_MSG_MINE, param, new CustomRequestCallBack<>(handler,
                CommonResponse.class));
    }
}
