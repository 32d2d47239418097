/*
 * Each request is handled under one lock: the query and POST body are parsed, a token check guards
 * most paths, and route picks a handler by path. Handlers read and change the single JsonObject in
 * data in place, because filter hands back its stored entries rather than copies. An order made by
 * one call is therefore found, paid, settled, cancelled or deleted by later ones. Times are
 * fixed-width strings compared as text against now(), and money moves as integer fen with yuan
 * text only in replies.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's server, which can't be had here: HTTP on 127.0.0.1 at a free port,
 * answering the paths of CommonService, PayService and UserService that the app's jobs call, in
 * the reply shapes the app reads (code, msg, data; recordsTotal on paged calls). Its data is read
 * from a JSON file at start and kept in memory: fees, orders, payments, cancellations and
 * deletions change what later calls answer. Amounts are kept in fen. WeChat and Alipay are
 * billing: an order reference is made and nothing is paid. "now" in the data fixes the clock.
 */
public class StubServer {
    /**
     * This pattern is used for every timestamp and for now(); being fixed width with the largest
     * unit first, two such strings compare as text in time order, which the coupon and card checks
     * rely on.
     */
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * The store holds top-level arrays such as records, orders, coupons, arrears, vehicles,
     * cardsOnSale, userCards and users, plus user and optional now and weather; each array a
     * called route reads must be present.
     */
    private JsonObject data;
    private final HttpServer http;
    /**
     * This counter sits behind nextCode; it is shared by every prefix and is not reset by load, so
     * each call gets the next number whatever its prefix.
     */
    private int sequence;
    /**
     * The field is volatile so served() can be read from another thread without taking the lock
     * handle holds while incrementing it.
     */
    private volatile int served;

    private StubServer(JsonObject data) throws IOException {
        this.data = data;
        // Port 0 lets the system choose a free port, which url() reads back; backlog 0 asks for
        // the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler takes every path; handle and route do the dispatch themselves.
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(Path dataFile) throws IOException {
        // Files.readString reads the file as UTF-8, and its top-level value must be a JSON object.
        return start(new JsonParser().parse(Files.readString(dataFile)).getAsJsonObject());
    }

    public static StubServer start(JsonObject data) throws IOException {
        return new StubServer(data);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * This returns the live user object, so balance changes made by payments show through it.
     */
    public JsonObject user() {
        return data.getAsJsonObject("user");
    }

    /** Puts other data in place of what the server holds. */
    public synchronized void load(JsonObject data) {
        // The store is swapped under the same lock as handle, so a request in progress finishes on
        // the old data; sequence and served carry on.
        this.data = data;
    }

    /** How many requests have been answered. */
    public int served() {
        return served;
    }

    public void stop() {
        // The server stops at once, without waiting for exchanges in progress.
        http.stop(0);
    }

    /**
     * The method is synchronized, so requests run one at a time against the shared data.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            // Keys are taken raw and only values are URL-decoded, a pair without '=' gets an empty
            // value, and a repeated key keeps its last value: a=1&b&a=x%20y gives a as 'x y' and b
            // as ''.
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        JsonObject body = new JsonObject();
        // Only POST bodies are read; a body that is not a JSON object leaves body empty, so its
        // fields read as empty strings through str.
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonElement parsed = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        // Stripping the leading slash makes /news/list route as news/list.
        String path = exchange.getRequestURI().getPath().substring(1);
        Object reply;
        // users needs no token and answers with a bare array, not the code/msg/data envelope;
        // since and per_page must both be present as integers.
        if (path.equals("users")) {
            reply = users(Integer.parseInt(params.get("since")), Integer.parseInt(params.get("per_page")));
        } else if (!path.startsWith("news/") && !str(user(), "token").equals(exchange.getRequestHeaders().getFirst("X-Token"))) {
            reply = fail("请先登录");
        } else {
            reply = route(path, params, body);
        }
        // When route gives null (an unknown path) the status is 404 with no body; a length of -1
        // tells HttpServer there is none.
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (reply != null) {
                out.write(bytes);
            }
        }
        // The count rises only after the reply has been written and the stream closed.
        served++;
    }

    private Object route(String path, Map<String, String> params, JsonObject body) {
        // A query userId wins over the body's; with neither, userId is the empty string.
        String userId = params.containsKey("userId") ? params.get("userId") : str(body, "userId");
        switch (path) {
            // Without a weather entry this fails rather than answering with null data.
            case "news/weather": return data.has("weather") ? ok(data.get("weather")) : fail("天气服务暂不可用");
            case "news/consult/list": return ok(data.get("consult"));
            case "news/list": return ok(data.get("news"));
            case "news/detail": return one("newsDetails", "code", params.get("code"), "资讯不存在");
            case "vehicle/list": return ok(filter("vehicles", v -> str(v, "userId").equals(userId)));
            case "vehicle/approval": return approveVehicle(body);
            // Only records still current for the asking user are listed, each reshaped with its
            // running fee.
            case "parking_record/cache": return ok(map(filter("records", r -> r.get("current").getAsBoolean()
                    && str(r, "userId").equals(userId)), this::recordCache));
            // Current records are matched by plate and colour for any user; plateRecord then marks
            // with isOwn whether the asking user owns each.
            case "parking/record/list": return ok(map(filter("records", r -> r.get("current").getAsBoolean()
                    && str(r, "plate").equals(params.get("plate")) && str(r, "plateColor").equals(params.get("plateColor"))),
                    r -> plateRecord(r, userId)));
            // History takes current and settled records alike; only the type field separates the
            // two lists.
            case "parking_record/section_his/page": return paged(filter("records", r -> str(r, "userId").equals(userId) && str(r, "type").equals("0")), params);
            case "parking_record/parklot_his/page": return paged(filter("records", r -> str(r, "userId").equals(userId) && str(r, "type").equals("1")), params);
            // The two pre-order paths differ only in the body key that names the record.
            case "me/order/road/bo/pkin_pre": return preOrder(str(body, "parkingRecordCode"), userId);
            case "pay_parklot/bo/pkin_pre": return preOrder(str(body, "recordCode"), userId);
            // recordSrc 0 or 1 chooses the order-code prefix, the reply key and the failure code
            // for a duplicate unpaid order.
            case "pay_section/business": return createOrder(body, "0");
            case "pay_parklot/business": return createOrder(body, "1");
            case "pay_section/pay_zero":
            // Both zero-pay paths share one handler keyed by boPkinCode.
            case "pay_parklot/lot/pkin/pay_zero": return payZero(str(body, "boPkinCode"));
            case "overage/detail": return overage();
            // Each wallet path reads the order code from the body key that createOrder or
            // createCardOrder returned it under.
            case "pay_section/overage": return payByWallet(body, findOrder(str(body, "boPostpaidCode")));
            case "pay_parklot/overage": return payByWallet(body, findOrder(str(body, "boPkinCode")));
            case "card/overage": return payByWallet(body, findOrder(str(body, "boCardCode")));
            case "pay_arrear/overage": return payArrearsByWallet(body);
            // Unpaid arrears are matched by plate and colour when plate is in the query, for any
            // user; otherwise by the asking user.
            case "parking_record/list": return ok(filter("arrears", a -> !a.get("paid").getAsBoolean()
                    && (params.containsKey("plate") ? str(a, "plate").equals(params.get("plate")) && str(a, "plateColor").equals(params.get("plateColor"))
                    : str(a, "userId").equals(userId))));
            // These order lists answer without recordsTotal, unlike paged; orderType 1 is parking,
            // with recordSrc telling road from lot, 2 is month cards, and status 0 is unpaid.
            case "me/order/road/list/detail": return pagedJson(orders(userId, o -> str(o, "orderType").equals("1") && str(o, "recordSrc").equals("0")), params);
            case "me/order/lot/list/detail": return pagedJson(orders(userId, o -> str(o, "orderType").equals("1") && str(o, "recordSrc").equals("1")), params);
            case "me/order/lot/list/monthcard": return pagedJson(orders(userId, o -> str(o, "orderType").equals("2")), params);
            case "me/order/unpay/list": return pagedJson(orders(userId, o -> str(o, "orderStatus").equals("0")), params);
            case "me/order/cancel": return cancelOrder(findOrder(str(body, "code")));
            case "me/order/delete": return deleteOrder(findOrder(str(body, "code")));
            // Without parklotName every card on sale is listed; with it, only cards whose range
            // contains that text.
            case "card/page": return paged(filter("cardsOnSale", c -> params.get("parklotName") == null || str(c, "range").contains(params.get("parklotName"))), params);
            case "card/business": return createCardOrder(body);
            // A card counts as valid while its invalidTime is not before now, compared as text.
            case "card/user/valid": return paged(filter("userCards", c -> str(c, "userId").equals(userId) && str(c, "invalidTime").compareTo(now()) >= 0), params);
            case "card/user/invalid": return paged(filter("userCards", c -> str(c, "userId").equals(userId) && str(c, "invalidTime").compareTo(now()) < 0), params);
            case "app/coupon/list": return pagedJson(usableCoupons(userId), params);
            // History holds every coupon of the user that is used or past its invalidTime.
            case "app/coupon/his": return pagedJson(filter("coupons", c -> str(c, "userId").equals(userId) && !usable(c)), params);
            default:
                // Any path ending in /wx_order or /zfb_order gets a fresh reference, and no order
                // is stored or settled; other unknown paths give null, which handle turns into a
                // 404.
                if (path.endsWith("/wx_order")) {
                    return billing("prepayId", "WX");
                } else if (path.endsWith("/zfb_order")) {
                    return billing("orderInfo", "ALI");
                }
                return null;
        }
    }

    // ---- replies

    private static JsonObject ok(Object payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.addProperty("msg", "成功");
        // Whatever the payload, it becomes a JSON tree under data, so even a bare message string
        // is sent as data.
        reply.add("data", new Gson().toJsonTree(payload));
        return reply;
    }

    private static JsonObject fail(String msg) {
        // Failures default to code '1' and carry no data field; createOrder passes its own code in
        // one case.
        return fail("1", msg);
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** A page of the list, from start up to (not including) length, which is an end index. */
    private static List<JsonObject> page(List<JsonObject> all, Map<String, String> params) {
        // Both bounds are clamped to the list size, and length is an end index, not a count: of
        // five items, start=2&length=4 gives items 2 and 3, and start=4&length=2 gives an empty
        // page.
        int start = Math.min(Integer.parseInt(params.getOrDefault("start", "0")), all.size());
        int end = Math.min(Integer.parseInt(params.getOrDefault("length", String.valueOf(all.size()))), all.size());
        return end > start ? all.subList(start, end) : new ArrayList<>();
    }

    private static JsonObject pagedJson(List<JsonObject> all, Map<String, String> params) {
        return ok(page(all, params));
    }

    private static JsonObject paged(List<JsonObject> all, Map<String, String> params) {
        JsonObject reply = ok(page(all, params));
        // recordsTotal counts every match before paging, not the size of this page.
        reply.addProperty("recordsTotal", all.size());
        return reply;
    }

    private JsonObject one(String list, String key, String value, String missing) {
        // The first match wins; later entries with the same key are never returned.
        List<JsonObject> found = filter(list, o -> str(o, key).equals(value));
        return found.isEmpty() ? fail(missing) : ok(found.get(0));
    }

    // ---- data

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Absent keys and JSON nulls read as empty text and numbers as their text, so a missing
        // field never equals a non-empty value.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int fen(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // An absent key counts as zero fen.
        return e == null ? 0 : e.getAsInt();
    }

    private static String yuan(int fen) {
        // The decimal point moves two places: 1234 gives '12.34', 5 gives '0.05' and 0 gives
        // '0.00'.
        return new BigDecimal(fen).movePointLeft(2).toPlainString();
    }

    private List<JsonObject> filter(String list, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        // The stored objects themselves are returned, not copies, so any addProperty on a result
        // changes data; settle, payments and coupon marking depend on this.
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static List<JsonObject> map(List<JsonObject> list, java.util.function.Function<JsonObject, JsonObject> f) {
        List<JsonObject> mapped = new ArrayList<>();
        list.forEach(o -> mapped.add(f.apply(o)));
        return mapped;
    }

    private String now() {
        // A now entry fixes the clock for every fee, expiry and creation time; without it the
        // current time is used.
        return data.has("now") ? str(data, "now") : new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    private String nextCode(String prefix) {
        // The counter is incremented before the offset is added: a server's first code is prefix
        // plus 1001 and the next prefix plus 1002, whatever their prefixes.
        return prefix + (1000 + ++sequence);
    }

    // ---- parking records and fees

    private JsonObject record(String recordCode) {
        List<JsonObject> found = filter("records", r -> str(r, "recordCode").equals(recordCode));
        // A null result means no record has the code; preOrder and createOrder turn it into a
        // failure reply.
        return found.isEmpty() ? null : found.get(0);
    }

    /** Minutes parked from the charge start to now. */
    private long minutes(JsonObject record) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(TIME, Locale.CHINA);
            // A chargeStartTime that does not fit the pattern, an empty one included, throws
            // IllegalStateException and fails the request.
            long ms = format.parse(now()).getTime() - format.parse(str(record, "chargeStartTime")).getTime();
            // Whole minutes are rounded down and a start after now gives 0; 90 minutes and 59
            // seconds gives 90.
            return Math.max(0, ms / 60000);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each started hour costs the record's ratePerHour; what was already paid is taken off. */
    private int fee(JsonObject record) {
        // Started hours round up: 61 minutes gives (61+59)/60 = 2 hours, so at a ratePerHour of
        // 500 fen the due is 1000. Exactly 60 minutes is one hour, and 0 minutes costs nothing.
        int due = (int) ((minutes(record) + 59) / 60) * fen(record, "ratePerHour");
        // With alreadyPaid 300 the 1000 above becomes 700; overpayment floors the fee at 0.
        return Math.max(0, due - fen(record, "alreadyPaid"));
    }

    private JsonObject recordCache(JsonObject r) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"recordCode", "type", "recordStatus", "name", "plate", "plateColor", "chargeStartTime"}) {
            o.addProperty(key, str(r, key));
        }
        // time is minutes as text, and payMoney is the fee still due in yuan text.
        o.addProperty("time", String.valueOf(minutes(r)));
        o.addProperty("payMoney", yuan(fee(r)));
        // The already-paid amount is added only when positive; otherwise the key is absent.
        if (fen(r, "alreadyPaid") > 0) {
            o.addProperty("alreadPayMoney", yuan(fen(r, "alreadyPaid")));
        }
        return o;
    }

    private JsonObject plateRecord(JsonObject r, String userId) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"type", "recordStatus", "plate", "plateColor", "berthCode"}) {
            o.addProperty(key, str(r, key));
        }
        // The same facts go under other names here, with time as a number and payMoney as a number
        // of yuan, so 700 fen gives 7.0.
        o.addProperty("parkingRecordId", str(r, "recordCode"));
        o.addProperty("stopping", str(r, "name"));
        o.addProperty("startTime", str(r, "chargeStartTime"));
        o.addProperty("time", minutes(r));
        o.addProperty("payMoney", Double.parseDouble(yuan(fee(r))));
        o.addProperty("isVip", fen(r, "isVip"));
        // isOwn is 1 when the record belongs to the asking user, else 0.
        o.addProperty("isOwn", str(r, "userId").equals(userId) ? 1 : 0);
        return o;
    }

    private boolean usable(JsonObject coupon) {
        // A coupon is usable when it is not used and its invalidTime is not earlier than now,
        // compared as text.
        return !coupon.get("used").getAsBoolean() && str(coupon, "invalidTime").compareTo(now()) >= 0;
    }

    private List<JsonObject> usableCoupons(String userId) {
        return filter("coupons", c -> str(c, "userId").equals(userId) && usable(c));
    }

    private JsonObject preOrder(String recordCode, String userId) {
        JsonObject record = record(recordCode);
        // Any record with the code is accepted here, current or not.
        if (record == null) {
            return fail("停车记录不存在");
        }
        JsonObject pre = new JsonObject();
        pre.addProperty("chargeStartTime", str(record, "chargeStartTime"));
        pre.addProperty("parkingTime", String.valueOf(minutes(record)));
        // payFee is given in fen as text (700, not 7.00), unlike the yuan strings of other
        // replies.
        pre.addProperty("payFee", String.valueOf(fee(record)));
        // Only the asking user's usable coupons are offered.
        pre.add("userCouponList", new Gson().toJsonTree(usableCoupons(userId)));
        return ok(pre);
    }

    // ---- orders

    private JsonObject findOrder(String code) {
        // A null result means no order has the code; each caller turns it into a failure.
        List<JsonObject> found = filter("orders", o -> str(o, "code").equals(code));
        return found.isEmpty() ? null : found.get(0);
    }

    private List<JsonObject> orders(String userId, Predicate<JsonObject> test) {
        return filter("orders", o -> str(o, "userId").equals(userId) && test.test(o));
    }

    /** An order for the record's fee less the chosen coupon (an amount coupon, or a times coupon for all). */
    private JsonObject createOrder(JsonObject body, String recordSrc) {
        JsonObject record = record(str(body, "recordCode"));
        // Only a current record can be ordered, so a settled one fails here.
        if (record == null || !record.get("current").getAsBoolean()) {
            return fail("停车记录不存在或已结束");
        }
        // A record may have only one unpaid order at a time; cancelling that order (status 11)
        // lifts the block.
        if (!filter("orders", o -> str(o, "recordCode").equals(str(record, "recordCode")) && str(o, "orderStatus").equals("0")).isEmpty()) {
            // Car-park orders fail with code 510104, road orders with the default 1.
            return "1".equals(recordSrc) ? fail("510104", "该停车记录已有未支付的订单") : fail("该停车记录已有未支付的订单");
        }
        int fee = fee(record);
        int discount = 0;
        String couponCode = str(body, "couponCode");
        if (!couponCode.isEmpty()) {
            List<JsonObject> coupons = filter("coupons", c -> str(c, "couponCode").equals(couponCode) && usable(c));
            if (coupons.isEmpty()) {
                return fail("优惠券不可用");
            }
            JsonObject coupon = coupons.get(0);
            // couponType 2 covers the whole fee; any other type takes off couponFee, capped at the
            // fee. With a fee of 1000 fen, a 300 coupon leaves 700, and a 1500 coupon leaves 0,
            // which is closed through pay_zero.
            discount = "2".equals(str(coupon, "couponType")) ? fee : Math.min(fee, fen(coupon, "couponFee"));
            // The coupon is spent when the order is made, before payment; cancelOrder gives it
            // back.
            coupon.addProperty("used", true);
        }
        JsonObject order = new JsonObject();
        String code = nextCode("1".equals(recordSrc) ? "PK" : "PS");
        order.addProperty("code", code);
        order.addProperty("userId", str(body, "userId"));
        order.addProperty("orderType", "1");
        order.addProperty("recordSrc", recordSrc);
        order.addProperty("orderStatus", "0");
        order.addProperty("recordCode", str(record, "recordCode"));
        order.addProperty("couponCode", couponCode);
        for (String key : new String[]{"plate", "plateColor"}) {
            order.addProperty(key, str(record, key));
        }
        order.addProperty("address", str(record, "name"));
        order.addProperty("createTime", now());
        // The charge is fixed here: payments check and deduct amount, in fen, so it does not grow
        // after the order is made, and the yuan strings only appear in replies.
        order.addProperty("actualParkTm", String.valueOf(minutes(record)));
        order.addProperty("payableFee", yuan(fee));
        order.addProperty("couponMoney", yuan(discount));
        order.addProperty("payMoney", yuan(fee - discount));
        order.addProperty("amount", fee - discount);
        data.getAsJsonArray("orders").add(order);
        JsonObject reply = new JsonObject();
        // This key is the one the matching pay path reads the code back from.
        reply.addProperty("1".equals(recordSrc) ? "boPkinCode" : "boPostpaidCode", code);
        reply.addProperty("payMoney", yuan(fee - discount));
        return ok(reply);
    }

    private JsonObject createCardOrder(JsonObject body) {
        List<JsonObject> cards = filter("cardsOnSale", c -> str(c, "code").equals(str(body, "cardCode")));
        if (cards.isEmpty()) {
            return fail("月卡不存在");
        }
        JsonObject card = cards.get(0);
        JsonObject order = new JsonObject();
        String code = nextCode("CD");
        order.addProperty("code", code);
        order.addProperty("userId", str(body, "userId"));
        order.addProperty("orderType", "2");
        order.addProperty("orderStatus", "0");
        order.addProperty("cardCode", str(card, "code"));
        order.addProperty("plate", str(body, "plate"));
        order.addProperty("plateColor", str(body, "plateColor"));
        order.addProperty("address", str(card, "range"));
        order.addProperty("createTime", now());
        // price is yuan text turned into fen: '150.5' gives 15050, and intValue drops digits past
        // the second decimal.
        int price = new BigDecimal(str(card, "price")).movePointRight(2).intValue();
        order.addProperty("payableFee", yuan(price));
        order.addProperty("payMoney", yuan(price));
        order.addProperty("amount", price);
        data.getAsJsonArray("orders").add(order);
        JsonObject reply = new JsonObject();
        reply.addProperty("boCardCode", code);
        reply.addProperty("payMoney", yuan(price));
        return ok(reply);
    }

    /** A paid parking order ends its record; a paid card order gives the user the card. */
    private void settle(JsonObject order) {
        // Status 10 marks the order paid.
        order.addProperty("orderStatus", "10");
        if ("1".equals(str(order, "orderType"))) {
            JsonObject record = record(str(order, "recordCode"));
            // The record stops being current, so it leaves the cache and plate lists and can take
            // no new order.
            record.addProperty("current", false);
            record.addProperty("recordStatus", "10");
        } else {
            JsonObject card = filter("cardsOnSale", c -> str(c, "code").equals(str(order, "cardCode"))).get(0);
            // The card on sale is copied, so the user's card can change without touching the one
            // on sale.
            JsonObject owned = card.deepCopy();
            // The user's card takes the order code as its id.
            owned.addProperty("id", str(order, "code"));
            owned.addProperty("userId", str(order, "userId"));
            owned.addProperty("plate", str(order, "plate"));
            owned.addProperty("plateColor", str(order, "plateColor"));
            owned.addProperty("validTime", now().substring(0, 10));
            // Validity starts at the date part of now and ends the given number of months later as
            // a date; a card with no months gets invalidTime equal to now.
            owned.addProperty("invalidTime", str(card, "months").isEmpty() ? now() : plusMonths(Integer.parseInt(str(card, "months"))));
            data.getAsJsonArray("userCards").add(owned);
        }
    }

    private String plusMonths(int months) {
        // LocalDate.plusMonths clamps a day past the end of the target month to that month's last
        // day.
        java.time.LocalDate day = java.time.LocalDate.parse(now().substring(0, 10)).plusMonths(months);
        return day.toString();
    }

    private JsonObject payZero(String code) {
        JsonObject order = findOrder(code);
        // Only an unpaid order whose amount is exactly zero fen can be closed this way.
        if (order == null || !str(order, "orderStatus").equals("0") || fen(order, "amount") != 0) {
            return fail("订单不能零元结单");
        }
        settle(order);
        return ok("结单成功");
    }

    private JsonObject checkWallet(JsonObject body, int amount) {
        // Null means the payment may go ahead; otherwise the failure reply is returned. The
        // password is checked before the balance.
        if (!str(user(), "payPwd").equals(str(body, "payPwd"))) {
            return fail("支付密码错误");
        }
        // A balance exactly equal to the amount is enough.
        if (fen(user(), "balance") < amount) {
            return fail("余额不足");
        }
        return null;
    }

    private JsonObject payByWallet(JsonObject body, JsonObject order) {
        if (order == null || !str(order, "orderStatus").equals("0")) {
            return fail("订单不存在或不需支付");
        }
        JsonObject refused = checkWallet(body, fen(order, "amount"));
        if (refused != null) {
            return refused;
        }
        // The amount fixed when the order was made is deducted, then the order is settled.
        user().addProperty("balance", fen(user(), "balance") - fen(order, "amount"));
        settle(order);
        return ok("支付成功");
    }

    private JsonObject payArrearsByWallet(JsonObject body) {
        List<JsonObject> arrears = new ArrayList<>();
        int total = 0;
        for (JsonElement code : body.getAsJsonArray("arrearCode")) {
            // Every code must name an unpaid arrear; on the first that does not, the call fails
            // before any balance is taken or any arrear marked.
            List<JsonObject> found = filter("arrears", a -> str(a, "arrearCode").equals(code.getAsString()) && !a.get("paid").getAsBoolean());
            if (found.isEmpty()) {
                return fail("欠费记录不存在或已补缴");
            }
            arrears.add(found.get(0));
            total += fen(found.get(0), "arrearFen");
        }
        JsonObject refused = checkWallet(body, total);
        if (refused != null) {
            return refused;
        }
        user().addProperty("balance", fen(user(), "balance") - total);
        // All are marked paid only after the wallet check has passed.
        arrears.forEach(a -> a.addProperty("paid", true));
        return ok("补缴成功");
    }

    private JsonObject cancelOrder(JsonObject order) {
        if (order == null || !str(order, "orderStatus").equals("0")) {
            return fail("订单不能取消");
        }
        // Status 11 marks the order cancelled, which deleteOrder then allows and createOrder no
        // longer counts as blocking.
        order.addProperty("orderStatus", "11");
        // Coupons with the order's coupon code become unused again, so they are usable if still
        // within invalidTime.
        filter("coupons", c -> str(c, "couponCode").equals(str(order, "couponCode"))).forEach(c -> c.addProperty("used", false));
        return ok("取消成功");
    }

    private JsonObject deleteOrder(JsonObject order) {
        // Only paid or cancelled orders can be deleted; an unpaid one must be cancelled first.
        if (order == null || str(order, "orderStatus").equals("0")) {
            return fail("待支付的订单不能删除");
        }
        // JsonArray.remove drops the first element equal to order, and order came from that array.
        data.getAsJsonArray("orders").remove(order);
        return ok("删除成功");
    }

    private JsonObject overage() {
        JsonObject o = new JsonObject();
        // The balance is sent in yuan text, so 12345 fen becomes '123.45'.
        o.addProperty("overage", yuan(fen(user(), "balance")));
        return ok(o);
    }

    private JsonObject approveVehicle(JsonObject body) {
        List<JsonObject> found = filter("vehicles", v -> str(v, "userId").equals(str(body, "userId")) && str(v, "plate").equals(str(body, "plate")));
        if (found.isEmpty()) {
            return fail("车辆不存在");
        }
        // Only the first vehicle of the user with that plate is marked, and approvalStatus 1 is
        // set at once.
        found.get(0).addProperty("approvalStatus", "1");
        return ok("提交成功，请等待审核");
    }

    private JsonObject billing(String key, String prefix) {
        JsonObject o = new JsonObject();
        // A fresh code such as WX1003 comes from the shared counter.
        o.addProperty(key, nextCode(prefix));
        return ok(o);
    }

    private JsonArray users(int since, int perPage) {
        JsonArray page = new JsonArray();
        // Users with an id above since are taken in stored order, at most perPage of them; nothing
        // sorts them by id.
        for (JsonObject u : filter("users", u -> u.get("id").getAsInt() > since)) {
            if (page.size() < perPage) {
                page.add(u);
            }
        }
        return page;
    }
}
