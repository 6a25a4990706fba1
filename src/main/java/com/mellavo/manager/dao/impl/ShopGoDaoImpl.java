/*
 * Implements ShopGoDao over HTTP using the httpClient inherited from BaseDaoImpl. Each method
 * follows the same pattern: it puts its arguments into a RequestParams form body and POSTs it to
 * the base address plus one of the path constants below. It also wraps the caller's handler in a
 * CustomRequestCallBack together with the response class for that call. No state is kept between
 * calls, so they can be made in any order, and each method returns before its handler is invoked.
 */
package com.mellavo.manager.dao.impl;

import com.mellavo.manager.dao.ShopGoDao;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.dao.callback.CustomRequestCallBack;
import com.mellavo.manager.response.BatchHistoryListResponse;
import com.mellavo.manager.response.GoBatchListResponse;
import com.mellavo.manager.response.GoGoodsListResponse;
import com.mellavo.manager.response.GoGoodsResponse;
import com.mellavo.manager.response.GoShopResponse;
import com.mellavo.manager.response.MarketTypeResponse;
import com.mellavo.manager.response.WinOrderDetailsResponse;
import com.mellavo.manager.response.WinOrderListResponse;
import com.mellavo.manager.response.WinOrderNumResponse;
import com.mellavo.manager.response.base.CommonResponse;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class ShopGoDaoImpl extends BaseDaoImpl implements ShopGoDao {

	/**
	 * Each constant is a path suffix joined to the same base address in the matching method.
	 */
	private final static String GET_GO_SHOP = "ShopGoService/getGoshop" ;														// 获取商铺信息
	private final static String GET_GOSHOP_TYPE_LIST = "ShopGoService/getGoshopTypeList" ;										// 获取类型列表
	private final static String JOIN_GOSHOP = "ShopGoService/joinGoshop" ;														// 加入商圈
	private final static String GO_GOODS_LIST = "ShopGoService/goGoodsList" ;													// 获取商品列表
	private final static String GET_GO_GOODS = "ShopGoService/getGoGoods" ;														// 获取商品详情
	private final static String ADD_GO_GOODS = "ShopGoService/addGoGoods" ;														// 添加商品
	private final static String UPDATE_GO_GOODS = "ShopGoService/updateGoGoods" ;													// 修改商品
	private final static String DATELE_GO_GOODS = "ShopGoService/dateleGoGoods" ;												// 删除商品
	private final static String GOBATCH_LIST_BY_GOODSID = "ShopGoService/goBatchListByGoodsId" ;									// 获取商品批次列表
	private final static String GOBATCH_LIST_ONLINE = "ShopGoService/goBatchListOnLine" ;										// 获取上架商品列表
	private final static String GET_GOWIN_RECORD_LIST = "ShopGoService/getGoWinRecordList" ;									// 获取中奖列表
	private final static String FIND_RECORD_BYID = "ShopGoService/findRecordById" ;												// 获取中奖详情
	private final static String ALERT_SET_ORDER_ADDRSS = "ShopGoService/alertSetOrderAddrss" ;									// 提醒设置发货地址
	private final static String SEND_GO_RECORD = "ShopGoService/sendGoRecord" ;													// 发货
	private final static String GET_GOWIN_RECORD_COUNT = "ShopGoService/getGoWinRecordCount" ;									// 获取中奖记录数量
	private final static String FIND_BATCH_HISTORY_RECORD = "ShopGoService/findBatchHistoryRecord" ;							// 获取往期揭晓
	
	/**
	 * Long and int arguments are turned into text with + "" because form body values are strings.
	 * A shopId of 42 is sent as "42".
	 */
	@Override
	public void getGoshop(long shopId, String sessionId, CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shopId", shopId + "");
		params.addBodyParameter("sessionId", sessionId);
		// The caller's handler is paired with GoShopResponse.class here; every other method pairs
		// it with its own response class in the same way.
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + GET_GO_SHOP, params,
				new CustomRequestCallBack(callback, GoShopResponse.class));
	}

	/**
	 * Needs only the session and sends no shopId.
	 */
	@Override
	public void getGoshopTypeList(String sessionId, CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionId", sessionId);
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + GET_GOSHOP_TYPE_LIST, params,
				new CustomRequestCallBack(callback, MarketTypeResponse.class));
	}

	/**
	 * Sends a single typeId along with the shop. Like the add, update, delete, alert and send
	 * calls, it pairs the handler with the generic CommonResponse class.
	 */
	@Override
	public void joinGoshop(long shopId, String sessionId, long typeId, CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shopId", shopId + "");
		params.addBodyParameter("sessionId", sessionId);
		params.addBodyParameter("typeId", typeId + "");
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + JOIN_GOSHOP, params,
				new CustomRequestCallBack(callback, CommonResponse.class));
	}

	/**
	 * The status filters the list, and pageSize is fixed at 10, so callers control only pageNo.
	 */
	@Override
	public void goGoodsList(long shopId, String sessionId, int status, int pageNo, CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shopId", shopId + "");
		params.addBodyParameter("sessionId", sessionId);
		params.addBodyParameter("status", status + "");
		params.addBodyParameter("pageNo", pageNo + "");
		params.addBodyParameter("pageSize", "10");
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + GO_GOODS_LIST, params,
				new CustomRequestCallBack(callback, GoGoodsListResponse.class));
	}

	@Override
	public void getGoGoods(long shopId, String sessionId, long goodsId, CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shopId", shopId + "");
		params.addBodyParameter("sessionId", sessionId);
		params.addBodyParameter("goodsId", goodsId + "");
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + GET_GO_GOODS, params,
				new CustomRequestCallBack(callback, GoGoodsResponse.class));
	}

	/**
	 * All goods fields are passed through as strings without any checks.
	 */
	@Override
	public void addGoGoods(long shopId, String sessionId, String name, String image, String pics,
			String description, String price, String qishu, CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shopId", shopId + "");
		params.addBodyParameter("sessionId", sessionId);
		params.addBodyParameter("name", name);
		params.addBodyParameter("image", image);
		params.addBodyParameter("pics", pics);
		params.addBodyParameter("description", description);
		params.addBodyParameter("price", price);
		params.addBodyParameter("qishu", qishu);
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + ADD_GO_GOODS, params,
				new CustomRequestCallBack(callback, CommonResponse.class));
	}

	/**
	 * Sends the same body as addGoGoods, plus the id of the goods being changed.
	 */
	@Override
	public void updateGoGoods(long shopId, String sessionId, long id, String name, String image,
			String pics, String description, String price, String qishu, CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shopId", shopId + "");
		params.addBodyParameter("sessionId", sessionId);
		params.addBodyParameter("id", id + "");
		params.addBodyParameter("name", name);
		params.addBodyParameter("image", image);
		params.addBodyParameter("pics", pics);
		params.addBodyParameter("description", description);
		params.addBodyParameter("price", price);
		params.addBodyParameter("qishu", qishu);
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + UPDATE_GO_GOODS, params,
				new CustomRequestCallBack(callback, CommonResponse.class));
	}

	/**
	 * The path keeps the service's spelling "dateleGoGoods".
	 */
	@Override
	public void dateleGoGoods(long shopId, String sessionId, long goodsId, CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shopId", shopId + "");
		params.addBodyParameter("sessionId", sessionId);
		params.addBodyParameter("goodsId", goodsId + "");
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + DATELE_GO_GOODS, params,
				new CustomRequestCallBack(callback, CommonResponse.class));
	}

	/**
	 * Lists the batches of one goods item, 10 per page.
	 */
	@Override
	public void goBatchListByGoodsId(long shopId, String sessionId, long goodsId, int pageNo, CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shopId", shopId + "");
		params.addBodyParameter("sessionId", sessionId);
		params.addBodyParameter("goodsId", goodsId + "");
		params.addBodyParameter("pageNo", pageNo + "");
		params.addBodyParameter("pageSize", "10");
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + GOBATCH_LIST_BY_GOODSID, params,
				new CustomRequestCallBack(callback, GoBatchListResponse.class));
	}

	/**
	 * Sends no goodsId, so it lists batches across the whole shop, 10 per page.
	 */
	@Override
	public void goBatchListOnLine(long shopId, String sessionId, int pageNo, CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shopId", shopId + "");
		params.addBodyParameter("sessionId", sessionId);
		params.addBodyParameter("pageNo", pageNo + "");
		params.addBodyParameter("pageSize", "10");
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + GOBATCH_LIST_ONLINE, params,
				new CustomRequestCallBack(callback, GoBatchListResponse.class));
	}

	/**
	 * Uses the same paging as the goods list, filtered by status.
	 */
	@Override
	public void getGoWinRecordList(long shopId, String sessionId, int status, int pageNo, CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shopId", shopId + "");
		params.addBodyParameter("sessionId", sessionId);
		params.addBodyParameter("status", status + "");
		params.addBodyParameter("pageNo", pageNo + "");
		params.addBodyParameter("pageSize", "10");
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + GET_GOWIN_RECORD_LIST, params,
				new CustomRequestCallBack(callback, WinOrderListResponse.class));
	}

	/**
	 * Fetches the detail of one record and pairs it with WinOrderDetailsResponse.
	 */
	@Override
	public void findRecordById(long shopId, String sessionId, long recordId, CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shopId", shopId + "");
		params.addBodyParameter("sessionId", sessionId);
		params.addBodyParameter("recordId", recordId + "");
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + FIND_RECORD_BYID, params,
				new CustomRequestCallBack(callback, WinOrderDetailsResponse.class));
	}

	/**
	 * Only the session and the recordId are sent.
	 */
	@Override
	public void alertSetOrderAddrss(String sessionId, long recordId, CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionId", sessionId);
		params.addBodyParameter("recordId", recordId + "");
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + ALERT_SET_ORDER_ADDRSS, params,
				new CustomRequestCallBack(callback, CommonResponse.class));
	}

	/**
	 * The delivery details are sent as given: deliveryId is turned into text, while the name and
	 * number go as strings.
	 */
	@Override
	public void sendGoRecord(String sessionId, long recordId, long deliveryId, String deliveryName, 
			String deliveryNum, CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionId", sessionId);
		params.addBodyParameter("recordId", recordId + "");
		params.addBodyParameter("deliveryId", deliveryId + "");
		params.addBodyParameter("deliveryName", deliveryName);
		params.addBodyParameter("deliveryNum", deliveryNum);
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + SEND_GO_RECORD, params,
				new CustomRequestCallBack(callback, CommonResponse.class));
	}

	/**
	 * The count reply is paired with WinOrderNumResponse.
	 */
	@Override
	public void getGoWinRecordCount(long shopId, String sessionId, CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shopId", shopId + "");
		params.addBodyParameter("sessionId", sessionId);
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + GET_GOWIN_RECORD_COUNT, params,
				new CustomRequestCallBack(callback, WinOrderNumResponse.class));
	}

	/**
	 * This is the only call that uses a pageSize of 20 instead of 10, and it sends no shopId.
	 */
	@Override
	public void findBatchHistoryRecord(String sessionId, long batchId, int pageNo,
			CallBackHandler callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionId", sessionId);
		params.addBodyParameter("batchId", batchId + "");
		params.addBodyParameter("pageNo", pageNo + "");
		params.addBodyParameter("pageSize", "20");
		httpClient.send(HttpRequest.HttpMethod.POST, "https://www.shop-server.example/" + FIND_BATCH_HISTORY_RECORD, params,
				new CustomRequestCallBack(callback, BatchHistoryListResponse.class));
	}

}
