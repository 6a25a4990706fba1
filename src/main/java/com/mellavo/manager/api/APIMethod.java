/*
 * Holds the relative paths of the server endpoints the shop manager calls, covering login and
 * registration, products, orders, marketing spreads, proxy markets, templates, delivery,
 * specifications, bank cards and tool pages. APITask appends a request's api name to a fixed base
 * address. startWithCache also uses that name as the preferences key for the last good response.
 * The strings are sent exactly as written, so their case and spelling are part of the request
 * address.
 */
package com.mellavo.manager.api;

/**
 * Only constants, no state. The paths mix the prefixes shopService, shopservice, shopService2,
 * shoptool, shopTool, service2, tenpay and tbMove, and the text is concatenated unchanged, so two
 * paths that differ only in case are different strings to the client. Some descriptions repeat,
 * for example 获取商品列表 on both API_PRODUCTLIST and GET_GOODS_LIST, yet the paths differ, so choose
 * by the string, not the comment.
 */
public class APIMethod {

	// 店铺登录
	public static final String API_LOGIN = "shopService/login";

	// 修改密码
	public static final String API_EDIT_PASSWORD = "shopService/editPassWord";
	
	// 密码找回
	public static final String API_FINDPSW = "shopService/findPassWord";
	
	// 店铺注册
	public static final String API_REGISTER = "shopService/regist";

	// 校验店铺用户名
	public static final String API_CHECKNAME = "shopService/checkUserName";

	// 获取所有省
	public static final String API_PROVINCE = "shopService/allProvince";

	// 获取所有市
	public static final String API_CITYS = "shopService/allCitys";

	// 获取所有区
	public static final String API_DISTRICTS = "shopService/allDistricts";

	// 获取店铺大类
	public static final String API_SHOPTYPE = "shopService/getShopTypes";

	// 获取店铺详细
	public static final String API_SHOPTYPE_EX = "shopService/listShopTypes";

	/**
	 * If a request using this path runs through startWithCache, its saved JSON is keyed by this
	 * exact string. Renaming the path therefore also leaves behind whatever was stored under the
	 * old text.
	 */
	public static final String API_PRODUCTTYPE_EDIT = "shopService/producType";

	// 获取店铺商品分类
	public static final String API_PRODUCTTYPE = "shopService/getTypeList";

	// 获取商品列表
	public static final String API_PRODUCTLIST = "shopService/getProductList";

	// 添加商品
	public static final String API_PRODUCT_ADD = "shopService/addProduct";

	// 修改商品
	public static final String API_PRODUCT_UPDATE = "shopService/updateProduct";

	// 删除商品
	public static final String API_PRODUCT_DEL = "shopService/deleteProduct";

	// 获取单个商品
	public static final String UPDATE_PRODUCT_URL = "shopService/getProduct";

	// 启用商品
	public static final String ENABLE_PRODUCT = "shopService/enableProduct";

	// 店铺编辑
	public static final String API_SHOP_EDIT = "shopService/shopEdit";

	// 店铺订单
	public static final String API_SHOP_ORDER = "shopService/shopOrder";

	// 店铺信息（基本信息）
	public static final String SHOP_EDIT_BASE = "shopService/shopEditBase";

	// 店铺信息（业务类型和区域）
	public static final String SHOP_EDIT_TYPE_AREA = "shopService/shopEditTypeArea";

	// 店铺信息（设置）
	public static final String SHOP_EDIT_SETS = "shopService/shopEditSets";

	// 店铺信息（介绍）
	public static final String SHOP_EDIT_INTRODUCE = "shopService/shopEditIntroduce";

	// 校验版本信息
	public static final String API_CHECK_VER = "shopService/checVersion";

	// 店铺数据统计
	public static final String DATA_STATISTICS = "shopService/shopDataCount";

	// 店铺访客
	public static final String SHOP_VISITOR = "shopService/shopVisitor";

	// 店铺客户列表
	public static final String SHOP_CUSTOMER_LIST = "shopService/shopCustomerList";

	// 店铺获客渠道
	public static final String SHOP_MARKET_SOURCES = "shopService/marketSources";

	// 获取店铺在营销中所选的类型
	public static final String MARKET_SOURCES_AJAX = "shopService2/marketSourcesAjax";

	// 获取佣金营销中的获客channel流水
	public static final String COMMISSION_SPREAD_INCOME_AJAX = "shopService2/commissionSpreadIncomeAjax";

	// 获取我的所有佣金营销信息
	public static final String COMMISSION_SPREAD_MANAGE_AJAX = "shopService2/commissionSpreadManageAjax";

	// 佣金营销中的转出流水
	public static final String COMMISSION_SPREAD_OUTLAY_AJAX = "shopService2/commissionSpreadOutlayAjax";

	// 佣金营销中的转出总额
	public static final String COMMISSION_SPREAD_OUTLAY_TOTAL = "shopService2/commissionSpreadOutlayTotal";

	// 佣金营销中的获客总额
	public static final String COMMISSION_SPREAD_INCOME_TOTAL = "shopService2/commissionSpreadIncomeTotal";

	// 根据供求id查询供求
	public static final String FIND_COMMISSION_SPREAD = "shopService2/findCommissionSpread";

	// 根据供求id查询已经加入此供求的自己的店
	public static final String FIND_SELF_COMMISSION_SPREAD = "shopService2/findSelfCommissionSpread";

	// 取消报名参加佣金营销
	public static final String CANCEL_COMMISSION_SPREAD = "shopService2/cancelCommissionSpread";

	// 联盟营销中的获客channel流水
	public static final String UNION_SPREAD_INCOME_AJAX = "shopService2/unionSpreadIncomeAjax";

	// 获取我的所有联盟营销信息
	public static final String UNION_SPREAD_MANAGE_AJAX = "shopService2/unionSpreadManageAjax";

	// 联盟营销中的转出流水
	public static final String UNION_SPREAD_OUTLAY_AJAX = "shopService2/unionSpreadOutlayAjax";

	// 联盟营销中的转出总额
	public static final String UNION_SPREAD_OUTLAY_TOTAL = "shopService2/unionSpreadOutlayTotal";

	// 联盟营销中的获客总额
	public static final String UNION_SPREAD_INCOME_TOTAL = "shopService2/unionSpreadIncomeTotal";

	// 根据供求查询供求
	public static final String FIND_UNION_SPREAD = "shopService2/findUnionSpread";

	// 根据供求id查询已经加入此供求的自己的店
	public static final String FIND_SELF_UNION_SPREAD = "shopService2/findSelfUnionSpread";

	// 取消加入联盟营销
	public static final String CANCEL_UNION_SPREAD = "shopService2/cancelUnionSpread";

	// 店铺营销订单统计
	public static final String SHOP_ORDER_COUNT = "shopService/shopOrderCount";

	// 店铺余额
	public static final String SHOP_MONEY_LIST = "shopService/moneyList";

	// 店铺订单金额统计
	public static final String SHOP_ORDER_MONEY_COUNT = "shopService/shopOrderMoneyCount";

	// 店铺充值
	public static final String SHOP_RECHARGE = "shopService/recharge";

	// 获取所属的一级市场
	public static final String PRO_MARKET_TYPE = "shopService2/proMarketType";

	// 获取所有的市场
	public static final String GET_PROXY_MARKET_TYPE = "shopService2/getProxyMarketType";

	// 根据市场id查看市场中的获客渠道
	public static final String MY_MARKET_SOURCES = "shopService2/myMarketSources";

	// 报名参加市场营销
	public static final String PUBLISH_MARKET_SOURCES = "shopService2/publishMarketSources";

	// 获取当前店铺信息
	public static final String SHOP_GET_USER = "shopService/getUser";

	// 已报名的订单数
	public static final String ORDER_COUNT = "shopService/orderCount";

	// 获取我加入的市场营销的市场信息
	public static final String GET_MY_JOIN_PROXY_MARKET = "shopService2/getMyJoinProxyMarket";

	// 店铺APP链接
	public static final String SHOPS_APP_URL = "shopService/shopsAppUrl";

	// 根据市场id查询市场，在市场商品营销中获取市场的信息
	public static final String GET_MY_PROXY_MARKET = "shopService2/getMyProxyMarket";

	// 店铺统计的未发货订单总单数
	public static final String ORDER_SEND = "shopService/orderSend";

	// 校验是否有上级代理
	public static final String CHECK_IS_LOWER_PROXY = "shopService2/checkIsLowerProxy";

	// 商品置顶
	public static final String TOP_PRODUCT_MARKET = "shopService2/topProductMarket";

	// 检查商品营销支付流水
	public static final String CHECK_PAY_MONEY = "shopService2/checkProductMarketPayMoney";

	// 取消商品营销
	public static final String CANCEL_PROXY_SHOP = "shopService2/cancelProxyShop";

	/**
	 * Sits under shopService although the proxy market calls around it use shopService2. The
	 * prefix belongs to each string on its own, so copying a neighbour's prefix would send the
	 * request to a different path.
	 */
	public static final String PROXY_PRODUCT_LIST = "shopService/proxyProductList";

	/**
	 * Like every path here it has no leading slash, because the base address in APITask already
	 * ends with one; adding a slash would put two in the final address.
	 */
	public static final String PROXY_PRODUCT_TYPE_LIST = "shopService/proxyProductTypeList";

	/**
	 * Parameters travel in the request's ParamsHashMap and not in the path, so no constant in this
	 * class carries a query string; keep it that way when adding endpoints.
	 */
	public static final String GET_ALL_PROXY_MARKET = "shopService2/getAllProxyMarket";

	// 发布代理市场
	public static final String PUBLISH_PROXY_MARKET = "shopService2/publishProxyMarket";

	// 代理市场置顶
	public static final String TOP_PROXY_MARKET = "shopService2/topProxyMarket";

	// 校验代理商是否有可置顶的资格
	public static final String CHECK_PROXY_MARKET_PAY_MONEY = "shopService2/checkProxyMarketPayMoney";

	// 申请加入代理商
	public static final String JOIN_PROXY_SHOP = "shopService2/joinProxyShop";

	// 获取商品列表
	public static final String GET_GOODS_LIST = "shopservice/getGoodsList";

	// 发布一个联盟营销
	public static final String PUBLISH_UNION_SPREAD = "shopService2/publishUnionSpread";

	// 发布一个佣金营销
	public static final String PUBLISH_COMMISSION_SPREAD = "shopService2/publishCommissionSpread";

	// 加入联盟营销
	public static final String JOIN_UNION_SPREAD = "shopService2/joinUnionSpread";

	// 加入佣金营销
	public static final String JOIN_COMMISSION_SPREAD = "shopService2/joinCommissionSpread";

	// 自定义模板
	public static final String ALL_TEMPLATE = "shoptool/allTempLate";

	// 自定义模板记录
	public static final String SELECT_TEMPLATE_RECORD = "shoptool/selectTemplateRecord";

	// 进入系统消息
	public static final String SHOW_MSG = "shoptool/showMsg";

	// 删除全部消息
	public static final String DELETE_SYS_MSG = "shoptool/deleteSysMsg";

	// 店铺消息列表
	public static final String MESSAGE_LIST = "shoptool/getShopMsgList";

	// 店铺消息数量
	public static final String GET_SHOP_MSG_COUNT = "shoptool/getShopMsgCountApk";

	// 获取我购买过的模版列表
	public static final String MY_TEMPLATE_LIST = "shoptool/myTemplateList";

	// 获取模版类型
	public static final String GET_TEMPLATE_TYPES = "shoptool/getTemplateTypes";

	// 获取商品规格列表
	public static final String SPECIFICATION_LIST = "shoptool/specificationList";

	// 获取店铺配送方式列表
	public static final String SHOP_DELIVERY_LIST = "shoptool/shopDeliveryList";

	// 设置配送方式在不在使用
	public static final String UPDATE_DELIVERY_TYPE = "shoptool/updateDeliveryType";

	// 获取我的代理店铺
	public static final String GET_MY_PROXY_SHOP = "shopService2/getMyProxyShop";

	// 修改订单金额
	public static final String UPDATE_ORDER_MONEY = "shopService/updateOrderMoney";

	// 获取店铺等级支付信息
	public static final String GET_SHOP_RANK_PAY = "shoptool/getShopRankPay";

	// 向客户发送消息
	public static final String SEND_MSG_TO_CUSTOMER = "shopService/sendMsgToCustomer";

	// 支付请求
	public static final String PAY_REQUEST = "tenpay/payRequest";

	// 成为vip店铺
	public static final String BE_VIP_SHOP = "shoptool/beVipShop";

	// 成为诚信店铺
	public static final String BE_CREDIBLE_SHOP = "shoptool/beCredibleShop";

	// 删除增加的产品图片
	public static final String DETELE_PRODUCT_IMAGE_URL = "shopService/deleteProductImage";

	// 上传产品图片
	public static final String UPLOAD_PRODUCT_IMAGE_URL = "shopservice/uploadProductImage";

	// 删除店铺图片
	public static final String DELETE_SHOP_IMAGE = "shopservice/deleteImage";

	// 上传广告图片
	public static final String UPLOAD_MORE_IMAGE = "shopservice/uploadImage";

	// 获取推广效果
	public static final String SPREAD_EFFECT_PAGE = "shopService/spreadEffectPage";

	// 获取佣金营销效果
	public static final String COMMISSION_SPREAD_PAGE = "shopService/commissionSpreadPage";

	// 获取联盟营销效果
	public static final String UNION_SPREAD_PAGE = "shopService/unionSpreadPage";

	// 获得小区商品的规格ID列表
	public static final String GET_GOODS_SPEC_ID_LIST = "shopservice/getGoodsSpecIdList";

	// 删除小区商品
	public static final String DELETE_GOODS = "shopservice/deleteGoods";

	// 获得快递类型列表
	public static final String GET_DELIVERY_TYPE = "shoptool/getDeliveryType";

	// 搜索物流公司
	public static final String DELIVERY_CORP_LIST = "shoptool/deliveryCorpList";

	// 提醒客户支付
	public static final String ALERT_CUSTOMER_PAY = "shopService/alertCustomerPay";

	// 申请建设APP
	public static final String APPLY_BUILD_APP = "shopService/applyBuildApp";

	// 支付建设APP的费用
	public static final String CHECK_BUILD_APP_PAY_MONEY = "shopService/checkBuildAppPayMoney";

	// 查看是否有机构
	public static final String GET_APP_PERSON_STATUS = "shopService/getAppPersonStatus";

	// 获取机构
	public static final String GET_APP_PERSON = "shopService/getAppPerson";

	// 删除规格值
	public static final String DELETE_SPEC_VALUE = "shoptool/deleteSpecValue";

	// 修改规格值
	public static final String UPDATE_SPEC_VALUE = "shoptool/updateSpecValue";

	// 新增规格值
	public static final String SAVE_SPEC_VALUE = "shoptool/saveSpecValue";

	// 获得规格值
	public static final String GET_SPEC_VALUE = "shoptool/getSpecValue";

	// 删除规格
	public static final String DELETE_SPECIFICATION = "shoptool/deleteSpecification";

	// 获得规格
	public static final String GET_SPECIFICATION = "shoptool/getSpecification";

	// 修改规格
	public static final String UPDATE_SPECIFICATION = "shoptool/updateSpecification";

	// 新增规格
	public static final String SAVE_SPECIFICATION = "shoptool/saveSpecification";

	// 规格列表
	public static final String SHOP_SPEC_LIST = "shopTool/shopSpecList";

	// 配送方式保存（修改）
	public static final String SAVE_DELIVERY = "shoptool/saveDelivery";

	// 用户意见反馈
	public static final String USER_OPINIONINFO_URL = "service2/userOpinionInfo";

	// 商户评价
	public static final String USER_SHOPEVALUATE_URL = "service2/shopEvaluate";
	
	//查看银行卡
	public static final String BANK_LIST="shopservice/bankList";
	//删除银行卡
	public static final String DELETE_BANK="shopservice/deleteBank";
	//添加银行卡
	public static final String ADD_BANK="shopservice/addBank";
	//提现
	public static final String CASH_MONEY="shopservice/cashMoney";
	
	//获取店铺等级
	public static final String GET_SHOP_RANK="shopTool/getShopRank";
	
	//添加免费模板
	public static final String ADD_FREE_TEMPLATE="shoptool/addTemplate";
	
	//购买模版
	public static final String BUY_TEMPLATE = "shoptool/buyTemplate";
	
	//发送系统消息
	public static final String SEND_SYS_MSG= "shoptool/sendSysMsg";
	
	/**
	 * Uses the shopTool prefix with a capital T, like GET_SHOP_RANK and SHOP_SPEC_LIST, while most
	 * tool paths nearby use shoptool. The two prefixes are distinct strings to the client and are
	 * never normalised before sending.
	 */
	public static final String ADD_SHOP_APPLAY = "shopTool/addShopApplay";
	
	/**
	 * The edit counterpart of ADD_SHOP_APPLAY; both keep the same spelling, and it is copied into
	 * the request address verbatim.
	 */
	public static final String EDIT_SHOP_APPLAY = "shopTool/editShopApplay";
	
	/**
	 * APITask looks for the literal text tbMove/tbVerifyfast in the final address, and when this
	 * endpoint returns no JSON it sends no SERVER_ERROR. That check matches the text, not this
	 * constant, so both must change together or the suppression stops working.
	 */
	public static final String TA_VERIFYFAST = "tbMove/tbVerifyfast";
	/**
	 * 营销工具API
	 */
	public static final String SHOP_TOOL_ADDRECUITMENT = "shopTool/addRecuitMent";							// 新增招聘信息
	/**
	 * With the add, update and list paths around it this forms the recruitment set. Each action is
	 * its own endpoint, and no action parameter is encoded in the string.
	 */
	public static final String SHOP_TOOL_DELETERECUITMENT = "shopTool/deleteRecuitMent";				// 删除招聘信息
	/**
	 * Update and add are separate paths, so the caller chooses the endpoint by action rather than
	 * by sending a flag.
	 */
	public static final String SHOP_TOOL_UPDATERECUITMENT = "shopTool/updateRecuitMent";					// 修改招聘信息
	/**
	 * The list call uses listRecuit rather than the RecuitMent form of the three paths above, so
	 * the set cannot be built from one noun plus a verb.
	 */
	public static final String SHOP_TOOL_LISTRECUIT = "shopTool/listRecuit";							    // 招聘信息(列表)
	/**
	 * The consumption-scene set mirrors the recruitment set with add, delete, update and list
	 * paths, plus a single-item fetch, all under the capital-T shopTool prefix.
	 */
	public static final String SHOP_TOOL_ADDSPREAD = "shopTool/addSpread";									// 新增消费场景
	/**
	 * Delete for consumption scenes has its own path, separate from update, just as in the
	 * recruitment set.
	 */
	public static final String SHOP_TOOL_DELETESPREAD = "shopTool/deleteSpread";							// 删除消费场景
	public static final String SHOP_TOOL_UPDATESPREAD = "shopTool/updateSpread";							// 修改消费场景
	/**
	 * spreadList puts the noun first, unlike listRecuit, so list paths follow no common naming
	 * pattern.
	 */
	public static final String SHOP_TOOL_SPREADLIST = "shopTool/spreadList";							// 消费场景(列表)
	/**
	 * Only the consumption-scene set has a single-item fetch; the recruitment set has no such path
	 * among these constants.
	 */
	public static final String SHOP_TOOL_GETSPREAD = "shopTool/getSpread";												// 消费场景(单个)
	// 店铺广告列表
	public static final String SHOP_AD_LIST = "shopService/getAdList";
}
