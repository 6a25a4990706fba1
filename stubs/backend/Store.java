package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the backend holds, in memory: the tables (created on first use), the reference data
 * from seed.json, the login sessions and a wallet per shop. One Store belongs to one running
 * Backend; requests are handled one at a time, so nothing here needs its own locking.
 */
public final class Store {

    /** A login: the app sends its id as sessionId; it names the user and the user's shop. */
    public static final class Session {
        public final String id;
        public final long userId;
        public final long shopId;
        public final String created;

        Session(String id, long userId, long shopId) {
            this.id = id;
            this.userId = userId;
            this.shopId = shopId;
            this.created = now();
        }
    }

    static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> seed;
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<Long, BigDecimal> wallets = new HashMap<>();

    Store(String baseUrl) {
        seed = loadSeed(baseUrl);
        // Users and shops count from different bases, so an id sent in the wrong param is caught.
        tables.put("users", new Table("users", 10001));
        tables.put("shops", new Table("shops", 20001));
        // Purchase orders count apart from customer orders, so that an order id names one order
        // (shopService2/isProxyOrder is asked with the id alone).
        tables.put("purchaseOrders", new Table("purchaseOrders", 500001));
    }

    // ---- tables --------------------------------------------------------------------------------

    /** The table of this name (created empty on first use). */
    public Table table(String name) {
        return tables.computeIfAbsent(name, n -> new Table(n, 1));
    }

    Map<String, Table> tables() {
        return tables;
    }

    // ---- reference data ------------------------------------------------------------------------

    /** Copies of the rows of one seed list (empty if the seed has no such list). */
    public List<Map<String, Object>> seed(String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : seed.getOrDefault(name, Collections.emptyList())) {
            out.add(Table.copy(r));
        }
        return out;
    }

    /** Copy of the seed row with this id, or null. */
    public Map<String, Object> seedRow(String name, long id) {
        for (Map<String, Object> r : seed(name)) {
            if (Table.same(r.get("id"), id)) {
                return r;
            }
        }
        return null;
    }

    private static Map<String, List<Map<String, Object>>> loadSeed(String baseUrl) {
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("backend/seed.json is not on the class path");
            }
            Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            Map<String, List<Map<String, Object>>> s = GSON.fromJson(r,
                    new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
            for (List<Map<String, Object>> rows : s.values()) {
                for (Map<String, Object> row : rows) {
                    for (Map.Entry<String, Object> e : row.entrySet()) {
                        if (e.getValue() instanceof String) {
                            e.setValue(((String) e.getValue()).replace("{base}", baseUrl));
                        }
                    }
                }
            }
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read backend/seed.json", e);
        }
    }

    // ---- sessions ------------------------------------------------------------------------------

    public Session openSession(long userId, long shopId) {
        Session s = new Session(token(), userId, shopId);
        sessions.put(s.id, s);
        return s;
    }

    /** The session with this id, or null when it is unknown or was closed. */
    public Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    /** Ends every session of the user; returns how many there were. */
    public int closeSessions(long userId) {
        int before = sessions.size();
        sessions.values().removeIf(s -> s.userId == userId);
        return before - sessions.size();
    }

    public boolean closeSession(String id) {
        return sessions.remove(id) != null;
    }

    // ---- wallets -------------------------------------------------------------------------------

    /** Opens a shop's wallet with balance 0 (at registration). */
    public void openWallet(long shopId) {
        wallets.putIfAbsent(shopId, BigDecimal.ZERO.setScale(2));
    }

    public double balance(long shopId) {
        return wallets.getOrDefault(shopId, BigDecimal.ZERO).doubleValue();
    }

    /**
     * Money in (e.g. a buyer's paid order is settled): raises the balance and writes an income
     * row (UserMoney, type 0) to the "moneyLog" table.
     */
    public void credit(long shopId, double amount, String way) {
        move(shopId, money(amount), way, 0);
    }

    /**
     * Money out (a wallet payment, a withdrawal): code 0 "余额不足" when the balance is short,
     * else lowers it and writes an expense row (UserMoney, type 1).
     */
    public void debit(long shopId, double amount, String way) {
        BigDecimal m = money(amount);
        if (wallets.getOrDefault(shopId, BigDecimal.ZERO).compareTo(m) < 0) {
            throw new Reply.Fail("余额不足");
        }
        move(shopId, m.negate(), way, 1);
    }

    private void move(long shopId, BigDecimal delta, String way, int type) {
        wallets.put(shopId, wallets.getOrDefault(shopId, BigDecimal.ZERO).add(delta));
        Map<String, Object> shop = table("shops").get(shopId);
        table("moneyLog").insert(Table.row(
                "shopId", shopId,
                "shopName", shop == null ? "" : shop.get("name"),
                "way", way,
                "dateTime", now(),
                "person", 0,
                "personName", "",
                "money", delta.abs().doubleValue(),
                "succss", 1,
                "acountId", 0L,
                "type", type));
    }

    private static BigDecimal money(double amount) {
        BigDecimal m = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
        if (m.signum() <= 0) {
            throw new Reply.Fail("金额错误");
        }
        return m;
    }

    // ---- small helpers -------------------------------------------------------------------------

    /** Time as the app shows it: yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A random hex token (session ids, captcha keys). */
    public static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A random code of this many digits. */
    public static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
