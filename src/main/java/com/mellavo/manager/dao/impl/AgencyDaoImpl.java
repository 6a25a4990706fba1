/*
 * Sends the agency and proxy-market requests of AgencyDao. Each method fills a fresh HashMap with
 * its form fields and appends an endpoint path from the fields below to the shared host prefix. It
 * passes both to the inherited post method together with a CustomRequestCallBack typed to the
 * reply class. That callback parses the reply and drives the caller's CallBackHandler, so no
 * method returns data and a reply arrives only as a handler message. Ids and page numbers go into
 * the map as boxed numbers, while row counts are string literals, and their encoding is left to
 * post.
 */
package com.mellavo.manager.dao.impl;

import com.mellavo.manager.dao.AgencyDao;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.dao.callback.CustomRequestCallBack;
import com.mellavo.manager.response.AgencyListResponse;
import com.mellavo.manager.response.AgencyShopCountResponse;
import com.mellavo.manager.response.AgencyVoResponse;
import com.mellavo.manager.response.CheckIsLowerResponse;
import com.mellavo.manager.response.CheckPayMoneyResponse;
import com.mellavo.manager.response.MarketTypeResponse;
import com.mellavo.manager.response.MyProxyShopResponse;
import com.mellavo.manager.response.base.CommonResponse;

import java.util.HashMap;
import java.util.Map;

public class AgencyDaoImpl extends BaseDaoImpl implements AgencyDao{

	/**
	 * Endpoint paths relative to the shared host prefix. All but SEND_SYS_MSG sit under
	 * shopService2, and each is used by exactly one method below.
	 */
	private String CHECK_IS_LOWER_PROXY = "shopService2/checkIsLowerProxy";	//判断是否有下线
	private String GET_MY_PROXY_MARKET = "shopService2/getMyProxyMarket";//获取我的上架资源
	private String GET_MY_JOIN_PROXY_MARKET = "shopService2/getMyJoinProxyMarket";//获取我的对接资源
	private String GET_ALL_PROXY_MARKET = "shopService2/proxyMarketlist";	//获取所有代理市场
	private String CHECK_PROXY_MARKET_PAY_MONEY = "shopService2/checkProxyMarketPayMoney";//显示置顶金额
	private String TOP_PROXY_MARKET = "shopService2/topProxyMarket";	//置顶代理
	private String CANCEL_PROXY_SHOP = "shopService2/cancelProxyShop";	//取消代理
	private String JOIN_PROXY_SHOP = "shopService2/joinProxyShop";	//加入代理
	private String GET_PROXY_MARKET_TYPE = "shopService2/getProxyMarketType";	//显示代理类型
	private String PUBLISH_PROXY_MARKET = "shopService2/publishProxyMarket";	//发布代理
	private String GET_MY_PROXY_SHOP = "shopService2/getMyProxyShop";	//获取下线代理
	private String SEND_SYS_MSG = "shoptool/sendSysMsg";//发送信息给下级
	private String GET_MY_PROXY_SHOP_COUNT = "shopService2/getMyProxyShopCount";//获取下线代理店铺总数
	private String UPDATE_MY_PROXY_MARKET = "shopService2/updateMyProxyMarket";//重新发布代理

	@Override
	public void checkIsLower(long shopId, String sessionId,
			CallBackHandler handler) {
		
		// A new map per call keeps the fields of one request out of the next.
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("shopId", shopId);
		map.put("sessionId", sessionId);
		// Only shop and session are sent, and the reply is parsed as CheckIsLowerResponse.
		post("http://www.shop-manager.example/"+CHECK_IS_LOWER_PROXY, map, new CustomRequestCallBack<CheckIsLowerResponse>(handler, CheckIsLowerResponse.class));
		
	}

	@Override
	public void myProxy(long shopId, String sessionId, 
			CallBackHandler handler) {
		
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("shopId", shopId);
		map.put("sessionId", sessionId);
		// Row and page are fixed, so this always asks for the first 10 listings and a caller
		// cannot page further.
		map.put("row", "10");
		map.put("pageNo", "1");
		post("http://www.shop-manager.example/"+GET_MY_PROXY_MARKET, map, new CustomRequestCallBack<AgencyListResponse>(handler, AgencyListResponse.class));
	}

	@Override
	public void myJoinProxy(long shopId, String sessionId, CallBackHandler handler) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("shopId", shopId);
		map.put("sessionId", sessionId);
		// Same fixed first page of 10 rows as myProxy, on the joined-market endpoint, and parsed
		// into the same AgencyListResponse type.
		map.put("row", "10");
		map.put("pageNo", "1");
		post("http://www.shop-manager.example/"+GET_MY_JOIN_PROXY_MARKET, map, new CustomRequestCallBack<AgencyListResponse>(handler, AgencyListResponse.class));
	}

	@Override
	public void allProxy(String sessionId, int pageNo, long categoryId,
			CallBackHandler handler) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		// No shopId is sent. The list is selected by session, category and the caller's pageNo, at
		// 5 rows per page.
		map.put("sessionId", sessionId);
		map.put("pageNo", pageNo);
		map.put("categoryId", categoryId);
		map.put("row", "5");
		post("http://www.shop-manager.example/"+GET_ALL_PROXY_MARKET, map, new CustomRequestCallBack<AgencyVoResponse>(handler, AgencyVoResponse.class));
	}

	@Override
	public void checkProxyMoney(long shopId, String sessionId,
			long productMarketId, CallBackHandler handler) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("shopId", shopId);
		map.put("sessionId", sessionId);
		// The reply, the pay amount for this listing, is parsed as CheckPayMoneyResponse, and
		// topProxy below sends the same three fields to a different path.
		map.put("productMarketId", productMarketId);
		post("http://www.shop-manager.example/"+CHECK_PROXY_MARKET_PAY_MONEY, map, new CustomRequestCallBack<CheckPayMoneyResponse>(handler, CheckPayMoneyResponse.class));
	}

	@Override
	public void topProxy(long shopId, String sessionId, long productMarketId,
			CallBackHandler handler) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("shopId", shopId);
		map.put("sessionId", sessionId);
		map.put("productMarketId", productMarketId);
		post("http://www.shop-manager.example/"+TOP_PROXY_MARKET, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
	}

	@Override
	public void cancleProxy(long shopId, String sessionId, long proxyMarketId,
			CallBackHandler handler) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("shopId", shopId);
		map.put("sessionId", sessionId);
		// cancleProxy and joinProxy send identical fields and differ only in endpoint, so swapping
		// the path constants would silently swap the two actions.
		map.put("proxyMarketId", proxyMarketId);
		post("http://www.shop-manager.example/"+CANCEL_PROXY_SHOP, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
	}

	@Override
	public void joinProxy(long shopId, String sessionId, long proxyMarketId,
			CallBackHandler handler) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("shopId", shopId);
		map.put("sessionId", sessionId);
		map.put("proxyMarketId", proxyMarketId);
		post("http://www.shop-manager.example/"+JOIN_PROXY_SHOP, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
	}

	@Override
	public void proxyType(String sessionId, CallBackHandler handler) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("sessionId", sessionId);
		post("http://www.shop-manager.example/"+GET_PROXY_MARKET_TYPE, map, new CustomRequestCallBack<MarketTypeResponse>(handler, MarketTypeResponse.class));
	}

	@Override
	public void publishProxy(long shopId, String sessionId,
			String brokerageScale, long proxyMarketTypeId, long categoryId,
			CallBackHandler handler) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("shopId", shopId);
		map.put("sessionId", sessionId);
		// brokerageScale is sent exactly as the caller's string, so any format or range rule must
		// be enforced before this call.
		map.put("brokerageScale", brokerageScale);
		map.put("proxyMarketTypeId", proxyMarketTypeId);
		map.put("categoryId", categoryId);
		post("http://www.shop-manager.example/"+PUBLISH_PROXY_MARKET, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
	}

	@Override
	public void myProxyShop(long shopId, String sessionId, int pageNo, CallBackHandler handler) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("shopId", shopId);
		map.put("sessionId", sessionId);
		map.put("pageNo", pageNo);
		// 20 rows per page of downline shops for the caller's pageNo, against 10 and 5 in the
		// other list calls.
		map.put("row", "20");
		post("http://www.shop-manager.example/"+GET_MY_PROXY_SHOP, map, new CustomRequestCallBack<MyProxyShopResponse>(handler, MyProxyShopResponse.class));
	}

	@Override
	public void sendSysMsg(long shopId, String sessionId, String receiverIds,
			String title, String content, String image, CallBackHandler handler) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("shopId", shopId);
		map.put("sessionId", sessionId);
		// receiverIds is a single string, so the caller decides how several recipient ids are
		// joined into it.
		map.put("receiverIds", receiverIds);
		map.put("title", title);
		map.put("content", content);
		map.put("image", image);
		post("http://www.shop-manager.example/"+SEND_SYS_MSG, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
	}

	@Override
	public void myProxyShopCount(long shopId, String sessionId,
			CallBackHandler handler) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("shopId", shopId);
		map.put("sessionId", sessionId);
		// The count reply is parsed as AgencyShopCountResponse from shop and session alone.
		post("http://www.shop-manager.example/"+GET_MY_PROXY_SHOP_COUNT, map, new CustomRequestCallBack<AgencyShopCountResponse>(handler, AgencyShopCountResponse.class));
	}

	@Override
	public void updateMyProxyMarket(long proxyMarketId, String sessionId,
			long categoryId, CallBackHandler handler) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		// Keyed by proxyMarketId and session only, with no shopId in the request.
		map.put("proxyMarketId", proxyMarketId);
		map.put("sessionId", sessionId);
		map.put("categoryId", categoryId);
		post("http://www.shop-manager.example/"+UPDATE_MY_PROXY_MARKET, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
	}

}
