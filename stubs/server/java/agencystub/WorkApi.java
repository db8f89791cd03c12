package agencystub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static agencystub.AgencyStubServer.*;

/**
 * Stand-in for the agency servers' work queues (stubs/server, not app code): call recordings,
 * viewing appointments (yuekan) and online viewing orders taken, grabbed, dispatched, cancelled
 * and turned into viewings. Plans live in lookPlans.json; online orders have source "online".
 */
class WorkApi {
    private final AgencyStubServer srv;
    private final HouseApi houses;

    WorkApi(AgencyStubServer srv) {
        this.srv = srv;
        houses = new HouseApi(srv);
    }

    void register() {
        AgencyStubServer s = srv;
        s.on("mobile/houRecord/list", r -> obj("recordList", list(records(r.need("srcType"), houseCode(r), r))));
        s.on("mobile/houRecord/listAndCount", this::houseRecordCount);
        s.on("mobile/cust/recordlist", this::customerRecords);
        s.on("mobile/cust/lookOnlineRecordList", r -> obj("importList", list(records("LookPlan", r.need("lookplanPkid"), r))));
        s.on("mobile/cust/custLookList", this::mySchedule);
        s.on("mobile/cust/lookInfo", this::customerPlans);
        s.on("mobile/cust/editLookOnline", this::addPlan);
        s.on("mobile/cust/toLookOnlineList", r -> orders(r, true));
        s.on("mobile/cust/toRobLookOnlineList", r -> orders(r, false));
        s.on("mobile/cust/claimLookOnline", this::takeOrder);
        s.on("mobile/cust/lookOnlineCustVirtualphone", this::orderPhone);
        s.on("mobile/cust/cacelLookOnlinePlan", this::cancel);
        s.on("mobile/cust/assignlookOnline", this::assign);
        s.on("mobile/cust/lookOnline", this::toConvert);
        s.on("mobile/cust/onlineCustlookAdd", this::convert);
    }

    // ---- recordings ----

    private String houseCode(Req r) {
        return r.p("delCode") != null ? r.p("delCode") : str(houses.byId(r.need("houseId")), "houseDelCode");
    }

    /**
     * A customer's recordings by the app's type: qita his own calls, ykcust those of his viewing plans
     * (the plans that carry his custCode), import those of the lead that was received as him.
     */
    private JsonElement customerRecords(Req r) {
        String cust = r.need("custCode");
        boolean plans = "ykcust".equals(r.p("type"));
        if (!plans && !"import".equals(r.p("type"))) {
            return obj("recordList", list(records("Customer", cust, r)));
        }
        List<String> codes = new ArrayList<>();
        for (JsonObject x : srv.table(plans ? "lookPlans" : "imports")) {
            if (cust.equals(str(x, "custCode"))) {
                codes.add(str(x, plans ? "PKID" : "pkid"));
            }
        }
        return obj("recordList", list(records(plans ? "LookPlan" : "Import", codes, r)));
    }

    List<JsonObject> records(String src, String code, Req r) {
        return records(src, Collections.singletonList(code), r);
    }

    /**
     * Recordings of one source (Property, WTProperty, Customer, LookPlan, Delegation, Import) on any of the codes,
     * within the request's beginTime and endTime where it sends them (both included), newest first, paged.
     */
    private List<JsonObject> records(String src, List<String> codes, Req r) {
        String begin = r == null || r.p("beginTime") == null ? "" : r.p("beginTime");
        String end = r == null || r.p("endTime") == null ? "" : r.p("endTime");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : srv.table("records")) {
            String time = str(c, "time");
            if (src.equals(str(c, "srcType")) && codes.contains(str(c, "code"))
                    && (begin.isEmpty() || time.compareTo(begin) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0)) {
                JsonObject e = srv.find("employees", "empId", str(c, "empId"));
                all.add(obj("id", str(c, "id"), "recordTime", str(c, "time"), "recordDatetime", str(c, "time"),
                        "GroupName", str(srv.find("orgs", "orgId", houses.orgOf(str(c, "empId"))), "orgName"),
                        "callName", str(e, "realName"), "toCallName", str(c, "toCallName"), "totalDuration", str(c, "duration"),
                        "recordUrl", srv.baseUrl() + "rec/" + str(c, "id") + ".wav", "userName", str(e, "realName"),
                        "orgName", str(srv.find("orgs", "orgId", houses.orgOf(str(c, "empId"))), "orgName"), "telrecordIp", srv.baseUrl() + "rec/" + str(c, "id") + ".wav"));
            }
        }
        all.sort((a, b) -> str(b, "recordTime").compareTo(str(a, "recordTime")));
        if (r == null) {
            return all;
        }
        List<JsonObject> out = new ArrayList<>();
        page(all, r, "rows").getAsJsonArray("rows").forEach(x -> out.add(x.getAsJsonObject()));
        return out;
    }

    private JsonElement houseRecordCount(Req r) {
        String code = houseCode(r);
        long weekStart = SessionApi.periodStart("week");
        int all = 0;
        int week = 0;
        for (JsonObject c : srv.table("records")) {
            if ("Property".equals(str(c, "srcType")) && code.equals(str(c, "code"))) {
                all++;
                week += parseTime(str(c, "time")) >= weekStart ? 1 : 0;
            }
        }
        return obj("recordCount", all, "weekRecordCount", week);
    }

    // ---- viewing plans ----

    JsonObject plan(String pkid) {
        JsonObject p = srv.find("lookPlans", "PKID", pkid);
        if (p == null) {
            throw new Fail("约看单不存在:" + pkid);
        }
        return p;
    }

    /** The houses of a plan in the keys of OlykHouseDTO. */
    JsonArray houseList(JsonObject p) {
        JsonArray out = new JsonArray();
        int i = 1;
        for (JsonElement code : arr(p, "houses")) {
            JsonObject h = srv.find("houses", "houseDelCode", code.getAsString());
            if (h != null) {
                JsonObject e = houses.estate(h);
                out.add(obj("PKID", i, "LOOK_PLAN_ID", Integer.parseInt(str(p, "PKID")), "HOUSE_ID", str(h, "houseId"),
                        "HOUSE_DEL_CODE", str(h, "houseDelCode"), "ESTATE_NAME", str(e, "estateName"),
                        "BUILDING_NAME", str(houses.building(h), "buildingName"), "HOU_ADDR", str(e, "address"),
                        "SHOWING_PRIORITY", String.valueOf(i++), "STATE", str(h, "status"), "TRADE", "s".equals(str(h, "delType")) ? "出售" : "出租", "picNo", null));
            }
        }
        return out;
    }

    /** A plan with every key the online-order and schedule DTOs read. */
    JsonObject planRow(JsonObject p) {
        JsonObject agent = srv.find("employees", "empId", str(p, "agentId"));
        JsonObject group = srv.find("orgs", "orgId", str(p, "groupId"));
        long over = parseTime(str(p, "overTime"));
        String end = String.valueOf(str(p, "endTime"));
        String span = String.valueOf(str(p, "startTime")).substring(0, Math.min(16, String.valueOf(str(p, "startTime")).length()))
                + "-" + end.substring(Math.min(11, end.length()), Math.min(16, end.length()));
        JsonArray hs = houseList(p);
        return obj("PKID", Integer.parseInt(str(p, "PKID")), "pkid", str(p, "PKID"), "PLAN_ID", str(p, "PKID"), "PLAN_CODE", str(p, "PLAN_CODE"),
                "CUST_CODE", str(p, "custCode"), "custCode", str(p, "custCode"), "CUST_NAME", str(p, "custName"), "custName", str(p, "custName"),
                "custname", str(p, "custName"), "CUST_SOURCE", str(p, "source"), "CUST_MOBILE", CustomerApi.masked(str(p, "custMobile")),
                "MP_NO", CustomerApi.masked(str(p, "custMobile")), "FACK_MOBILE", CustomerApi.masked(str(p, "custMobile")),
                "VIRTUAL_MOBILE", str(p, "virtualMobile"), "AGENT_ID", str(p, "agentId"), "AGENT_NAME", agent == null ? "线上" : str(agent, "realName"),
                "agencyName", str(agent, "realName"), "GROUP_ID", str(p, "groupId"), "GROUP_NAME", str(group, "orgName"), "SERVICEDEPID", str(p, "groupId"),
                "CREATE_TIME", str(p, "createTime"), "ORDER_TIME", str(p, "orderTime"), "START_TIME", str(p, "startTime"), "END_TIME", str(p, "endTime"),
                "startDate", str(p, "startTime"), "endDate", end.substring(Math.min(11, end.length())), "startTime", str(p, "startTime"), "endTime", str(p, "endTime"), "time", str(p, "startTime"), "planDate", str(p, "startTime"),
                "timeInterval", span, "OVERTIME", str(p, "overTime"), "OVERDATE", over, "STATUS", str(p, "status"), "DEAIL_STATUS", dealStatus(p),
                "TAG", str(p, "tag"), "COMMENT", str(p, "comment"), "RATING", str(p, "rating"), "IS_DELETED", "0", "ORDER_ID", str(p, "PLAN_CODE"),
                "UPDATE_TIME", str(p, "updateTime"), "UPDATE_BY", str(p, "agentId"), "impInfo", str(p, "impInfo"),
                "onlineRecordNum", count("LookPlan", str(p, "PKID")), "HOUSElIST", hs, "houseList", hs, "houseVOS", hs);
    }

    /** An accepted order in the app's codes: 20080001 taken, 20080002 time set, 20080003 overdue, 20080007 rated by the customer. */
    private static String dealStatus(JsonObject p) {
        String start = str(p, "startTime");
        if (!"accepted".equals(str(p, "status"))) {
            return str(p, "status");
        }
        return str(p, "rating") != null ? "20080007" : start == null || start.isEmpty() ? "20080001"
                : start.substring(0, 10).compareTo(now().substring(0, 10)) < 0 ? "20080003" : "20080002";
    }

    private int count(String src, String code) {
        int n = 0;
        for (JsonObject c : srv.table("records")) {
            n += src.equals(str(c, "srcType")) && code.equals(str(c, "code")) ? 1 : 0;
        }
        return n;
    }

    /** My viewing schedule (plans, and accepted online orders with a time): typeList 1 overdue, 2 today, 3 later; type my or group. */
    private JsonElement mySchedule(Req r) {
        String today = now().substring(0, 10);
        String tab = r.p("typeList") == null ? "2" : r.p("typeList");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : srv.table("lookPlans")) {
            String start = str(p, "startTime");
            boolean timed = "planned".equals(str(p, "status")) || "accepted".equals(str(p, "status")) && start != null && !start.isEmpty(); // an accepted order given a time
            if (!timed) {
                continue;
            }
            String day = start.substring(0, 10);
            boolean mine = "group".equals(r.p("type")) ? r.orgId().equals(str(p, "groupId")) : r.empId().equals(str(p, "agentId"));
            boolean when = "1".equals(tab) ? day.compareTo(today) < 0 : "2".equals(tab) ? day.equals(today) : day.compareTo(today) > 0;
            if (mine && when) {
                out.add(planRow(p));
            }
        }
        out.sort((a, b) -> str(a, "time").compareTo(str(b, "time")));
        return page(out, r, "rows");
    }

    /** The appointments of one customer, newest first. */
    private JsonElement customerPlans(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : srv.table("lookPlans")) {
            if (r.need("custCode").equals(str(p, "custCode"))) {
                JsonObject row = planRow(p);
                JsonArray hs = new JsonArray();
                for (JsonElement x : row.getAsJsonArray("HOUSElIST")) {
                    JsonObject xo = x.getAsJsonObject();
                    JsonObject h = srv.find("houses", "houseDelCode", str(xo, "HOUSE_DEL_CODE"));
                    hs.add(obj("lookId", Integer.parseInt(str(p, "PKID")), "pkid", str(xo, "PKID"), "houseId", str(xo, "HOUSE_ID"),
                            "housedelCode", str(xo, "HOUSE_DEL_CODE"), "houAddr", str(xo, "HOU_ADDR"), "priceFloor", HouseApi.yuan(h), "remark", str(xo, "ESTATE_NAME"),
                            "delegationType", "r".equals(str(h, "delType")) ? "10015002" : "10015001", "accompanyName", str(row, "agencyName"),
                            "createdBy", str(row, "agencyName"), "feedback", null));
                }
                row.add("houseList", hs);
                out.add(row);
            }
        }
        out.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        return page(out, r, "rows");
    }

    /** A viewing appointment for a customer (AddYuekanRequest). */
    private JsonElement addPlan(Req r) {
        JsonObject b = r.body();
        JsonObject plan = b.has("tCmLookPlanCentaline") ? b.getAsJsonObject("tCmLookPlanCentaline") : new JsonObject();
        JsonArray hs = new JsonArray();
        for (JsonElement e : b.has("tCmLookPlanHouCentaline") && b.get("tCmLookPlanHouCentaline").isJsonArray() ? b.getAsJsonArray("tCmLookPlanHouCentaline") : new JsonArray()) {
            hs.add(str(e.getAsJsonObject(), "houseDelCode"));
        }
        JsonObject old = srv.find("lookPlans", "PKID", str(plan, "pkid"));
        if (old != null) { // an edited plan (AddYuekanActivity from the plan list) keeps its code and customer
            old.addProperty("startTime", str(plan, "startTime"));
            old.addProperty("endTime", str(plan, "endTime"));
            old.add("houses", hs);
            return obj("success", true, "msg", "修改成功");
        }
        JsonObject c = srv.find("customers", "custCode", str(plan, "custCode"));
        if (c == null) {
            throw new Fail("请选择客源");
        }
        String id = srv.nextId("").trim();
        srv.table("lookPlans").add(obj("PKID", id, "PLAN_CODE", "YK" + id, "custCode", str(c, "custCode"), "custName", str(c, "name"),
                "custMobile", str(arr(c, "contacts").get(0).getAsJsonObject(), "phone"), "source", "agent", "agentId", r.empId(), "groupId", r.orgId(),
                "status", "planned", "createTime", now(), "orderTime", now(), "startTime", str(plan, "startTime"), "endTime", str(plan, "endTime"),
                "impInfo", str(plan, "impInfo"), "houses", hs));
        return obj("success", true, "msg", "约看成功");
    }

    // ---- online viewing orders ----

    /** Orders waiting for me (receive) or waiting unassigned in my area (grab / dispatch). */
    private JsonElement orders(Req r, boolean mine) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : srv.table("lookPlans")) {
            if ("online".equals(str(p, "source")) && "waiting".equals(str(p, "status"))
                    && (mine ? r.empId().equals(str(p, "agentId")) : str(p, "agentId") == null && houses.inScope(str(p, "groupId"), r.orgId(), 1))) {
                out.add(planRow(p));
            }
        }
        JsonObject page = page(out, r, "content");
        return obj("sysdate", System.currentTimeMillis(), "total", out.size(), "content", page.get("content"));
    }

    /** Accept an order sent to me (tagType 20082002) or grab an open one (20082003). */
    private JsonElement takeOrder(Req r) {
        JsonObject p = plan(r.need("pkid"));
        boolean grab = "20082003".equals(r.p("tagType"));
        if (!"waiting".equals(str(p, "status")) || (grab ? str(p, "agentId") != null : !r.empId().equals(str(p, "agentId")))) {
            return obj("isSuccess", false, "msg", grab ? "手慢了,该单已被抢" : "该单已失效");
        }
        if (parseTime(str(p, "overTime")) < System.currentTimeMillis()) {
            return obj("isSuccess", false, "msg", "该单已超时");
        }
        p.addProperty("agentId", r.empId());
        p.addProperty("groupId", r.orgId());
        p.addProperty("status", "accepted");
        p.addProperty("updateTime", now());
        p.addProperty("virtualMobile", virtual(p));
        JsonObject row = planRow(p);
        return obj("isSuccess", true, "msg", grab ? "抢单成功" : "接单成功", "content", row);
    }

    private String virtual(JsonObject p) {
        return "171" + String.format("%08d", Math.abs(String.valueOf(str(p, "custMobile")).hashCode()) % 100000000);
    }

    private JsonElement orderPhone(Req r) {
        JsonObject p = plan(r.need("pkid"));
        if (!r.empId().equals(str(p, "agentId"))) {
            return obj("isSuccess", false, "msg", "不是你的约看单");
        }
        p.addProperty("virtualMobile", virtual(p));
        srv.record("LookPlan", str(p, "PKID"), r.empId(), str(p, "custName"));
        return obj("isSuccess", true, "msg", "", "onlineContent", planRow(p));
    }

    private JsonElement cancel(Req r) {
        JsonObject p = plan(r.need("lookplanId"));
        if (!"waiting".equals(str(p, "status")) && !"accepted".equals(str(p, "status")) && !"planned".equals(str(p, "status"))) {
            return obj("success", false, "msg", "该单不能取消");
        }
        p.addProperty("status", "cancelled");
        p.addProperty("comment", r.p("invalidType") + ":" + r.p("reason"));
        return obj("success", true, "msg", "已取消");
    }

    /** A manager hands an open order to one of his people. */
    private JsonElement assign(Req r) {
        JsonObject p = plan(r.need("lookplanId"));
        if (!"waiting".equals(str(p, "status")) || srv.find("employees", "empId", r.need("agentId")) == null) {
            return obj("success", false, "msg", "分派失败");
        }
        p.addProperty("agentId", r.need("agentId"));
        p.addProperty("groupId", r.p("groupId") == null ? houses.orgOf(r.need("agentId")) : r.p("groupId"));
        return obj("success", true, "msg", "分派成功");
    }

    /** Accepted online orders of mine, still to be turned into viewings. */
    private JsonElement toConvert(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : srv.table("lookPlans")) {
            if ("online".equals(str(p, "source")) && "accepted".equals(str(p, "status")) && r.empId().equals(str(p, "agentId"))) {
                out.add(planRow(p));
            }
        }
        return obj("total", out.size(), "lookOnlineList", page(out, r, "rows").get("rows"));
    }

    /** Turn an online order into a viewing (AddYzdRequest), the customer becoming mine. */
    private JsonElement convert(Req r) {
        JsonObject b = r.body();
        JsonObject p = plan(str(b, "custLookPlanId"));
        JsonObject look = b.has("tCmLook") && b.get("tCmLook").isJsonObject() ? b.getAsJsonObject("tCmLook") : new JsonObject();
        String custCode = str(look, "custCode") != null ? str(look, "custCode") : str(p, "custCode");
        if (custCode == null || srv.find("customers", "custCode", custCode) == null) {
            custCode = srv.nextId("K");
            JsonArray contacts = new JsonArray();
            contacts.add(obj("name", str(p, "custName"), "phone", str(p, "custMobile"), "relation", "本人"));
            srv.table("customers").add(obj("pkid", custCode.substring(1), "custCode", custCode, "name", str(p, "custName"), "isVip", "0",
                    "status", "valid", "agentEmpId", r.empId(), "contacts", contacts, "createTime", now(), "origin", "外网约看"));
        }
        CustomerApi.recordLook(srv, b, look, custCode, r.empId(), arr(p, "houses"));
        p.addProperty("status", "done");
        p.addProperty("custCode", custCode);
        return obj("success", true, "msg", "约看转带看成功");
    }
}
