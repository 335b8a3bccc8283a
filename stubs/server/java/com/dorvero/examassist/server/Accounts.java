// Replacement for the app's backend (prod-api, yxlogo) and AMap regeo, used by tests and the launcher; not part of the app.
package com.dorvero.examassist.server;

import static com.dorvero.examassist.server.StubServer.fail;

import com.dorvero.examassist.server.Store.User;
import com.dorvero.examassist.server.StubServer.Raw;
import com.dorvero.examassist.server.StubServer.Req;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** Accounts and sessions: SMS and image captchas, register, login, profile, passwords, account cancellation. */
final class Accounts {
    static final Random RND = new SecureRandom();
    static final String[] PROFILE = "gaokaoyear ksh realname nickname xb mz seruo semang kldm klmc zxkmdm zxkm byzxmc byzxdm dsdm dsmc".split(" ");
    static final String[] SCORES = {"yyfs", "sxfs", "ywfs", "fs"};

    static void routes(StubServer s) {
        Store st = s.store;
        s.api("captchaImage", r -> captcha(st));
        s.api("web/sendCaptcha", r -> {
            String phone = r.p("phone", "");
            if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
            User u = st.users.get(phone);
            if (r.i("type", 0) == 0 && u != null) throw fail(u.isenable == 1 ? "该手机号已注册" : "该手机号已注销，不能再次注册");
            if (r.i("type", 0) != 0 && (u == null || u.isenable != 1)) throw fail("该手机号未注册");
            String code = String.format("%06d", RND.nextInt(1000000));
            st.sms.put(phone, code);
            // No SMS is sent: the code is only kept in st.sms and printed to standard output,
            // where tests or a developer can read it.
            System.out.println("[sms] " + phone + " type " + r.p("type") + " code " + code);
            return "验证码已发送";
        });
        s.api("web/register", r -> {
            String phone = r.p("phone", "");
            if (st.users.containsKey(phone)) throw fail("该手机号已注册或已注销");
            password(r.p("password", ""));
            sms(st, phone, r.p("captcha"));
            User u = new User();
            u.id = String.valueOf(st.users.size() + 1);
            u.phone = u.username = phone;
            u.password = r.p("password");
            u.nickname = "用户" + phone.substring(7);
            u.province = r.p("province");
            u.city = r.p("city");
            u.createtime = now();
            u.roleid = "2";
            st.users.put(phone, u);
            return "注册成功";
        });
        s.api("web/login", r -> {
            User u = st.users.get(r.p("phone", ""));
            if (u == null || !u.password.equals(r.p("password"))) throw fail("手机号或密码错误");
            if (u.isenable != 1) throw fail("该账号已注销");
            String token = UUID.randomUUID().toString().replace("-", "");
            st.tokens.put(token, u);
            JsonObject d = new JsonObject();
            d.addProperty("token", token);
            d.add("user", st.view(u));
            return d;
        });
        s.api("web/tokenInfo", r -> st.view(r.session(r.p("token", ""))));
        s.api("web/getUserInfo", r -> st.view(r.user()));
        s.api("web/updateUserInfo/V3", r -> {
            User u = r.user();
            set(u, r, PROFILE);
            u.lasteditcount++;
            u.lastedittime = now();
            return st.view(u);
        });
        s.api("web/updateUserInfo/fraction", r -> {
            set(r.user(), r, SCORES);
            return "成绩已保存";
        });
        s.api("web/getUserFractionInfo", r -> {
            JsonObject u = st.view(r.user());
            return Collections.singletonList(Store.pick(u, SCORES));
        });
        s.api("web/editPassword", r -> {
            User u = r.user();
            if (!u.password.equals(r.p("password"))) throw fail("原密码错误");
            u.password = password(r.p("newPassword", ""));
            return "密码修改成功";
        });
        s.api("web/resetPassword", r -> {
            User u = st.users.get(r.p("phone", ""));
            if (u == null || u.isenable != 1) throw fail("该手机号未注册");
            password(r.p("password", ""));
            sms(st, u.phone, r.p("captcha"));
            u.password = r.p("password");
            return "密码已重置";
        });
        s.api("web/logout", r -> {
            User u = r.user();
            u.isenable = 0;
            st.tokens.values().removeIf(x -> x == u);
            return "账号已注销，该手机号不能再次注册";
        });
    }

    /** Sets the user fields named that were sent (int fields parsed). */
    static void set(User u, Req r, String... names) throws ReflectiveOperationException {
        for (String n : names) {
            String v = r.p(n);
            java.lang.reflect.Field f = User.class.getField(n);
            if (v != null) f.set(u, f.getType() == int.class ? (Object) Integer.parseInt(v) : v);
        }
    }

    static String password(String p) {
        if (!p.matches("(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{8,20}")) throw fail("密码须为8-20位字母和数字组合");
        return p;
    }

    /** Checks and uses up the SMS code sent to phone. */
    static void sms(Store st, String phone, String code) {
        if (code == null || !code.equals(st.sms.get(phone))) throw fail("短信验证码错误");
        st.sms.remove(phone);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Four digits drawn as seven-segment strokes over noise lines (no fonts needed); kept by uuid for one check. */
    static Raw captcha(Store st) throws Exception {
        int[] digits = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] seg = {{0, 0, 1, 0}, {1, 0, 1, 1}, {1, 1, 1, 2}, {0, 2, 1, 2}, {0, 1, 0, 2}, {0, 0, 0, 1}, {0, 1, 1, 1}};
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(RND.nextInt(200), RND.nextInt(200), RND.nextInt(200)));
            g.drawLine(RND.nextInt(100), RND.nextInt(40), RND.nextInt(100), RND.nextInt(40));
        }
        g.setStroke(new BasicStroke(3));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            int d = RND.nextInt(10), x = 10 + i * 22 + RND.nextInt(4), y = 6 + RND.nextInt(4);
            text.append(d);
            g.setColor(new Color(RND.nextInt(120), RND.nextInt(120), RND.nextInt(160)));
            for (int k = 0; k < 7; k++) if ((digits[d] >> k & 1) != 0)
                g.drawLine(x + seg[k][0] * 14, y + seg[k][1] * 13, x + seg[k][2] * 14, y + seg[k][3] * 13);
        }
        g.dispose();
        String uuid = UUID.randomUUID().toString();
        st.captchas.put(uuid, text.toString());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("msg", "操作成功");
        m.put("uuid", uuid);
        m.put("img", Base64.getEncoder().encodeToString(StubServer.encode(img, "png")));
        return Raw.json(m);
    }
}
