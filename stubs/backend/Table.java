package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * One collection of records, kept in insertion order. A record is a plain map whose keys are the
 * JSON field names the app reads, so a record (or a copy with fields added) can be the reply data
 * as it is. Ids come from the table's own sequence.
 */
public final class Table {

    public final String name;
    private final Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
    private long nextId;

    Table(String name, long firstId) {
        this.name = name;
        this.nextId = firstId;
    }

    /** Stores the record, giving it the next "id" unless it carries one; returns it. */
    public Map<String, Object> insert(Map<String, Object> record) {
        long id = record.get("id") instanceof Number ? ((Number) record.get("id")).longValue() : 0;
        if (id <= 0) {
            id = nextId++;
            record.put("id", id);
        } else if (id >= nextId) {
            nextId = id + 1;
        }
        rows.put(id, record);
        return record;
    }

    /** The record with this id, or null. */
    public Map<String, Object> get(long id) {
        return rows.get(id);
    }

    public boolean remove(long id) {
        return rows.remove(id) != null;
    }

    public int size() {
        return rows.size();
    }

    public List<Map<String, Object>> all() {
        return new ArrayList<>(rows.values());
    }

    public List<Map<String, Object>> find(Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows.values()) {
            if (p.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Records whose field equals the value (numbers compare by value, "7" equals 7). */
    public List<Map<String, Object>> where(String field, Object value) {
        return find(r -> same(r.get(field), value));
    }

    /** The first record whose field equals the value, or null. */
    public Map<String, Object> first(String field, Object value) {
        for (Map<String, Object> r : rows.values()) {
            if (same(r.get(field), value)) {
                return r;
            }
        }
        return null;
    }

    /** A stored number, or one sent as text; 0 when there is none. */
    public static double num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return o == null ? 0 : Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Money to the cent. */
    public static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** Equality as a form param sees it: 7, 7L, 7.0 and "7" are all the same. */
    public static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number || b instanceof Number) {
            try {
                return Double.parseDouble(a.toString()) == Double.parseDouble(b.toString());
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return a.toString().equals(b.toString());
    }

    /** A new record from key, value pairs: row("id", 1, "name", "x"). */
    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** A copy that can be changed (e.g. fields added for a reply) without touching the record. */
    public static Map<String, Object> copy(Map<String, Object> record) {
        return record == null ? null : new LinkedHashMap<>(record);
    }
}
