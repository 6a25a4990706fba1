package backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The codes the backend issues: 4-digit picture captchas (kept against the token the app sends
 * back as imageCaptchaToken, drawn as a real PNG) and the SMS it would send (verification codes,
 * reset passwords). Nothing reaches a phone here: every code is printed to System.out and kept in
 * an outbox that tests read through {@link Backend#lastSmsCode}, {@link Backend#lastCaptcha} or
 * the dev route /dev/codes.
 */
final class Codes {

    static final long CAPTCHA_TTL_MS = 10 * 60 * 1000L;
    static final long SMS_TTL_MS = 10 * 60 * 1000L;
    static final long SMS_INTERVAL_MS = 60 * 1000L;

    /** One picture captcha; used up by the first check, right or wrong. */
    static final class Captcha {
        final String token;
        final String code;
        final long issued = System.currentTimeMillis();
        boolean used;

        Captcha(String token, String code) {
            this.token = token;
            this.code = code;
        }
    }

    /** One SMS. purpose: regist, wfRegist, wfFind (verification codes) or password (a new password). */
    static final class Sms {
        final String phone;
        final String purpose;
        final String code;
        final String text;
        final long sent = System.currentTimeMillis();
        final String time = Store.now();
        boolean used;

        Sms(String phone, String purpose, String code, String text) {
            this.phone = phone;
            this.purpose = purpose;
            this.code = code;
            this.text = text;
        }

        Map<String, Object> view() {
            return Table.row("phone", phone, "purpose", purpose, "code", code, "text", text,
                    "time", time, "used", used);
        }
    }

    private final Map<String, Captcha> captchas = new LinkedHashMap<>();
    private Captcha lastCaptcha;
    private final List<Sms> outbox = new ArrayList<>();

    // ---- picture captcha -----------------------------------------------------------------------

    Captcha newCaptcha() {
        Captcha c = new Captcha(Store.token(), Store.digits(4));
        captchas.put(c.token, c);
        lastCaptcha = c;
        System.out.println("[backend] picture captcha " + c.code + "  (imageCaptchaToken " + c.token + ")");
        return c;
    }

    Captcha captcha(String token) {
        return token == null ? null : captchas.get(token);
    }

    Captcha lastCaptcha() {
        return lastCaptcha;
    }

    /**
     * Checks the typed picture code against the token's; code 0 "验证码错误" (the text the app
     * reacts to by loading a new picture) when the token is unknown, used or stale, or the code
     * differs. A token serves one check only.
     */
    void checkCaptcha(String token, String typed) {
        Captcha c = captcha(token);
        boolean ok = c != null && !c.used
                && System.currentTimeMillis() - c.issued <= CAPTCHA_TTL_MS
                && c.code.equals(typed == null ? "" : typed.trim());
        if (c != null) {
            c.used = true;
        }
        if (!ok) {
            throw new Reply.Fail("验证码错误");
        }
    }

    /** The PNG of a captcha, or null for an unknown token. */
    byte[] png(String token) throws IOException {
        Captcha c = captcha(token);
        return c == null ? null : draw(c.code, token.hashCode());
    }

    // ---- SMS -----------------------------------------------------------------------------------

    /** Sends (prints and keeps) a 6-digit verification code; one a minute per phone and purpose. */
    Sms sendCode(String phone, String purpose) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            Sms s = outbox.get(i);
            if (s.phone.equals(phone) && s.purpose.equals(purpose)
                    && System.currentTimeMillis() - s.sent < SMS_INTERVAL_MS) {
                throw new Reply.Fail("短信发送过于频繁，请稍后再试");
            }
        }
        String code = Store.digits(6);
        return send(phone, purpose, code, "【微店】您的验证码是" + code + "，10分钟内有效，请勿告诉他人。");
    }

    /** Sends a new password to the phone (password recovery). */
    Sms sendPassword(String phone, String password) {
        return send(phone, "password", password, "【微店】您的新密码是" + password + "，请登录后及时修改。");
    }

    /** Sends (prints and keeps) a notice that carries no code, e.g. a payment reminder to a buyer. */
    Sms sendNotice(String phone, String purpose, String text) {
        return send(phone, purpose, "", text);
    }

    private Sms send(String phone, String purpose, String code, String text) {
        Sms s = new Sms(phone, purpose, code, text);
        outbox.add(s);
        System.out.println("[backend] SMS to " + phone + " (" + purpose + "): " + text);
        return s;
    }

    /**
     * Checks a verification code sent to the phone for this purpose: the latest one counts; it
     * must be unused and under 10 minutes old. On success it is used up.
     */
    void checkCode(String phone, String purpose, String typed) {
        Sms last = null;
        for (int i = outbox.size() - 1; i >= 0 && last == null; i--) {
            Sms s = outbox.get(i);
            if (s.phone.equals(phone) && s.purpose.equals(purpose)) {
                last = s;
            }
        }
        if (last == null) {
            throw new Reply.Fail("请先获取短信验证码");
        }
        if (last.used || System.currentTimeMillis() - last.sent > SMS_TTL_MS) {
            throw new Reply.Fail("短信验证码已失效，请重新获取");
        }
        if (!last.code.equals(typed == null ? "" : typed.trim())) {
            throw new Reply.Fail("短信验证码错误");
        }
        last.used = true;
    }

    /** The code (or new password) of the latest SMS to the phone, or null. */
    String lastSmsCode(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).phone.equals(phone)) {
                return outbox.get(i).code;
            }
        }
        return null;
    }

    /** Every SMS sent (to one phone when phone is non-empty), oldest first. */
    List<Map<String, Object>> smsLog(String phone) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Sms s : outbox) {
            if (phone == null || phone.isEmpty() || s.phone.equals(phone)) {
                out.add(s.view());
            }
        }
        return out;
    }

    // ---- drawing -------------------------------------------------------------------------------

    /** 5x7 dot patterns of the digits, so the picture needs no installed font. */
    private static final String[][] DIGITS = {
            {"01110", "10001", "10011", "10101", "11001", "10001", "01110"},
            {"00100", "01100", "00100", "00100", "00100", "00100", "01110"},
            {"01110", "10001", "00001", "00010", "00100", "01000", "11111"},
            {"11111", "00010", "00100", "00010", "00001", "10001", "01110"},
            {"00010", "00110", "01010", "10010", "11111", "00010", "00010"},
            {"11111", "10000", "11110", "00001", "00001", "10001", "01110"},
            {"00110", "01000", "10000", "11110", "10001", "10001", "01110"},
            {"11111", "00001", "00010", "00100", "01000", "01000", "01000"},
            {"01110", "10001", "10001", "01110", "10001", "10001", "01110"},
            {"01110", "10001", "10001", "01111", "00001", "00010", "01100"},
    };

    static byte[] draw(String code, long seed) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        Random r = new Random(seed);
        int w = 120;
        int h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(235 + r.nextInt(20), 235 + r.nextInt(20), 235 + r.nextInt(20)));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 80; i++) { // speckles
            g.setColor(new Color(r.nextInt(200), r.nextInt(200), r.nextInt(200)));
            g.fillRect(r.nextInt(w), r.nextInt(h), 1, 1);
        }
        int scale = 4;
        for (int i = 0; i < code.length(); i++) {
            String[] pattern = DIGITS[code.charAt(i) - '0'];
            int x0 = 10 + i * 27 + r.nextInt(4);
            int y0 = 5 + r.nextInt(8);
            g.setColor(new Color(r.nextInt(120), r.nextInt(120), r.nextInt(120)));
            for (int y = 0; y < 7; y++) {
                int slant = (6 - y) * (r.nextInt(3) - 1) / 3;
                for (int x = 0; x < 5; x++) {
                    if (pattern[y].charAt(x) == '1') {
                        g.fillRect(x0 + x * scale + slant, y0 + y * scale, scale - 1, scale - 1);
                    }
                }
            }
        }
        g.setStroke(new BasicStroke(1.2f));
        for (int i = 0; i < 5; i++) { // crossing lines
            g.setColor(new Color(r.nextInt(180), r.nextInt(180), r.nextInt(180)));
            g.drawLine(r.nextInt(w), r.nextInt(h), r.nextInt(w), r.nextInt(h));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
