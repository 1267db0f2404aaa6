/*
 * Stand-in for the cloud platform's device services (…/apiv3/user: push and cloud-record
 * switches, cloud storage plan, recordings, position info) and the cloud-service shop
 * (…:8083/apiv3/video_cloud_service: services, prices, currency conversion, orders). Services,
 * prices, exchange rates and the payment partner come from catalog.json. The shop is a billing
 * stand-in: an order is created unpaid and no payment ever reaches it, so it stays unpaid and no
 * service period starts. The thermostats record no video, so their recording lists are empty.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ServiceApi implements Api {

    /** DeviceServiceType PUSH, CLOUD_RECORD; PaymentState UNPAID. */
    private static final int PUSH = 1, CLOUD_RECORD = 2;
    private static final int UNPAID = 0;

    /** Device id to its service switches by DeviceServiceType. */
    private static final Map<String, Map<Integer, Integer>> SERVICES = new HashMap<>();
    /** Device id to its cloud storage plan (RecordTotalDays). */
    private static final Map<String, Integer> PLANS = new HashMap<>();
    /** Every order, oldest first. */
    private static final List<Order> ORDERS = new ArrayList<>();
    private static int nextOrder = 1;

    private static final class Order {
        final String id = String.format("SO%08d", nextOrder++);
        final long created = System.currentTimeMillis() / 1000;
        String account;
        String deviceId;
        int channel;
        String serviceId;
        int days;
        BigDecimal fee;
        String currency;
        int method;
        int state = UNPAID;
    }

    @Override
    public void register(Map<String, Handler> handlers) {
        handlers.put("UserDeviceServicesApply", call -> {
            Thermostat t = owned(call);
            int type = call.num("service_type", 0);
            int value = call.num("service_value", -1);
            if (type != PUSH && type != CLOUD_RECORD || value != 0 && value != 1) {
                throw new ApiError(ApiError.BAD_REQUEST);
            }
            services(t.id).put(type, value);
            return null;
        });
        handlers.put("UserDeviceServicesGet", call -> {
            Thermostat t = Thermostats.usable(call.user(), call.need("device_id"));
            JsonArray out = new JsonArray();
            services(t.id).forEach((type, value) -> {
                JsonObject o = new JsonObject();
                o.addProperty("device_id", t.id);
                o.addProperty("service_type", type);
                o.addProperty("service_value", value);
                o.addProperty("service_arg", "");
                // Paid orders would set the end of the cloud-record period; orders stay unpaid.
                o.addProperty("expire_time", 0);
                out.add(o);
            });
            return out;
        });
        handlers.put("RecordGet", call -> {
            Thermostat t = Thermostats.usable(call.user(), call.need("device_id"));
            JsonObject o = new JsonObject();
            o.addProperty("total_days", PLANS.getOrDefault(t.id, 0));
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        });
        handlers.put("RecordSet", call -> {
            Thermostat t = owned(call);
            int days = call.num("total_days", -1);
            if (days != 0 && days != 7 && days != 30) {
                throw new ApiError(ApiError.BAD_REQUEST);
            }
            PLANS.put(t.id, days);
            return null;
        });
        Handler noRecordings = call -> {
            Thermostats.usable(call.user(), call.need("device_id"));
            return call.page(new ArrayList<>());
        };
        handlers.put("RecordList", noRecordings);
        handlers.put("UserRecordList", noRecordings);
        handlers.put("UserDeviceGetRecordInfo", noRecordings);
        handlers.put("UserDelCloudService", call -> {
            Account user = call.user();
            Thermostat t = owned(call);
            int channel = call.num("chan_no", 0);
            ORDERS.removeIf(o -> o.account.equals(user.name) && o.deviceId.equals(t.id) && o.channel == channel);
            services(t.id).put(CLOUD_RECORD, 0);
            return null;
        });
        handlers.put("GetPosInfo", this::posInfo);
        handlers.put("GetCloudServices", call -> {
            call.user();
            return Catalog.get("cloud_services");
        });
        handlers.put("GetServicesPriceInfo", call -> {
            call.user();
            return price(call.need("service_id"), call.num("days", 0), call.need("country"));
        });
        handlers.put("GetSwapPrice", this::swapPrice);
        handlers.put("DeviceRenewCloudServices", call -> {
            Order order = order(call);
            return price(order.serviceId, call.num("days", 0), call.need("country"));
        });
        handlers.put("DeviceGetUpdateCloudInfo", call -> {
            Order order = order(call);
            return upgrade(order, call.need("service_id"), call.need("country"));
        });
        handlers.put("DeviceOrderCloudAdd", this::orderAdd);
        handlers.put("DeviceOrderCloudList", this::orderList);
    }

    /** A new unpaid order; with order_id it upgrades that order (for its days when days is 0). */
    private JsonElement orderAdd(Call call) throws ApiError {
        Account user = call.user();
        Thermostat t = Thermostats.usable(user, call.need("device_id"));
        String serviceId = call.need("service_id");
        String country = call.need("country");
        int days = call.num("days", 0);
        JsonObject price;
        if (call.str("order_id") != null) {
            Order before = order(call);
            if (days == 0) {
                days = before.days;
                price = upgrade(before, serviceId, country);
            } else {
                price = price(serviceId, days, country);
            }
        } else {
            price = price(serviceId, days, country);
        }
        Order order = new Order();
        order.account = user.name;
        order.deviceId = t.id;
        order.channel = call.num("chan_no", 0);
        order.serviceId = serviceId;
        order.days = days;
        order.fee = price.get("total_fee").getAsBigDecimal();
        order.currency = price.get("currency").getAsString();
        order.method = prices(serviceId, country).get("payment_method").getAsInt();
        ORDERS.add(order);
        JsonObject payment = Catalog.get("payment").getAsJsonObject();
        JsonObject o = new JsonObject();
        o.add("partner", payment.get("partner"));
        o.addProperty("order_id", order.id);
        o.addProperty("subject", serviceName(serviceId) + ", " + days + " days");
        o.add("seller_id", payment.get("seller_id"));
        o.addProperty("total_fee", order.fee);
        o.addProperty("details", t.id + " channel " + order.channel);
        o.add("it_b_pay", payment.get("it_b_pay"));
        o.add("show_url", payment.get("show_url"));
        o.add("notify_url", payment.get("notify_url"));
        o.addProperty("exter_token", "");
        return o;
    }

    /** The account's orders of the channels asked, newest first; created between start and end (s) unless end is 0. */
    private JsonElement orderList(Call call) throws ApiError {
        Account user = call.user();
        List<String> channels = new ArrayList<>();
        JsonElement asked = call.body.get("channels");
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement e : asked.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                channels.add(Call.text(c, "device_id") + "/" + Call.number(c, "chan_no", 0));
            }
        }
        long from = call.body.has("start_time") ? call.body.get("start_time").getAsLong() : 0;
        long to = call.body.has("end_time") ? call.body.get("end_time").getAsLong() : 0;
        List<JsonElement> all = new ArrayList<>();
        for (int i = ORDERS.size() - 1; i >= 0; i--) {
            Order order = ORDERS.get(i);
            if (order.account.equals(user.name)
                    && (channels.isEmpty() || channels.contains(order.deviceId + "/" + order.channel))
                    && (to == 0 || order.created >= from && order.created <= to)) {
                JsonObject o = new JsonObject();
                o.addProperty("order_id", order.id);
                o.addProperty("device_id", order.deviceId);
                o.addProperty("chan_no", order.channel);
                o.addProperty("service_id", order.serviceId);
                o.addProperty("service_name", serviceName(order.serviceId));
                o.addProperty("time_len", order.days);
                o.addProperty("total_fee", order.fee);
                o.addProperty("currency", order.currency);
                o.addProperty("payment_methods", order.method);
                o.addProperty("state", order.state);
                // An unpaid order has no service period yet.
                o.addProperty("start_time", 0);
                o.addProperty("expire_time", 0);
                all.add(o);
            }
        }
        return call.page(all);
    }

    /** total_fee converted from currency to to_currency at the catalogue's rates. */
    private JsonElement swapPrice(Call call) throws ApiError {
        call.user();
        JsonObject rates = Catalog.get("exchange_rates").getAsJsonObject();
        String from = call.need("currency");
        String to = call.need("to_currency");
        if (!rates.has(from) || !rates.has(to) || !call.body.has("total_fee")) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        BigDecimal fee = call.body.get("total_fee").getAsBigDecimal().multiply(rates.get(to).getAsBigDecimal())
                .divide(rates.get(from).getAsBigDecimal(), 2, RoundingMode.HALF_UP);
        JsonObject o = new JsonObject();
        o.addProperty("total_fee", fee);
        o.addProperty("currency", to);
        return o;
    }

    /** The location asked, with the name of the country whose code or phone code it is. */
    private JsonElement posInfo(Call call) throws ApiError {
        call.user();
        JsonArray out = new JsonArray();
        JsonElement asked = call.body.get("locations");
        if (asked == null || !asked.isJsonArray()) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        for (JsonElement e : asked.getAsJsonArray()) {
            JsonObject l = e.getAsJsonObject();
            String location = Call.text(l, "location");
            String address = "";
            for (JsonElement c : Catalog.get("country_codes").getAsJsonArray()) {
                JsonObject code = c.getAsJsonObject();
                if (code.get("country_code").getAsString().equalsIgnoreCase(location)
                        || code.get("phone_code").getAsString().equals(location)) {
                    address = code.get("phone_code_lan").getAsString();
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("location", location);
            o.addProperty("ipaddr", Call.text(l, "ipaddr"));
            o.addProperty("address", address);
            out.add(o);
        }
        return out;
    }

    /** {total_fee, currency} of a service for days in a country; 9001 for an unknown one. */
    private static JsonObject price(String serviceId, int days, String country) throws ApiError {
        if (days <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        JsonObject p = prices(serviceId, country);
        JsonObject o = new JsonObject();
        o.addProperty("total_fee", p.get("per_day").getAsBigDecimal().multiply(BigDecimal.valueOf(days))
                .setScale(2, RoundingMode.HALF_UP));
        o.add("currency", p.get("currency"));
        return o;
    }

    /** What moving an order to another service costs: the difference for the order's days, at least 0. */
    private static JsonObject upgrade(Order order, String serviceId, String country) throws ApiError {
        JsonObject now = price(order.serviceId, order.days, country);
        JsonObject next = price(serviceId, order.days, country);
        BigDecimal fee = next.get("total_fee").getAsBigDecimal().subtract(now.get("total_fee").getAsBigDecimal());
        next.addProperty("total_fee", fee.max(BigDecimal.ZERO.setScale(2)));
        return next;
    }

    private static JsonObject prices(String serviceId, String country) throws ApiError {
        JsonElement service = Catalog.get("cloud_prices").getAsJsonObject().get(serviceId);
        JsonElement p = service == null ? null : service.getAsJsonObject().get(country);
        if (p == null) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        return p.getAsJsonObject();
    }

    private static String serviceName(String serviceId) {
        for (JsonElement e : Catalog.get("cloud_services").getAsJsonArray()) {
            if (e.getAsJsonObject().get("service_id").getAsString().equals(serviceId)) {
                return e.getAsJsonObject().get("service_name").getAsString();
            }
        }
        return "";
    }

    /** The account's order of order_id; 9001 when it has none such. */
    private static Order order(Call call) throws ApiError {
        Account user = call.user();
        String id = call.need("order_id");
        for (Order order : ORDERS) {
            if (order.id.equals(id) && order.account.equals(user.name)) {
                return order;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST);
    }

    private static Map<Integer, Integer> services(String deviceId) {
        return SERVICES.computeIfAbsent(deviceId, id -> {
            Map<Integer, Integer> s = new TreeMap<>();
            s.put(PUSH, 0);
            s.put(CLOUD_RECORD, 0);
            return s;
        });
    }

    /** The device of device_id the account owns; 3001 otherwise. */
    private static Thermostat owned(Call call) throws ApiError {
        Account user = call.user();
        Thermostat t = Thermostats.usable(user, call.need("device_id"));
        if (!user.name.equals(t.owner)) {
            throw new ApiError(ApiError.UNKNOWN_DEVICE);
        }
        return t;
    }
}
