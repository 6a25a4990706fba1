/*
 * Builds and sends server requests for a shop's optional programs: joining other channels,
 * featured-shop and featured-product applications, cbrl and agent shop records, vouchers and their
 * cards, cash draws, and product cash-back promotions. Each method puts its arguments into a new
 * HashMap and joins a fixed base address to one path field. It then calls the inherited post with
 * a CustomRequestCallBack built from the caller's handler and the class the reply is read as.
 * Lookup requests use their own response classes, while create, update and delete requests all use
 * CommonResponse. The classes share no state apart from the constant path fields, so callers may
 * run the methods in any order.
 */
package com.mellavo.manager.dao.impl;

import com.mellavo.manager.dao.RegistrationDao;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.dao.callback.CustomRequestCallBack;
import com.mellavo.manager.response.AgentShopResponse;
import com.mellavo.manager.response.BackPromoResponse;
import com.mellavo.manager.response.BestProsResponse;
import com.mellavo.manager.response.BestShopResponse;
import com.mellavo.manager.response.CashCardCountResponse;
import com.mellavo.manager.response.CashCardListResponse;
import com.mellavo.manager.response.CashDollListResponse;
import com.mellavo.manager.response.CateGoryResponse;
import com.mellavo.manager.response.CbrlShopResponse;
import com.mellavo.manager.response.CountryListResponse;
import com.mellavo.manager.response.DrawCashResponse;
import com.mellavo.manager.response.DrawCashTypeResponse;
import com.mellavo.manager.response.TemplateTypeResponse;
import com.mellavo.manager.response.base.CommonResponse;

import java.util.HashMap;
import java.util.Map;

public class RegistrationDaoImpl extends BaseDaoImpl implements
		RegistrationDao {

	/**
	 * Path suffixes, each used by exactly one method below. They are case-sensitive and sent as
	 * written, and most sit under one route prefix.
	 */
	private String JOIN_WEI_DIAN_GG = "shopWeidian/joinWeidiangg";
	private String JOIN_EASY_CITY = "shopWeidian/joinMellaVo";
	private String BEST_SHOP = "shopWeidian/bestShop";
	private String BEST_SHOP_TYPE_LIST = "shopWeidian/bestShopTypeList";
	private String CATE_GORY_LIST = "weidian/cateGoryList";
	private String APP_BEST_SHOP = "shopWeidian/appBestShop";
	private String UPDATE_BEST_SHOP = "shopWeidian/updateBestShop";
	private String MY_CBRL_SHOP = "shopWeidian/myCbrlShop";
	private String ADD_CBRL_SHOP = "shopWeidian/addCbrlShop";
	private String UPDATE_CBRL_SHOP = "shopWeidian/updateCbrlShop";
	private String CASH_DOLL_LIST = "shopWeidian/cashDollList";
	private String CASH_CARD_COUNT = "shopWeidian/cashCardCount";
	private String CASH_CARD_LIST = "shopWeidian/cashCardList";
	private String CASH_DOLL_SAVE = "shopWeidian/cashDollSave";
	private String MY_DRAW_CASH = "shopWeidian/myDrawCash";
	private String DRAW_CASH_TYPE_LIST = "shopWeidian/drawCashTypeList";
	private String MY_AGENT_SHOP = "shopWeidian/myAgentShop";
	private String COUNTRY_LIST = "shopWeidian/countryList";
	private String ADD_AGENT_SHOP = "shopWeidian/addAgentShop";
	private String UPDATE_AGENT_SHOP = "shopWeidian/updateAgentShop";
	private String SAVE_DRAW_CASH = "shopWeidian/saveDrawCash";
	private String BEST_PRODUCTS = "shopWeidian/bestProducts";
	private String BEST_PRODUCT_TYPE_LIST = "shopWeidian/bestProductTypeList";
	private String SAVE_BEST_PRODUCT = "shopWeidian/saveBestProduct";
	private String UPDATE_BEST_PRODUCT = "shopWeidian/updateBestProduct";
	private String PRO_BACK_LIST = "shopWeidian/proBackList";
	private String PRO_BACK_DELETE = "shopWeidian/proBackDelete";
	private String PRO_BACK_SAVE = "shopWeidian/proBackSave";
	private String PRO_BACK_UPDATE = "shopWeidian/proBackUpdate";

	// 加入微店管理
	@Override
	public void joinGG(long shopId, String sessionId, CallBackHandler handler) {
		// The join request needs only the shop and session, and the reply is the generic
		// CommonResponse.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		post("https://www.shopserver.example/" + JOIN_WEI_DIAN_GG, param,
				new CustomRequestCallBack<>(handler, CommonResponse.class));
	}

	// 加入易城
	@Override
	public void joinEC(long shopId, String sessionId, CallBackHandler handler) {
		// This matches joinGG apart from the path, so the two joins are told apart only by the
		// endpoint they reach.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		post("https://www.shopserver.example/" + JOIN_EASY_CITY, param,
				new CustomRequestCallBack<>(handler, CommonResponse.class));
	}

	// 精选小店
	@Override
	public void bestShop(long shopId, String sessionId, CallBackHandler handler) {
		// Reads the shop's current featured-shop record. The reply is handled as BestShopResponse,
		// unlike the apply and reapply calls.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		post("https://www.shopserver.example/" + BEST_SHOP, param,
				new CustomRequestCallBack<>(handler, BestShopResponse.class));
	}

	// 精选小店类型列表
	@Override
	public void bestShopType(String sessionId, CallBackHandler handler) {
		// A shop-independent list that needs a session but no shopId. It reuses
		// TemplateTypeResponse, the same reply class as bestProType.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("sessionId", sessionId);
		post("https://www.shopserver.example/" + BEST_SHOP_TYPE_LIST, param,
				new CustomRequestCallBack<>(handler,
						TemplateTypeResponse.class));
	}

	@Override
	public void cateGory(CallBackHandler handler) {
		// Sends an empty map, so the category list is fetched without a shop or session.
		Map<Object, Object> param = new HashMap<Object, Object>();
		post("https://www.shopserver.example/" + CATE_GORY_LIST, param,
				new CustomRequestCallBack<>(handler, CateGoryResponse.class));
	}

	@Override
	public void bestShopApply(long shopId, String sessionId, long typeId,
			long categoryId, CallBackHandler handler) {
		// A first application sends no record id. typeId and categoryId should come from the
		// bestShopType and cateGory lists, because they are forwarded unchecked.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		param.put("typeId", typeId);
		param.put("categoryId", categoryId);
		post("https://www.shopserver.example/" + APP_BEST_SHOP, param,
				new CustomRequestCallBack<>(handler, CommonResponse.class));
	}

	@Override
	public void bestShopReapply(long id, long shopId, String sessionId,
			long typeId, long categoryId, CallBackHandler handler) {
		// A reapplication adds the existing record's id to the same four fields as bestShopApply.
		// Otherwise the server receives the same fields for a new application and a reapplication.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("id", id);
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		param.put("typeId", typeId);
		param.put("categoryId", categoryId);
		post("https://www.shopserver.example/" + UPDATE_BEST_SHOP, param,
				new CustomRequestCallBack<>(handler, CommonResponse.class));
	}

	@Override
	public void cbrlShop(long shopId, String sessionId, CallBackHandler handler) {
		// Reads the shop's cbrl shop record, handled as CbrlShopResponse.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		post("https://www.shopserver.example/" + MY_CBRL_SHOP, param,
				new CustomRequestCallBack<>(handler, CbrlShopResponse.class));
	}

	@Override
	public void addCbrlShop(long shopId, String sessionId, long categoryId,
			CallBackHandler handler) {
		// Creating the record needs only a category. The matching update call further down adds
		// the record id.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		param.put("categoryId", categoryId);
		post("https://www.shopserver.example/" + ADD_CBRL_SHOP, param,
				new CustomRequestCallBack<>(handler, CommonResponse.class));
	}

	@Override
	public void updateCbrlShop(long id, long shopId, String sessionId,
			long categoryId, CallBackHandler handler) {
		// The id selects the record to change, and shopId and sessionId are sent as well. Only
		// categoryId carries the new value.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("id", id);
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		param.put("categoryId", categoryId);
		post("https://www.shopserver.example/" + UPDATE_CBRL_SHOP, param,
				new CustomRequestCallBack<>(handler, CommonResponse.class));
	}

	// 代金券
	@Override
	public void cashDollList(long shopId, String sessionId, int pageNo,
			CallBackHandler handler) {
		// 代金券: lists the shop's vouchers one page at a time, with pageNo forwarded unchecked. The
		// reply is handled as CashDollListResponse.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		param.put("pageNo", pageNo);
		post("https://www.shopserver.example/" + CASH_DOLL_LIST, param,
				new CustomRequestCallBack<>(handler, CashDollListResponse.class));
	}

	@Override
	public void cashCardCount(long shopId, String sessionId, long cashDollId,
			CallBackHandler handler) {
		// cashDollId selects the voucher whose cards are counted, and the reply is handled as
		// CashCardCountResponse.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		param.put("cashDollId", cashDollId);
		post("https://www.shopserver.example/" + CASH_CARD_COUNT, param,
				new CustomRequestCallBack<>(handler,
						CashCardCountResponse.class));
	}

	@Override
	public void cashCardList(long shopId, String sessionId, long cashDollId,
			int pageNo, int isActived, int isUsed, CallBackHandler handler) {
		// isActived and isUsed are always sent, so this method has no way to leave either filter
		// out. Contrast bestProduct, which leaves isPass out when it is -1.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		param.put("cashDollId", cashDollId);
		param.put("pageNo", pageNo);
		param.put("isActived", isActived);
		param.put("isUsed", isUsed);
		post("https://www.shopserver.example/" + CASH_CARD_LIST, param,
				new CustomRequestCallBack<>(handler, CashCardListResponse.class));
	}

	@Override
	public void cashDollSave(long shopId, String sessionId, String title,
			String value, String miniPay, String countNum, String dueDate,
			String introduce, CallBackHandler handler) {
		// Every voucher field (value, miniPay, countNum, dueDate) is passed as the caller's string
		// without parsing. Number and date formats are therefore checked only by the server, and a
		// null is stored in the map as given.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		param.put("title", title);
		param.put("value", value);
		param.put("miniPay", miniPay);
		param.put("countNum", countNum);
		param.put("dueDate", dueDate);
		param.put("introduce", introduce);
		post("https://www.shopserver.example/" + CASH_DOLL_SAVE, param,
				new CustomRequestCallBack<>(handler, CommonResponse.class));
	}

	@Override
	public void drawCash(long shopId, String sessionId, CallBackHandler handler) {
		// Reads the shop's cash-draw settings, handled as DrawCashResponse.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		post("https://www.shopserver.example/" + MY_DRAW_CASH, param,
				new CustomRequestCallBack<>(handler, DrawCashResponse.class));
	}

	@Override
	public void drawCashType(CallBackHandler handler) {
		// Sends an empty map, so the draw-type list needs neither shop nor session.
		Map<Object, Object> param = new HashMap<Object, Object>();
		post("https://www.shopserver.example/" + DRAW_CASH_TYPE_LIST, param,
				new CustomRequestCallBack<>(handler,
						DrawCashTypeResponse.class));
	}

	// 代理商品
	@Override
	public void agentShop(long shopId, String sessionId, CallBackHandler handler) {
		// 代理商品: reads the shop's agent shop record, handled as AgentShopResponse.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		post("https://www.shopserver.example/" + MY_AGENT_SHOP, param,
				new CustomRequestCallBack<>(handler, AgentShopResponse.class));
	}

	@Override
	public void countryList(String sessionId, CallBackHandler handler) {
		// The country list needs only the session. It supplies the countryId used by addAgentShop
		// and updateAgentShop.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("sessionId", sessionId);
		post("https://www.shopserver.example/" + COUNTRY_LIST, param,
				new CustomRequestCallBack<>(handler, CountryListResponse.class));
	}

	@Override
	public void addAgentShop(long shopId, String sessionId, long categoryId,
			long countryId, CallBackHandler handler) {
		// This is the same as addCbrlShop plus a countryId, which is sent as a boxed Long.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		param.put("categoryId", categoryId);
		param.put("countryId", countryId);
		post("https://www.shopserver.example/" + ADD_AGENT_SHOP, param,
				new CustomRequestCallBack<>(handler, CommonResponse.class));

	}

	@Override
	public void updateAgentShop(long id, long shopId, String sessionId,
			long categoryId, long countryId, CallBackHandler handler) {
		// The record id is added to all four fields that addAgentShop sends.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("id", id);
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		param.put("categoryId", categoryId);
		param.put("countryId", countryId);
		post("https://www.shopserver.example/" + UPDATE_AGENT_SHOP, param,
				new CustomRequestCallBack<>(handler, CommonResponse.class));

	}

	@Override
	public void saveDrawCash(long shopId, String sessionId,
			long drawCashTypeId, int sumTimes, long productId,
			CallBackHandler handler) {
		// drawCashTypeId should come from drawCashType. sumTimes and productId are forwarded as an
		// Integer and a Long with no range check.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		param.put("drawCashTypeId", drawCashTypeId);
		param.put("sumTimes", sumTimes);
		param.put("productId", productId);
		post("https://www.shopserver.example/" + SAVE_DRAW_CASH, param,
				new CustomRequestCallBack<>(handler, CommonResponse.class));
	}

	// 好货精品
	@Override
	public void bestProduct(long shopId, String sessionId, int isPass,
			int pageNo, CallBackHandler handler) {
		// 好货精品: lists featured products one page at a time, optionally filtered by isPass.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		// -1 acts as "no filter": with isPass -1 the map holds only shopId, sessionId and pageNo,
		// while any other value, including 0, is sent.
		if (isPass != -1) {
			param.put("isPass", isPass);
		}
		param.put("pageNo", pageNo);
		post("https://www.shopserver.example/" + BEST_PRODUCTS, param,
				new CustomRequestCallBack<>(handler, BestProsResponse.class));
	}

	@Override
	public void bestProType(String sessionId, CallBackHandler handler) {
		// Like bestShopType, this list needs only the session and is read as TemplateTypeResponse.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("sessionId", sessionId);
		post("https://www.shopserver.example/" + BEST_PRODUCT_TYPE_LIST, param,
				new CustomRequestCallBack<>(handler,
						TemplateTypeResponse.class));

	}

	@Override
	public void saveBestPro(long shopId, String sessionId, long productId,
			long typeId, long categoryId, CallBackHandler handler) {
		// A new featured product sends productId, typeId and categoryId, with typeId taken from
		// the bestProType list.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		param.put("productId", productId);
		param.put("typeId", typeId);
		param.put("categoryId", categoryId);
		post("https://www.shopserver.example/" + SAVE_BEST_PRODUCT, param,
				new CustomRequestCallBack<>(handler, CommonResponse.class));

	}

	@Override
	public void updateBestPro(long id, long shopId, String sessionId,
			long productId, long typeId, long categoryId, CallBackHandler handler) {
		// This is the same as saveBestPro with the existing record's id added, and no field is
		// optional.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("id", id);
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		param.put("productId", productId);
		param.put("typeId", typeId);
		param.put("categoryId", categoryId);
		post("https://www.shopserver.example/" + UPDATE_BEST_PRODUCT, param,
				new CustomRequestCallBack<>(handler, CommonResponse.class));

	}

	@Override
	public void backPromo(long shopId, String sessionId, int pageNo,
			CallBackHandler handler) {
		// Lists the shop's cash-back promotions one page at a time, handled as BackPromoResponse.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		param.put("pageNo", pageNo);
		post("https://www.shopserver.example/" + PRO_BACK_LIST, param,
				new CustomRequestCallBack<>(handler, BackPromoResponse.class));
	}

	@Override
	public void backPromoDelete(long id, long shopId, String sessionId,
			CallBackHandler handler) {
		// The delete request sends both the record id and shopId, together with the session.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("id", id);
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		post("https://www.shopserver.example/" + PRO_BACK_DELETE, param,
				new CustomRequestCallBack<>(handler, CommonResponse.class));

	}

	@Override
	public void saveBackPromo(long shopId, String sessionId, String backMoney,
			String startDate, String endDate, long productId,
			CallBackHandler handler) {
		// backMoney, startDate and endDate are raw strings, so their format and the order of the
		// dates are checked only by the server. productId ties the promotion to one product.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("shopId", shopId);
		param.put("sessionId", sessionId);
		param.put("backMoney", backMoney);
		param.put("startDate", startDate);
		param.put("endDate", endDate);
		param.put("productId", productId);
		post("https://www.shopserver.example/" + PRO_BACK_SAVE, param,
				new CustomRequestCallBack<>(handler, CommonResponse.class));

	}

	@Override
	public void updateBackPromo(long id, String sessionId, String backMoney,
			String startDate, String endDate, CallBackHandler handler) {
		// Unlike saveBackPromo and backPromoDelete, the update sends no shopId or productId. The
		// record is found by id and session alone, and only the amount and dates can change.
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("id", id);
		param.put("sessionId", sessionId);
		param.put("backMoney", backMoney);
		param.put("startDate", startDate);
		param.put("endDate", endDate);
		post("https://www.shopserver.example/" + PRO_BACK_UPDATE, param,
				new CustomRequestCallBack<>(handler, CommonResponse.class));

	}
}
