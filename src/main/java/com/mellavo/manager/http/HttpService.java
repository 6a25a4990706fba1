/*
 * Declares the Retrofit client contract through which the manager app reaches its backend: each
 * method is bound to one HTTP endpoint, and its annotations tell Retrofit how to turn the Java
 * arguments into a request. Most methods are form-encoded POSTs that send a sessionId together
 * with shopId or a record id. A few are parameterless GETs, one is a GET with query parameters,
 * and two are multipart uploads. Every method returns an RxJava 1 Observable of BaseResultEntity,
 * carrying either a typed payload or, for the raw form, no declared payload type. The interface
 * holds no state, so the caller must pass the session and shop ids on every call. Retrofit's
 * create builds the implementation, and no request is sent until the returned Observable is
 * subscribed.
 */
package com.mellavo.manager.http;

import com.mellavo.manager.http.entry.AboutItem;
import com.mellavo.manager.http.entry.AdItem;
import com.mellavo.manager.http.entry.AgencyOrder;
import com.mellavo.manager.http.entry.AgencyVo;
import com.mellavo.manager.http.entry.AgentShop;
import com.mellavo.manager.http.entry.AlipayInfo;
import com.mellavo.manager.http.entry.AllianceAjax;
import com.mellavo.manager.http.entry.AppInfo;
import com.mellavo.manager.http.entry.AppStatus;
import com.mellavo.manager.http.entry.BackPromotion;
import com.mellavo.manager.http.entry.BankItem;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.entry.BestProduct;
import com.mellavo.manager.http.entry.BestShop;
import com.mellavo.manager.http.entry.BottomItem;
import com.mellavo.manager.http.entry.CashCardCount;
import com.mellavo.manager.http.entry.CashDoll;
import com.mellavo.manager.http.entry.CashDollCard;
import com.mellavo.manager.http.entry.Category;
import com.mellavo.manager.http.entry.CbrlShop;
import com.mellavo.manager.http.entry.CityItem;
import com.mellavo.manager.http.entry.Collect;
import com.mellavo.manager.http.entry.CommissionAjax;
import com.mellavo.manager.http.entry.CommissionInfo;
import com.mellavo.manager.http.entry.Country;
import com.mellavo.manager.http.entry.Customer;
import com.mellavo.manager.http.entry.DataDetail;
import com.mellavo.manager.http.entry.DataItem;
import com.mellavo.manager.http.entry.DeliveryCorp;
import com.mellavo.manager.http.entry.DeliveryType;
import com.mellavo.manager.http.entry.Discount;
import com.mellavo.manager.http.entry.District;
import com.mellavo.manager.http.entry.DrawCash;
import com.mellavo.manager.http.entry.DrawCashType;
import com.mellavo.manager.http.entry.FreeGoods;
import com.mellavo.manager.http.entry.FreeGoodsEvaluate;
import com.mellavo.manager.http.entry.FreeOrder;
import com.mellavo.manager.http.entry.FreeOrderCount;
import com.mellavo.manager.http.entry.FreePostSet;
import com.mellavo.manager.http.entry.FreeShop;
import com.mellavo.manager.http.entry.FreeStamp;
import com.mellavo.manager.http.entry.FrozenMoney;
import com.mellavo.manager.http.entry.FrozenPrice;
import com.mellavo.manager.http.entry.GoShop;
import com.mellavo.manager.http.entry.GoodsBean;
import com.mellavo.manager.http.entry.GoodsSpecId;
import com.mellavo.manager.http.entry.GroupBean;
import com.mellavo.manager.http.entry.GroupModelBean;
import com.mellavo.manager.http.entry.GroupUserBean;
import com.mellavo.manager.http.entry.ImageCaptcha;
import com.mellavo.manager.http.entry.LoadImage;
import com.mellavo.manager.http.entry.MarketProductVo;
import com.mellavo.manager.http.entry.MarketSourcesItem;
import com.mellavo.manager.http.entry.MarketType;
import com.mellavo.manager.http.entry.MsgCount;
import com.mellavo.manager.http.entry.MyOrder;
import com.mellavo.manager.http.entry.OperatorInfo;
import com.mellavo.manager.http.entry.OrderCount;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.Province;
import com.mellavo.manager.http.entry.ProxyItem;
import com.mellavo.manager.http.entry.ProxyShop;
import com.mellavo.manager.http.entry.PurchaseOrder;
import com.mellavo.manager.http.entry.PurchaseShop;
import com.mellavo.manager.http.entry.RejectItem;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.ShopRank;
import com.mellavo.manager.http.entry.ShopRankPay;
import com.mellavo.manager.http.entry.ShopType;
import com.mellavo.manager.http.entry.SourcesVo;
import com.mellavo.manager.http.entry.Specification;
import com.mellavo.manager.http.entry.SystemBank;
import com.mellavo.manager.http.entry.SystemImages;
import com.mellavo.manager.http.entry.SystemMsg;
import com.mellavo.manager.http.entry.SystemMsgContent;
import com.mellavo.manager.http.entry.TeamGoods;
import com.mellavo.manager.http.entry.TeamOrder;
import com.mellavo.manager.http.entry.TeamOrderBack;
import com.mellavo.manager.http.entry.TeamOrderCount;
import com.mellavo.manager.http.entry.TeamRebate;
import com.mellavo.manager.http.entry.Template;
import com.mellavo.manager.http.entry.TemplateRecord;
import com.mellavo.manager.http.entry.TemplateType;
import com.mellavo.manager.http.entry.UnionInfo;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.UserMoney;
import com.mellavo.manager.http.entry.VersionInfo;
import com.mellavo.manager.http.entry.WXPay;
import com.mellavo.manager.http.entry.WangPay;
import com.mellavo.manager.http.entry.WeiTalk;
import com.mellavo.manager.http.entry.WfUrl;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface HttpService {
    /**
     * 获取国家市场列表
     *
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopWeidian/countryList")
    Observable<BaseResultEntity<List<Country>>> countryList(@Field("sessionId") String sessionId);

    /**
     * 获取APP启动提示图片
     */
    @FormUrlEncoded
    @POST("shopWeidian/getRunImage")
    Observable<BaseResultEntity<LoadImage>> getRunImage(@Field("phoneType") int phoneType, @Field("type") int type);

    /**
     * app版本检查
     *
     * @param version 版本号
     * @param model   平台
     */
    @FormUrlEncoded
    @POST("shopService/checVersion")
    Observable<BaseResultEntity<VersionInfo>> checVersion(
            @Field("version") String version,
            @Field("model") int model);

    /**
     * 获取图形验证码
     */
    @GET("weidian/findImageCaptcha")
    Observable<BaseResultEntity<ImageCaptcha>> findImageCaptcha();

    /**
     * 添加银行卡
     */
    @FormUrlEncoded
    @POST("shopService/addBank")
    Observable<BaseResultEntity> addBank(@Field("userId") String userId,
                                         @Field("sessionId") String sessionId,
                                         @Field("bank") String bank,
                                         @Field("bankAdrr") String bankAdrr,
                                         @Field("acount") String acount,
                                         @Field("userName") String userName);

    /**
     * 银行卡列表
     *
     * @param userId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopService/bankList")
    Observable<BaseResultEntity<List<BankItem>>> bankList(@Field("userId") String userId,
                                                          @Field("sessionId") String sessionId);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("shopService/cashMoney")
    Observable<BaseResultEntity> cashMoney(@Field("userId") String userId,
                                           @Field("sessionId") String sessionId,
                                           @Field("acountId") long acountId,
                                           @Field("money") String money);


    /**
     * 余额流水
     *
     * @param shopId
     * @param sessionId
     * @param type
     * @param pageNo
     */
    @FormUrlEncoded
    @POST("shopService/moneyList")
    Observable<BaseResultEntity<List<UserMoney>>> moneyList(@Field("shopId") long shopId,
                                                            @Field("sessionId") String sessionId,
                                                            @Field("type") int type,
                                                            @Field("pageNo") int pageNo);

    /**
     * 删除银行卡
     *
     * @param sessionId
     * @param id
     */
    @FormUrlEncoded
    @POST("shopService/deleteBank")
    Observable<BaseResultEntity> deleteBank(@Field("id") long id,
                                            @Field("sessionId") String sessionId);

    /**
     * 查询用户信息
     */
    @FormUrlEncoded
    @POST("shopService/getUser")
    Observable<BaseResultEntity<UserInfo>> getUser(@Field("userId") String userId,
                                                   @Field("sessionId") String sessionId);

    /**
     * 查询商品的拼团列表
     */
    @FormUrlEncoded
    @POST("shopTeamService/findShopGroupList")
    Observable<BaseResultEntity<List<GroupBean>>> findShopGroupList(@Field("shopId") long shopId,
                                                                    @Field("sessionId") String sessionId,
                                                                    @Field("goodsId") long goodsId,
                                                                    @Field("pagerNo") int pagerNo,
                                                                    @Field("pagerSize") int pagerSize);

    /**
     * 商家登录
     */
    @FormUrlEncoded
    @POST("shopService/shoplogin")
    Observable<BaseResultEntity<UserInfo>> shoplogin(@Field("userName") String userName,
                                                     @Field("password") String password,
                                                     @Field("deviceType") String deviceType,
                                                     @Field("deviceCode") String deviceCode,
                                                     @Field("channelId") String channelId);

    /**
     * 用户反馈
     */
    @FormUrlEncoded
    @POST("service2/userOpinionInfo")
    Observable<BaseResultEntity> userOpinionInfo(@Field("userId") String userId,
                                                 @Field("content") String content);

    /**
     * 用户修改密码
     */
    @FormUrlEncoded
    @POST("shopService/editPassWord")
    Observable<BaseResultEntity> editPassWord(@Field("userId") String userId,
                                              @Field("sessionId") String sessionId,
                                              @Field("password") String password,
                                              @Field("newPassword") String newPassword);

    /**
     * 修改代理商铺
     *
     * @param id
     * @param shopId
     * @param sessionId
     * @param categoryId
     * @param countryId
     */
    @FormUrlEncoded
    @POST("shopWeidian/updateAgentShop")
    Observable<BaseResultEntity> updateAgentShop(@Field("id") long id,
                                                 @Field("shopId") long shopId,
                                                 @Field("sessionId") String sessionId,
                                                 @Field("categoryId") long categoryId,
                                                 @Field("countryId") long countryId);

    /**
     * 设置子团审核
     *
     * @param goodsId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopTeamService/updateSubCheck")
    Observable<BaseResultEntity> updateSubCheck(@Field("goodsId") long goodsId,
                                                @Field("sessionId") String sessionId);

    /**
     * 拼团订单数量
     *
     * @param shopId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopTeamService/findTeamOrderCount")
    Observable<BaseResultEntity<TeamOrderCount>> findTeamOrderCount(@Field("shopId") long shopId,
                                                                    @Field("sessionId") String sessionId);

    /**
     * 订单发货
     */
    @FormUrlEncoded
    @POST("shopTeamService/sendTeamOrder")
    Observable<BaseResultEntity> sendTeamOrder(@Field("orderId") long orderId,
                                               @Field("sessionId") String sessionId,
                                               @Field("deliveryId") long deliveryId,
                                               @Field("deliveryName") String deliveryName,
                                               @Field("deliveryNum") String deliveryNum,
                                               @Field("logisticsImage") String logisticsImage);

    /**
     * 发布微说
     */
    @FormUrlEncoded
    @POST("weiTalk/insertWeiTalk")
    Observable<BaseResultEntity> insertWeiTalk(@Field("shopId") long shopId,
                                               @Field("sessionId") String sessionId,
                                               @Field("title") String title,
                                               @Field("image") String image,
                                               @Field("content") String content);

    /**
     * 修改微说
     */
    @FormUrlEncoded
    @POST("weiTalk/updateWeiTalk")
    Observable<BaseResultEntity> updateWeiTalk(@Field("id") long id,
                                               @Field("sessionId") String sessionId,
                                               @Field("title") String title,
                                               @Field("image") String image,
                                               @Field("content") String content);

    /**
     * 删除团购拼团商品
     */
    @FormUrlEncoded
    @POST("shopTeamService/deleteTeamGoods")
    Observable<BaseResultEntity> deleteTeamGoods(@Field("id") long id,
                                                       @Field("sessionId") String sessionId);

    /**
     * 查询微说详情
     */
    @FormUrlEncoded
    @POST("weiTalk/getWeiTalk")
    Observable<BaseResultEntity<WeiTalk>> getWeiTalk(@Field("id") long id,
                                                       @Field("sessionId") String sessionId);
    /**
     * 微说列表
     */
    @FormUrlEncoded
    @POST("weiTalk/weiTalkList")
    Observable<BaseResultEntity<List<WeiTalk>>> weiTalkList(@Field("shopId") long shopId,
                                                            @Field("sessionId") String sessionId,
                                                            @Field("pageNo") int pageNo);

    /**
     * 我的拼团商品列表
     */
    @FormUrlEncoded
    @POST("shopTeamService/myTeamGoodsList")
    Observable<BaseResultEntity<List<TeamGoods>>> myTeamGoodsList(@Field("shopId") long shopId,
                                                                  @Field("sessionId") String sessionId,
                                                                  @Field("status") int status,
                                                                  @Field("pagerNo") int pagerNo,
                                                                  @Field("pagerSize") int pagerSize);


    /**
     * 获取团购拼团商品
     */
    @FormUrlEncoded
    @POST("shopTeamService/getTeamGoods")
    Observable<BaseResultEntity<TeamGoods>> getTeamGoods(@Field("shopId") long shopId,
                                                         @Field("sessionId") String sessionId,
                                                         @Field("goodsId") long goodsId);


    /**
     * 保存返利设置
     *
     * @param shopId
     * @param sessionId
     * @param goodsId
     * @param productJson
     * @param rebateDueHour
     */
    @FormUrlEncoded
    @POST("shopTeamService/saveRebateInfo")
    Observable<BaseResultEntity> saveRebateInfo(@Field("shopId") long shopId,
                                                @Field("sessionId") String sessionId,
                                                @Field("goodsId") long goodsId,
                                                @Field("productJson") String productJson,
                                                @Field("rebateDueHour") String rebateDueHour);


    /**
     * 获取商品的规格
     */
    @FormUrlEncoded
    @POST("shopTeamService/getGoodsProductList")
    Observable<BaseResultEntity<List<TeamRebate>>> getGoodsProductList(@Field("goodsId") long goodsId,
                                                                       @Field("sessionId") String sessionId);

    /**
     * 获取拼团详情
     */
    @FormUrlEncoded
    @POST("shopTeamService/getGroupDetail")
    Observable<BaseResultEntity<GroupModelBean>> getGroupDetail(@Field("shopId") long shopId,
                                                                @Field("sessionId") String sessionId,
                                                                @Field("groupId") long groupId);

    /**
     * 关闭拼团
     */
    @FormUrlEncoded
    @POST("shopTeamService/closeFixTeam")
    Observable<BaseResultEntity> closeFixTeam(@Field("goodsId") long goodsId,
                                              @Field("sessionId") String sessionId,
                                              @Field("fixedTeam") int fixedTeam);

    /**
     * 关闭返利
     */
    @FormUrlEncoded
    @POST("shopTeamService/closeRebateTeam")
    Observable<BaseResultEntity> closeRebateTeam(@Field("goodsId") long goodsId,
                                                 @Field("sessionId") String sessionId,
                                                 @Field("rebateTeam") int rebateTeam);
    /**
     * 保存拼团信息
     */
    @FormUrlEncoded
    @POST("shopTeamService/saveFixedTeam")
    Observable<BaseResultEntity> saveFixedTeam(@Field("shopId") long shopId,
                                               @Field("sessionId") String sessionId,
                                               @Field("goodsId") long goodsId,
                                               @Field("teamSum") String teamSum,
                                               @Field("teamPrice") String teamPrice,
                                               @Field("teamDueHour") String teamDueHour);

    /**
     * 发送系统消息
     */
    @FormUrlEncoded
    @POST("shopTool/sendSysMsg")
    Observable<BaseResultEntity> sendSysMsg(@Field("shopId") long shopId,
                                            @Field("sessionId") String sessionId,
                                            @Field("receiverIds") String receiverIds,
                                            @Field("title") String title,
                                            @Field("content") String content,
                                            @Field("image") String image);

    /**
     * 上传图片
     */
    @Multipart
    @POST("YmUpload_image")
    Observable<BaseResultEntity<String>> uploadImages(@Part("isCompre") RequestBody isCompre,
                                                    @Part("isCutImage") RequestBody isCutImage,
                                                    @Part("fileFileName") RequestBody fileFileName,
                                                    @Part MultipartBody.Part file);

    /**
     * 上传图片
     */
    @Multipart
    @POST("YmUpload_image")
    Observable<BaseResultEntity<WfUrl>> uploadWFImages(@Part("isCompre") RequestBody isCompre,
                                                    @Part("isCutImage") RequestBody isCutImage,
                                                    @Part("fileFileName") RequestBody fileFileName,
                                                    @Part MultipartBody.Part file);

    /**
     * 根据父节点获取店铺行业
     */
    @FormUrlEncoded
    @POST("shopService/getShopTypes")
    Observable<BaseResultEntity<List<ShopType>>> getShopTypes(@Field("parentId") long parentId,
                                                              @Field("cityId") long cityId);

    /**
     * 获取省
     */
    @GET("shopService/allProvince")
    Observable<BaseResultEntity<List<Province>>> allProvince();

    /**
     * 根据省获取市
     *
     * @param provinceId
     */

    @FormUrlEncoded
    @POST("shopService/allCitys")
    Observable<BaseResultEntity<List<CityItem>>> allCitys(@Field("provinceId") long provinceId);

    /**
     * 根据市获取区
     *
     * @param cityId
     */
    @FormUrlEncoded
    @POST("shopService/allDistricts")
    Observable<BaseResultEntity<List<District>>> allDistricts(@Field("cityId") long cityId);

    /**
     * 注册店铺
     */
    @FormUrlEncoded
    @POST("shopWeidian/shopRegist")
    Observable<BaseResultEntity> shopRegist(@Field("userName") String userName,
                                            @Field("password") String password,
                                            @Field("mobile") String mobile,
                                            @Field("code") String code);

    /**
     * 商铺编辑简介
     */
    @FormUrlEncoded
    @POST("shopService/shopEditIntroduce")
    Observable<BaseResultEntity> shopEditIntroduce(@Field("id") long id,
                                                   @Field("sessionId") String sessionId,
                                                   @Field("introduce") String introduce);


    /**
     * 商铺编辑基本信息
     */
    @FormUrlEncoded
    @POST("shopWeidian/shopEditBase")
    Observable<BaseResultEntity> shopEditBase(@Field("id") long id,
                                              @Field("sessionId") String sessionId,
                                              @Field("name") String name,
                                              @Field("weixin") String weixin,
                                              @Field("phone") String phone,
                                              @Field("addr") String addr,
                                              @Field("image") String image,
                                              @Field("longitude") String longitude,
                                              @Field("latitude") String latitude,
                                              @Field("qq") String qq);

    /**
     * 编辑商铺营业时间
     */
    @FormUrlEncoded
    @POST("shopService/shopEditSets")
    Observable<BaseResultEntity> shopEditSets(@Field("id") long id,
                                              @Field("sessionId") String sessionId,
                                              @Field("hours") String hours);

    /**
     * 编辑商铺行业地区
     */
    @FormUrlEncoded
    @POST("shopWeidian/shopEditTypeArea")
    Observable<BaseResultEntity> shopEditTypeArea(@Field("id") long id,
                                                  @Field("sessionId") String sessionId,
                                                  @Field("shopRootType") long shopRootType,
                                                  @Field("shopTypeId") long shopTypeId,
                                                  @Field("shoplastTypeId") long shoplastTypeId,
                                                  @Field("provinceId") long provinceId,
                                                  @Field("cityId") long cityId,
                                                  @Field("districtId") long districtId);


    /*========================== 店铺管理 ===========================*/

    /**
     * 查询商家信息
     *
     * @param shopId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopService/getShop")
    Observable<BaseResultEntity<ShopInfo>> getShop(@Field("shopId") long shopId,
                                                   @Field("sessionId") String sessionId);



    /**
     * 申请修改商铺信息
     */
    @FormUrlEncoded
    @POST("shopWeidian/addShopApplay")
    Observable<BaseResultEntity> addShopApplay(@Field("shopId") long shopId,
                                               @Field("sessionId") String sessionId,
                                               @Field("shopName") String shopName,
                                               @Field("isPersonal") int isPersonal,
                                               @Field("realName") String realName,
                                               @Field("identityNum") String identityNum,
                                               @Field("company") String company,
                                               @Field("licenseNum") String licenseNum,
                                               @Field("personalImage") String personalImage,
                                               @Field("licenseImage") String licenseImage,
                                               @Field("identityFrontImage") String identityFrontImage,
                                               @Field("identityBackImage") String identityBackImage);

    /**
     * 更新商家申请信息
     */
    @FormUrlEncoded
    @POST("shopWeidian/editShopApplay")
    Observable<BaseResultEntity> editShopApplay(@Field("id") long id,
                                                @Field("shopId") long shopId,
                                                @Field("sessionId") String sessionId,
                                                @Field("shopName") String shopName,
                                                @Field("isPersonal") int isPersonal,
                                                @Field("realName") String realName,
                                                @Field("identityNum") String identityNum,
                                                @Field("company") String company,
                                                @Field("licenseNum") String licenseNum,
                                                @Field("personalImage") String personalImage,
                                                @Field("licenseImage") String licenseImage,
                                                @Field("identityFrontImage") String identityFrontImage,
                                                @Field("identityBackImage") String identityBackImage);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("shopService/findPassWord")
    Observable<BaseResultEntity> findPassWord(@Field("userName") String userName,
                                              @Field("imageCaptchaToken") String imageCaptchaToken,
                                              @Field("imageCaptchaCode") String imageCaptchaCode);

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("shopWeidian/getCaptcha")
    Observable<BaseResultEntity> getCaptcha(@Field("mobile") String mobile,
                                            @Field("imageCaptchaToken") String imageCaptchaToken,
                                            @Field("imageCaptchaCode") String imageCaptchaCode);

    /**
     * 查询商铺是否可提现
     */
    @FormUrlEncoded
    @POST("shopService/canCash")
    Observable<BaseResultEntity<Integer>> canCash(@Field("shopId") long shopId,
                                                  @Field("sessionId") String sessionId);

    /**
     * 修改图片
     */
    @FormUrlEncoded
    @POST("shopService/editShopImages")
    Observable<BaseResultEntity> editShopImages(@Field("shopId") long shopId,
                                                @Field("sessionId") String sessionId,
                                                @Field("image") String image,
                                                @Field("imageValue") String imageValue);


    /**
     * 查询余额
     */
    @FormUrlEncoded
    @POST("shopTool/frozenMoney")
    Observable<BaseResultEntity<Double>> frozenMoney(@Field("shopId") long shopId,
                                                     @Field("sessionId") String sessionId);

    /*========================== 分类管理 ===========================*/

    /**
     * 添加商品类别
     *
     * @param shopId
     * @param sessionId
     * @param name
     */
    @FormUrlEncoded
    @POST("shopTool2/addProductType")
    Observable<BaseResultEntity> addProductType(@Field("shopId") long shopId,
                                                @Field("sessionId") String sessionId,
                                                @Field("name") String name);

    /**
     * 修改商品类别
     *
     * @param shopId    商铺id
     * @param sessionId
     * @param id        二级分类
     * @param name      类别名
     */
    @FormUrlEncoded
    @POST("shopTool2/updateProductType")
    Observable<BaseResultEntity> updateProductType(@Field("shopId") long shopId,
                                                   @Field("sessionId") String sessionId,
                                                   @Field("id") long id,
                                                   @Field("name") String name);

    /**
     * 删除商品类别
     *
     * @param shopId    商铺id
     * @param sessionId
     * @param typeId    二级分类
     */
    @FormUrlEncoded
    @POST("shopTool2/deleteProductType")
    Observable<BaseResultEntity> deleteProductType(@Field("shopId") long shopId,
                                                   @Field("sessionId") String sessionId,
                                                   @Field("typeId") long typeId);

    /**
     * 类别列表
     */
    @FormUrlEncoded
    @POST("shopService/getTypeList")
    Observable<BaseResultEntity<List<ProductType>>> getTypeList(@Field("shopId") long shopId,
                                                                @Field("sessionId") String sessionId);


    /**
     * 查询代理商铺分类
     */
    @FormUrlEncoded
    @POST("shopService/proxyProductTypeList")
    Observable<BaseResultEntity<List<ProductType>>> proxyProductTypeList(@Field("shopId") long shopId,
                                                                         @Field("sessionId") String sessionId);


    /*========================== 商品管理 ===========================*/
    /**
     * 市场货源类型
     */
    @FormUrlEncoded
    @POST("shopService2/proMarketType")
    Observable<BaseResultEntity<List<MarketType>>> proMarketType(@Field("sessionId") String sessionId);

    /**
     * 代理/非代理
     */
    @FormUrlEncoded
    @POST("shopService/getProduct")
    Observable<BaseResultEntity<ProductItem>> getProduct(@Field("id") long id,
                                                         @Field("sessionId") String sessionId);

    /**
     * 查询商品规格值
     */
    @FormUrlEncoded
    @POST("service2/getGoodsSpecVal")
    Observable<BaseResultEntity<String>> getGoodsSpecVal(@Field("goodsId") long goodsId);

    /**
     * 删除商品
     */
    @FormUrlEncoded
    @POST("shopService/deleteProduct")
    Observable<BaseResultEntity> deleteProduct(@Field("id") long id,
                                               @Field("sessionId") String sessionId);

    /**
     * 查询商品规格
     */
    @FormUrlEncoded
    @POST("service2/getProductSpecList")
    Observable<BaseResultEntity<List<Specification>>> getProductSpecList(@Field("productId") long productId);


    /**
     * 提醒顾客付款
     */
    @FormUrlEncoded
    @POST("shopService/alertCustomerPay")
    Observable<BaseResultEntity> alertCustomerPay(@Field("orderId") long orderId,
                                                  @Field("sessionId") String sessionId);

    /**
     * 查询库存列表
     *
     * @param productId 商品id
     */
    @FormUrlEncoded
    @POST("service2/getGoodsList")
    Observable<BaseResultEntity<List<GoodsBean>>> getPurGoodsList(@Field("productId") long productId);

    /**
     * 库存设置
     *
     * @param productId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopService/getGoodsList")
    Observable<BaseResultEntity<List<GoodsBean>>> getGoodsList(@Field("productId") long productId,
                                                               @Field("sessionId") String sessionId);

    /**
     * 代理修改商品推荐
     */
    @FormUrlEncoded
    @POST("shopService2/updateMyProductMarket")
    Observable<BaseResultEntity> updateMyProductMarket(@Field("productMarketId") long productMarketId,
                                                       @Field("sessionId") String sessionId,
                                                       @Field("categoryId") long categoryId);

    /**
     * 根据商品ID查询对应商品规格列表
     *
     * @param productId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopService/getGoodsSpecIdList")
    Observable<BaseResultEntity<List<GoodsSpecId>>> getGoodsSpecIdList(@Field("productId") long productId,
                                                                       @Field("sessionId") String sessionId);

    /**
     * 修改代理批发商品
     */
    @FormUrlEncoded
    @POST("shopService2/updateMyProxyMarket")
    Observable<BaseResultEntity> updateMyProxyMarket(@Field("proxyMarketId") long proxyMarketId,
                                                     @Field("sessionId") String sessionId,
                                                     @Field("categoryId") long categoryId);

    /**
     * 编辑商品
     */
    @POST("shopWeidian/updateProduct")
    @FormUrlEncoded
    Observable<BaseResultEntity> updateProduct(@Field("id") long id,
                                               @Field("shopId") long shopId,
                                               @Field("sessionId") String sessionId,
                                               @Field("footTypeId") long footTypeId,
                                               @Field("footTypeName") String footTypeName,
                                               @Field("name") String name,
                                               @Field("introduce") String introduce,
                                               @Field("value") String value,
                                               @Field("price") String price,
                                               @Field("count") String count,
                                               @Field("recommend") int recommend,
                                               @Field("postFree") int postFree,
                                               @Field("enable") int enable,
                                               @Field("image") String product_imgpath,
                                               @Field("images") String images,
                                               @Field("specIds") String specIds,
                                               @Field("makt_price") String makt_price,
                                               @Field("product_count") String product_count,
                                               @Field("product_id") String product_id,
                                               @FieldMap Map<String,String> goods);



    /**
     * 添加商品
     */
    @POST("shopWeidian/addProduct")
    @FormUrlEncoded
    Observable<BaseResultEntity> addProduct(@Field("shopId") long shopId,
                                                 @Field("sessionId") String sessionId,
                                                 @Field("footTypeId") long footTypeId,
                                                 @Field("footTypeName") String footTypeName,
                                                 @Field("name") String name,
                                                 @Field("introduce") String introduce,
                                                 @Field("value") String value,
                                                 @Field("price") String price,
                                                 @Field("count") String count,
                                                 @Field("recommend") int recommend,
                                                 @Field("postFree") int postFree,
                                                 @Field("enable") int enable,
                                                 @Field("image") String product_imgpath,
                                                 @Field("images") String images,
                                                 @Field("specIds") String specIds,
                                                 @Field("makt_price") String makt_price,
                                                 @Field("product_count") String product_count,
                                                 @FieldMap Map<String,String> goods);

    /*========================== 商圈管理 ===========================*/

    /**
     * 查询APP认证状态
     */
    @FormUrlEncoded
    @POST("shopService/getAppPersonStatus")
    Observable<BaseResultEntity<List<AppStatus>>> getAppPersonStatus(@Field("shopId") long shopId,
                                                                     @Field("sessionId") String sessionId,
                                                                     @Field("appCategory") int appCategory);

    /**
     * 创建APP
     */

    @FormUrlEncoded
    @POST("shopWeidian/buildApp")
    Observable<BaseResultEntity> buildApp(@Field("shopId") long shopId,
                                          @Field("sessionId") String sessionId,
                                          @Field("appManageId") long appManageId,
                                          @Field("appName") String appName,
                                          @Field("appLogo") String appLogo);


    /**
     * 查询代理商品是否需要更新
     */
    @FormUrlEncoded
    @POST("shopOrder/isNeedUpdateProduct")
    Observable<BaseResultEntity<Integer>> isNeedUpdateProduct(@Field("productId") long productId,
                                                              @Field("sessionId") String sessionId);

    /**
     * 查询代理支付金额
     */
    @FormUrlEncoded
    @POST("shopService2/checkProductMarketPayMoney")
    Observable<BaseResultEntity<Double>> checkProductMarketPayMoney(@Field("shopId") long shopId,
                                                                    @Field("sessionId") String sessionId,
                                                                    @Field("productMarketId") long productMarketId);


    /**
     * 查询创建APP的支付金额
     *
     * @param shopId
     * @param sessionId
     * @param appPersonShopManageId
     */
    @FormUrlEncoded
    @POST("shopService/checkBuildAppPayMoney")
    Observable<BaseResultEntity<Double>> checkBuildAppPayMoney(@Field("shopId") long shopId,
                                                               @Field("sessionId") String sessionId,
                                                               @Field("appPersonShopManageId") long appPersonShopManageId);

    /*========================== 订单管理 ===========================*/
    /**
     *  查询订单列表
     *
     * @param orderStatus  订单状态
     */
    @FormUrlEncoded
    @POST("shopService/shopOrder")
    Observable<BaseResultEntity<List<MyOrder>>> shopOrder(@Field("shopId") long shopId,
                                                          @Field("sessionId") String sessionId,
                                                          @Field("orderStatus") int orderStatus,
                                                          @Field("pageNo") int pageNo);

    /**
     *  获取订单详情
     */
    @FormUrlEncoded
    @POST("shopService/orderDetail")
    Observable<BaseResultEntity<MyOrder>> orderDetail(@Field("id") long id,
                                                      @Field("sessionId") String sessionId);

    /**
     * 拼团同意退款
     */
    @FormUrlEncoded
    @POST("shopTeamService/agreeReject")
    Observable<BaseResultEntity> agreeReject(@Field("rejectId") long rejectId,
                                             @Field("sessionId") String sessionId);

    /**
     * 拼团拒绝退款
     */
    @FormUrlEncoded
    @POST("shopTeamService/refuseReject")
    Observable<BaseResultEntity> refuseReject(@Field("rejectId") long rejectId,
                                              @Field("sessionId") String sessionId,
                                              @Field("reason") String reason,
                                              @Field("price") String price,
                                              @Field("pics") String pics);

    /**
     * 拼团填写退货信息
     *
     * @param rejectId 售后单号
     * @param reName
     * @param reMobile
     * @param reAddress
     * @param remark
     */
    @FormUrlEncoded
    @POST("shopTeamService/addRejectLogisticsInfo")
    Observable<BaseResultEntity> addRejectLogisticsInfo(@Field("rejectId") long rejectId,
                                                        @Field("sessionId") String sessionId,
                                                        @Field("reName") String reName,
                                                        @Field("reMobile") String reMobile,
                                                        @Field("reAddress") String reAddress,
                                                        @Field("remark") String remark);


    /**
     * 获取拼团退款订单详情
     *
     * @param rejectId 售后单号
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopTeamService/findTeamRejectById")
    Observable<BaseResultEntity<TeamOrderBack>> findTeamRejectById(@Field("rejectId") long rejectId,
                                                                   @Field("sessionId") String sessionId);


    /**
     * 商家发货
     *
     * @param orderId
     * @param sessionId
     * @param id            物流公司id
     * @param express       物流公司名称
     * @param logisticsCode 快递单号
     * @param logisticsImg  物流图片
     */
    @FormUrlEncoded
    @POST("shopService/orderSend")
    Observable<BaseResultEntity> orderSend(@Field("orderId") long orderId,
                                           @Field("sessionId") String sessionId,
                                           @Field("deliveryTypeId") long id,
                                           @Field("express") String express,
                                           @Field("logisticsNo") String logisticsCode,
                                           @Field("logisticsImage") String logisticsImg);

    /**
     * 修改订单金额
     */
    @FormUrlEncoded
    @POST("shopService/updateOrderMoney")
    Observable<BaseResultEntity> updateOrderMoney(@Field("orderId") long orderId,
                                                  @Field("sessionId") String sessionId,
                                                  @Field("money") String money);

    /**
     * 商家订单数量
     */
    @FormUrlEncoded
    @POST("shopService/orderCount")
    Observable<BaseResultEntity<OrderCount>> orderCount(@Field("shopId") long shopId,
                                                        @Field("sessionId") String sessionId);

    /**
     * 代理订单列表
     *
     * @param shopId
     * @param sessionId
     * @param orderStatus
     * @param pageNo
     */
    @FormUrlEncoded
    @POST("shopService2/myProxyOrderList")
    Observable<BaseResultEntity<List<AgencyOrder>>> myProxyOrderList(@Field("shopId") long shopId,
                                                                     @Field("sessionId") String sessionId,
                                                                     @Field("orderStatus") int orderStatus,
                                                                     @Field("pageNo") int pageNo,
                                                                     @Field("pageSize") int pageSize);

    /**
     * 完成订单
     *
     * @param shopId
     * @param sessionId
     * @param orderId
     */
    @FormUrlEncoded
    @POST("shopOrder/finishShopOrder")
    Observable<BaseResultEntity> finishShopOrder(@Field("shopId") long shopId,
                                                 @Field("sessionId") String sessionId,
                                                 @Field("orderId") long orderId);

    /*========================== 市场货源 ===========================*/

    /**
     * 查询商品市场信息
     */
    @FormUrlEncoded
    @POST("shopService2/productMarketList")
    Observable<BaseResultEntity<List<SourcesVo>>> productMarketList(@Field("categoryId") long categoryId,
                                                                    @Field("sessionId") String sessionId,
                                                                    @Field("pageNo") int pageNo,
                                                                    @Field("row") int row);

    /**
     * 我的货源
     */
    @FormUrlEncoded
    @POST("shopService2/myMarketSources")
    Observable<BaseResultEntity<List<MarketSourcesItem>>> myMarketSources(@Field("shopId") long shopId,
                                                                          @Field("sessionId") String sessionId);

    /**
     * 查询商品列表
     */
    @FormUrlEncoded
    @POST("Shop_productList")
    Observable<BaseResultEntity<List<MarketProductVo>>> productList(@Field("shopId") long shopId,
                                                                    @Field("orderType") String orderType,
                                                                    @Field("row") int row);

    /**
     * 取消代理
     * @param shopId
     * @param sessionId
     * @param proxyMarketId
     */
    @FormUrlEncoded
    @POST("shopService2/cancelProxyShop")
    Observable<BaseResultEntity> cancelProxyShop(@Field("shopId") long shopId,
                                                 @Field("sessionId") String sessionId,
                                                 @Field("proxyMarketId") long proxyMarketId);

    /**
     * 删除规格
     */
    @FormUrlEncoded
    @POST("shopTool/deleteSpecification")
    Observable<BaseResultEntity> deleteSpecification(@Field("id") long id,
                                                     @Field("sessionId") String sessionId);

    /**
     * 删除规格值
     *
     * @param shopId
     * @param sessionId
     * @param id
     */
    @FormUrlEncoded
    @POST("shopTool/deleteSpecValue")
    Observable<BaseResultEntity> deleteSpecValue(@Field("shopId") long shopId,
                                                 @Field("sessionId") String sessionId,
                                                 @Field("id") long id);

    /**
     * 商家规格列表
     *
     * @param shopId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopTool/shopSpecList")
    Observable<BaseResultEntity<List<Specification>>> shopSpecList(@Field("shopId") long shopId,
                                                                   @Field("sessionId") String sessionId);

    /**
     * 设置商品规格
     *
     * @param shopId
     * @param sessionId
     * @param specStr   规格字符串
     */
    @FormUrlEncoded
    @POST("shopTool/saveShopSpec")
    Observable<BaseResultEntity> saveShopSpec(@Field("shopId") long shopId,
                                              @Field("sessionId") String sessionId,
                                              @Field("specStr") String specStr);

    /**
     * 查询商品规格信息
     */
    @FormUrlEncoded
    @POST("shopTool/getSpecification")
    Observable<BaseResultEntity<Specification>> getSpecification(@Field("id") long id,
                                                                 @Field("sessionId") String sessionId);

    /**
     * 修改商品规格
     *
     * @param shopId
     * @param sessionId
     * @param specStr   规格字符串
     */
    @FormUrlEncoded
    @POST("shopTool/updateShopSpec")
    Observable<BaseResultEntity> updateShopSpec(@Field("shopId") long shopId,
                                                @Field("sessionId") String sessionId,
                                                @Field("specStr") String specStr);

    /**
     * 新建团购商品
     */
    @FormUrlEncoded
    @POST("shopTeamService/saveBaseInfo")
    Observable<BaseResultEntity<TeamGoods>> saveBaseInfo(@Field("shopId") long shopId,
                                                         @Field("sessionId") String sessionId,
                                                         @Field("categoryId") long categoryId,
                                                         @Field("name") String name,
                                                         @Field("image") String image,
                                                         @Field("pics") String pics,
                                                         @Field("description") String description,
                                                         @Field("marketPrice") String marketPrice,
                                                         @Field("personPrice") String personPrice,
                                                         @Field("stockNum") String stockNum,
                                                         @Field("specs") String specs);

    /**
     * 修改团购商品
     */
    @FormUrlEncoded
    @POST("shopTeamService/updateBaseInfo")
    Observable<BaseResultEntity<TeamGoods>> updateBaseInfo(@Field("id") long id,
                                                         @Field("shopId") long shopId,
                                                         @Field("sessionId") String sessionId,
                                                         @Field("categoryId") long categoryId,
                                                         @Field("name") String name,
                                                         @Field("image") String image,
                                                         @Field("pics") String pics,
                                                         @Field("description") String description,
                                                         @Field("marketPrice") String marketPrice,
                                                         @Field("personPrice") String personPrice,
                                                         @Field("stockNum") String stockNum,
                                                         @Field("specs") String specs);

    /**
     * 获取拼团订单详情
     */
    @FormUrlEncoded
    @POST("shopTeamService/getTeamOrder")
    Observable<BaseResultEntity<TeamOrder>> getTeamOrder(@Field("shopId") long shopId,
                                                         @Field("sessionId") String sessionId,
                                                         @Field("id") long id);

    /**
     * 查询关于我们列表
     */
    @FormUrlEncoded
    @POST("shopTool2/gywmLinkList")
    Observable<BaseResultEntity<List<AboutItem>>> gywmLinkList(@Field("appType") int appType);

    /*===============================商家财务====================================================*/
    @GET("shopTool/getShopRankPay")
    Observable<BaseResultEntity<ShopRankPay>> getShopRankPay();

    /**
     * 判断是否有未完成货源单
     *  @param shopId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopService2/hasPurchaseProduct")
    Observable<BaseResultEntity<Integer>> hasPurchaseProduct(@Field("shopId") long shopId,
                                                             @Field("sessionId") String sessionId);

    /**
     * 获取一级类别
     */
    @GET("shopWeidian/getShopRootTypes")
    Observable<BaseResultEntity<List<ShopType>>> getShopRootTypes();

    /*============================拼团购==========================*/

    /**
     * 拼团商家基本信息
     */
    @FormUrlEncoded
    @POST("shopTeamService/getTeamShop")
    Observable<BaseResultEntity<GoShop>> getTeamShop(@Field("shopId") long shopId,
                                                     @Field("sessionId") String sessionId);

    /**
     * 广告列表
     */
    @FormUrlEncoded
    @POST("shopService/getAdList")
    Observable<BaseResultEntity<List<AdItem>>> getAdList(@Field("sessionId") String sessionId);

    /**
     * 查询个人门店信息
     */
    @FormUrlEncoded
    @POST("shopService/getAppPerson")
    Observable<BaseResultEntity<List<AppInfo>>> getAppPerson(@Field("appCategory") int appCategory,
                                                             @Field("sessionId") String sessionId);


    /**
     *  申请开通支付账号(申请开店)
     * @param idFrontImage 身份证正面
     * @param idBackImage  身份证背面
     * @param idPersonalImage  身份证手持
     * @param businessLicenceImage  营业执照副本照片
     * @param shopSignImage  店招或者招牌照片
     * @param shopConditionImages  门店照片
     * @param attachImages  其他资料照片
     * @param alipayAccount  支付宝收款账号
     * @param contactEmail   联系邮箱
     * @param bankName  开户银行
     * @param bankAccountName   银行开户人
     * @param bankAccountNo   银行卡号
     * @param bankLocation  开户行地址
     * @param promoterInfo   推荐人信息
     * @param alipayPersonName  支付宝实名认证名字
     * @param businessSimpleName  商家简称
     * @param contactPersonName   联系人名字
     * @param contactPhoneNum  联系人电话
     * @param bankFrontImage  银行卡(正面)照片
     * @param applyMark 申请备注
     * @param applyOrderType
     */
    @FormUrlEncoded
    @POST("api/Shoper_applyOpenPay")
    Observable<BaseResultEntity> applyOpenPay(@Field("idFrontImage") String idFrontImage,
                                              @Field("idBackImage") String idBackImage,
                                              @Field("idPersonalImage") String idPersonalImage,
                                              @Field("businessLicenceImage") String businessLicenceImage,
                                              @Field("shopSignImage") String shopSignImage,
                                              @Field("shopConditionImages") String shopConditionImages,
                                              @Field("attachImages") String attachImages,
                                              @Field("alipayAccount") String alipayAccount,
                                              @Field("contactEmail") String contactEmail,
                                              @Field("bankName") String bankName,
                                              @Field("bankAccountName") String bankAccountName,
                                              @Field("bankAccountNo") String bankAccountNo,
                                              @Field("bankLocation") String bankLocation,
                                              @Field("promoterInfo") String promoterInfo,
                                              @Field("alipayPersonName") String alipayPersonName,
                                              @Field("businessSimpleName") String businessSimpleName,
                                              @Field("contactPersonName") String contactPersonName,
                                              @Field("contactPhoneNum") String contactPhoneNum,
                                              @Field("bankFrontImage") String bankFrontImage,
                                              @Field("applyMark") String applyMark,
                                              @Field("applyOrderType") int applyOrderType
                                              );
    /**
     * 查询历史申请资料
     */
    @GET("api/Shoper_applyOpenPayInfo")
    Observable<BaseResultEntity<OperatorInfo>> applyOpenPayInfo();


    /**
     *添加抢购内容
     * @param shopId 店铺id
     * @param sessionId
     * @param productId 商品id
     * @param typeId  抢购类型
     * @param categoryId
     */
    @FormUrlEncoded
    @POST("shopWeidian/saveBestProduct")
    Observable<BaseResultEntity> saveBestProduct(@Field("shopId") long shopId,
                                             @Field("sessionId") String sessionId,
                                             @Field("productId") long productId,
                                             @Field("typeId") long typeId,
                                             @Field("categoryId") long categoryId);
    /**
     *爆品抢购列表
     * @param shopId 店铺id
     * @param sessionId
     * @param isPass
     * @param pageNo 分页
     */
    @FormUrlEncoded
    @POST("shopWeidian/bestProducts")
    Observable<BaseResultEntity<List<BestProduct>>> bestProducts(@Field("shopId") long shopId,
                                                                 @Field("sessionId") String sessionId,
                                                                 @Field("isPass") int isPass,
                                                                 @Field("pageNo") int pageNo);

    /**
     *添加抢购内容(支付)
     * @param shopId 店铺id
     * @param sessionId
     * @param categoryId
     * @param productId 商品id
     * @param typeId  抢购类型
     */
    @FormUrlEncoded
    @POST("weidianPay/saveBestProduct")
    Observable<BaseResultEntity<PayRecord>> saveBestProductPay(@Field("shopId") long shopId,
                                                               @Field("sessionId") String sessionId,
                                                               @Field("categoryId") long categoryId,
                                                               @Field("productId") long productId,
                                                               @Field("typeId") long typeId);

    /**
     *发布货源(支付)
     * @param shopId 店铺id
     * @param sessionId
     * @param productMarketTypeId
     * @param categoryId
     */
    @FormUrlEncoded
    @POST("weidianPay/publishMarketSources")
    Observable<BaseResultEntity<PayRecord>> publishMarketSourcesPay(@Field("shopId") long shopId,
                                                                    @Field("sessionId") String sessionId,
                                                                    @Field("productMarketTypeId") long productMarketTypeId,
                                                                    @Field("categoryId") long categoryId);

    /**
     *修改抢购内容
     * @param shopId 店铺id
     * @param sessionId
     * @param productId 商品id
     * @param typeId  抢购类型
     * @param categoryId
     * @param id  抢购id
     */
    @FormUrlEncoded
    @POST("shopWeidian/updateBestProduct")
    Observable<BaseResultEntity> updateBestProduct(@Field("id") long id,
                                                   @Field("shopId") long shopId,
                                                   @Field("sessionId") String sessionId,
                                                   @Field("productId") long productId,
                                                   @Field("typeId") long typeId,
                                                   @Field("categoryId") long categoryId);

    /**
     *抢购类型
     * @param sessionId
     *
     */
    @FormUrlEncoded
    @POST("shopWeidian/bestProductTypeList")
    Observable<BaseResultEntity<List<TemplateType>>> bestProductTypeList(@Field("sessionId") String sessionId);

    /**
     *优选店铺类型
     * @param sessionId
     *
     */
    @FormUrlEncoded
    @POST("shopWeidian/bestShopTypeList")
    Observable<BaseResultEntity<List<TemplateType>>> bestShopTypeList(@Field("sessionId") String sessionId);

    /**
     *查询优选店铺
     *
     */
    @FormUrlEncoded
    @POST("shopWeidian/bestShop")
    Observable<BaseResultEntity<BestShop>> bestShop(@Field("shopId") long shopId,
                                                    @Field("sessionId") String sessionId);

    /**
     * 增粉卡信息列表
     * @param shopId 店铺id
     * @param sessionId
     * @param pageNo  分页
     */
    @FormUrlEncoded
    @POST("shopWeidian/cashDollList")
    Observable<BaseResultEntity<List<CashDoll>>> cashDollList(@Field("shopId") long shopId,
                                                              @Field("sessionId") String sessionId,
                                                              @Field("pageNo") int pageNo);

    /**
     * 保存增粉卡
     * @param shopId 店铺id
     * @param sessionId
     * @param title 卡片标题
     * @param value
     * @param miniPay  起用金额
     * @param countNum  发卡张数
     * @param dueDate  有效时间
     * @param introduce  详情
     */
    @FormUrlEncoded
    @POST("shopWeidian/cashDollSave")
    Observable<BaseResultEntity> cashDollSave(@Field("shopId") long shopId,
                                              @Field("sessionId") String sessionId,
                                              @Field("title") String title,
                                              @Field("value") String value,
                                              @Field("miniPay") String miniPay,
                                              @Field("countNum") String countNum,
                                              @Field("dueDate") String dueDate,
                                              @Field("introduce") String introduce);

    /**
     * 增粉卡
     * @param shopId 店铺id
     * @param sessionId
     * @param cashDollId 增粉卡id
     * @param pageNo  分页
     * @param isActived  是否激活
     * @param isUsed  是否使用
     *
     */
    @FormUrlEncoded
    @POST("shopWeidian/cashCardList")
    Observable<BaseResultEntity<List<CashDollCard>>> cashCardList(@Field("shopId") long shopId,
                                                                  @Field("sessionId") String sessionId,
                                                                  @Field("cashDollId") long cashDollId,
                                                                  @Field("pageNo") int pageNo,
                                                                  @Field("isActived") int isActived,
                                                                  @Field("isUsed") int isUsed);



    /**
     * 增粉卡数量
     * @param shopId 店铺id
     * @param sessionId
     * @param cashDollId 增粉卡id
     *
     */
    @FormUrlEncoded
    @POST("shopWeidian/cashCardCount")
    Observable<BaseResultEntity<CashCardCount>> cashCardCount(@Field("shopId") long shopId,
                                                              @Field("sessionId") String sessionId,
                                                              @Field("cashDollId") long cashDollId);


    /**
     *查询支付金额
     *
     * @param  shopId  	店铺id
     * @param  sessionId
     * @param  proxyMarketId  代理市场id
     *
     */
    @FormUrlEncoded
    @POST("shopService2/checkProxyMarketPayMoney")
    Observable<BaseResultEntity<Double>> checkProxyMarketPayMoney(@Field("shopId") long shopId,
                                                                  @Field("sessionId") String sessionId,@Field("productMarketId") long proxyMarketId);

    /**
     * Posts id, shopId, sessionId and categoryId to shopWeidian/updateCbrlShop. Compared with
     * addCbrlShop, which sends only shopId, sessionId and categoryId, this call adds an id key
     * that names the existing record. The raw BaseResultEntity declares no payload, so the caller
     * can read only the envelope. Because the long values are form-encoded with String.valueOf, an
     * id of 7 is sent as "7".
     */
    @FormUrlEncoded
    @POST("shopWeidian/updateCbrlShop")
    Observable<BaseResultEntity> updateCbrlShop(@Field("id") long id,
                                                @Field("shopId") long shopId,
                                                @Field("sessionId") String sessionId,
                                                @Field("categoryId") long categoryId);

    /**
     * @param shopId 店铺id
     * @param sessionId
     * @param categoryId
     *
     */
    @FormUrlEncoded
    @POST("shopWeidian/addCbrlShop")
    Observable<BaseResultEntity> addCbrlShop(@Field("shopId") long shopId,
                                             @Field("sessionId") String sessionId,
                                             @Field("categoryId") long categoryId);

    /**
     * @param shopId 店铺id
     * @param sessionId
     *
     */
    @FormUrlEncoded
    @POST("shopWeidian/myCbrlShop")
    Observable<BaseResultEntity<CbrlShop>> myCbrlShop(@Field("shopId") long shopId,
                                                      @Field("sessionId") String sessionId);



    /**
     * 查询代理店铺
     * @param shopId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopWeidian/myAgentShop")
    Observable<BaseResultEntity<AgentShop>> myAgentShop(@Field("shopId") long shopId, @Field("sessionId") String sessionId);


    /**
     * 抽奖列表
     * @param shopId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopWeidian/myDrawCash")
    Observable<BaseResultEntity<List<DrawCash>>> myDrawCash(@Field("shopId") long shopId,
                                                            @Field("sessionId") String sessionId);

    /**
     * 配送方式列表
     * @param shopId
     * @param sessionId
     *
     */
    @FormUrlEncoded
    @POST("shopTool/shopDeliveryList")
    Observable<BaseResultEntity<List<DeliveryType>>> shopDeliveryListByShop(@Field("shopId") long shopId,
                                                                            @Field("sessionId") String sessionId);
    /**
     * 配送方式详情
     * @param shopId
     * @param sessionId
     *
     */
    @FormUrlEncoded
    @POST("shopTool/getDeliveryType")
    Observable<BaseResultEntity<DeliveryType>> getDeliveryType(@Field("shopId") long shopId,
                                                               @Field("sessionId") String sessionId,
                                                               @Field("deliveryId") long deliveryId);



    /**
     * 返现信息列表
     * @param shopId 店铺id
     * @param sessionId
     * @param pageNo  分页
     */
    @FormUrlEncoded
    @POST("shopWeidian/proBackList")
    Observable<BaseResultEntity<List<BackPromotion>>> proBackList(@Field("shopId") long shopId,
                                                                  @Field("sessionId") String sessionId,
                                                                  @Field("pageNo") int pageNo);

    /**
     * 保存返现
     * @param shopId 店铺id
     * @param sessionId
     * @param backMoney 返现金额
     * @param startDate    开始时间
     * @param endDate  结束时间
     * @param productId  商品id
     */
    @FormUrlEncoded
    @POST("shopWeidian/proBackSave")
    Observable<BaseResultEntity> proBackSave(@Field("shopId") long shopId,
                                             @Field("sessionId") String sessionId,
                                             @Field("backMoney") String backMoney,
                                             @Field("startDate") String startDate,
                                             @Field("endDate") String endDate,
                                             @Field("productId") long productId);

    /**
     * 修改返现信息
     * @param id 返现id
     * @param sessionId
     * @param backMoney 返现金额
     * @param startDate    开始时间
     * @param endDate  结束时间
     */
    @FormUrlEncoded
    @POST("shopWeidian/proBackUpdate")
    Observable<BaseResultEntity> proBackUpdate(@Field("id") long id,
                                               @Field("sessionId") String sessionId,
                                               @Field("backMoney") String backMoney,
                                               @Field("startDate") String startDate,
                                               @Field("endDate") String endDate);

    /**
     * 删除返现信息
     * @param id 返现id
     * @param shopId 店铺id
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopWeidian/proBackDelete")
    Observable<BaseResultEntity> proBackDelete(@Field("id") long id,
                                               @Field("shopId") long shopId,
                                               @Field("sessionId") String sessionId);


    /**
     * Sends only orderStr and sessionId, with no shopId, so the server has to work out the shop
     * from the session alone. Retrofit sends orderStr exactly as the caller builds it, apart from
     * URL encoding. This interface does not define the string's format; the caller and the server
     * have to agree on it.
     */
    @FormUrlEncoded
    @POST("shopWeidian/setProductOrderBy")
    Observable<BaseResultEntity> setProductOrderBy(@Field("orderStr") String orderStr,
                                                   @Field("sessionId") String sessionId);

    /**
     * 申请代理店铺
     */
    @FormUrlEncoded
    @POST("shopWeidian/addAgentShop")
    Observable<BaseResultEntity> addAgentShop(@Field("shopId") long shopId,
                                             @Field("sessionId") String sessionId,
                                             @Field("categoryId") long categoryId,
                                              @Field("countryId") long countryId);

    /**
     * 添加配送方式
     * @param shopId
     * @param sessionId
     * @param deliveryCorpId
     * @param price
     * @param mark
     * @param orderNum
     */
    @FormUrlEncoded
    @POST("shopTool/saveDelivery")
    Observable<BaseResultEntity> saveDelivery(@Field("shopId") long shopId,
                                              @Field("sessionId") String sessionId,
                                              @Field("deliveryCorpId") long deliveryCorpId,
                                              @Field("price") String price,
                                              @Field("mark") String mark,
                                              @Field("orderNum") String orderNum);

    /**
     * 修改配送方式
     *
     */
    @FormUrlEncoded
    @POST("shopTool/updateDeliveryType")
    Observable<BaseResultEntity> updateDeliveryType(@Field("id") long deliveryId,
                                              @Field("sessionId") String sessionId,
                                              @Field("isDelete") int isDelete,
                                              @Field("price") String price,
                                              @Field("mark") String mark,
                                              @Field("orderNum") String orderNum);
    /**
     * 店铺配送方式列表
     * @param shopId
     */
    @FormUrlEncoded
    @POST("service2/shopDeliveryList")
    Observable<BaseResultEntity<List<DeliveryType>>> shopDeliveryList(@Field("shopId") long shopId);
    /**
     * 物流公司
     *
     */
    @GET("shopTool/deliveryCorpList")
    Observable<BaseResultEntity<List<DeliveryCorp>>> deliveryCorpList();

    /**
     * 折扣信息
     * @param shopId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopTool/spreadList")
    Observable<BaseResultEntity<List<Discount>>> spreadList(@Field("shopId") long shopId,
                                                            @Field("sessionId") String sessionId);



    /**
     * 删除折扣
     * @param spreadId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopTool/deleteSpread")
    Observable<BaseResultEntity> deleteSpread(@Field("spreadId") long spreadId,
                                              @Field("sessionId") String sessionId);


    /**
     * 修改折扣
     * @param id
     * @param startDate
     * @param sessionId
     * @param endDate
     * @param content
     */
    @FormUrlEncoded
    @POST("shopTool/updateSpread")
    Observable<BaseResultEntity> updateSpread(@Field("id") long id,
                                              @Field("sessionId") String sessionId,
                                              @Field("startDate") String startDate,
                                              @Field("endDate") String endDate,
                                              @Field("content") String content);
    /*增加折扣*/
    @FormUrlEncoded
    @POST("shopTool/addSpread")
    Observable<BaseResultEntity> addSpread(@Field("shopId") long shopId,
                                           @Field("sessionId") String sessionId,
                                           @Field("shopName") String shopName,
                                           @Field("startDate") String startDate,
                                           @Field("endDate") String endDate,
                                           @Field("content") String content
    );

    /**
     * 查看消息
     * @param sessionId
     * @param id
     */
    @FormUrlEncoded
    @POST("shopTool/showMsg")
    Observable<BaseResultEntity> showMsg(@Field("sessionId") String sessionId,
                                         @Field("id") long id);


    /**
     * 微店类别
     */
    @GET("weidian/cateGoryList")
    Observable<BaseResultEntity<List<Category>>> cateGoryList();

    /**
     * 发布代理市场
     */
    @FormUrlEncoded
    @POST("shopService2/publishProxyMarket")
    Observable<BaseResultEntity> publishProxyMarket(@Field("shopId") long shopId,
                                                    @Field("sessionId") String sessionId,
                                                    @Field("brokerageScale") String brokerageScale,
                                                    @Field("proxyMarketTypeId") long proxyMarketTypeId,
                                                    @Field("categoryId") long categoryId);

    /**
     * 返利收入明细
     * @param shopId
     * @param sessionId
     * @param pageNo
     * @param row
     */
    @FormUrlEncoded
    @POST("shopService2/commissionSpreadIncomeAjax")
    Observable<BaseResultEntity<List<CommissionAjax>>> commissionSpreadIncomeAjax(@Field("shopId") long shopId,
                                              @Field("sessionId") String sessionId,
                                              @Field("pageNo") int pageNo,
                                              @Field("row") int row);

    /**
     * 获取收益
     * @param shopId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopService2/commissionSpreadIncomeTotal")
    Observable<BaseResultEntity<Double>> commissionSpreadIncomeTotal(@Field("shopId") long shopId,
                                                                  @Field("sessionId") String sessionId);

    /**
     * 推广管理列表
     * @param shopId
     * @param sessionId
     * @param pageNo
     * @param row
     */
    @FormUrlEncoded
    @POST("shopService2/commissionSpreadManageAjax")
    Observable<BaseResultEntity<List<CommissionInfo>>> commissionSpreadManageAjax(@Field("shopId") long shopId,
                                                  @Field("sessionId") String sessionId,
                                                  @Field("pageNo") int pageNo,
                                                  @Field("row") int row);

    /**
     * 获取支出明细
     * @param shopId
     * @param sessionId
     * @param pageNo
     * @param row
     */
    @FormUrlEncoded
    @POST("shopService2/commissionSpreadOutlayAjax")
    Observable<BaseResultEntity<List<CommissionAjax>>> commissionSpreadOutlayAjax(@Field("shopId") long shopId,
                                                 @Field("sessionId") String sessionId,
                                                 @Field("pageNo") int pageNo,
                                                 @Field("row") int row);

    /**
     * 支出总额
     * @param shopId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopService2/commissionSpreadOutlayTotal")
    Observable<BaseResultEntity<Double>> commissionSpreadOutlayTotal(@Field("shopId") long shopId,
                                                                     @Field("sessionId") String sessionId);



    /**
     * 商品市场置顶
     * @param shopId 商家id
     * @param sessionId
     * @param productMarketId
     */
    @FormUrlEncoded
    @POST("shopService2/topProductMarket")
    Observable<BaseResultEntity> topProductMarket(
            @Field("shopId") long shopId,
            @Field("sessionId") String sessionId,
            @Field("productMarketId") long productMarketId

    );


    /**
     * 代理市场置顶
     * @param shopId 商家id
     * @param sessionId
     * @param productMarketId
     */
    @FormUrlEncoded
    @POST("shopService2/topProxyMarket")
    Observable<BaseResultEntity> topProxyMarket(
            @Field("shopId") long shopId,
            @Field("sessionId") String sessionId,
            @Field("productMarketId") long productMarketId

    );

    /**
     * 查询商家自己的联盟推广
     *
     * @param sessionId
     * @param shopId 商家id
     * @param pageNo 页数
     */
    @FormUrlEncoded
    @POST("shopService2/findSelfUnionSpread")
    Observable<BaseResultEntity<List<UnionInfo>>> findSelfUnionSpread(@Field("shopId") long shopId,
                                                  @Field("sessionId") String sessionId,
                                                  @Field("pageNo") int pageNo,
                                                  @Field("row") int row);

    /**
     * 联盟推广管理列表
     * @param shopId
     * @param sessionId
     * @param pageNo
     * @param row
     */
    @FormUrlEncoded
    @POST("shopService2/unionSpreadManageAjax")
    Observable<BaseResultEntity<List<UnionInfo>>> unionSpreadManageAjax(@Field("shopId") long shopId,
                                                                      @Field("sessionId") String sessionId,
                                                                      @Field("pageNo") int pageNo,
                                                                      @Field("row") int row);

    /**
     * 联盟收入明细
     * @param shopId
     * @param sessionId
     * @param pageNo
     * @param row
     */
    @FormUrlEncoded
    @POST("shopService2/unionSpreadIncomeAjax")
    Observable<BaseResultEntity<List<AllianceAjax>>> unionSpreadIncomeAjax(@Field("shopId") long shopId,
                                                                          @Field("sessionId") String sessionId,
                                                                          @Field("pageNo") int pageNo,
                                                                          @Field("row") int row);

    /**
     * 获取收益
     * @param shopId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopService2/unionSpreadIncomeTotal")
    Observable<BaseResultEntity<Double>> unionSpreadIncomeTotal(@Field("shopId") long shopId,
                                                               @Field("sessionId") String sessionId);




    /**
     * 获取支出明细
     * @param shopId
     * @param sessionId
     * @param pageNo
     * @param row
     */
    @FormUrlEncoded
    @POST("shopService2/unionSpreadOutlayAjax")
    Observable<BaseResultEntity<List<AllianceAjax>>> unionSpreadOutlayAjax(@Field("shopId") long shopId,
                                                                          @Field("sessionId") String sessionId,
                                                                          @Field("pageNo") int pageNo,
                                                                          @Field("row") int row);

    /**
     * 支出总额
     * @param shopId
     * @param sessionId
     */
    @FormUrlEncoded
    @POST("shopService2/unionSpreadOutlayTotal")
    Observable<BaseResultEntity<Double>> unionSpreadOutlayTotal(@Field("shopId") long shopId,
                                                               @Field("sessionId") String sessionId);



    /**
     * 拼单申请
     *
     * @param shopId
     * @param sessionId
     * @param  productId 	商品ID
     * @param  productTypeId 	商品规格ID
     */
    @FormUrlEncoded
    @POST("shopService2/purchaseProduct")
    Observable<BaseResultEntity> purchaseProduct(@Field("shopId") long shopId, @Field("sessionId") String sessionId,@Field("productId") long productId,@Field("productTypeId") long productTypeId);

    /**
     * 设置进货返利
     *
     * @param purchaseShopId 拼单ID
     * @param sessionId
     * @param rebate  返利
     */
    @FormUrlEncoded
    @POST("shopOrder/setPurchaseRebate")
    Observable<BaseResultEntity> setPurchaseRebate(@Field("purchaseId") long purchaseShopId, @Field("sessionId") String sessionId,@Field("rebate") String rebate);

    /**
     * 进货商铺列表
     * @param shopId  商家id
     * @param sessionId
     * @param  pageNo 当前页
     */
    @FormUrlEncoded
    @POST("shopOrder/purchaseShopList")
    Observable<BaseResultEntity<List<PurchaseShop>>> purchaseShopList(@Field("shopId") long shopId,
                                                                      @Field("sessionId") String sessionId,
                                                                      @Field("pageNo") int pageNo);


    /**
     * 进货订单列表
     * @param shopId  商家id
     * @param sessionId
     * @param  orderStatus 订单状态
     * @param  pageNo 当前页
     */
    @FormUrlEncoded
    @POST("shopOrder/purchaseList")
    Observable<BaseResultEntity<List<PurchaseOrder>>> purchaseList(@Field("shopId") long shopId,
                                                                   @Field("sessionId") String sessionId,
                                                                   @Field("orderStatus") int orderStatus,
                                                                   @Field("pageNo") int pageNo);



    /**
     * 进货订单发货
     * @param  orderId 货源订单ID
     * @param sessionId
     * @param  deliveryTypeId 物流公司ID
     *  @param  express 物流公司名称
     *  @param  logisticsNo 物流单号
     *  @param  logisticsImage 物流图片地址
     */
    @FormUrlEncoded
    @POST("shopOrder/purchaseSend")
    Observable<BaseResultEntity> purchaseSend(@Field("orderId") long orderId,
                                              @Field("sessionId") String sessionId,
                                              @Field("deliveryTypeId") long deliveryTypeId,
                                              @Field("express") String express,
                                              @Field("logisticsNo") String logisticsNo,
                                              @Field("logisticsImage") String logisticsImage);




    /**
     * 供货订单列表
     * @param shopId  商家id
     * @param sessionId
     * @param  orderStatus 订单状态
     * @param  pageNo 当前页
     */
    @FormUrlEncoded
    @POST("shopOrder/upPurchaseList")
    Observable<BaseResultEntity<List<PurchaseOrder>>> upPurchaseList(@Field("shopId") long shopId,
                                                                     @Field("sessionId") String sessionId,
                                                                     @Field("orderStatus") int orderStatus,
                                                                     @Field("pageNo") int pageNo);


    /**
     * 顾客列表
     * @param shopId  商家id
     * @param sessionId
     * @param mobile
     * @param  pageNo 当前页
     * @param row
     */

    @FormUrlEncoded
    @POST("shopService/shopCustomerList")
    Observable<BaseResultEntity<List<Customer>>> shopCustomerList(@Field("shopId") long shopId,
                                                                   @Field("sessionId") String sessionId,
                                                                  @Field("mobile") String mobile,
                                                                   @Field("pageNo") int pageNo,
                                                                  @Field("row") int row);


    /**
     * 访客统计
     * @param shopId  商家id
     * @param sessionId
     * @param  visitMonth 查询月份
     */

    @FormUrlEncoded
    @POST("shopService/shopVisitor")
    Observable<BaseResultEntity<List<DataDetail>>> shopVisitor(@Field("shopId") long shopId,
                                                                   @Field("sessionId") String sessionId,
                                                               @Field("visitMonth") String visitMonth,
                                                               @Field("pageNo") int pageNo,
                                                               @Field("row") int row);




    /**
     * 代理订单数量
     * @param shopId  商家id
     * @param sessionId
     */

    @FormUrlEncoded
    @POST("shopService2/proxyOrderCount")
    Observable<BaseResultEntity<OrderCount>> proxyOrderCount(@Field("shopId") long shopId,
                                                         @Field("sessionId") String sessionId);


    /**
     * 订单金额统计
     * @param shopId  商家id
     * @param sessionId
     * @param  visitMonth 查询月份
     */

    @FormUrlEncoded
    @POST("shopService/shopOrderMoneyCount")
    Observable<BaseResultEntity<List<DataDetail>>> shopOrderMoneyCount(@Field("shopId") long shopId,
                                                            @Field("sessionId") String sessionId,
                                                            @Field("visitMonth") String visitMonth,
                                                            @Field("pageNo") int pageNo,
                                                            @Field("row") int row);

    /**
     * 订单数量统计
     * @param shopId  商家id
     * @param sessionId
     * @param  visitMonth 查询月份
     */

    @FormUrlEncoded
    @POST("shopService/shopOrderCount")
    Observable<BaseResultEntity<List<DataDetail>>> shopOrderCount(@Field("shopId") long shopId,
                                                                       @Field("sessionId") String sessionId,
                                                                       @Field("visitMonth") String visitMonth,
                                                                       @Field("pageNo") int pageNo,
                                                                       @Field("row") int row);


    /**
     * 店铺数据概况
     * @param  shopId 店铺ID
     * @param sessionId
     */

    @FormUrlEncoded
    @POST("shopService/shopDataCount")
    Observable<BaseResultEntity<DataItem>> shopDataCount(@Field("shopId") long shopId,
                                                             @Field("sessionId") String sessionId);




    /**
     * 根据订单查询拼团退款详情
     * @param orderId 订单id
     * @param sessionId
     */

    @FormUrlEncoded
    @POST("shopTeamService/findTeamRejectByOrderId")
    Observable<BaseResultEntity<TeamOrderBack>> findTeamRejectByOrderId(@Field("orderId") long orderId,
                                                         @Field("sessionId") String sessionId);

    /**
     * 拼团店铺退款订单列表
     * @param  shopId 店铺ID
     * @param sessionId
     * @param  status 状态
     * @param pagerNo 当前页
     * @param pagerSize 每页数量
     */

    @FormUrlEncoded
    @POST("shopTeamService/findTeamRejectList")
    Observable<BaseResultEntity<List<TeamOrderBack>>> findTeamRejectList(@Field("shopId") long shopId,
                                                                         @Field("sessionId") String sessionId,
                                                                         @Field("status") int status,
                                                                         @Field("pagerNo") int pagerNo,
                                                                         @Field("pagerSize") int pagerSize);

/**
     * 拼团店铺订单
     * @param  shopId 店铺ID
     * @param sessionId
     * @param  status 状态
     * @param pagerNo 当前页
     * @param pagerSize 每页数量
     */

    @FormUrlEncoded
    @POST("shopTeamService/findTeamOrderList")
    Observable<BaseResultEntity<List<TeamOrder>>> findTeamOrderList(@Field("shopId") long shopId,
                                                                    @Field("sessionId") String sessionId,
                                                                    @Field("status") int status,
                                                                    @Field("pagerNo") int pagerNo,
                                                                    @Field("pagerSize") int pagerSize);




    /**
     * 拼团订单列表
     * @param  shopId 店铺ID
     * @param sessionId
     * @param  groupId 拼团ID
     * @param pagerNo 当前页
     * @param pagerSize 每页数量
     */

    @FormUrlEncoded
    @POST("shopTeamService/findGroupOrderList")
    Observable<BaseResultEntity<List<TeamOrder>>> findGroupOrderList(@Field("shopId") long shopId,
                                                              @Field("sessionId") String sessionId,
                                                              @Field("groupId") long groupId,
                                                              @Field("pagerNo") int pagerNo,
                                                              @Field("pagerSize") int pagerSize);




    /**
     * 拼团店铺类型
     */

    @FormUrlEncoded
    @POST("shopTeamService/getTeamShopTypeList")
    Observable<BaseResultEntity<List<MarketType>>> getTeamShopTypeList(@Field("sessionId") String sessionId);

    /**
     * 拼团类别
     */

    @GET("shopTeamService/getTeamCategoryList")
    Observable<BaseResultEntity<List<Category>>> getTeamCategoryList();

    /**申请加入拼团店铺
     * @param  shopId 店铺ID
     * @param sessionId
     * @param typeId
     */
    @FormUrlEncoded
    @POST("shopTeamService/joinTeamShop")
    Observable<BaseResultEntity> joinTeamShop(@Field("shopId") long shopId,
                                              @Field("sessionId") String sessionId,
                                              @Field("typeId") long typeId);

    /**
     * The paid counterpart of addAgentShop. It sends the same four keys (shopId, sessionId,
     * categoryId, countryId) to weidianPay/addAgentShop instead of shopWeidian/addAgentShop, and
     * the result is a PayRecord rather than a raw envelope. Each subscription posts again, so a
     * retry after an error asks the server for a second payment record.
     */
    @FormUrlEncoded
    @POST("weidianPay/addAgentShop")
    Observable<BaseResultEntity<PayRecord>> addAgentShopPay(@Field("shopId") long shopId,
                                                            @Field("sessionId") String sessionId,
                                                            @Field("categoryId") long categoryId,
                                                            @Field("countryId") long countryId);

    /**
     * Paid counterpart of addCbrlShop. It sends the same shopId, sessionId and categoryId keys to
     * weidianPay/addCbrlShop and returns a typed PayRecord payload, where the plain call returns
     * only the envelope. Resubscribing to the Observable sends the request again.
     */
    @FormUrlEncoded
    @POST("weidianPay/addCbrlShop")
    Observable<BaseResultEntity<PayRecord>> addCbrlShopPay(@Field("shopId") long shopId,
                                                           @Field("sessionId") String sessionId,
                                                           @Field("categoryId") long categoryId);

    /**
     * Creates a goods record under shopFreeService with twelve form keys. The price, marketPrice
     * and stockNum values are Strings, so they travel exactly as the caller formats them: "9.90"
     * stays "9.90" and is not changed into a number on the client. The images and specs are also
     * single Strings. hasSpec is an int flag; this interface does not define its values.
     * updateFreeGoods sends the same keys except that id takes the place of shopId.
     */
    @FormUrlEncoded
    @POST("shopFreeService/addFreeGoods")
    Observable<BaseResultEntity> addFreeGoods(@Field("shopId") long shopId,
                                              @Field("sessionId") String sessionId,
                                              @Field("categoryId") long categoryId,
                                              @Field("name") String name,
                                              @Field("image") String image,
                                              @Field("pics") String pics,
                                              @Field("specs") String specs,
                                              @Field("description") String description,
                                              @Field("price") String price,
                                              @Field("marketPrice") String marketPrice,
                                              @Field("stockNum") String stockNum,
                                              @Field("hasSpec") int hasSpec);

    /**
     * Creates a purchase order and returns it as a PurchaseOrder. money and postPay are doubles,
     * which Retrofit turns into text with String.valueOf. For example, 12.5 becomes "12.5", 0.1 +
     * 0.2 becomes "0.30000000000000004", and 10000000.0 becomes "1.0E7". So the caller has to
     * round or range-check these values before the call if the server expects plain decimals.
     * upShopId is a separate key from shopId and names the other shop in the order.
     */
    @FormUrlEncoded
    @POST("shopOrder/addShopOrder")
    Observable<BaseResultEntity<PurchaseOrder>> addShopOrder(@Field("shopId") long shopId,
                                                             @Field("sessionId") String sessionId,
                                                             @Field("money") double money,
                                                             @Field("postPay") double postPay,
                                                             @Field("deliveryTypeId") long deliveryTypeId,
                                                             @Field("userName") String userName,
                                                             @Field("userPhone") String userPhone,
                                                             @Field("userAddr") String userAddr,
                                                             @Field("upShopId") long upShopId,
                                                             @Field("content") String content,
                                                             @Field("mark") String mark);

    /**
     * Posts shopId, sessionId and templateId to shopTool/addTemplate and declares no payload. The
     * templateId is the same kind of key that getTemplateTypes takes, but nothing in this
     * interface links the two calls.
     */
    @FormUrlEncoded
    @POST("shopTool/addTemplate")
    Observable<BaseResultEntity> addTemplate(@Field("shopId") long shopId,
                                             @Field("sessionId") String sessionId,
                                             @Field("templateId") long templateId);

    /**
     * Sends only orderId and sessionId to shopOrder/alertPurchasePay. It has the same shape as
     * alertCustomerPay, but it points at the shopOrder path used by the purchase-order calls
     * instead of shopService. The result is a raw envelope, so success or failure shows only in
     * the envelope.
     */
    @FormUrlEncoded
    @POST("shopOrder/alertPurchasePay")
    Observable<BaseResultEntity> alertPurchasePay(@Field("orderId") long orderId,
                                                  @Field("sessionId") String sessionId);

    /**
     * Companion of alertPurchasePay with the same two keys, orderId and sessionId, posted to
     * shopOrder/alertPurchaseSend. Each subscription posts once more, so subscribing repeatedly
     * would send the alert repeatedly.
     */
    @FormUrlEncoded
    @POST("shopOrder/alertPurchaseSend")
    Observable<BaseResultEntity> alertPurchaseSend(@Field("orderId") long orderId,
                                                   @Field("sessionId") String sessionId);

    /**
     * Posts shopId, sessionId and orderId to alipay/shopOrderPay and expects an AlipayInfo
     * payload. shopOrderPay sends the same three keys to weixin/shopOrderPay and expects WXPay, so
     * the payment channel is chosen only by which of the two methods the caller uses.
     */
    @FormUrlEncoded
    @POST("alipay/shopOrderPay")
    Observable<BaseResultEntity<AlipayInfo>> aliShopOrderPay(@Field("shopId") long shopId,
                                                             @Field("sessionId") String sessionId,
                                                             @Field("orderId") long orderId);

    /**
     * Sends payId as a String, unlike publishUnionSpread, which sends a long payId. A null payId
     * is left out of the form body by Retrofit, while an empty string is sent as an empty value.
     * wxPay and queryPayStatus take the same three keys on their own paths.
     */
    @FormUrlEncoded
    @POST("alipay/alipayPay")
    Observable<BaseResultEntity<AlipayInfo>> alipayPay(@Field("shopId") long shopId,
                                                       @Field("sessionId") String sessionId,
                                                       @Field("payId") String payId);

    /**
     * Lists templates, sending only sessionId; there is no shopId. The method name's capital L is
     * just part of the path segment allTempLate, which must match the server exactly because
     * Retrofit does not change the case of paths.
     */
    @FormUrlEncoded
    @POST("shopTool/allTempLate")
    Observable<BaseResultEntity<List<Template>>> allTempLate(@Field("sessionId") String sessionId);

    /**
     * Posts shopId, sessionId, typeId and categoryId to shopWeidian/appBestShop and returns a raw
     * envelope. The typeId values line up with the TemplateType entries from bestShopTypeList only
     * by the caller's choice; this interface does not enforce it.
     */
    @FormUrlEncoded
    @POST("shopWeidian/appBestShop")
    Observable<BaseResultEntity> appBestShop(@Field("shopId") long shopId,
                                             @Field("sessionId") String sessionId,
                                             @Field("typeId") long typeId,
                                             @Field("categoryId") long categoryId);

    /**
     * Paid form of appBestShop. It sends the same four keys, in the same order, to
     * weidianPay/appBestShop and returns PayRecord. updateBestShop then changes an existing entry
     * by its id.
     */
    @FormUrlEncoded
    @POST("weidianPay/appBestShop")
    Observable<BaseResultEntity<PayRecord>> appBestShopPay(@Field("shopId") long shopId,
                                                           @Field("sessionId") String sessionId,
                                                           @Field("typeId") long typeId,
                                                           @Field("categoryId") long categoryId);

    /**
     * Sends only shopId and sessionId to shopTool/beCredibleShop. The raw envelope carries no
     * payload, so the caller learns only whether the envelope reports success.
     */
    @FormUrlEncoded
    @POST("shopTool/beCredibleShop")
    Observable<BaseResultEntity> beCredibleShop(@Field("shopId") long shopId,
                                                @Field("sessionId") String sessionId);

    /**
     * Paid counterpart of beCredibleShop. It sends the same two keys to weidianPay/beCredibleShop
     * and decodes a PayRecord payload.
     */
    @FormUrlEncoded
    @POST("weidianPay/beCredibleShop")
    Observable<BaseResultEntity<PayRecord>> beCredibleShopPay(@Field("shopId") long shopId,
                                                              @Field("sessionId") String sessionId);

    /**
     * Same shape as beCredibleShop, with shopId and sessionId posted to shopTool/beVipShop. The
     * result is an untyped envelope.
     */
    @FormUrlEncoded
    @POST("shopTool/beVipShop")
    Observable<BaseResultEntity> beVipShop(@Field("shopId") long shopId,
                                           @Field("sessionId") String sessionId);

    /**
     * Paid counterpart of beVipShop. It sends the same two keys to weidianPay/beVipShop and
     * decodes a PayRecord.
     */
    @FormUrlEncoded
    @POST("weidianPay/beVipShop")
    Observable<BaseResultEntity<PayRecord>> beVipShopPay(@Field("shopId") long shopId,
                                                         @Field("sessionId") String sessionId);

    /**
     * Paid counterpart of buildApp. It sends the same five keys (shopId, sessionId, appManageId,
     * appName, appLogo) to weidianPay/buildApp. appLogo is a plain String, for example the value
     * returned in the payload of an uploadImages call. checkBuildAppPayMoney is a separate call
     * that queries the amount.
     */
    @FormUrlEncoded
    @POST("weidianPay/buildApp")
    Observable<BaseResultEntity<PayRecord>> buildAppPay(@Field("shopId") long shopId,
                                                        @Field("sessionId") String sessionId,
                                                        @Field("appManageId") long appManageId,
                                                        @Field("appName") String appName,
                                                        @Field("appLogo") String appLogo);

    /**
     * Sends userId as a String together with shopId, sessionId and tempTypeId. buyTemplatePay
     * sends a key with the same name, but as a long. Both end up as text in the form body, so the
     * server sees the same key either way, and only the Java type accepted here differs.
     */
    @FormUrlEncoded
    @POST("shopTool/buyTemplate")
    Observable<BaseResultEntity> buyTemplate(@Field("shopId") long shopId,
                                             @Field("sessionId") String sessionId,
                                             @Field("userId") String userId,
                                             @Field("tempTypeId") long tempTypeId);

    /**
     * Paid counterpart of buyTemplate. userId is a long here, and the parameters are ordered
     * shopId, userId, sessionId. Form-encoded keys are matched by name, not position, so the
     * different order changes only the order of pairs in the body. A userId of 42 is sent as "42".
     */
    @FormUrlEncoded
    @POST("weidianPay/buyTemplate")
    Observable<BaseResultEntity<PayRecord>> buyTemplatePay(@Field("shopId") long shopId,
                                                           @Field("userId") long userId,
                                                           @Field("sessionId") String sessionId,
                                                           @Field("tempTypeId") long tempTypeId);

    /**
     * Sends orderId and sessionId to shopOrder/cancelShopOrder. It goes with addShopOrder,
     * payShopOrder and finishShopOrder on the same path prefix. No shopId is sent, so the order is
     * identified by its id alone.
     */
    @FormUrlEncoded
    @POST("shopOrder/cancelShopOrder")
    Observable<BaseResultEntity> cancelShopOrder(@Field("orderId") long orderId,
                                                 @Field("sessionId") String sessionId);

    /**
     * Sends shopId, sessionId and unionSprId to shopService2/cancelUnionSpread. joinUnionSpread
     * posts exactly these keys to its own path. The unionSprId names the spread entry, for example
     * one taken from the UnionInfo lists.
     */
    @FormUrlEncoded
    @POST("shopService2/cancelUnionSpread")
    Observable<BaseResultEntity> cancelUnionSpread(@Field("shopId") long shopId,
                                                   @Field("sessionId") String sessionId,
                                                   @Field("unionSprId") long unionSprId);

    /**
     * Returns a boxed Integer payload. Its values are not defined in this interface. If the
     * payload comes back null, unboxing it into an int throws NullPointerException, so the caller
     * should check it first.
     */
    @FormUrlEncoded
    @POST("shopService2/checkIsLowerProxy")
    Observable<BaseResultEntity<Integer>> checkIsLowerProxy(@Field("shopId") long shopId,
                                                            @Field("sessionId") String sessionId);

    /**
     * Posts shopId (the caller) and collectShopId (the shop being collected) as two separate keys.
     * Swapping the arguments still compiles, because both are long, but it would send the ids
     * under the wrong keys.
     */
    @FormUrlEncoded
    @POST("shopWeidian/collectShop")
    Observable<BaseResultEntity> collectShop(@Field("shopId") long shopId,
                                             @Field("sessionId") String sessionId,
                                             @Field("collectShopId") long collectShopId);

    /**
     * Pages through collected shops with a single pageNo key and no page-size key, so the server
     * decides how many Collect entries each page holds. Other lists here use pageNo with row, or
     * pagerNo with pagerSize; each endpoint needs its own key names.
     */
    @FormUrlEncoded
    @POST("shopWeidian/collectShopList")
    Observable<BaseResultEntity<List<Collect>>> collectShopList(@Field("shopId") long shopId,
                                                                @Field("sessionId") String sessionId,
                                                                @Field("pageNo") int pageNo);

    /**
     * Removes a collected shop using id, which names the collection record and not the collected
     * shop, plus shopId and sessionId. The id comes from a Collect entry, not from the
     * collectShopId passed to collectShop.
     */
    @FormUrlEncoded
    @POST("shopWeidian/deleteCollectShop")
    Observable<BaseResultEntity> deleteCollectShop(@Field("id") long id,
                                                   @Field("shopId") long shopId,
                                                   @Field("sessionId") String sessionId);

    /**
     * Sends shopId, sessionId and goodsId to shopFreeService/deleteFreeGoods. deleteGoods and
     * deleteTeamGoods also remove goods but send only an id and sessionId on their own paths, so
     * the three calls are not interchangeable.
     */
    @FormUrlEncoded
    @POST("shopFreeService/deleteFreeGoods")
    Observable<BaseResultEntity> deleteFreeGoods(@Field("shopId") long shopId,
                                                 @Field("sessionId") String sessionId,
                                                 @Field("goodsId") long goodsId);

    /**
     * Sends id and sessionId to shopService/deleteGoods. The path differs from deleteProduct,
     * which takes the same two keys, so which entity is removed depends only on the method chosen.
     */
    @FormUrlEncoded
    @POST("shopService/deleteGoods")
    Observable<BaseResultEntity> deleteGoods(@Field("id") long id,
                                             @Field("sessionId") String sessionId);

    /**
     * Identifies the image to remove by its String value under the image key, not by a numeric id.
     * The caller has to pass the same string the server stores, for example one of the values sent
     * earlier through editShopImages. A null image is left out of the body.
     */
    @FormUrlEncoded
    @POST("shopService/deleteImage")
    Observable<BaseResultEntity> deleteImage(@Field("shopId") long shopId,
                                             @Field("sessionId") String sessionId,
                                             @Field("image") String image);

    /**
     * Posts to shopService/deleteSysMsg with shopId, sessionId and msgId. deleteSysMsg below uses
     * a different path (shopTool/deleteSysMsg) and different keys (id, sessionId), so the Java
     * method names, not the path endings, tell the two calls apart.
     */
    @FormUrlEncoded
    @POST("shopService/deleteSysMsg")
    Observable<BaseResultEntity> deleteMySysMsg(@Field("shopId") long shopId,
                                                @Field("sessionId") String sessionId,
                                                @Field("msgId") long msgId);

    /**
     * Removes a stamp batch by batchId, together with shopId and sessionId. Batches are created
     * through publishStamp and listed through findStampList.
     */
    @FormUrlEncoded
    @POST("shopFreeService/deleteStamp")
    Observable<BaseResultEntity> deleteStamp(@Field("shopId") long shopId,
                                             @Field("sessionId") String sessionId,
                                             @Field("batchId") long batchId);

    /**
     * Posts id and sessionId to shopTool/deleteSysMsg. It is separate from deleteMySysMsg, which
     * uses the shopService path with shopId and msgId; it is also separate from sendSysMsg, which
     * creates messages on the shopTool path.
     */
    @FormUrlEncoded
    @POST("shopTool/deleteSysMsg")
    Observable<BaseResultEntity> deleteSysMsg(@Field("id") long id,
                                              @Field("sessionId") String sessionId);

    /**
     * Sends id and sessionId to weiTalk/deleteWeiTalk. Along with insertWeiTalk, updateWeiTalk,
     * getWeiTalk and weiTalkList, this gives the weiTalk path a full create, read, update, delete
     * and list set, all keyed by the same id.
     */
    @FormUrlEncoded
    @POST("weiTalk/deleteWeiTalk")
    Observable<BaseResultEntity> deleteWeiTalk(@Field("id") long id,
                                               @Field("sessionId") String sessionId);

    /**
     * A parameterless GET, so no sessionId goes with it. The DrawCashType entries it returns are
     * the kind of value whose id saveDrawCash and saveDrawCashPay send as drawCashTypeId.
     */
    @GET("shopWeidian/drawCashTypeList")
    Observable<BaseResultEntity<List<DrawCashType>>> drawCashTypeList();

    /**
     * A parameterless GET on shopWeidian/dynFunctionList that decodes a list of BottomItem.
     * Because no session or shop id is sent, every caller gets the same request.
     */
    @GET("shopWeidian/dynFunctionList")
    Observable<BaseResultEntity<List<BottomItem>>> dynFunctionList();

    /**
     * A parameterless GET that returns Category entries from the shopFreeService path.
     * cateGoryList and getTeamCategoryList return the same type from their own endpoints, so the
     * three lists come from different sources.
     */
    @GET("shopFreeService/findCategoryList")
    Observable<BaseResultEntity<List<Category>>> findCategoryList();

    /**
     * Filters evaluations with the int isReply and pages with pagerNo and pagerSize rather than
     * pageNo and row. The replies themselves are sent through replyEvalution using each
     * evaluation's id.
     */
    @FormUrlEncoded
    @POST("shopFreeService/findEvaluationList")
    Observable<BaseResultEntity<List<FreeGoodsEvaluate>>> findEvaluationList(@Field("shopId") long shopId,
                                                                             @Field("sessionId") String sessionId,
                                                                             @Field("isReply") int isReply,
                                                                             @Field("pagerNo") int pagerNo,
                                                                             @Field("pagerSize") int pagerSize);

    /**
     * Lists the members of one group by groupId, paged with pagerNo and pagerSize. No shopId is
     * sent, unlike findGroupOrderList, which takes shopId, groupId and the same paging keys.
     */
    @FormUrlEncoded
    @POST("shopTeamService/findGroupTeamerList")
    Observable<BaseResultEntity<List<GroupUserBean>>> findGroupTeamerList(@Field("groupId") long groupId,
                                                                          @Field("sessionId") String sessionId,
                                                                          @Field("pagerNo") int pagerNo,
                                                                          @Field("pagerSize") int pagerSize);

    /**
     * A parameterless GET that returns FreePostSet entries, with no session attached.
     */
    @GET("shopFreeService/findPostSetList")
    Observable<BaseResultEntity<List<FreePostSet>>> findPostSetList();

    /**
     * Declares a boxed Long payload. Reading it straight into a long throws NullPointerException
     * if the payload is null, so a null check is needed before unboxing.
     */
    @FormUrlEncoded
    @POST("shopService2/findProxyShopId")
    Observable<BaseResultEntity<Long>> findProxyShopId(@Field("shopId") long shopId,
                                                       @Field("sessionId") String sessionId);

    /**
     * Fetches the RejectItem lines of one after-sale record, using the same rejectId key as
     * findTeamRejectById, agreeReject, refuseReject and addRejectLogisticsInfo.
     */
    @FormUrlEncoded
    @POST("shopTeamService/findRejectItemList")
    Observable<BaseResultEntity<List<RejectItem>>> findRejectItemList(@Field("rejectId") long rejectId,
                                                                      @Field("sessionId") String sessionId);

    /**
     * Returns CommissionInfo entries, the same type as commissionSpreadManageAjax, from a separate
     * findSelfCommissionSpread path. Paging uses pageNo and row, just as findSelfUnionSpread does
     * for the union lists.
     */
    @FormUrlEncoded
    @POST("shopService2/findSelfCommissionSpread")
    Observable<BaseResultEntity<List<CommissionInfo>>> findSelfCommissionSpread(@Field("shopId") long shopId,
                                                                                @Field("sessionId") String sessionId,
                                                                                @Field("pageNo") int pageNo,
                                                                                @Field("row") int row);

    /**
     * The path has no segment prefix, so Retrofit resolves it directly under the base URL. No
     * sessionId is sent; the request carries only shopId, category, pageNo and row. The category
     * key is a long and is named differently from the categoryId key used elsewhere.
     */
    @FormUrlEncoded
    @POST("Shop_findShopGoods")
    Observable<BaseResultEntity<List<ProductItem>>> findShopGoods(@Field("shopId") long shopId,
                                                                  @Field("category") long category,
                                                                  @Field("pageNo") int pageNo,
                                                                  @Field("row") int row);

    /**
     * Pages stamp batches with pagerNo and pagerSize. Each FreeStamp entry is the kind of record
     * that deleteStamp removes by batchId.
     */
    @FormUrlEncoded
    @POST("shopFreeService/findStampList")
    Observable<BaseResultEntity<List<FreeStamp>>> findStampList(@Field("shopId") long shopId,
                                                                @Field("sessionId") String sessionId,
                                                                @Field("pagerNo") int pagerNo,
                                                                @Field("pagerSize") int pagerSize);

    /**
     * Sends only shopId to weidian/foodTypeByShop, with no sessionId. It decodes the same
     * ProductType list type that getTypeList and proxyProductTypeList return from their
     * session-bound paths.
     */
    @FormUrlEncoded
    @POST("weidian/foodTypeByShop")
    Observable<BaseResultEntity<List<ProductType>>> foodTypeByShop(@Field("shopId") long shopId);

    /**
     * Lists goods filtered by the int status and paged with pagerNo and pagerSize. getFreeGoods
     * fetches one entry by goodsId, and updateOpenFreeGoods and updateStockNum change it.
     */
    @FormUrlEncoded
    @POST("shopFreeService/freeGoodsList")
    Observable<BaseResultEntity<List<FreeGoods>>> freeGoodsList(@Field("shopId") long shopId,
                                                                @Field("sessionId") String sessionId,
                                                                @Field("status") int status,
                                                                @Field("pagerNo") int pagerNo,
                                                                @Field("pagerSize") int pagerSize);

    /**
     * Returns a single FreeOrderCount for the shop. Typically used with freeOrderList, which takes
     * a status filter and the pagerNo and pagerSize keys.
     */
    @FormUrlEncoded
    @POST("shopFreeService/freeOrderCount")
    Observable<BaseResultEntity<FreeOrderCount>> freeOrderCount(@Field("shopId") long shopId,
                                                                @Field("sessionId") String sessionId);

    /**
     * Pages FreeOrder entries with status, pagerNo and pagerSize. getFreeOrder fetches one order
     * by orderId, and sendFreeOrder records its shipment.
     */
    @FormUrlEncoded
    @POST("shopFreeService/freeOrderList")
    Observable<BaseResultEntity<List<FreeOrder>>> freeOrderList(@Field("shopId") long shopId,
                                                                @Field("sessionId") String sessionId,
                                                                @Field("status") int status,
                                                                @Field("pagerNo") int pagerNo,
                                                                @Field("pagerSize") int pagerSize);

    /**
     * Pages FrozenMoney entries with pageNo alone. The shopTool/frozenMoney call returns the total
     * as a Double in the same path family.
     */
    @FormUrlEncoded
    @POST("shopTool/frozenMoneyList")
    Observable<BaseResultEntity<List<FrozenMoney>>> frozenMoneyList(@Field("shopId") long shopId,
                                                                    @Field("sessionId") String sessionId,
                                                                    @Field("pageNo") int pageNo);

    /**
     * Fetches one FreeGoods by goodsId. The shopId and sessionId keys go with it, as in
     * freeGoodsList.
     */
    @FormUrlEncoded
    @POST("shopFreeService/getFreeGoods")
    Observable<BaseResultEntity<FreeGoods>> getFreeGoods(@Field("shopId") long shopId,
                                                         @Field("sessionId") String sessionId,
                                                         @Field("goodsId") long goodsId);

    /**
     * Fetches one FreeOrder by orderId, sending shopId as well. sendFreeOrder needs only orderId
     * and sessionId.
     */
    @FormUrlEncoded
    @POST("shopFreeService/getFreeOrder")
    Observable<BaseResultEntity<FreeOrder>> getFreeOrder(@Field("shopId") long shopId,
                                                         @Field("sessionId") String sessionId,
                                                         @Field("orderId") long orderId);

    /**
     * Returns the FreeShop record for the shop. joinFreeShop and joinFreeShopPay post to the
     * related join paths.
     */
    @FormUrlEncoded
    @POST("shopFreeService/getFreeShop")
    Observable<BaseResultEntity<FreeShop>> getFreeShop(@Field("shopId") long shopId,
                                                       @Field("sessionId") String sessionId);

    /**
     * Sends shopId and sessionId to shopFreeService/getFrozenPrice and decodes a FrozenPrice
     * object instead of the bare Double that frozenMoney returns.
     */
    @FormUrlEncoded
    @POST("shopFreeService/getFrozenPrice")
    Observable<BaseResultEntity<FrozenPrice>> getFrozenPrice(@Field("shopId") long shopId,
                                                             @Field("sessionId") String sessionId);

    /**
     * Returns ProxyItem entries paged with pageNo and row. getMyProxyMarket below has the same
     * signature and result type and differs only in its path, so swapping the two methods still
     * compiles but queries the other list.
     */
    @FormUrlEncoded
    @POST("shopService2/getMyJoinProxyMarket")
    Observable<BaseResultEntity<List<ProxyItem>>> getMyJoinProxyMarket(@Field("shopId") long shopId,
                                                                       @Field("sessionId") String sessionId,
                                                                       @Field("pageNo") int pageNo,
                                                                       @Field("row") int row);

    /**
     * Same parameters and ProxyItem result as getMyJoinProxyMarket, posted to
     * shopService2/getMyProxyMarket.
     */
    @FormUrlEncoded
    @POST("shopService2/getMyProxyMarket")
    Observable<BaseResultEntity<List<ProxyItem>>> getMyProxyMarket(@Field("shopId") long shopId,
                                                                   @Field("sessionId") String sessionId,
                                                                   @Field("pageNo") int pageNo,
                                                                   @Field("row") int row);

    /**
     * Returns ProxyShop entries, paged with pageNo and row. getMyProxyShopCount gives the total as
     * a separate Integer, so the caller does not have to count pages.
     */
    @FormUrlEncoded
    @POST("shopService2/getMyProxyShop")
    Observable<BaseResultEntity<List<ProxyShop>>> getMyProxyShop(@Field("shopId") long shopId,
                                                                 @Field("sessionId") String sessionId,
                                                                 @Field("pageNo") int pageNo,
                                                                 @Field("row") int row);

    /**
     * Boxed Integer payload. Unboxing a null payload into an int throws NullPointerException.
     */
    @FormUrlEncoded
    @POST("shopService2/getMyProxyShopCount")
    Observable<BaseResultEntity<Integer>> getMyProxyShopCount(@Field("shopId") long shopId,
                                                              @Field("sessionId") String sessionId);

    /**
     * Sends only sessionId and decodes MarketType entries. proMarketType and getTeamShopTypeList
     * return the same type from their own paths.
     */
    @FormUrlEncoded
    @POST("shopService2/getProxyMarketType")
    Observable<BaseResultEntity<List<MarketType>>> getProxyMarketType(@Field("sessionId") String sessionId);

    /**
     * Looks up one PurchaseShop by upShopId next to the caller's shopId. The same upShopId key is
     * sent by addShopOrder.
     */
    @FormUrlEncoded
    @POST("shopOrder/getPurchaseshop")
    Observable<BaseResultEntity<PurchaseShop>> getPurchaseshop(@Field("shopId") long shopId,
                                                               @Field("sessionId") String sessionId,
                                                               @Field("upShopId") long upShopId);

    /**
     * Returns a MsgCount for the shop. getShopMsgList pages the messages themselves by pageNo.
     */
    @FormUrlEncoded
    @POST("shopTool/getShopMsgCountApk")
    Observable<BaseResultEntity<MsgCount>> getShopMsgCountApk(@Field("shopId") long shopId,
                                                              @Field("sessionId") String sessionId);

    /**
     * Pages SystemMsg entries with pageNo only. showMsg takes a message id with sessionId.
     */
    @FormUrlEncoded
    @POST("shopTool/getShopMsgList")
    Observable<BaseResultEntity<List<SystemMsg>>> getShopMsgList(@Field("shopId") long shopId,
                                                                 @Field("sessionId") String sessionId,
                                                                 @Field("pageNo") int pageNo);

    /**
     * Returns the ShopRank for a shop. getShopRankPay is a separate parameterless GET that returns
     * a ShopRankPay.
     */
    @FormUrlEncoded
    @POST("shopTool/getShopRank")
    Observable<BaseResultEntity<ShopRank>> getShopRank(@Field("shopId") long shopId,
                                                       @Field("sessionId") String sessionId);

    /**
     * Sends only sessionId and decodes DeliveryCorp entries from the shopFreeService path.
     * deliveryCorpList is a parameterless GET that returns the same type from shopTool.
     */
    @FormUrlEncoded
    @POST("shopFreeService/getSysDeliveryGropList")
    Observable<BaseResultEntity<List<DeliveryCorp>>> getSysDeliveryGropList(@Field("sessionId") String sessionId);

    /**
     * Sends templateId with sessionId and decodes TemplateType entries. bestProductTypeList and
     * bestShopTypeList return that type too, from their own paths.
     */
    @FormUrlEncoded
    @POST("shopTool/getTemplateTypes")
    Observable<BaseResultEntity<List<TemplateType>>> getTemplateTypes(@Field("templateId") long templateId,
                                                                      @Field("sessionId") String sessionId);

    @GET("shopwdapi/SelfSupport_getWfLoginInfo")
    Observable<BaseResultEntity<WangPay>> getWfLoginInfo(@Query("shopId") long shopId,
                                                         @Query("sessionId") String sessionId);

    /**
     * Returns a boxed Integer for a single orderId. A null payload cannot be unboxed into an int
     * without a NullPointerException.
     */
    @FormUrlEncoded
    @POST("shopService2/isProxyOrder")
    Observable<BaseResultEntity<Integer>> isProxyOrder(@Field("shopId") long shopId,
                                                       @Field("sessionId") String sessionId,
                                                       @Field("orderId") long orderId);

    /**
     * Sends productId and sessionId to shopOrder/isPurchaseProduct and decodes a boxed Integer.
     * updatePurchaseProduct uses the same keys and the same Integer result on its own path.
     */
    @FormUrlEncoded
    @POST("shopOrder/isPurchaseProduct")
    Observable<BaseResultEntity<Integer>> isPurchaseProduct(@Field("productId") long productId,
                                                            @Field("sessionId") String sessionId);

    /**
     * Free join call that sends only shopId and sessionId. joinFreeShopPay sends these keys to the
     * weidianPay path.
     */
    @FormUrlEncoded
    @POST("shopFreeService/joinFreeShop")
    Observable<BaseResultEntity> joinFreeShop(@Field("shopId") long shopId,
                                              @Field("sessionId") String sessionId);

    /**
     * Paid counterpart of joinFreeShop. It decodes a PayRecord, and resubscribing posts again.
     */
    @FormUrlEncoded
    @POST("weidianPay/joinFreeShop")
    Observable<BaseResultEntity<PayRecord>> joinFreeShopPay(@Field("shopId") long shopId,
                                                            @Field("sessionId") String sessionId);

    /**
     * Joins a proxy market entry by proxyMarketId. cancelProxyShop sends exactly these keys to
     * shopService2/cancelProxyShop.
     */
    @FormUrlEncoded
    @POST("shopService2/joinProxyShop")
    Observable<BaseResultEntity> joinProxyShop(@Field("shopId") long shopId,
                                               @Field("sessionId") String sessionId,
                                               @Field("proxyMarketId") long proxyMarketId);

    /**
     * Paid counterpart of joinTeamShop. It sends the same shopId, sessionId and typeId to
     * weidianPay/joinTeamShop and returns PayRecord.
     */
    @FormUrlEncoded
    @POST("weidianPay/joinTeamShop")
    Observable<BaseResultEntity<PayRecord>> joinTeamShopPay(@Field("shopId") long shopId,
                                                            @Field("sessionId") String sessionId,
                                                            @Field("typeId") long typeId);

    /**
     * Sends shopId, sessionId and unionSprId. cancelUnionSpread takes the same three keys.
     */
    @FormUrlEncoded
    @POST("shopService2/joinUnionSpread")
    Observable<BaseResultEntity> joinUnionSpread(@Field("shopId") long shopId,
                                                 @Field("sessionId") String sessionId,
                                                 @Field("unionSprId") long unionSprId);

    /**
     * Free form that sends shopId and sessionId to shopWeidian/joinWeidiangg. The raw envelope has
     * no payload.
     */
    @FormUrlEncoded
    @POST("shopWeidian/joinWeidiangg")
    Observable<BaseResultEntity> joinWeidiangg(@Field("shopId") long shopId,
                                               @Field("sessionId") String sessionId);

    /**
     * Paid counterpart of joinWeidiangg. It has the same two keys on the weidianPay path and a
     * PayRecord result.
     */
    @FormUrlEncoded
    @POST("weidianPay/joinWeidiangg")
    Observable<BaseResultEntity<PayRecord>> joinWeidianggPay(@Field("shopId") long shopId,
                                                             @Field("sessionId") String sessionId);

    /**
     * Pages SystemMsgContent entries with type, pageNo and row. The type int filters the list; its
     * values are not defined here.
     */
    @FormUrlEncoded
    @POST("shopService/mySysMsgContentList")
    Observable<BaseResultEntity<List<SystemMsgContent>>> mySysMsgContentList(@Field("shopId") long shopId,
                                                                             @Field("sessionId") String sessionId,
                                                                             @Field("type") int type,
                                                                             @Field("pageNo") int pageNo,
                                                                             @Field("row") int row);

    /**
     * Returns TemplateRecord entries. selectTemplateRecord later sends one of these records as
     * recordId.
     */
    @FormUrlEncoded
    @POST("shopTool/myTemplateList")
    Observable<BaseResultEntity<List<TemplateRecord>>> myTemplateList(@Field("shopId") long shopId,
                                                                      @Field("sessionId") String sessionId);

    /**
     * Sends shopId, sessionId and orderId to shopOrder/payShopOrder and receives a raw envelope.
     * aliShopOrderPay and shopOrderPay send the same keys but return AlipayInfo and WXPay
     * payloads.
     */
    @FormUrlEncoded
    @POST("shopOrder/payShopOrder")
    Observable<BaseResultEntity> payShopOrder(@Field("shopId") long shopId,
                                              @Field("sessionId") String sessionId,
                                              @Field("orderId") long orderId);

    /**
     * Pages AgencyVo entries by categoryId, with pageNo and row. It has the same key layout as
     * productMarketList, which returns SourcesVo entries from a different path.
     */
    @FormUrlEncoded
    @POST("shopService2/proxyMarketlist")
    Observable<BaseResultEntity<List<AgencyVo>>> proxyMarketlist(@Field("categoryId") long categoryId,
                                                                 @Field("sessionId") String sessionId,
                                                                 @Field("pageNo") int pageNo,
                                                                 @Field("row") int row);

    /**
     * Sends proportion and days as Strings, so a value like "5.5" goes exactly as the caller typed
     * it. publishCommissionSpreadPay sends the same four keys.
     */
    @FormUrlEncoded
    @POST("shopService2/publishCommissionSpread")
    Observable<BaseResultEntity> publishCommissionSpread(@Field("shopId") long shopId,
                                                         @Field("sessionId") String sessionId,
                                                         @Field("proportion") String proportion,
                                                         @Field("days") String days);

    /**
     * Paid counterpart of publishCommissionSpread. It sends the same keys in the same order to
     * weidianPay/publishCommissionSpread and decodes PayRecord.
     */
    @FormUrlEncoded
    @POST("weidianPay/publishCommissionSpread")
    Observable<BaseResultEntity<PayRecord>> publishCommissionSpreadPay(@Field("shopId") long shopId,
                                                                       @Field("sessionId") String sessionId,
                                                                       @Field("proportion") String proportion,
                                                                       @Field("days") String days);

    /**
     * Free form of publishMarketSourcesPay. The four keys are the same, and the path is
     * shopService2 instead of weidianPay.
     */
    @FormUrlEncoded
    @POST("shopService2/publishMarketSources")
    Observable<BaseResultEntity> publishMarketSources(@Field("shopId") long shopId,
                                                      @Field("sessionId") String sessionId,
                                                      @Field("productMarketTypeId") long productMarketTypeId,
                                                      @Field("categoryId") long categoryId);

    /**
     * Paid counterpart of publishProxyMarket. It puts brokerageScale last, while
     * publishProxyMarket puts it third. Form keys are matched by name, so only the order of pairs
     * in the body changes. brokerageScale is a String and goes through unconverted.
     */
    @FormUrlEncoded
    @POST("weidianPay/publishProxyMarket")
    Observable<BaseResultEntity<PayRecord>> publishProxyMarketPay(@Field("shopId") long shopId,
                                                                  @Field("sessionId") String sessionId,
                                                                  @Field("proxyMarketTypeId") long proxyMarketTypeId,
                                                                  @Field("categoryId") long categoryId,
                                                                  @Field("brokerageScale") String brokerageScale);

    /**
     * Publishes a stamp batch. value, dueDate and countNum are all Strings, so a date or a count
     * goes exactly as the caller formats it. findStampList and deleteStamp work on the batches
     * that result.
     */
    @FormUrlEncoded
    @POST("shopFreeService/publishStamp")
    Observable<BaseResultEntity> publishStamp(@Field("shopId") long shopId,
                                              @Field("sessionId") String sessionId,
                                              @Field("value") String value,
                                              @Field("dueDate") String dueDate,
                                              @Field("countNum") String countNum);

    /**
     * Sends payId as a long here. alipayPay, wxPay and queryPayStatus send payId as a String, so a
     * caller that keeps one payId for both has to convert it.
     */
    @FormUrlEncoded
    @POST("shopService2/publishUnionSpread")
    Observable<BaseResultEntity> publishUnionSpread(@Field("shopId") long shopId,
                                                    @Field("sessionId") String sessionId,
                                                    @Field("payId") long payId);

    /**
     * Returns an OrderCount, the same type as orderCount and proxyOrderCount. upPurchaseCount
     * gives the matching count for the upPurchase lists.
     */
    @FormUrlEncoded
    @POST("shopOrder/purchaseCount")
    Observable<BaseResultEntity<OrderCount>> purchaseCount(@Field("shopId") long shopId,
                                                           @Field("sessionId") String sessionId);

    /**
     * The path is at the base URL with no segment prefix. A raw envelope is returned, so the
     * caller can tell the status only from the envelope fields and not from a typed payload. It
     * takes payId as a String, like alipayPay and wxPay.
     */
    @FormUrlEncoded
    @POST("NetPayMent_queryPayStatus")
    Observable<BaseResultEntity> queryPayStatus(@Field("shopId") long shopId,
                                                @Field("sessionId") String sessionId,
                                                @Field("payId") String payId);

    /**
     * Sends reply text for one evaluation id. The method name and path are spelled replyEvalution,
     * and both must match the server exactly.
     */
    @FormUrlEncoded
    @POST("shopFreeService/replyEvalution")
    Observable<BaseResultEntity> replyEvalution(@Field("id") long id,
                                                @Field("sessionId") String sessionId,
                                                @Field("reply") String reply);

    /**
     * Sends sumTimes as an int, so a value of 3 is posted as "3". saveDrawCashPay sends the same
     * key as a long and orders productId before sumTimes; the server sees the same key names in
     * both cases.
     */
    @FormUrlEncoded
    @POST("shopWeidian/saveDrawCash")
    Observable<BaseResultEntity> saveDrawCash(@Field("shopId") long shopId,
                                              @Field("sessionId") String sessionId,
                                              @Field("drawCashTypeId") long drawCashTypeId,
                                              @Field("sumTimes") int sumTimes,
                                              @Field("productId") long productId);

    /**
     * Paid counterpart of saveDrawCash. It decodes PayRecord. sumTimes is declared as a long, so
     * ints passed in are widened without loss.
     */
    @FormUrlEncoded
    @POST("weidianPay/saveDrawCash")
    Observable<BaseResultEntity<PayRecord>> saveDrawCashPay(@Field("shopId") long shopId,
                                                            @Field("sessionId") String sessionId,
                                                            @Field("drawCashTypeId") long drawCashTypeId,
                                                            @Field("productId") long productId,
                                                            @Field("sumTimes") long sumTimes);

    /**
     * Sends recordId, taken from a TemplateRecord returned by myTemplateList, along with shopId
     * and sessionId.
     */
    @FormUrlEncoded
    @POST("shopTool/selectTemplateRecord")
    Observable<BaseResultEntity> selectTemplateRecord(@Field("shopId") long shopId,
                                                      @Field("sessionId") String sessionId,
                                                      @Field("recordId") long recordId);

    /**
     * Ships a free order using the deliveryId, deliveryName and deliveryNum keys, the same as
     * sendTeamOrder. orderSend and purchaseSend use the deliveryTypeId, express and logisticsNo
     * keys instead, so the calls cannot share one field layout.
     */
    @FormUrlEncoded
    @POST("shopFreeService/sendFreeOrder")
    Observable<BaseResultEntity> sendFreeOrder(@Field("orderId") long orderId,
                                               @Field("sessionId") String sessionId,
                                               @Field("deliveryId") long deliveryId,
                                               @Field("deliveryName") String deliveryName,
                                               @Field("deliveryNum") String deliveryNum,
                                               @Field("logisticsImage") String logisticsImage);

    /**
     * Sends a message through sendMsgType, recipient, msgTitle, msgContent and image. recipient is
     * a single String, so if there are several recipients the caller has to join them into one
     * value; this interface does not fix the format.
     */
    @FormUrlEncoded
    @POST("shopService/sendMsgToCustomer")
    Observable<BaseResultEntity> sendMsgToCustomer(@Field("shopId") long shopId,
                                                   @Field("sessionId") String sessionId,
                                                   @Field("sendMsgType") int sendMsgType,
                                                   @Field("recipient") String recipient,
                                                   @Field("msgTitle") String msgTitle,
                                                   @Field("msgContent") String msgContent,
                                                   @Field("image") String image);

    /**
     * Sends a message to a purchasing shop named by purchaseId. It uses the same msgTitle,
     * msgContent and image keys as sendMsgToCustomer but has no type or recipient key.
     */
    @FormUrlEncoded
    @POST("shopOrder/sendMsgToPurShop")
    Observable<BaseResultEntity> sendMsgToPurShop(@Field("shopId") long shopId,
                                                  @Field("sessionId") String sessionId,
                                                  @Field("purchaseId") long purchaseId,
                                                  @Field("msgTitle") String msgTitle,
                                                  @Field("msgContent") String msgContent,
                                                  @Field("image") String image);

    /**
     * Toggles goods visibility on the shopTeamService path with the isOpen int and shopId.
     * updateOpenFreeGoods sends isOpen without shopId on the shopFreeService path.
     */
    @FormUrlEncoded
    @POST("shopTeamService/setGoodsIsOpen")
    Observable<BaseResultEntity> setGoodsIsOpen(@Field("shopId") long shopId,
                                                @Field("sessionId") String sessionId,
                                                @Field("goodsId") long goodsId,
                                                @Field("isOpen") int isOpen);

    /**
     * Sends only sessionId and decodes a list of SystemImages.
     */
    @FormUrlEncoded
    @POST("shopTool/shopBannerList")
    Observable<BaseResultEntity<List<SystemImages>>> shopBannerList(@Field("sessionId") String sessionId);

    /**
     * Returns the customer total as a boxed Integer. shopCustomerList pages the customers
     * themselves. A null payload throws NullPointerException when unboxed to int.
     */
    @FormUrlEncoded
    @POST("shopService/shopCustomerTotal")
    Observable<BaseResultEntity<Integer>> shopCustomerTotal(@Field("shopId") long shopId,
                                                            @Field("sessionId") String sessionId);

    /**
     * Sends the same keys as aliShopOrderPay but to weixin/shopOrderPay, and decodes a WXPay
     * payload. The method name gives no hint of the channel, so the path is the only guide.
     */
    @FormUrlEncoded
    @POST("weixin/shopOrderPay")
    Observable<BaseResultEntity<WXPay>> shopOrderPay(@Field("shopId") long shopId,
                                                     @Field("sessionId") String sessionId,
                                                     @Field("orderId") long orderId);

    /**
     * Fetches a ProductItem by productId on the shopOrder path. getProduct returns the same type
     * by id from shopService.
     */
    @FormUrlEncoded
    @POST("shopOrder/showPurchaseProduct")
    Observable<BaseResultEntity<ProductItem>> showPurchaseProduct(@Field("productId") long productId,
                                                                  @Field("sessionId") String sessionId);

    /**
     * A parameterless GET on shopTool/bankList that returns SystemBank entries. It differs from
     * bankList, which posts userId and sessionId to shopService/bankList and decodes BankItem, so
     * the similar names lead to different endpoints.
     */
    @GET("shopTool/bankList")
    Observable<BaseResultEntity<List<SystemBank>>> systemBankList();

    /**
     * Paid counterpart of topProductMarket. It sends the same shopId, sessionId and
     * productMarketId keys to the weidianPay path.
     */
    @FormUrlEncoded
    @POST("weidianPay/topProductMarket")
    Observable<BaseResultEntity<PayRecord>> topProductMarketPay(@Field("shopId") long shopId,
                                                                @Field("sessionId") String sessionId,
                                                                @Field("productMarketId") long productMarketId);

    /**
     * Sends the market id under the key proxyMarketId, while topProxyMarket sends its id under
     * productMarketId. The key is set by the annotation, not by the Java name, so each method
     * posts its own key.
     */
    @FormUrlEncoded
    @POST("weidianPay/topProxyMarket")
    Observable<BaseResultEntity<PayRecord>> topProxyMarketPay(@Field("shopId") long shopId,
                                                              @Field("sessionId") String sessionId,
                                                              @Field("proxyMarketId") long proxyMarketId);

    /**
     * Returns an OrderCount for the lists reached through upPurchaseList, alongside purchaseCount
     * for purchaseList.
     */
    @FormUrlEncoded
    @POST("shopOrder/upPurchaseCount")
    Observable<BaseResultEntity<OrderCount>> upPurchaseCount(@Field("shopId") long shopId,
                                                             @Field("sessionId") String sessionId);

    /**
     * Updates an existing best-shop entry by id. It sends the same typeId and categoryId keys as
     * appBestShop, plus id.
     */
    @FormUrlEncoded
    @POST("shopWeidian/updateBestShop")
    Observable<BaseResultEntity> updateBestShop(@Field("id") long id,
                                                @Field("shopId") long shopId,
                                                @Field("sessionId") String sessionId,
                                                @Field("typeId") long typeId,
                                                @Field("categoryId") long categoryId);

    /**
     * Edit form of addFreeGoods. id takes the place of shopId, and the other eleven keys are
     * unchanged, so prices and stock again go as caller-formatted Strings.
     */
    @FormUrlEncoded
    @POST("shopFreeService/updateFreeGoods")
    Observable<BaseResultEntity> updateFreeGoods(@Field("id") long id,
                                                 @Field("sessionId") String sessionId,
                                                 @Field("categoryId") long categoryId,
                                                 @Field("name") String name,
                                                 @Field("image") String image,
                                                 @Field("pics") String pics,
                                                 @Field("specs") String specs,
                                                 @Field("description") String description,
                                                 @Field("price") String price,
                                                 @Field("marketPrice") String marketPrice,
                                                 @Field("stockNum") String stockNum,
                                                 @Field("hasSpec") int hasSpec);

    /**
     * Sends goodsId, sessionId and the isOpen int to shopFreeService/updateOpenFreeGoods, with no
     * shopId.
     */
    @FormUrlEncoded
    @POST("shopFreeService/updateOpenFreeGoods")
    Observable<BaseResultEntity> updateOpenFreeGoods(@Field("goodsId") long goodsId,
                                                     @Field("sessionId") String sessionId,
                                                     @Field("isOpen") int isOpen);

    /**
     * Sends money as a String, so a value like "12.50" keeps its trailing zero. addShopOrder
     * instead sends money as a double, which String.valueOf writes as "12.5".
     */
    @FormUrlEncoded
    @POST("shopOrder/updatePurchaseMoney")
    Observable<BaseResultEntity> updatePurchaseMoney(@Field("orderId") long orderId,
                                                     @Field("sessionId") String sessionId,
                                                     @Field("money") String money);

    /**
     * Sends productId and sessionId to shopOrder/updatePurchaseProduct and decodes a boxed
     * Integer. The Integer is null-unsafe when unboxed.
     */
    @FormUrlEncoded
    @POST("shopOrder/updatePurchaseProduct")
    Observable<BaseResultEntity<Integer>> updatePurchaseProduct(@Field("productId") long productId,
                                                                @Field("sessionId") String sessionId);

    /**
     * Sets stock with hasSpec, stockNum and specs. Both stock strings are sent, so the caller
     * fills whichever one matches the hasSpec it passes. A null String is left out of the body.
     */
    @FormUrlEncoded
    @POST("shopFreeService/updateStockNum")
    Observable<BaseResultEntity> updateStockNum(@Field("goodsId") long goodsId,
                                                @Field("sessionId") String sessionId,
                                                @Field("hasSpec") int hasSpec,
                                                @Field("stockNum") String stockNum,
                                                @Field("specs") String specs);

    /**
     * Sends payId as a String to weixin/wxPay and decodes WXPay. alipayPay posts the same keys to
     * alipay/alipayPay and decodes AlipayInfo.
     */
    @FormUrlEncoded
    @POST("weixin/wxPay")
    Observable<BaseResultEntity<WXPay>> wxPay(@Field("shopId") long shopId,
                                              @Field("sessionId") String sessionId,
                                              @Field("payId") String payId);
}
