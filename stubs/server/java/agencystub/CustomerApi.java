package agencystub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static agencystub.AgencyStubServer.*;

/**
 * Stand-in for the agency app server's customer side (stubs/server, not app code): customer lists
 * by role, search and paging, from customers.json plus what the app adds at run time.
 */
class CustomerApi {
    private final AgencyStubServer srv;
    private final HouseApi houses;

    CustomerApi(AgencyStubServer srv) {
        this.srv = srv;
        houses = new HouseApi(srv);
    }

    void register() {
        AgencyStubServer s = srv;
        s.on("mobile/cust/custlist", this::customerList);
        s.on("mobile/cust/publicCustlist", this::publicList);
        s.on("mobile/cust/newCustInfo", this::detail);
        s.on("mobile/cust/requestInfo", r -> page(demands(byCode(r.need("custCode"))), r, "rows"));
        s.on("mobile/cust/tracklist", this::tracks);
        s.on("mobile/cust/looklist", this::looks);
        s.on("mobile/cust/contactList", r -> contacts(r, null));
        s.on("mobile/cust/newContactList", r -> contacts(r, "0"));
        s.on("mobile/cust/custSelectRealPhoneMobile", this::realPhone);
        s.on("mobile/cust/checkMpNo", this::checkPhone);
        s.on("mobile/cust/add", this::add);
        s.on("mobile/cust/addContact", this::addContact);
        s.on("mobile/cust/addCustomerdelMobile", this::addDemand);
        s.on("mobile/cust/track/add", this::addTrack);
        s.on("mobile/cust/claim", this::claim);
        s.on("mobile/cust/custlookAdd", this::addLook);
        s.on("mobile/hou/areas", this::areas);
        s.on("mobile/cust/toCustlookHouseList", r -> obj("success", true, "content", lookDemandType(byCode(r.need("custCode"))), "lookHouNum", "5"));
    }

    /** The demand type a viewing's house form opens for: "2" (rent houses) for a 求租 customer, else the stored code. */
    private static String lookDemandType(JsonObject c) {
        return "20037002".equals(str(c, "reqType")) ? "2" : str(c, "reqType");
    }

    /** How far up the org tree a job sees customers: JFHJL its group, JFZJL its area, others only their own. */
    int roleDepth(Req r) {
        return "JFHJL".equals(r.jobCode()) ? 0 : "JFZJL".equals(r.jobCode()) ? 1 : -1;
    }

    boolean visible(JsonObject c, Req r, int depth) {
        return depth < 0 ? r.empId().equals(str(c, "agentEmpId")) : houses.inScope(houses.orgOf(str(c, "agentEmpId")), r.orgId(), depth);
    }

    String lastTime(String table, String code) {
        String last = null;
        for (JsonObject t : srv.table(table)) {
            if (code.equals(str(t, "custCode")) && (!"tracks".equals(table) || "cust".equals(str(t, "target")))
                    && (last == null || last.compareTo(str(t, "time")) < 0)) {
                last = str(t, "time");
            }
        }
        return last;
    }

    /** A customer as a list row, in the keys of the app's CustomerItemDTO. */
    JsonObject item(JsonObject c) {
        JsonObject agent = srv.find("employees", "empId", str(c, "agentEmpId"));
        JsonObject org = srv.find("orgs", "orgId", houses.orgOf(str(c, "agentEmpId")));
        String code = str(c, "custCode");
        String rooms = range(str(c, "fromToRoom"), "室");
        return obj("pkid", str(c, "pkid"), "custCode", code, "name", str(c, "name"), "isVip", str(c, "isVip"),
                "reqType", str(c, "reqType"), "custReqType", str(c, "reqType"), "selfDescription", str(c, "selfDescription"),
                "price", price(c), "acreage", range(str(c, "acreage"), "㎡"), "fromToRoom", rooms,
                "frame", rooms, "districtCode", str(c, "districtCode"), "area", str(c, "area"),
                "custlookLastTime", lastTime("looks", code), "trackLastTime", lastTime("tracks", code),
                "poolTimeResult", str(c, "poolTime"), "createTime", str(c, "createTime"), "relativeDate", str(c, "createTime"),
                "agentName", str(agent, "realName"), "agentGroup", str(org, "orgName"), "other", null,
                "isInpool", c.has("pool") && c.get("pool").getAsBoolean() ? "1" : "0");
    }

    boolean search(JsonObject c, Req r) {
        String q = r.p("searchContent");
        if (q == null) {
            return true;
        }
        if ("character".equals(r.p("searchType"))) {
            return String.valueOf(str(c, "custCode")).contains(q) || arr(c, "contacts").toString().contains(q);
        }
        return String.valueOf(str(c, "name")).contains(q);
    }

    private JsonElement customerList(Req r) {
        String status = "custPotien".equals(r.p("type")) ? "potential" : "valid";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : srv.table("customers")) {
            boolean pool = c.has("pool") && c.get("pool").getAsBoolean();
            if (status.equals(str(c, "status")) && !pool && visible(c, r, roleDepth(r)) && search(c, r)) {
                out.add(c);
            }
        }
        out.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        JsonObject page = page(out, r, "rows");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement c : page.getAsJsonArray("rows")) {
            rows.add(item(c.getAsJsonObject()));
        }
        page.add("rows", list(rows));
        return page;
    }

    JsonObject byCode(String code) {
        JsonObject c = srv.find("customers", "custCode", code);
        if (c == null) {
            throw new Fail("客源不存在:" + code);
        }
        return c;
    }

    /** The real phone behind a contact pkid "custPkid-index". */
    static String phoneOf(AgencyStubServer srv, String pkid) {
        return str(contactOf(srv, pkid), "phone");
    }

    /** The contact behind a pkid "custPkid-index" (the virtual-number host binds its phone). */
    static JsonObject contactOf(AgencyStubServer srv, String pkid) {
        String[] p = String.valueOf(pkid).split("-");
        JsonObject c = srv.find("customers", "pkid", p[0]);
        if (c == null || p.length < 2 || Integer.parseInt(p[1]) >= arr(c, "contacts").size()) {
            throw new Fail("联系人不存在");
        }
        return arr(c, "contacts").get(Integer.parseInt(p[1])).getAsJsonObject();
    }

    private JsonElement publicList(Req r) {
        String t = r.p("type") == null ? "bigpublic" : r.p("type");
        int depth = t.startsWith("group") ? 0 : t.startsWith("area") ? 1 : t.startsWith("swz") ? 2 : t.startsWith("wz") ? 3 : 99;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : srv.table("customers")) {
            if (c.has("pool") && c.get("pool").getAsBoolean() && (depth == 99 || visible(c, r, depth)) && search(c, r)) {
                out.add(item(c));
            }
        }
        return page(out, r, "rows");
    }

    /** The demands of a customer: the first one is kept on the customer itself (none when it has no type), more in "demands". */
    List<JsonObject> demands(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        if (str(c, "reqType") != null) {
            out.add(demand(c, str(c, "pkid") + "-0"));
        }
        int i = 1;
        for (JsonElement d : arr(c, "demands")) {
            out.add(demand(d.getAsJsonObject(), str(c, "pkid") + "-" + i++));
        }
        return out;
    }

    private static JsonObject demand(JsonObject d, String pkid) {
        return obj("pkid", pkid, "reqType", str(d, "reqType"), "price", price(d), "acreage", range(str(d, "acreage"), "㎡"),
                "fromToRoom", range(str(d, "fromToRoom"), "室"), "districtCode", str(d, "districtCode"), "district", str(d, "area"),
                "area", str(d, "area"), "selfDescription", str(d, "selfDescription"), "other", str(d, "selfDescription"), "content", str(d, "selfDescription"),
                "createTime", str(d, d.has("demandTime") ? "demandTime" : "createTime"));
    }

    /** The app sends a range as bare numbers ("5000-10000", "70-90", "2-2", an open end empty or 0); answers give the seed's form, "5000-10000元", "2室", "90㎡以上", "不限". */
    static String range(String r, String unit) {
        if (r == null || !r.matches("\\d*-\\d*")) {
            return r;
        }
        String[] end = r.split("-", -1);
        boolean low = !end[0].isEmpty() && !"0".equals(end[0]);
        if (end[1].isEmpty()) {
            return low ? end[0] + unit + "以上" : "不限";
        }
        return !low ? end[1] + unit + "以下" : end[0].equals(end[1]) ? end[0] + unit : r + unit;
    }

    /** A price range: 万 to buy, 元 a month to rent. */
    static String price(JsonObject d) {
        return range(str(d, "price"), "20037002".equals(str(d, "reqType")) ? "元" : "万");
    }

    /** CustomerDetailDTO: the bean under "rows" with its demands under "request"; the source (importSrc) is the lead's for an imported customer, else the agent's group. */
    private JsonElement detail(Req r) {
        JsonObject c = byCode(r.need("custCode"));
        List<JsonObject> dem = demands(c);
        boolean pool = c.has("pool") && c.get("pool").getAsBoolean();
        JsonObject first = arr(c, "contacts").size() > 0 ? arr(c, "contacts").get(0).getAsJsonObject() : new JsonObject();
        JsonObject bean = obj("isSuccess", true, "msg", "", "origin", str(c, "origin") == null ? "其他" : str(c, "origin"), "name", str(c, "name"),
                "rank", str(c, "rank") == null ? "A" : str(c, "rank"), "paymentType", null, "qq", null, "wechat", null, "isPay", "0",
                "isPublic", pool ? "1" : "0", "pkid", str(c, "pkid"), "phone", masked(str(first, "phone")), "custCode", str(c, "custCode"),
                "poolTime", str(c, "poolTime"), "isVip", str(c, "isVip") == null ? "0" : str(c, "isVip"), "virtualPhoneChoose", "virtual",
                "isMutiRequest", String.valueOf(dem.size()), "importSrc", str(c, "importSrc") != null ? str(c, "importSrc")
                        : str(srv.find("orgs", "orgId", houses.orgOf(str(c, "agentEmpId"))), "orgName"), "request", list(dem));
        return obj("isSuccess", true, "msg", "", "total", "1", "records", "1", "page", "1", "custCode", str(c, "custCode"), "rows", bean);
    }

    static String masked(String phone) {
        return phone == null || phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private JsonElement tracks(Req r) {
        String code = r.need("custCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : srv.table("tracks")) {
            if ("cust".equals(str(t, "target")) && code.equals(str(t, "custCode")) && (r.p("trackType") == null || r.p("trackType").equals(str(t, "type")))) {
                JsonObject e = srv.find("employees", "empId", str(t, "empId"));
                out.add(obj("time", str(t, "time"), "category", houses.roleOf(str(t, "empId")), "type", str(t, "type"), "trackType", str(t, "type"),
                        "trackDate", str(t, "time"), "trackCategory", houses.roleOf(str(t, "empId")), "trackDescription", str(t, "content"),
                        "createBy", str(e, "realName"), "groupName", str(srv.find("orgs", "orgId", houses.orgOf(str(t, "empId"))), "orgName"),
                        "content", str(t, "content"), "agency", str(e, "realName"),
                        "agencyOrg", str(srv.find("orgs", "orgId", houses.orgOf(str(t, "empId"))), "orgName")));
            }
        }
        out.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        return page(out, r, "rows");
    }

    /** CustomerDaikanDTO: viewings of the customer, each with its houses. */
    private JsonElement looks(Req r) {
        String code = r.need("custCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : srv.table("looks")) {
            if (code.equals(str(l, "custCode")) && (r.p("lookType") == null || r.p("lookType").equals(str(l, "lookType")))) {
                JsonObject e = srv.find("employees", "empId", str(l, "empId"));
                List<JsonObject> hs = new ArrayList<>();
                StringBuilder names = new StringBuilder();
                for (JsonObject lh : srv.table("lookHouses")) {
                    if (str(l, "lookId").equals(str(lh, "lookId"))) {
                        JsonObject h = srv.find("houses", "houseDelCode", str(lh, "houseDelCode"));
                        JsonObject est = h == null ? null : houses.estate(h);
                        names.append(names.length() == 0 ? "" : ",").append(str(est, "estateName"));
                        hs.add(obj("pkid", str(lh, "lookId"), "houseId", str(h, "houseId"), "housedelCode", str(lh, "houseDelCode"),
                                "estateName", str(est, "estateName"), "houAddr", str(est, "address"), "remark", str(lh, "feedback"),
                                "accompanyName", str(e, "realName"), "accompanyUser", str(l, "empId"), "accompanyRole", "带看人", "accompanyPromise", null));
                    }
                }
                out.add(obj("pkId", str(l, "lookId"), "leadlookName", str(e, "realName"), "lookType", str(l, "lookType"),
                        "startTime", str(l, "time"), "endTime", str(l, "endTime") == null ? str(l, "time") : str(l, "endTime"),
                        "remark", str(l, "content"), "confirmationNumber", str(l, "confirmationNumber"), "custCode", code,
                        "lookHouse", names.toString(), "storeGroupName", str(srv.find("orgs", "orgId", houses.orgOf(str(l, "empId"))), "orgName"),
                        "lookplanHouseList", list(hs)));
            }
        }
        out.sort((a, b) -> str(b, "startTime").compareTo(str(a, "startTime")));
        JsonObject page = page(out, r, "rows");
        page.addProperty("lookCount", String.valueOf(out.size()));
        return page;
    }

    /** none: what the list sends for a missing number (the new list "0", the old one nothing). */
    private JsonElement contacts(Req r, String none) {
        JsonObject c = byCode(r.need("custCode"));
        boolean mine = r.empId().equals(str(c, "agentEmpId"));
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonElement e : arr(c, "contacts")) {
            JsonObject ct = e.getAsJsonObject();
            list.add(obj("pkid", str(c, "pkid") + "-" + i++, "name", str(ct, "name"), "phone", mine ? str(ct, "phone") : masked(str(ct, "phone")),
                    "mpNo", mine ? str(ct, "phone") : masked(str(ct, "phone")), "teleNo", str(ct, "tel") == null ? none : str(ct, "tel")));
        }
        return obj("custRealPhone", mine, "haspermission", mine, "content", list);
    }

    private JsonElement realPhone(Req r) {
        JsonObject c = byCode(r.need("custCode"));
        if (!r.empId().equals(str(c, "agentEmpId")) && roleDepth(r) < 0) {
            return obj("success", false, "msg", "无权查看真实号码", "content", null);
        }
        return obj("success", true, "msg", "", "content", phoneOf(srv, r.need("pkid")));
    }

    /** A phone already held by another customer is a duplicate (its own customer excepted). */
    private JsonElement checkPhone(Req r) {
        String phone = r.need("phone");
        for (JsonObject c : srv.table("customers")) {
            if (!str(c, "custCode").equals(r.p("custCode")) && arr(c, "contacts").toString().contains("\"" + phone + "\"")) {
                return obj("success", false, "msg", "该号码已存在于客源" + str(c, "custCode"));
            }
        }
        return obj("success", true, "msg", "号码可用");
    }

    private JsonElement add(Req r) {
        String custCode = srv.nextId("K");
        JsonObject c = obj("pkid", custCode.substring(1), "custCode", custCode, "name", r.need("name"), "isVip", "0",
                "reqType", reqType(r.p("reqType")), "status", r.p("reqType") == null ? "potential" : "valid", "agentEmpId", r.empId(),
                "origin", originName(r.p("origin")), "rank", r.p("rank"), "price", r.p("price"), "acreage", r.p("acreage"), "fromToRoom", r.p("fromToRoom"),
                "districtCode", r.p("districtCode") != null ? r.p("districtCode") : r.p("distCode"), "area", areaName(r.p("area")),
                "selfDescription", r.p("other"), "createTime", now());
        JsonArray contacts = arr(c, "contacts");
        contacts.add(obj("name", r.p("name"), "phone", r.need("phone"), "tel", r.p("teleMpNo"), "relation", "本人"));
        srv.table("customers").add(c);
        return obj("isSuccess", true, "msg", "新增客源成功", "custCode", custCode);
    }

    /** The app sends AddDemandActivity's "buy"/"rent"; customers keep the demand type codes of MapData.mapCusDemandType. */
    static String reqType(String t) {
        return "buy".equals(t) ? "20037001" : "rent".equals(t) ? "20037002" : t;
    }

    /** The app sends the origin as its code of MapData.mapCusSource (AddCustomerActivity); customers keep its name. */
    static String originName(String code) {
        String[] names = {"来电", "来访", "中介", "朋友", "广告", "网络", "行街", "老客户", "客户介绍"};
        for (int i = 0; i < names.length; i++) {
            if (String.valueOf(20040001 + i).equals(code)) {
                return names[i];
            }
        }
        return code;
    }

    /** The app sends the area (pian qu) as its code; customers keep its name, from the estates' data. */
    String areaName(String code) {
        JsonObject e = code == null || code.isEmpty() ? null : srv.find("estates", "areaCode", code);
        return e == null ? code : str(e, "areaName");
    }

    private JsonElement addContact(Req r) {
        JsonObject c = byCode(r.need("custCode"));
        String phone = r.p("mpNo") != null ? r.p("mpNo") : r.need("teleNo");
        arr(c, "contacts").add(obj("name", r.p("name"), "phone", phone, "tel", r.p("teleNo"), "relation", r.p("contactType")));
        srv.table("tracks").add(obj("trackId", srv.nextId("T"), "target", "cust", "custCode", str(c, "custCode"), "empId", r.empId(),
                "time", now(), "type", "20057003", "content", "新增电话:" + r.p("name")));
        return obj("success", true, "msg", "添加成功");
    }

    /** A customer's first demand is kept on the customer itself (its time as demandTime), as add() keeps one; more go to "demands". */
    private JsonElement addDemand(Req r) {
        JsonObject c = byCode(r.need("custCode"));
        boolean first = str(c, "reqType") == null;
        JsonObject d = obj("reqType", reqType(r.p("reqType")), "price", r.p("price"), "acreage", r.p("acreage"), "fromToRoom", r.p("fromToRoom"),
                "districtCode", r.p("distCode"), "area", areaName(r.p("area")), "selfDescription", r.p("other"), first ? "demandTime" : "createTime", now());
        if (first) {
            d.entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
        } else {
            arr(c, "demands").add(d);
        }
        if ("potential".equals(str(c, "status"))) {
            c.addProperty("status", "valid");
        }
        return obj("isSuccess", true, "msg", "新增需求成功");
    }

    private JsonElement addTrack(Req r) {
        JsonObject c = byCode(r.need("custCode"));
        srv.table("tracks").add(obj("trackId", srv.nextId("T"), "target", "cust", "custCode", str(c, "custCode"), "empId", r.empId(),
                "time", now(), "type", r.p("trackType"), "content", r.p("remark")));
        return obj("success", true, "msg", "跟进成功");
    }

    /** Grab a customer from the public pool. */
    private JsonElement claim(Req r) {
        JsonObject c = byCode(r.need("custCode"));
        if (!(c.has("pool") && c.get("pool").getAsBoolean())) {
            return obj("operSuccess", false, "operMsg", "该客源已被抢");
        }
        c.addProperty("pool", false);
        c.remove("poolTime");
        c.addProperty("agentEmpId", r.empId());
        return obj("operSuccess", true, "operMsg", "操作成功!");
    }

    /** A viewing (daikan) with its houses (AddDaikanRequest). */
    private JsonElement addLook(Req r) {
        JsonObject b = r.body();
        JsonObject look = b.has("tCmLook") ? b.getAsJsonObject("tCmLook") : new JsonObject();
        JsonObject c = byCode(str(look, "custCode"));
        recordLook(srv, b, look, str(c, "custCode"), r.empId(), new JsonArray());
        srv.table("tracks").add(obj("trackId", srv.nextId("T"), "target", "cust", "custCode", str(c, "custCode"), "empId", r.empId(),
                "time", now(), "type", "20057004", "content", str(look, "remark")));
        return obj("success", true, "msg", "带看录入成功");
    }

    /**
     * Records a viewing from look (the body's tCmLook, as its caller read it) and its houses from the
     * body's tCmLookHouseList, or the given house codes when no list is sent.
     */
    static void recordLook(AgencyStubServer srv, JsonObject b, JsonObject look, String custCode, String empId, JsonArray houseCodes) {
        String id = srv.nextId("L");
        srv.table("looks").add(obj("lookId", id, "custCode", custCode, "empId", empId, "time",
                str(look, "startTime") != null ? seconds(str(look, "startTime")) : now(), "endTime", str(look, "endTime"),
                "lookType", str(look, "lookType"), "content", str(look, "remark"), "confirmationNumber", str(look, "confirmationNumber")));
        if (b.has("tCmLookHouseList") && b.get("tCmLookHouseList").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("tCmLookHouseList")) {
                JsonObject lh = e.getAsJsonObject();
                srv.table("lookHouses").add(obj("lookId", id, "houseDelCode", str(lh, "housedelCode"), "custCode", custCode,
                        "empId", empId, "time", now(), "feedback", str(lh, "remark")));
            }
        } else {
            for (JsonElement code : houseCodes) {
                srv.table("lookHouses").add(obj("lookId", id, "houseDelCode", code.getAsString(), "custCode", custCode, "empId", empId, "time", now()));
            }
        }
    }

    /** The app sends a viewing's time as "yyyy-MM-dd HH:mm"; it reads it back with seconds. */
    static String seconds(String t) {
        return t.length() == 16 ? t + ":00" : t;
    }

    /** The areas (pian qu) of a district, from the estates' data. */
    private JsonElement areas(Req r) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject e : srv.table("estates")) {
            if ((r.p("districtCode") == null || r.p("districtCode").equals(str(e, "districtCode"))) && !seen.contains(str(e, "areaCode"))) {
                seen.add(str(e, "areaCode"));
                out.add(obj("areaCode", str(e, "areaCode"), "areaName", str(e, "areaName")));
            }
        }
        return out;
    }
}
