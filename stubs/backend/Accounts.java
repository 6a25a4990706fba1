package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Shop accounts: a user (table "users") owns one shop (table "shops") with a wallet. Shared by
 * the routes that create, check or show accounts. Passwords are kept salted and hashed; the
 * UserInfo the app gets carries the hash in its password field (the app only stores it).
 */
public final class Accounts {

    private Accounts() {
    }

    /** Mainland mobile numbers, as the app's own check. */
    public static boolean isMobile(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    public static Map<String, Object> byUserName(Store s, String userName) {
        return s.table("users").first("userName", userName);
    }

    public static Map<String, Object> byMobile(Store s, String mobile) {
        return s.table("users").first("mobile", mobile);
    }

    /** Creates a user with a new shop (images "0,0,0,0,0") and an empty wallet. */
    public static Map<String, Object> create(Store s, String userName, String password, String mobile) {
        String now = Store.now();
        Map<String, Object> user = s.table("users").insert(Table.row(
                "userName", userName,
                "name", userName,
                "mobile", mobile,
                "registTime", now,
                "shopId", 0L,
                "wfUserId", 0L,
                "deviceType", "",
                "deviceCode", "",
                "channelId", ""));
        setPassword(user, password);
        Map<String, Object> shop = s.table("shops").insert(Table.row(
                "userId", user.get("id"),
                "name", userName,
                "image", "",
                "images", "0,0,0,0,0",
                "shopRootType", 0L,
                "shopTypeId", 0L,
                "shoplastTypeId", 0L,
                "provinceId", 0L,
                "cityId", 0L,
                "districtId", 0L,
                "longitude", "",
                "latitude", "",
                "addr", "",
                "phone", mobile,
                "canExpress", 1,
                "canOnline", 1,
                "showAddr", 1,
                "showPhone", 1,
                "hours", "",
                "introduce", "",
                "qq", "",
                "weixin", "",
                "wifi", "",
                "wifiPass", "",
                "isStoreShop", 0,
                "grade", 0,
                "isYcsShow", 0,
                "iswdgwShow", 0,
                "createDate", now));
        user.put("shopId", shop.get("id"));
        s.openWallet((Long) shop.get("id"));
        return user;
    }

    public static void setPassword(Map<String, Object> user, String password) {
        String salt = Store.token().substring(0, 16);
        user.put("salt", salt);
        user.put("passwordHash", hash(salt, password));
    }

    public static boolean passwordMatches(Map<String, Object> user, String password) {
        return user != null && password != null
                && hash((String) user.get("salt"), password).equals(user.get("passwordHash"));
    }

    /**
     * The UserInfo reply of login and getUser: the fields every layer reads (Gson UserInfo,
     * org.json UserInfo) and the user's shop under "shop" (the AQuery and xUtils parsers need it).
     */
    public static Map<String, Object> userInfo(Store s, Map<String, Object> user, String sessionId) {
        long shopId = ((Number) user.get("shopId")).longValue();
        return Table.row(
                "id", user.get("id"),
                "name", user.get("name"),
                "userName", user.get("userName"),
                "password", user.get("passwordHash"),
                "sessionId", sessionId,
                "registTime", user.get("registTime"),
                "money", s.balance(shopId),
                "shopId", shopId,
                "mobile", user.get("mobile"),
                "wfUserId", user.get("wfUserId"),
                "wfSessionId", "",
                "shop", Table.copy(s.table("shops").get(shopId)));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
