package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Customers and messages: the shop's customers (buyers who follow it), the rich
 * messages it sends to customers or to its sub-agent shops and its record of them, and the
 * system / shop messages it receives.
 *
 * <pre>
 * POST shopService/shopCustomerTotal   sessionId, shopId                  → Integer: the shop's "customers"
 * POST shopService/shopCustomerList    sessionId, shopId, mobile, pageNo, row → [Customer] (phone contains mobile), newest first
 * POST shopService/sendMsgToCustomer   sessionId, shopId, sendMsgType (1 one, 2 all), recipient (customer ids "3,7"),
 *                                      msgTitle, msgContent, image → a "sentMessages" row, type 2, and a
 *                                      "customerMessages" row per customer (each must be the shop's)
 * POST shopTool/sendSysMsg             sessionId, shopId, receiverIds (shop ids "3,7"), title, content, image
 *                                      → a "sentMessages" row, type 1, and a "shopMessages" row per receiving shop
 * POST shopService/mySysMsgContentList sessionId, shopId, type, pageNo, row → [SystemMsgContent] sent by the shop, newest first
 * POST shopService/deleteSysMsg        sessionId, shopId, msgId           → the shop's sent record goes
 * POST shopTool/getShopMsgList         sessionId, shopId, pageNo          → [SystemMsg{…, msgContent: SystemMsgContent}] of the
 *                                      shop's "shopMessages", newest first; type 0 from the platform, 1 from a shop
 * POST shopTool/showMsg                sessionId, id                      → the shop's message isRead 1
 * POST shopTool/deleteSysMsg           sessionId, id                      → the shop's message isDelete 1
 * (shopTool/getShopMsgCountApk, the unread count, is OrderRoutes'; getTypeList ProductRoutes'; uploads ShopRoutes')
 * GET  dev/followShop?shopId=…&amp;userName=…&amp;userPhone=…  a buyer follows the shop → a "customers" row
 * GET  dev/notice?shopId=…&amp;title=…&amp;content=…&amp;image=…     the platform sends the shop a notice (type 0)
 * </pre>
 * Tables: customers {shopId, userName, userPhone, customerType, cityId, userId, createDate};
 * sentMessages {shopId, senderId, sender, type (1 to sub-agents, 2 to customers), sendMsgType, receiverIds,
 * title, content, image, sendDate}; customerMessages {customerId, shopId, sentId, createDate};
 * shopMessages (OrderRoutes writes them too) {shopId, fromShopId, title, content, image, isRead, isDelete, createDate}.
 */
final class MessageRoutes implements Area {

    MessageRoutes(Backend b) {
    }

    @Override
    public void register(Router r) {
        r.user("shopService/shopCustomerTotal", c -> Reply.ok(c.store().table("customers").where("shopId", c.ownShopId()).size()));
        r.user("shopService/shopCustomerList", this::customerList);
        r.user("shopService/sendMsgToCustomer", this::sendToCustomers);
        r.user("shopTool/sendSysMsg", this::sendToShops);
        r.user("shopService/mySysMsgContentList", this::sentList);
        r.user("shopService/deleteSysMsg", this::deleteSent);
        r.user("shopTool/getShopMsgList", this::inbox);
        r.user("shopTool/showMsg", c -> {
            ownMessage(c).put("isRead", 1);
            return Reply.ok();
        });
        r.user("shopTool/deleteSysMsg", c -> {
            ownMessage(c).put("isDelete", 1);
            return Reply.ok();
        });
        r.open("dev/followShop", this::follow);
        r.open("dev/notice", this::notice);
    }

    private Reply customerList(Call c) {
        String mobile = c.param("mobile");
        List<Map<String, Object>> out = c.store().table("customers").find(r -> Table.same(r.get("shopId"), c.ownShopId())
                && String.valueOf(r.get("userPhone")).contains(mobile));
        Collections.reverse(out);
        return Reply.page(out, c);
    }

    private Reply sendToCustomers(Call c) {
        long shopId = c.ownShopId();
        List<Long> ids = ids(c.require("recipient", "请选择客户"));
        for (long id : ids) {
            Map<String, Object> customer = c.store().table("customers").get(id);
            if (customer == null || !Table.same(customer.get("shopId"), shopId)) {
                return Reply.fail("客户不存在");
            }
        }
        Map<String, Object> sent = sent(c, 2, c.require("msgTitle", "请编辑消息标题"), c.require("msgContent", "请编辑消息内容"), ids);
        sent.put("sendMsgType", c.intParam("sendMsgType", 1));
        for (long id : ids) {
            c.store().table("customerMessages").insert(Table.row("customerId", id, "shopId", shopId,
                    "sentId", sent.get("id"), "createDate", sent.get("sendDate")));
        }
        return Reply.ok();
    }

    private Reply sendToShops(Call c) {
        long shopId = c.ownShopId();
        List<Long> ids = ids(c.require("receiverIds", "请选择下级代理"));
        for (long id : ids) {
            if (c.store().table("shops").get(id) == null) {
                return Reply.fail("店铺不存在");
            }
        }
        Map<String, Object> sent = sent(c, 1, c.require("title", "请编辑消息标题"), c.require("content", "请编辑消息内容"), ids);
        for (long id : ids) {
            c.store().table("shopMessages").insert(Table.row("shopId", id, "fromShopId", shopId,
                    "title", sent.get("title"), "content", sent.get("content"), "image", sent.get("image"),
                    "isRead", 0, "isDelete", 0, "createDate", sent.get("sendDate")));
        }
        return Reply.ok();
    }

    /** The shop's record of a message it sent. */
    private static Map<String, Object> sent(Call c, int type, String title, String content, List<Long> receivers) {
        Map<String, Object> shop = c.store().table("shops").get(c.shopId());
        return c.store().table("sentMessages").insert(Table.row("shopId", c.shopId(), "senderId", c.shopId(),
                "sender", shop == null ? "" : shop.get("name"), "type", type, "receiverIds", receivers,
                "title", title, "content", content, "image", c.param("image"), "sendDate", Store.now()));
    }

    private Reply sentList(Call c) {
        int type = c.intParam("type", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : c.store().table("sentMessages").where("shopId", c.ownShopId())) {
            if (Table.same(m.get("type"), type)) {
                out.add(0, Table.row("id", m.get("id"), "senderId", m.get("senderId"), "title", m.get("title"),
                        "sender", m.get("sender"), "content", m.get("content"), "sendDate", m.get("sendDate"),
                        "type", m.get("type"), "image", m.get("image")));
            }
        }
        return Reply.page(out, c);
    }

    private Reply deleteSent(Call c) {
        Map<String, Object> m = c.store().table("sentMessages").get(c.longParam("msgId", 0));
        if (m == null || !Table.same(m.get("shopId"), c.ownShopId())) {
            return Reply.fail("消息不存在");
        }
        c.store().table("sentMessages").remove((Long) m.get("id"));
        return Reply.ok();
    }

    private Reply inbox(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : c.store().table("shopMessages").where("shopId", c.ownShopId())) {
            if (Table.same(m.get("isDelete"), 1)) {
                continue;
            }
            long from = m.get("fromShopId") instanceof Number ? ((Number) m.get("fromShopId")).longValue() : 0;
            Map<String, Object> sender = c.store().table("shops").get(from);
            int type = from == 0 ? 0 : 1;
            Object image = m.get("image") == null ? "" : m.get("image");
            out.add(0, Table.row("id", m.get("id"), "senderId", from, "receiverId", m.get("shopId"),
                    "readFlag", m.get("isRead"), "msgSourseId", m.get("id"), "type", type,
                    "msgContent", Table.row("id", m.get("id"), "senderId", from, "title", m.get("title"),
                            "sender", sender == null ? "系统消息" : sender.get("name"), "content", m.get("content"),
                            "sendDate", m.get("createDate"), "type", type, "image", image)));
        }
        return Reply.page(out, c);
    }

    /** The session shop's message named by id (code 0 otherwise). */
    private static Map<String, Object> ownMessage(Call c) {
        Map<String, Object> m = c.store().table("shopMessages").get(c.longParam("id", 0));
        if (m == null || !Table.same(m.get("shopId"), c.shopId()) || Table.same(m.get("isDelete"), 1)) {
            throw new Reply.Fail("消息不存在");
        }
        return m;
    }

    private Reply follow(Call c) {
        long shopId = c.longParam("shopId", 0);
        if (c.store().table("shops").get(shopId) == null) {
            return Reply.fail("店铺不存在");
        }
        return Reply.ok(c.store().table("customers").insert(Table.row("shopId", shopId,
                "userName", c.param("userName"), "userPhone", c.require("userPhone", "userPhone?"),
                "customerType", 0, "cityId", 0, "userId", 0, "createDate", Store.now())));
    }

    private Reply notice(Call c) {
        long shopId = c.longParam("shopId", 0);
        if (c.store().table("shops").get(shopId) == null) {
            return Reply.fail("店铺不存在");
        }
        return Reply.ok(c.store().table("shopMessages").insert(Table.row("shopId", shopId, "fromShopId", 0,
                "title", c.require("title", "title?"), "content", c.param("content"), "image", c.param("image"),
                "isRead", 0, "isDelete", 0, "createDate", Store.now())));
    }

    private static List<Long> ids(String list) {
        List<Long> out = new ArrayList<>();
        for (String s : list.split(",")) {
            try {
                out.add(Long.parseLong(s.trim()));
            } catch (NumberFormatException e) {
                throw new Reply.Fail("参数错误: " + s);
            }
        }
        return out;
    }
}
