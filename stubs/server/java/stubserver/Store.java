/*
 * The API stand-in's state and answers (see ApiServer): goods, circle posts and messages from the
 * data files; users, tokens, SMS codes, bindings, fans, orders, balances, settlements, withdrawals
 * and feedback in memory, so that what one call changes the next call returns.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    static final long DAY = 24L * 60 * 60 * 1000;

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class User {
        int userId;
        String phone;
        String nickname = "";
        String headimg = "";
        String birth = "";
        String pid = "";
        String alipayAccount = "";
        String alipayName = "";
        int sex;
        int grade;
        int weixinStatus;
        int taobaoStatus;
        Integer inviterId;
        int mayPoint;
        int totalPoint;
        /** what this user has earned its inviter, in hundredths of a yuan */
        int point;
        long createTime;
        final List<JSONObject> orders = new ArrayList<>();
        final List<JSONObject> settlements = new ArrayList<>();
        final List<JSONObject> withdrawals = new ArrayList<>();
        final List<String> taobaoOrders = new ArrayList<>();
        final Map<String, String> taobaoSession = new HashMap<>();
        final Map<String, String> weixin = new HashMap<>();
    }

    private final SecureRandom random = new SecureRandom();
    private final JSONObject config;
    private final List<JSONObject> goods;
    private final List<JSONObject> circle;
    private final List<JSONObject> messages;
    private final JSONObject home;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private int nextUserId = 10001;

    Store(File dataDir) throws IOException {
        config = JSON.parseObject(read(dataDir, "config.json"));
        home = JSON.parseObject(read(dataDir, "home.json"));
        goods = list(JSON.parseArray(read(dataDir, "goods.json")));
        circle = list(JSON.parseArray(read(dataDir, "circle.json")));
        messages = list(JSON.parseArray(read(dataDir, "messages.json")));
        long now = System.currentTimeMillis();
        for (JSONObject post : circle) post.put("createTime", now - post.getIntValue("daysAgo") * DAY);
        for (JSONObject message : messages) message.put("createTime", now - message.getIntValue("daysAgo") * DAY);
        for (JSONObject seed : list(JSON.parseArray(read(dataDir, "users.json")))) seedUser(seed, now);
    }

    private static String read(File dir, String name) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static List<JSONObject> list(JSONArray array) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) out.add(array.getJSONObject(i));
        return out;
    }

    private void seedUser(JSONObject seed, long now) {
        User user = new User();
        user.userId = seed.getIntValue("userId");
        user.phone = seed.getString("phone");
        user.nickname = seed.getString("nickname");
        user.grade = seed.getIntValue("grade");
        user.pid = seed.getString("pid") == null ? "" : seed.getString("pid");
        user.inviterId = seed.getInteger("inviterId");
        user.mayPoint = seed.getIntValue("mayPoint");
        user.totalPoint = seed.getIntValue("totalPoint");
        user.point = seed.getIntValue("point");
        user.createTime = now - seed.getIntValue("daysAgo") * DAY;
        if (seed.getString("alipayAccount") != null) {
            user.alipayAccount = seed.getString("alipayAccount");
            user.alipayName = seed.getString("alipayName");
        }
        for (String kind : new String[]{"orders", "settlements"}) {
            JSONArray rows = seed.getJSONArray(kind);
            if (rows == null) continue;
            for (JSONObject row : list(rows)) {
                row.put("createTime", now - row.getIntValue("daysAgo") * DAY);
                row.remove("daysAgo");
                (kind.equals("orders") ? user.orders : user.settlements).add(row);
            }
        }
        users.put(user.userId, user);
        nextUserId = Math.max(nextUserId, user.userId + 1);
    }

    String signKey() {
        return config.getString("signKey");
    }

    synchronized User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** the SMS code last issued to phone, as the SMS gateway's stand-in printed it */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** the profile the server keeps for a phone number, as login returns it, or null */
    public synchronized JSONObject profile(String phone) {
        User user = userByPhone(phone);
        return user == null ? null : profile(user);
    }

    /** the Taobao orders a phone number's account has reported */
    public synchronized List<String> taobaoOrders(String phone) {
        User user = userByPhone(phone);
        return user == null ? new ArrayList<>() : new ArrayList<>(user.taobaoOrders);
    }

    private User userByPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    /** the feedback received so far */
    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }

    static JSONObject reply(int code, String msg, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    private static JSONObject ok(Object data) {
        return reply(200, "success", data);
    }

    private static String need(Map<String, String> params, String name, String msg) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) throw new ApiError(400, msg);
        return value.trim();
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (Exception e) {
            return fallback;
        }
    }

    /** one page of rows: {recordList, hasMore} */
    private static JSONObject page(List<?> rows, Map<String, String> params) {
        int size = Math.max(1, intParam(params, "pageSize", 20));
        int index = Math.max(1, intParam(params, "pageIndex", 1));
        int from = Math.min(rows.size(), (index - 1) * size);
        int to = Math.min(rows.size(), from + size);
        JSONObject page = new JSONObject(true);
        page.put("recordList", new ArrayList<>(rows.subList(from, to)));
        page.put("hasMore", to < rows.size() ? 1 : 0);
        return page;
    }

    synchronized JSONObject untokenCall(String path, Map<String, String> params) {
        switch (path) {
            case "system/init":
                return ok(systemInit());
            case "system/code":
                return ok(sendCode(params));
            case "user/login":
                return ok(login(params));
            case "home/init":
                return ok(home);
            case "home/dynamic":
                return ok(config.getJSONArray("dynamics"));
            case "home/recommend":
                return ok(page(goods(g -> true, params), params));
            case "goods/words":
                return ok(config.getJSONArray("hotWords"));
            case "goods/suggest":
                return ok(suggest(params));
            case "goods/search":
                String word = need(params, "word", "请输入搜索关键词");
                return ok(page(goods(g -> g.getString("title").contains(word), params), params));
            case "goods/category":
                String categoryId = params.get("categoryId");
                return ok(page(goods(g -> g.getString("categoryId").equals(categoryId), params), params));
            case "goods/theme":
                String type = params.get("type");
                String themeCategory = params.get("categoryId");
                return ok(page(goods(g -> type != null ? type.equals(g.getString("themeType")) : g.getString("categoryId").equals(themeCategory), params), params));
            case "goods/detail":
                return ok(goodsById(need(params, "auctionId", "信息有误")));
            case "goods/recommend":
                return ok(goods.stream().filter(g -> g.getIntValue("status") == 0 && g.getString("categoryId").equals(params.get("categoryId")))
                        .limit(10).collect(Collectors.toList()));
            case "goods/list":
                return ok(goodsStatus(params.get("auctionIds")));
            case "circle/list":
                return ok(page(circlePosts(), params));
            case "circle/callBack":
                JSONObject post = circle.stream().filter(c -> c.getString("id").equals(params.get("id"))).findFirst()
                        .orElseThrow(() -> new ApiError(404, "内容不存在"));
                post.put("shareCount", String.valueOf(post.getIntValue("shareCount") + 1));
                return ok(null);
            default:
                throw new ApiError(404, "接口不存在");
        }
    }

    private JSONObject systemInit() {
        JSONObject data = new JSONObject(true);
        data.put("version", config.getJSONObject("version"));
        JSONArray pages = new JSONArray();
        for (JSONObject page : list(config.getJSONArray("pages"))) {
            JSONObject info = new JSONObject(true);
            info.put("name", page.getString("name"));
            info.put("title", page.getString("title"));
            info.put("url", "html/" + page.getString("name") + ".zip");
            pages.add(info);
        }
        data.put("htmlInfos", pages);
        data.put("phoneRegular", config.getString("phoneRegular"));
        return data;
    }

    private JSONObject sendCode(Map<String, String> params) {
        String phone = need(params, "phone", "请输入手机号码");
        if (!phone.matches(config.getString("phoneRegular"))) throw new ApiError(400, "请输入正确的手机号码");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        // The code is printed to this process's output rather than texted to the phone as the
        // app's server would, and codeFor returns it.
        System.out.println("SMS code for " + phone + ": " + code);
        JSONObject data = new JSONObject();
        data.put("effectTime", config.getIntValue("codeEffectTime"));
        return data;
    }

    private JSONObject login(Map<String, String> params) {
        String phone = need(params, "phone", "请输入手机号码");
        String code = need(params, "code", "请输入验证码");
        Long sent = codeTimes.get(phone);
        if (!code.equals(codes.get(phone)) || sent == null
                || System.currentTimeMillis() - sent > config.getIntValue("codeValidSeconds") * 1000L) {
            throw new ApiError(400, "验证码错误或已过期");
        }
        codes.remove(phone);
        User user = userByPhone(phone);
        if (user == null) {
            user = new User();
            user.userId = nextUserId++;
            user.phone = phone;
            user.nickname = "用户" + phone.substring(phone.length() - 4);
            user.createTime = System.currentTimeMillis();
            Integer inviter = parseId(params.get("inviteId"));
            if (inviter != null && users.containsKey(inviter)) user.inviterId = inviter;
            users.put(user.userId, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return loginData(user, token);
    }

    private static Integer parseId(String text) {
        try {
            return Integer.valueOf(text.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private JSONObject loginData(User user, String token) {
        JSONObject data = new JSONObject(true);
        JSONObject tokenInfo = new JSONObject(true);
        tokenInfo.put("token", token);
        tokenInfo.put("expire", config.getIntValue("tokenExpire"));
        data.put("tokenInfo", tokenInfo);
        data.put("type", user.grade);
        data.put("userRateKey", "rate_" + user.userId);
        JSONObject alipay = new JSONObject(true);
        alipay.put("alipayAccount", user.alipayAccount);
        alipay.put("alipayName", user.alipayName);
        data.put("userAlipayInfo", alipay);
        JSONObject rates = (JSONObject) config.getJSONObject("rates").clone();
        rates.put("rate", config.getJSONObject("goodsRate").getIntValue(String.valueOf(user.grade)));
        data.put("userRateInfo", rates);
        data.put("userInfoTwo", profile(user));
        return data;
    }

    private JSONObject profile(User user) {
        JSONObject info = new JSONObject(true);
        info.put("userId", user.userId);
        info.put("nickname", user.nickname);
        info.put("headimg", user.headimg);
        info.put("sex", user.sex);
        info.put("birth", user.birth);
        info.put("grade", user.grade);
        info.put("inviteId", user.inviterId == null ? "" : String.valueOf(user.inviterId));
        info.put("pid", user.pid);
        info.put("alipayStatus", user.alipayAccount.isEmpty() ? 0 : 1);
        info.put("weixinStatus", user.weixinStatus);
        info.put("taobaoStatus", user.taobaoStatus);
        return info;
    }

    /** valid goods matching the filter, filtered by userType and sorted by coupon, price or sales */
    private List<JSONObject> goods(Predicate<JSONObject> filter, Map<String, String> params) {
        String userType = params.get("userType");
        List<JSONObject> rows = goods.stream().filter(g -> g.getIntValue("status") == 0).filter(filter)
                .filter(g -> userType == null || userType.isEmpty() || userType.equals(g.getString("userType")))
                .collect(Collectors.toList());
        Comparator<JSONObject> order = null;
        if ("1".equals(params.get("coupon")) || "2".equals(params.get("coupon"))) {
            order = Comparator.comparingDouble(g -> g.getDoubleValue("couponAmount"));
            if ("2".equals(params.get("coupon"))) order = order.reversed();
        } else if ("1".equals(params.get("price")) || "2".equals(params.get("price"))) {
            order = Comparator.comparingDouble(g -> g.getDoubleValue("zkFinalPrice") - g.getDoubleValue("couponAmount"));
            if ("2".equals(params.get("price"))) order = order.reversed();
        } else if ("1".equals(params.get("volume"))) {
            order = Comparator.<JSONObject>comparingInt(g -> g.getIntValue("volume")).reversed();
        }
        if (order != null) rows.sort(order);
        return rows;
    }

    private JSONObject goodsById(String auctionId) {
        return goods.stream().filter(g -> g.getString("auctionId").equals(auctionId)).findFirst()
                .orElseThrow(() -> new ApiError(404, "商品不存在"));
    }

    private JSONObject suggest(Map<String, String> params) {
        String word = need(params, "word", "请输入搜索关键词");
        JSONArray result = new JSONArray();
        goods.stream().filter(g -> g.getIntValue("status") == 0 && g.getString("title").contains(word)).limit(10)
                .forEach(g -> result.add(new JSONArray(java.util.Arrays.<Object>asList(g.getString("title"), g.getString("auctionId")))));
        JSONObject model = new JSONObject();
        model.put("result", result);
        JSONObject data = new JSONObject();
        data.put("word", model.toJSONString());
        return data;
    }

    /** each asked goods' status, in the asked order; unknown goods count as invalid (1) */
    private JSONArray goodsStatus(String auctionIds) {
        JSONArray data = new JSONArray();
        String text = auctionIds == null ? "" : auctionIds.replace("[", "").replace("]", "");
        for (String id : text.split(",")) {
            if (id.trim().isEmpty()) continue;
            JSONObject status = new JSONObject(true);
            status.put("auctionId", id.trim());
            status.put("status", goods.stream().filter(g -> g.getString("auctionId").equals(id.trim()))
                    .map(g -> g.getIntValue("status")).findFirst().orElse(1));
            data.add(status);
        }
        return data;
    }

    private List<JSONObject> circlePosts() {
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject post : circle) {
            JSONObject info = new JSONObject(true);
            for (String key : new String[]{"id", "title", "icon", "content", "createTime", "shareCount"}) info.put(key, post.get(key));
            JSONArray items = new JSONArray();
            for (Object id : post.getJSONArray("goods")) items.add(goodsById(String.valueOf(id)));
            JSONObject row = new JSONObject(true);
            row.put("circleDataInfo", info);
            row.put("goodsCircleInfos", items);
            posts.add(row);
        }
        return posts;
    }

    synchronized JSONObject tokenCall(String path, User user, Map<String, String> params) {
        switch (path) {
            case "user/init":
                return ok(userInit(user));
            case "user/weixin":   // the WeChat name, avatar and sex become the profile, as the app stores them
                user.weixin.putAll(params);
                user.weixinStatus = 1;
                if (has(params, "nickname")) user.nickname = params.get("nickname");
                if (has(params, "headimg")) user.headimg = params.get("headimg");
                user.sex = intParam(params, "sex", user.sex);
                return ok(null);
            case "user/taobao":
                user.taobaoSession.putAll(params);
                user.taobaoStatus = 1;
                return ok(null);
            case "user/message":   // a user gets the messages sent since joining
                return ok(page(newestFirst(messages.stream().filter(m -> m.getLongValue("createTime") >= user.createTime)
                        .collect(Collectors.toList())), params));
            case "user/alipay":
                if (!user.alipayAccount.isEmpty()) throw new ApiError(400, "已绑定支付宝账号");
                return ok(setAlipay(user, params));
            case "user/updateAlipay":
                if (user.alipayAccount.isEmpty()) throw new ApiError(400, "未绑定支付宝账号");
                return ok(setAlipay(user, params));
            case "user/invite":
                return ok(bindInviter(user, need(params, "inviteId", "请输入邀请码")));
            case "user/updateUserInfo":
                if (has(params, "nickname")) user.nickname = params.get("nickname").trim();
                if (has(params, "sex")) user.sex = intParam(params, "sex", user.sex);
                if (has(params, "birth")) user.birth = params.get("birth");
                if (has(params, "headimg")) user.headimg = params.get("headimg");
                return ok(profile(user));
            case "user/feedback":
                JSONObject entry = new JSONObject(true);
                entry.put("userId", user.userId);
                entry.put("content", need(params, "content", "请输入反馈内容"));
                entry.put("createTime", System.currentTimeMillis());
                feedback.add(entry);
                return ok(null);
            case "normal/model":
                return ok(model(user, goodsById(need(params, "auctionId", "信息有误"))));
            case "normal/share":
                return ok(posters(user));
            case "normal/invite":
                JSONObject invite = new JSONObject(true);
                invite.put("inviteCount", fans(user, 1).size());
                invite.put("inviteLimitCount", config.getIntValue("inviteLimit"));
                return ok(invite);
            case "normal/apply":
                return ok(apply(user));
            case "super/share":
                return ok(webShare(user));
            case "super/invitePage":
                JSONObject page = new JSONObject(true);
                page.put("inviteCode", String.valueOf(user.userId));
                page.put("inviteUrl", config.getString("inviteUrl") + "userId=" + user.userId);
                page.put("codeImage", config.getJSONObject("customer").getString("qrCode"));
                page.put("fansCount", fans(user, 1).size());
                return ok(page);
            case "super/incomeData":
                return ok(income(user));
            case "super/balanceList":
                return ok(page(newestFirst(user.settlements), params));
            case "super/userOrderList":
                return ok(page(newestFirst(user.withdrawals), params));
            case "super/lowerData":
                JSONObject lower = new JSONObject(true);
                String[] names = {"one", "two", "three"};
                for (int level = 1; level <= 3; level++) {
                    List<User> fans = fans(user, level);
                    lower.put(names[level - 1] + "Levelcount", fans.size());
                    lower.put(names[level - 1] + "Levelpoint", fans.stream().mapToInt(f -> f.point).sum());
                }
                return ok(lower);
            case "super/lowerList":
                List<JSONObject> rows = new ArrayList<>();
                for (User fan : fans(user, intParam(params, "type", 1))) {
                    JSONObject row = new JSONObject(true);
                    row.put("nickname", fan.nickname);
                    row.put("headimg", fan.headimg);
                    row.put("point", fan.point);
                    row.put("createTime", fan.createTime);
                    row.put("grade", fan.grade);
                    rows.add(row);
                }
                return ok(page(newestFirst(rows), params));
            case "super/goodsOrderList":
                int payStatus = intParam(params, "payStatus", 0);
                return ok(page(newestFirst(user.orders.stream().filter(o -> payStatus == 0 || o.getIntValue("payStatus") == payStatus)
                        .collect(Collectors.toList())), params));
            case "order/review":
                return ok(withdraw(user, intParam(params, "point", 0)));
            case "order/taobaoOrder":
                user.taobaoOrders.add(need(params, "tradeParentId", "订单号为空"));
                return ok(null);
            default:
                throw new ApiError(404, "接口不存在");
        }
    }

    private static boolean has(Map<String, String> params, String name) {
        return params.get(name) != null && !params.get(name).trim().isEmpty();
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.<JSONObject>comparingLong(r -> r.getLongValue("createTime")).reversed());
        return sorted;
    }

    /** the user's fans at one level: 1 invited by the user, 2 by those, 3 by theirs */
    private List<User> fans(User user, int level) {
        List<User> current = new ArrayList<>();
        current.add(user);
        for (int i = 0; i < level; i++) {
            List<Integer> ids = current.stream().map(u -> u.userId).collect(Collectors.toList());
            current = users.values().stream().filter(u -> u.inviterId != null && ids.contains(u.inviterId)).collect(Collectors.toList());
        }
        return current;
    }

    private JSONObject userInit(User user) {
        JSONObject income = new JSONObject(true);
        income.put("totalPoint", user.totalPoint);
        income.put("mayPoint", user.mayPoint);
        JSONObject data = new JSONObject(true);
        data.put("userIncomeInitInfo", income);
        JSONObject initInfo = (JSONObject) config.getJSONObject("customer").clone();
        initInfo.put("qrCode", config.getString("inviteUrl") + "userId=" + user.userId);   // each user's own code
        data.put("userInitDataInfo", initInfo);
        return data;
    }

    private JSONObject setAlipay(User user, Map<String, String> params) {
        String account = need(params, "alipayAccount", "请输入支付宝账号");
        String name = need(params, "alipayName", "请输入真实姓名");
        if (account.equals(user.alipayAccount) && name.equals(user.alipayName)) throw new ApiError(400, "账号未修改");
        user.alipayAccount = account;
        user.alipayName = name;
        return null;
    }

    private JSONObject bindInviter(User user, String inviteId) {
        Integer inviter = parseId(inviteId);
        if (user.inviterId != null) throw new ApiError(400, "已绑定邀请码");
        if (inviter == null || !users.containsKey(inviter)) throw new ApiError(400, "邀请码不存在");
        if (inviter == user.userId) throw new ApiError(400, "不能绑定自己的邀请码");
        for (Integer id = inviter; id != null; id = users.get(id).inviterId) {
            if (id == user.userId) throw new ApiError(400, "不能绑定自己粉丝的邀请码");
        }
        user.inviterId = inviter;
        return null;
    }

    /** the goods' share text (淘口令); an invalid goods has none */
    private JSONObject model(User user, JSONObject item) {
        JSONObject data = new JSONObject(true);
        data.put("shortTitle", item.getString("shortTitle"));
        data.put("descript", item.getString("descript"));
        data.put("smallImgs", item.getString("smallImgs"));
        String code = Long.toString(Math.abs((item.getString("auctionId") + ":" + user.userId).hashCode()), 36).toUpperCase();
        data.put("model", item.getIntValue("status") == 0 ? "￥" + code + "￥" : "");
        return data;
    }

    private JSONObject posters(User user) {
        JSONArray placards = new JSONArray();
        for (JSONObject poster : list(config.getJSONArray("posters"))) {
            JSONObject row = new JSONObject(true);
            row.put("img", poster.getString("img"));
            row.put("smallImg", poster.getString("smallImg"));
            row.put("url", config.getString("inviteUrl") + "userId=" + user.userId);
            placards.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("placardInfos", placards);
        return data;
    }

    private JSONObject apply(User user) {
        if (user.grade == 1) throw new ApiError(400, "您已是超级会员");
        int count = fans(user, 1).size();
        int limit = config.getIntValue("inviteLimit");
        if (count < limit) throw new ApiError(400, "还需邀请" + (limit - count) + "位粉丝才能申请");
        user.grade = 1;
        user.pid = "mm_" + user.userId + "_0_1";
        JSONObject data = new JSONObject(true);
        data.put("grade", user.grade);
        data.put("pid", user.pid);
        return data;
    }

    private JSONObject webShare(User user) {
        JSONObject share = config.getJSONObject("webShare");
        JSONObject data = new JSONObject(true);
        for (String channel : new String[]{"weixin", "circle", "qqFriend", "qqZone"}) {
            JSONObject entry = new JSONObject(true);
            entry.put("url", config.getString("inviteUrl") + "userId=" + user.userId + "&channel=" + channel);
            entry.put("title", share.getString("title"));
            entry.put("descript", share.getString("descript"));
            entry.put("icon", share.getString("icon"));
            data.put(channel, entry);
        }
        return data;
    }

    /** the balance and the estimated earnings of today, yesterday, this and last month */
    private JSONObject income(User user) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        day.set(Calendar.DAY_OF_MONTH, 1);
        long month = day.getTimeInMillis();
        day.add(Calendar.MONTH, -1);
        long lastMonth = day.getTimeInMillis();
        JSONObject data = new JSONObject(true);
        data.put("mayPoint", user.mayPoint);
        data.put("todayEstimatePoint", estimate(user, today, Long.MAX_VALUE));
        data.put("yesterdayEstimatePoint", estimate(user, today - DAY, today));
        data.put("estimatePoint", estimate(user, month, Long.MAX_VALUE));
        data.put("preEstimatePoint", estimate(user, lastMonth, month));
        return data;
    }

    /** the estimated commission (in yuan on each order) of the orders in a period, in hundredths */
    private int estimate(User user, long from, long to) {
        return (int) Math.round(100 * user.orders.stream().filter(o -> o.getIntValue("payStatus") != 13)
                .filter(o -> o.getLongValue("createTime") >= from && o.getLongValue("createTime") < to)
                .mapToDouble(o -> o.getDoubleValue("estimateFee")).sum());
    }

    private JSONObject withdraw(User user, int point) {
        if (user.alipayAccount.isEmpty()) throw new ApiError(400, "请先绑定支付宝账号");
        if (point < 100) throw new ApiError(400, "提现最低1.00元");
        if (point > user.mayPoint) throw new ApiError(400, "金额超出账户余额");
        user.mayPoint -= point;
        JSONObject record = new JSONObject(true);
        record.put("point", point);
        record.put("createTime", System.currentTimeMillis());
        record.put("status", 0);
        user.withdrawals.add(record);
        return record;
    }
}
