/*
 * Declares the callback-style operations for group-buying shops: team types and categories,
 * opening and joining team shops, rebate accounts, team goods, team orders and shipping, and fixed
 * group campaigns. Every method returns void and takes a CallBackHandler as its last parameter, so
 * results never come back as return values and must be read from the messages that handler
 * receives. Nearly every method also takes the shop id and session id. getTeamShopTypeList needs
 * only the session id, and getTeamCategoryList takes no identifier at all.
 */
package com.mellavo.manager.dao;

import com.mellavo.manager.dao.callback.CallBackHandler;

/**
 * saveBaseInfo and updateBaseInfo take the same contact, address, fit, rules, name, image and
 * remarks strings in the same order, and updateBaseInfo adds a teamGoodsId ahead of teamType.
 * Status, type and page filters, as in findTeamOrderList, myTeamGoodsList and findGroupOrderList,
 * are plain numbers whose accepted values are not defined here. Callers must use the values the
 * implementation accepts.
 */
public interface ShopTeamDao {

	//拼团社区类型
	void getTeamShopTypeList(String sessionId,CallBackHandler handler);
	//拼团分类列表
	void getTeamCategoryList(CallBackHandler handler);
	//店铺拼团是否已开通
	void getTeamShop(long shopId,String sessionId,CallBackHandler handler);
	//新申请对接拼小二
	void updateSubCheck(long shopId,String sessionId,CallBackHandler handler);
	//保存返利信息
	void saveRebateInfo(long shopId,String sessionId,long teamId,String teamRatio,String sms,CallBackHandler handler);
	//返利账户(列表)
	void findTeamOrderList(long shopId,String sessionId,int type,int status,CallBackHandler handler);
	//返利账户(数量)
	void findTeamOrderCount(long shopId,String sessionId,CallBackHandler handler);
	//根据商品id获取拼团商品
	void getTeamGoods(long shopId,String sessionId,long goodsId,CallBackHandler handler);
	//关闭返利账户
	void closeRebateTeam(long shopId,String sessionId,CallBackHandler handler);
	//删除拼团商品
	void deleteTeamGoods(long shopId,String sessionId,CallBackHandler handler);
	//更改在售状态
	void setGoodsIsOpen(long shopId,String sessionId,long teamGoodsId,int isOpen,CallBackHandler handler);
	//获取可添加的拼团商品
	void getGoodsProductList(long shopId,String sessionId,CallBackHandler handler);
	//发货
	void sendTeamOrder(long shopId,String sessionId,long orderId,String company,String orderNumber,CallBackHandler handler);
	//获取订单详情
	void getTeamOrder(long shopId,String sessionId,long orderId,CallBackHandler handler);
	//登录商家是否开通拼小二(是否开通拼图管家)
	void hssGetTeamActivity(long shopId,String sessionId,CallBackHandler handler);
	//拼团营销列表
	void findShopGroupList(long shopId,String sessionId,long type,int status,CallBackHandler handler);
	//拼团营销详情
	void getGroupDetail(long shopId,String sessionId,long groupTeamId,CallBackHandler handler);
	//拼团营销参团人列表
	void findGroupTeamerList(long shopId,String sessionId,int groupTeamId,CallBackHandler handler);
	//拼团营销关联订单列表
	void findGroupOrderList(long shopId,String sessionId,long groupTeamId,int status,CallBackHandler handler);
	//停止固定拼团
	void closeFixTeam(long shopId,String sessionId,CallBackHandler handler);
	//保存固定拼团
	void saveFixedTeam(long shopId,String sessionId,long groupTeamId,String goodsIds,String teamPrice,String remarks,CallBackHandler handler);
	//已开通-返利账户
	void saveBaseInfo(long shopId,String sessionId,long teamType,String teamContactName,String teamContactPhone,String teamAddress,String teamFit,
			String teamRules,String teamName,String teamImage,String teamRemarks,CallBackHandler handler);
	//获取拼团活动
	void findShopTeamActivity(long shopId,String sessionId,CallBackHandler handler);
	//我的拼图商品列表
	void myTeamGoodsList(long shopId,String sessionId,int status,int pageNo,CallBackHandler handler);
	//加入对接店铺
	void joinTeamShop(long shopId,String sessionId,long teamTypeId,CallBackHandler handler);
	//拼团活动修改
	void updateBaseInfo(long shopId,String sessionId,long teamGoodsId,long teamType,String teamContactName,String teamContactPhone,
			String teamAddress,String teamFit,String teamRules,String teamName,String teamImage,String teamRemarks,CallBackHandler handler);
}
