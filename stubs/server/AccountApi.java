package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarero.newRetail.sign.AESOperatorUtil;
import com.quarero.newRetail.sign.SignUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The backend stand-in's endpoints for the account screens (login, register, password, bind phone).
 * It keeps users, captchas (drawn as real images of the code it keeps), SMS codes (kept where
 * /stub/account/sms can read them, and printed) and the WeChat/QQ sign-ins waiting for a phone.
 * Passwords arrive as the presenters send them: lower-case MD5, or AES with the older calls.
 * User-service answers are {code, msg, data}: 0 success, 1 refused, 2 signed in on a device other
 * than the account's, 3 social account with no phone yet, 403 sign-in no longer valid.
 */
class AccountApi {
    private static final String USER = "/api/jac-admin/admin/userBaseInformation/";
    private static final String SMS = "/api/jac-admin/admin/thirdPartyRequest/";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, String> captchas = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    /** Social sign-ins seen with no phone bound: openId to platform. */
    private static final Map<String, String> pending = new HashMap<>();

    static class User {
        String no = String.valueOf(100000 + users.size());
        String mobile;
        String password;
        String tspId = "TSP" + UUID.randomUUID().toString().substring(0, 8);
        String uid3A = String.valueOf(5000 + users.size());
        String userName;
        String token;
        String deviceNo;
        Map<String, String> socials = new HashMap<>();
    }

    static void register() {
        VendorBackend.route(USER + "createCodeImgWeb", request -> captcha(null));
        VendorBackend.route(USER + "refreshCodeImgWeb", request -> captcha(request.param("codeImgId")));
        VendorBackend.route(SMS + "sendSMS", AccountApi::sendSms);
        VendorBackend.route(SMS + "sendNewSMS", AccountApi::sendSms);
        VendorBackend.route(USER + "addUserBaseInformation", AccountApi::addUser);
        VendorBackend.route(USER + "forgotPassword", AccountApi::forgotPassword);
        VendorBackend.route("/app/validCaptcha", AccountApi::validCaptcha);
        VendorBackend.route(USER + "login", AccountApi::login);
        VendorBackend.route(USER + "searchBindingForWechat", request -> searchBinding(request, "WEIXIN"));
        VendorBackend.route(USER + "searchBindingForQQ", request -> searchBinding(request, "QQ"));
        VendorBackend.route(USER + "bindPhone", AccountApi::bindPhone);
        VendorBackend.route(USER + "bindDevice", AccountApi::bindDevice);
        VendorBackend.route("/stub/account/captcha", request -> codeAnswer(captchas.get(request.param("codeImgId"))));
        VendorBackend.route("/stub/account/sms", request -> codeAnswer(smsCodes.get(request.param("phone"))));
    }

    private static synchronized Object captcha(String oldId) {
        captchas.remove(oldId);
        String alphabet = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        String id = UUID.randomUUID().toString();
        captchas.put(id, code.toString());
        JsonObject data = new JsonObject();
        data.addProperty("codeImg", image(code.toString()));
        data.addProperty("codeImgId", id);
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "success");
        answer.add("data", data);
        return answer;
    }

    /** The code drawn on a light background with a few noise lines, as a Base64 PNG. */
    private static String image(String code) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF4FF));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x9DB3D8));
        for (int i = 0; i < 4; i++) {
            g.drawLine(RANDOM.nextInt(100), RANDOM.nextInt(40), RANDOM.nextInt(100), RANDOM.nextInt(40));
        }
        g.setColor(new Color(0x1A4C8B));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        g.drawString(code, 14, 29);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static synchronized Object sendSms(VendorBackend.Request request) {
        String expected = captchas.get(request.param("codeImgId"));
        String phone = request.param("phone");
        if (expected == null || !expected.equalsIgnoreCase(request.param("code"))) {
            return answer(1, "图片验证码错误", null);
        }
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            return answer(1, "手机号格式错误", null);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": " + code);
        return answer(0, "success", null);
    }

    /** Checks and uses up the SMS code last sent to the phone. */
    private static boolean smsOk(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private static synchronized Object addUser(VendorBackend.Request request) {
        if (request.param("mobile") != null) {
            String mobile = request.param("mobile");
            if (!signed(request, USER + "addUserBaseInformation") || users.containsKey(mobile)) {
                return status(users.containsKey(mobile) ? "该手机号已注册" : "签名错误");
            }
            newUser(mobile).password = md5(AESOperatorUtil.getInstance().decrypt(request.param("password")));
            return status(null);
        }
        String phone = request.param("phone");
        if (users.containsKey(phone)) {
            return answer(1, "该手机号已注册", null);
        }
        if (!smsOk(phone, request.param("code"))) {
            return answer(1, "短信验证码错误", null);
        }
        newUser(phone).password = request.param("password");
        return answer(0, "success", null);
    }

    private static synchronized Object forgotPassword(VendorBackend.Request request) {
        if (request.param("mobile") != null) {
            User user = users.get(request.param("mobile"));
            if (!signed(request, USER + "forgotPassword") || user == null) {
                return status(user == null ? "该手机号未注册" : "签名错误");
            }
            user.password = md5(AESOperatorUtil.getInstance().decrypt(request.param("newPassword")));
            return status(null);
        }
        User user = users.get(request.param("phone"));
        if (user == null) {
            return answer(1, "该手机号未注册", null);
        }
        if (!smsOk(user.mobile, request.param("code"))) {
            return answer(1, "短信验证码错误", null);
        }
        user.password = request.param("newPassword");
        return answer(0, "success", null);
    }

    private static synchronized Object validCaptcha(VendorBackend.Request request) {
        Map<String, String> signed = new HashMap<>();
        for (String key : new String[]{"mobile", "code", "ruleKey", "timestamp"}) {
            signed.put(key, request.query.get(key));
        }
        if (!SignUtil.getSign("/app/validCaptcha", signed, false).equals(request.query.get("sign"))) {
            return status("签名错误");
        }
        return status(smsOk(request.query.get("mobile"), request.query.get("code")) ? null : "短信验证码错误");
    }

    private static synchronized Object login(VendorBackend.Request request) {
        User user = users.get(request.param("phone"));
        if (user == null || user.password == null || !user.password.equals(request.param("password"))) {
            return answer(1, "用户名或密码错误", null);
        }
        return signIn(user, request.param("deviceNo"));
    }

    private static synchronized Object searchBinding(VendorBackend.Request request, String platform) {
        String openId = request.param("openId");
        for (User user : users.values()) {
            if (openId != null && openId.equals(user.socials.get(platform))) {
                return signIn(user, request.param("deviceNo"));
            }
        }
        pending.put(openId, platform);
        return answer(3, "请绑定手机号", null);
    }

    private static synchronized Object bindPhone(VendorBackend.Request request) {
        String platform = pending.get(request.param("openId"));
        if (platform == null) {
            return answer(403, "授权已失效，请重新登录", null);
        }
        if (!platform.equals(request.param("type"))) {
            return answer(1, "登录方式错误", null);
        }
        String phone = request.param("phone");
        if (!smsOk(phone, request.param("code"))) {
            return answer(1, "短信验证码错误", null);
        }
        User user = users.containsKey(phone) ? users.get(phone) : newUser(phone);
        user.socials.put(platform, request.param("openId"));
        pending.remove(request.param("openId"));
        return signIn(user, request.param("deviceNo"));
    }

    private static synchronized Object bindDevice(VendorBackend.Request request) {
        String token = request.headers.getFirst("token");
        for (User user : users.values()) {
            if (token != null && token.equals(user.token)) {
                user.deviceNo = request.param("deviceNo");
                return answer(0, "success", user);
            }
        }
        return answer(403, "登录已失效，请重新登录", null);
    }

    /** A new token; the first device the account signs in on becomes its own. */
    private static Object signIn(User user, String deviceNo) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        if (user.deviceNo == null) {
            user.deviceNo = deviceNo;
        }
        if (deviceNo != null && !deviceNo.equals(user.deviceNo)) {
            return answer(2, "请绑定本设备", user);
        }
        return answer(0, "success", user);
    }

    private static User newUser(String phone) {
        User user = new User();
        user.mobile = phone;
        user.userName = phone;
        users.put(phone, user);
        return user;
    }

    private static boolean signed(VendorBackend.Request request, String path) {
        Map<String, String> signed = new HashMap<>();
        signed.put("timestamp", request.query.get("timestamp"));
        return SignUtil.getSign(path, signed, false).equals(request.query.get("sign"));
    }

    private static String md5(String text) {
        return com.quarero.app.common.utils.EncryptUtils.encryptMD5ToString(text).toLowerCase();
    }

    private static JsonObject answer(int code, String msg, User user) {
        JsonObject data = null;
        if (user != null) {
            data = new JsonObject();
            data.addProperty("no", user.no);
            data.addProperty("mobile", user.mobile);
            data.addProperty("tspId", user.tspId);
            data.addProperty("uid3A", user.uid3A);
            data.addProperty("userName", user.userName);
            data.addProperty("token", user.token);
        }
        return VendorBackend.answer(code, msg, data);
    }

    /** The older answer: status success, or one error. */
    private static JsonObject status(String error) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", error == null ? "success" : "fail");
        if (error != null) {
            JsonObject item = new JsonObject();
            item.addProperty("errmsg", error);
            JsonArray errors = new JsonArray();
            errors.add(item);
            answer.add("errors", errors);
        }
        return answer;
    }

    private static JsonObject codeAnswer(String code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        return answer;
    }
}
