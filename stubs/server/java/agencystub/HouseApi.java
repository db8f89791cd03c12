package agencystub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static agencystub.AgencyStubServer.*;

/**
 * Stand-in for the agency app server's house side (stubs/server, not app code): house lists with
 * the app's filters, sort and paging, built from houses.json, estates.json and employees.json.
 */
class HouseApi {
    private final AgencyStubServer srv;

    HouseApi(AgencyStubServer srv) {
        this.srv = srv;
    }

    void register() {
        AgencyStubServer s = srv;
        s.on("mobile/hou/houList/", this::houseList);
        s.on("mobile/hou/houInfo", r -> {
            String code = r.need("delCode");
            JsonObject h = byCode(code);
            return detail(code.equals(str(h, "rentDelCode")) ? forRent(h) : h, r); // the rent side's own code
        });
        s.on("mobile/hou/potentialHouInfo", r -> potentialDetail(byId(r.need("houseId"))));
        s.on("mobile/hou/houInfoLookHouseCount", r -> obj("lookHouseCount", String.valueOf(countOf("lookHouses", "houseDelCode", r.need("delCode")))));
        s.on("mobile/cust/custlookSum", this::lookSum);
        s.on("mobile/hou/houtrackSum", this::trackTypes);
        s.on("mobile/hou/houtrackList", this::trackList);
        s.on("mobile/hou/houInfoTrackCount", r -> obj("trackCount", String.valueOf(tracksOf(byId(r.need("houseID")), null).size())));
        s.on("mobile/hou/doRoomview", this::roomView);
        s.on("mobile/hou/houFavorOptionMobile", this::favor);
        s.on("mobile/hou/track/add", this::addTrack);
        s.on("mobile/hou/contactList", r -> contacts(r, false));
        s.on("mobile/hou/newContactList", r -> contacts(r, true));
        s.on("mobile/hou/houSelectRealPhoneMobile", this::realPhone);
        s.on("mobile/hou/role/houRoleList", this::roles);
        s.on("mobile/hou/houShowBizlineLeaders", this::leaders);
        s.on("mobile/hou/claim", this::claim);
        s.onRaw("/virtual-tele-web/applybind", this::virtual);
    }

    // ---- shared lookups ----

    JsonObject estate(JsonObject h) {
        return srv.find("estates", "estateId", str(h, "estateId"));
    }

    JsonObject building(JsonObject h) {
        JsonObject e = estate(h);
        for (JsonElement b : e == null ? new JsonArray() : arr(e, "buildings")) {
            if (String.valueOf(str(h, "buildingId")).equals(str(b.getAsJsonObject(), "buildingId"))) {
                return b.getAsJsonObject();
            }
        }
        return null;
    }

    /** A building's name as shown on its own: the data keeps the bare number that most screens append 栋 to. */
    static String dong(JsonObject b) {
        return b == null ? null : str(b, "buildingName") + "栋";
    }

    /** The role (main job's name) of an employee, as follow-up rows show it. */
    String roleOf(String empId) {
        return str(SessionApi.mainJob(srv.find("employees", "empId", empId)), "jobName");
    }

    /** The org an employee works in (the main job's org). */
    String orgOf(String empId) {
        return str(SessionApi.mainJob(srv.find("employees", "empId", empId)), "orgId");
    }

    /** True when org lies under the org that is `up` levels above mine (0 = my own group). */
    boolean inScope(String org, String myOrg, int up) {
        String top = myOrg;
        for (int i = 0; i < up && top != null; i++) {
            String parent = str(srv.find("orgs", "orgId", top), "parentId");
            top = parent == null ? top : parent;
        }
        return under(org, top);
    }

    /** True when org lies under the org of the level (orgs.json) that a list type's prefix names, at or above mine. */
    boolean inScope(String org, String myOrg, String listType) {
        String top = myOrg;
        while (top != null && !listType.startsWith(str(srv.find("orgs", "orgId", top), "level") + "_")) {
            top = str(srv.find("orgs", "orgId", top), "parentId");
        }
        return under(org, top);
    }

    private boolean under(String org, String top) {
        for (String o = org; o != null; o = str(srv.find("orgs", "orgId", o), "parentId")) {
            if (o.equals(top)) {
                return true;
            }
        }
        return false;
    }

    /** Scope depth of a list type's prefix: MY -1, GROUP 0, AREA 1, SWZ 2, WZ 3. */
    static int depth(String listType) {
        String p = listType == null ? "" : listType.split("_")[0];
        return "GROUP".equals(p) ? 0 : "AREA".equals(p) ? 1 : "SWZ".equals(p) ? 2 : "WZ".equals(p) ? 3 : -1;
    }

    static String rooms(JsonObject h) {
        return (int) num(h, "bedroom") + "室" + (int) num(h, "parlor") + "厅" + (int) num(h, "toilet") + "卫";
    }

    /** True when value lies in "a-b" (either end may be empty); a bare "n" means exactly n, "n+" at least n. */
    static boolean inRange(double value, String range) {
        if (range == null) {
            return true;
        }
        if (range.endsWith("+")) {
            return value >= Double.parseDouble(range.substring(0, range.length() - 1));
        }
        if (!range.contains("-")) {
            return value == Double.parseDouble(range);
        }
        String[] ab = range.split("-", -1);
        return (ab[0].isEmpty() || value >= Double.parseDouble(ab[0])) && (ab[1].isEmpty() || value <= Double.parseDouble(ab[1]));
    }

    int countOf(String table, String key, String value) {
        int n = 0;
        for (JsonObject o : srv.table(table)) {
            if (value.equals(str(o, key))) {
                n++;
            }
        }
        return n;
    }

    int trackCount(String delCode) {
        int n = 0;
        for (JsonObject t : srv.table("tracks")) {
            if ("house".equals(str(t, "target")) && delCode.equals(str(t, "code"))) {
                n++;
            }
        }
        return n;
    }

    /** A house as a list row, in the keys of the app's house list item. */
    JsonObject item(JsonObject h) {
        JsonObject e = estate(h);
        JsonObject b = building(h);
        JsonObject agent = srv.find("employees", "empId", str(h, "agentEmpId"));
        String code = str(h, "houseDelCode");
        boolean sale = "s".equals(str(h, "delType"));
        JsonArray tags = arr(h, "tags");
        StringBuilder tag = new StringBuilder();
        for (JsonElement t : tags) {
            tag.append(tag.length() == 0 ? "" : ",").append(t.getAsString());
        }
        JsonObject o = obj("houseId", str(h, "houseId"), "houseDelCode", code, "propertyRightID", str(h, "propertyRightID"),
                "title", str(e, "estateName") + " " + rooms(h) + " " + (int) num(h, "square") + "㎡",
                "addr", str(e, "districtName") + "-" + str(e, "areaName") + " " + str(e, "estateName"),
                "estateName", str(e, "estateName"), "buildingName", str(b, "buildingName"), "building_name", dong(b),
                "area", str(e, "areaName"), "square", fmt(num(h, "square")),
                "price", yuan(h), "mDealType", sale ? "10015001" : "10015002",
                "unitPrice", sale ? String.valueOf(Math.round(num(h, "price") * 10000 / Math.max(1, num(h, "square")))) + "元/㎡" : "",
                "imgurl", pictures(h).isEmpty() ? null : pictures(h).get(0), "updateTime", str(h, "updateTime"), "taskTime", str(h, "taskTime"),
                "descTag", tag.toString(), "fitmentTypeName", str(h, "fitment"), "rooms", rooms(h),
                "bedroomAmount", str(h, "bedroom"), "parlorAmount", str(h, "parlor"), "cookroomAmount", str(h, "cookroom"),
                "toiletAmount", str(h, "toilet"), "orientation", str(h, "orientation"), "floor", str(h, "floor"),
                "poolActTime", str(h, "poolTime"), "poolTimeRestul", str(h, "poolTime") == null ? null : "7天",
                "taskBy", str(agent, "realName"), "delType", str(h, "delType"),
                "followCount", trackCount(code), "daikanCount", countOf("lookHouses", "houseDelCode", code),
                "isOnline", "1".equals(str(h, "online")), "ishidden", false);
        return o;
    }

    /** The price the app shows from: yuan (a sale price is kept in ten thousands, a rent per month). */
    static String yuan(JsonObject h) {
        return fmt("s".equals(str(h, "delType")) ? num(h, "price") * 10000 : num(h, "price"));
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    // ---- lists ----

    private JsonElement houseList(Req r) {
        String type = r.p("listType") == null ? "NEAR_BY" : r.p("listType");
        String me = r.empId();
        List<JsonObject> out = new ArrayList<>();
        List<String> history = new ArrayList<>();
        java.util.Map<String, JsonObject> favs = new java.util.HashMap<>(); // a favourite list's house: its latest favour in scope
        if ("BROWSE_HISTORY_HOULIST".equals(type)) {
            List<JsonObject> views = new ArrayList<>(srv.table("browses"));
            views.sort((a, b) -> String.valueOf(str(b, "time")).compareTo(String.valueOf(str(a, "time"))));
            for (JsonObject v : views) {
                if (me.equals(str(v, "empId")) && !history.contains(str(v, "houseDelCode"))) {
                    history.add(str(v, "houseDelCode"));
                }
            }
        }
        for (JsonObject h : srv.table("houses")) {
            String status = str(h, "status");
            boolean pool = h.has("pool") && h.get("pool").getAsBoolean();
            boolean rentSide = "r".equals(r.p("delType")) && h.has("rentPrice"); // a 租售 house on a rent list
            boolean keep;
            if ("POTENTIAL_HOUSE".equals(type)) {
                keep = "potential".equals(status);
            } else if ("POOL_HOULIST".equals(type)) {
                keep = "valid".equals(status) && pool;
            } else if ("BROWSE_HISTORY_HOULIST".equals(type)) {
                keep = history.contains(str(h, rentSide ? "rentDelCode" : "houseDelCode")); // the side whose code was viewed
            } else if (type.endsWith("_HOUFAVOR")) {
                for (JsonElement f : arr(h, "favors")) {
                    String fan = str(f.getAsJsonObject(), "empId");
                    latest(favs, h, f, depth(type) < 0 ? me.equals(fan) : inScope(orgOf(fan), r.orgId(), type));
                }
                for (JsonElement g : depth(type) < 0 ? new JsonArray() : arr(h, "groupFavors")) { // a group's own collection
                    latest(favs, h, g, inScope(str(g.getAsJsonObject(), "orgId"), r.orgId(), type));
                }
                keep = favs.containsKey(str(h, "houseDelCode"));
            } else {
                keep = "valid".equals(status) && !pool;
                if ("MY_HOULIST".equals(type)) {
                    keep &= me.equals(str(h, "agentEmpId"));
                } else if (depth(type) >= 0) {
                    keep &= inScope(orgOf(str(h, "agentEmpId")), r.orgId(), type);
                }
            }
            JsonObject listed = keep && rentSide ? forRent(h) : h;
            if (keep && matches(listed, r)) {
                out.add(listed);
            }
        }
        String sidx = r.p("sidx");
        Comparator<JsonObject> order;
        if ("BROWSE_HISTORY_HOULIST".equals(type) && sidx == null) {
            order = Comparator.comparingInt(h -> history.indexOf(str(h, "houseDelCode")));
        } else if (!favs.isEmpty() && sidx == null) {
            order = (a, b) -> str(favs.get(str(b, "houseDelCode")), "time").compareTo(str(favs.get(str(a, "houseDelCode")), "time"));
        } else if (sidx == null) {
            order = (a, b) -> String.valueOf(str(b, "updateTime")).compareTo(String.valueOf(str(a, "updateTime")));
        } else {
            order = Comparator.comparingDouble(h -> "acre".equals(sidx) ? num(h, "square")
                    : "unitPrice".equals(sidx) ? num(h, "price") / Math.max(1, num(h, "square")) : num(h, "price"));
            if ("desc".equals(r.p("sord"))) {
                order = order.reversed();
            }
        }
        out.sort(order);
        JsonObject page = page(out, r, "rows");
        JsonArray rows = new JsonArray();
        for (JsonElement h : page.getAsJsonArray("rows")) {
            JsonObject it = item(h.getAsJsonObject());
            if (!history.isEmpty()) {
                it.addProperty("updateTime", lastView(me, str(it, "houseDelCode"))); // the date the history's headings are made from
            }
            JsonObject fav = favs.get(str(it, "houseDelCode"));
            if (fav != null) { // who collected it and when, which the favourites read
                it.addProperty("taskBy", str(srv.find("employees", "empId", str(fav, "empId")), "realName"));
                it.addProperty("taskTime", str(fav, "time"));
            }
            rows.add(it);
        }
        page.add("rows", rows);
        return page;
    }

    /** A 租售 house as the rent lists show it: for rent, under its rent code, at its rent. */
    private static JsonObject forRent(JsonObject h) {
        JsonObject rent = h.deepCopy();
        rent.addProperty("houseDelCode", str(h, "rentDelCode"));
        rent.addProperty("delType", "r");
        rent.addProperty("price", num(h, "rentPrice"));
        return rent;
    }

    /** Keeps f as the house's favour when it counts and is later than the one kept. */
    private static void latest(java.util.Map<String, JsonObject> favs, JsonObject h, JsonElement f, boolean counts) {
        JsonObject kept = favs.get(str(h, "houseDelCode"));
        if (counts && (kept == null || str(f.getAsJsonObject(), "time").compareTo(str(kept, "time")) > 0)) {
            favs.put(str(h, "houseDelCode"), f.getAsJsonObject());
        }
    }

    private String lastView(String me, String code) {
        String last = null;
        for (JsonObject v : srv.table("browses")) {
            if (me.equals(str(v, "empId")) && code.equals(str(v, "houseDelCode"))) {
                last = str(v, "time");
            }
        }
        return last;
    }

    /** The filters HouseListFragment sends. */
    private boolean matches(JsonObject h, Req r) {
        JsonObject e = estate(h);
        JsonObject b = building(h);
        if (r.p("delType") != null && !r.p("delType").equals(str(h, "delType"))) {
            return false;
        }
        for (String k : new String[]{"cityCode", "districtCode", "areaCode"}) {
            if (r.p(k) != null && !r.p(k).equals(str(e, k))) {
                return false;
            }
        }
        if (!inRange(num(h, "price"), r.p("price")) || !inRange(num(h, "bedroom"), r.p("frame"))
                || !inRange(num(h, "square"), r.p("square"))) {
            return false;
        }
        if (r.p("orientation") != null && !r.p("orientation").equals(str(h, "orientation"))) {
            return false;
        }
        if (r.p("tag") != null) {
            for (String t : r.p("tag").split("-")) {
                boolean online = "1".equals(str(h, "online"));
                if ("已推送".equals(t) ? !online : "未推送".equals(t) ? online : !arr(h, "tags").toString().contains("\"" + t + "\"")) {
                    return false;
                }
            }
        }
        double floor = num(h, "floor");
        if (r.p("lowFloor") != null && floor < Double.parseDouble(r.p("lowFloor"))
                || r.p("highFloor") != null && !"21".equals(r.p("highFloor")) && floor > Double.parseDouble(r.p("highFloor"))) {
            return false;
        }
        if (r.p("houdelCode") != null && !r.p("houdelCode").equalsIgnoreCase(str(h, "houseDelCode"))) {
            return false;
        }
        if (r.p("searchId") != null && !r.p("searchId").equals(str(h, "estateId")) && !r.p("searchId").equals(str(h, "buildingId"))) {
            return false;
        }
        if (r.p("buildingName") != null && (b == null || !str(b, "buildingName").contains(r.p("buildingName")))) {
            return false;
        }
        if (r.p("roomNo") != null && !String.valueOf(str(h, "roomNo")).contains(r.p("roomNo"))) {
            return false;
        }
        return r.p("findownerphone") == null || arr(h, "contacts").toString().contains(r.p("findownerphone"));
    }

    // ---- one house ----

    JsonObject byCode(String code) {
        JsonObject h = srv.find("houses", "houseDelCode", code);
        if (h == null) {
            h = srv.find("houses", "rentDelCode", code); // a 租售 house's rent side
        }
        if (h == null) {
            throw new Fail("房源不存在:" + code);
        }
        return h;
    }

    JsonObject byId(String id) {
        JsonObject h = srv.find("houses", "houseId", id);
        if (h == null) {
            throw new Fail("房源不存在:" + id);
        }
        return h;
    }

    private static String masked(JsonObject h) {
        String room = String.valueOf(str(h, "roomNo"));
        return room.length() > 1 ? room.substring(0, room.length() - 2) + "**" : "*";
    }

    private JsonObject detail(JsonObject h, Req r) {
        srv.table("browses").add(obj("empId", r.empId(), "houseDelCode", str(h, "houseDelCode"), "time", now()));
        JsonObject e = estate(h);
        JsonObject b = building(h);
        JsonObject agent = srv.find("employees", "empId", str(h, "agentEmpId"));
        JsonObject org = srv.find("orgs", "orgId", orgOf(str(h, "agentEmpId")));
        boolean mine = r.empId().equals(str(h, "agentEmpId"));
        JsonArray imgs = new JsonArray();
        for (String url : pictures(h)) {
            imgs.add(obj("url", url, "type", "1"));
        }
        JsonObject o = item(h);
        for (String k : new String[]{"addr", "title", "imgurl", "descTag", "rooms", "building_name", "delType", "followCount", "daikanCount"}) {
            o.remove(k);
        }
        JsonObject more = obj("usageType", "住宅", "showroomBtn", !mine, "haspermission", mine, "delDate", String.valueOf(str(h, "taskTime")).substring(0, 10),
                "houseState", "valid".equals(str(h, "status")) ? "10016002" : "invalid".equals(str(h, "status")) ? "10016006" : "10016001", "houseStatus", "valid".equals(str(h, "status")) ? (h.has("pool") && h.get("pool").getAsBoolean() ? "公盘" : "有效") : "无效",
                "isQianHouse", "potential".equals(str(h, "status")), "estateAddrAlias", str(e, "address"), "year", "2008",
                "estateId", str(h, "estateId"), "houdelStoreVO", obj("pkid", arr(h, "stores").size() > 0 ? str(h, "houseId") : "0", "groupId", r.orgId()),
                "roomNo", mine ? str(h, "roomNo") : masked(h), "propertyPkid", (long) num(h, "propertyRightID"),
                "virtualPhoneChoose", "virtual", "hasMyFavor", favorOf(h, false, r.empId()) != null,
                "hasGroupFavor", favorOf(h, true, r.orgId()) != null,
                "collector", str(h, "agentEmpId"), "masterOrgId", str(org, "orgId"),
                "totalFloor", b == null ? null : str(b, "floors"), "keyStatus", h.has("key") ? "有钥匙" : "无钥匙",
                "orient", str(h, "orientation"), "houseDesc", (int) num(h, "bedroom") + "-" + (int) num(h, "parlor") + "-" + (int) num(h, "cookroom") + "-" + (int) num(h, "toilet"), "imgs", imgs,
                "holderName", str(agent, "realName"), "holderOrg", str(org, "orgName"), "holderMobile", str(agent, "mobile"),
                "masterOrg", str(org, "orgName"), "masterName", str(agent, "realName"), "masterMobile", str(agent, "mobile"),
                "houseName", str(e, "estateName"), "dealType", "s".equals(str(h, "delType")) ? "10015001" : "10015002",
                "fitmentType", str(h, "fitment"), "buildingType", "住宅", "fitmentAge", "3年", "canAddStoreAuth", mine,
                "rentTimeEnd", null, "tag", tagsOf(h), "buildingName", dong(b));
        for (java.util.Map.Entry<String, JsonElement> en : more.entrySet()) {
            o.add(en.getKey(), en.getValue());
        }
        return o;
    }

    /** Picture URLs of a house: its own and those of its surveys that are not revoked or reports. */
    List<String> pictures(JsonObject h) {
        List<String> out = new ArrayList<>();
        for (JsonElement i : arr(h, "imgs")) {
            out.add(srv.baseUrl() + i.getAsString());
        }
        for (JsonObject x : srv.table("explores")) {
            if (str(h, "houseId").equals(str(x, "houseId")) && !"revoked".equals(str(x, "status")) && !"report".equals(str(x, "kind"))) {
                for (JsonElement p : arr(x, "pics")) {
                    out.add(srv.imageUrl() + str(p.getAsJsonObject(), "pic") + ".jpg");
                }
            }
        }
        return out;
    }

    static String tagsOf(JsonObject h) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement t : arr(h, "tags")) {
            sb.append(sb.length() == 0 ? "" : ",").append(t.getAsString());
        }
        return sb.toString();
    }

    /** A potential house in the keys of QianHouseDetailDto. */
    private JsonObject potentialDetail(JsonObject h) {
        JsonObject e = estate(h);
        JsonObject b = building(h);
        JsonObject agent = srv.find("employees", "empId", str(h, "agentEmpId"));
        JsonObject org = srv.find("orgs", "orgId", orgOf(str(h, "agentEmpId")));
        JsonArray contacts = arr(h, "contacts");
        JsonArray img = new JsonArray();
        for (String url : pictures(h)) {
            img.add(obj("url", url, "type", "1"));
        }
        return obj("houseId", str(h, "houseId"), "houseDelCode", str(h, "houseDelCode"), "propertyPkid", (int) num(h, "propertyRightID"),
                "frame", (int) num(h, "bedroom") + "-" + (int) num(h, "parlor") + "-" + (int) num(h, "cookroom") + "-" + (int) num(h, "toilet"), "img", img, "track", tracksOf(h, null), "buildingName", dong(b),
                "buildSize", fmt(num(h, "square")), "MAX_BORROWBY", "无钥匙", "FITMENT_AGE", "3年", "holderMobile", str(agent, "mobile"),
                "buildingOrgId", str(org, "orgId"), "haspermission", true, "usageType", "住宅",
                "HOLDER_NAME", contacts.size() > 0 ? str(contacts.get(0).getAsJsonObject(), "name") : null,
                "buildingMasterMobile", str(agent, "mobile"), "buildingRealName", str(agent, "realName"), "estateAddrAlias", str(e, "address"),
                "bedroomAmount", str(h, "bedroom"), "parlorAmount", str(h, "parlor"), "cookroomAmount", str(h, "cookroom"),
                "toiletAmount", str(h, "toilet"), "roomNo", str(h, "roomNo"), "orient", str(h, "orientation"), "estateName", str(e, "estateName"),
                "estateId", str(e, "estateId"), "areaName", str(e, "areaName"), "STORE_NAME", str(org, "orgName"), "houseStatusName", "潜在",
                "FitmentTypeName", str(h, "fitment"), "BuildingTypeName", "住宅", "TOTAL_FLOOR", str(b, "floors"), "floor", str(h, "floor"),
                "buildingOrgName", str(org, "orgName"), "year", "2008", "virtualPhoneChoose", "virtual", "price", fmt(num(h, "price")));
    }

    private JsonElement lookSum(Req r) {
        java.util.Map<String, Integer> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (JsonObject l : srv.table("lookHouses")) {
            if (r.need("delCode").equals(str(l, "houseDelCode"))) {
                days.merge(str(l, "time").substring(0, 10), 1, Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        days.forEach((d, n) -> out.add(obj("CREATED_TIME", d, "num", n)));
        return out;
    }

    /** The follow-ups of a house, written on either side of it (its sale and its rent code), newest first. */
    JsonArray tracksOf(JsonObject h, String type) {
        List<String> codes = java.util.Arrays.asList(str(h, "houseDelCode"), str(h, "rentDelCode"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : srv.table("tracks")) {
            if ("house".equals(str(t, "target")) && codes.contains(str(t, "code")) && (type == null || type.equals(str(t, "type")))) {
                list.add(t);
            }
        }
        list.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        JsonArray out = new JsonArray();
        for (JsonObject t : list) {
            JsonObject emp = srv.find("employees", "empId", str(t, "empId"));
            out.add(obj("trackDate", str(t, "time"), "trackType", str(t, "type"), "trackDescription", str(t, "content"),
                    "createBy", str(emp, "realName"), "trackCategory", roleOf(str(t, "empId")),
                    "groupName", str(srv.find("orgs", "orgId", orgOf(str(t, "empId"))), "orgName")));
        }
        return out;
    }

    /** Names of the house follow-up type codes the app sends. */
    static final java.util.Map<String, String> TRACK_NAMES = new java.util.HashMap<>();

    static {
        String[] names = {"10022001", "带看", "10022002", "新增电话", "10022003", "信息补充", "10022004", "价格修改",
                "10022005", "房源无效", "10022008", "一手推盘", "公盘分派", "公盘分派"};
        for (int i = 0; i < names.length; i += 2) {
            TRACK_NAMES.put(names[i], names[i + 1]);
        }
    }

    private JsonElement trackTypes(Req r) {
        JsonArray all = tracksOf(byId(r.need("houseID")), null);
        java.util.Map<String, Integer> types = new java.util.LinkedHashMap<>();
        for (JsonElement t : all) {
            types.merge(str(t.getAsJsonObject(), "trackType"), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        out.add(obj("TRACK_TYPENAME", "全部", "TRACKTYPE_NUMBER", String.valueOf(all.size()), "TRACK_TYPE", ""));
        types.forEach((t, n) -> out.add(obj("TRACK_TYPENAME", TRACK_NAMES.getOrDefault(t, t), "TRACKTYPE_NUMBER", String.valueOf(n), "TRACK_TYPE", t)));
        return out;
    }

    private JsonElement trackList(Req r) {
        String type = "all".equals(r.p("trackType")) ? null : r.p("trackType"); // the app's default type is "all"
        JsonArray all = tracksOf(byId(r.need("houseID")), type);
        List<JsonObject> rows = new ArrayList<>();
        all.forEach(t -> rows.add(t.getAsJsonObject()));
        JsonObject page = page(rows, r, "track");
        return page;
    }

    private JsonElement roomView(Req r) {
        JsonObject h = byCode(r.need("delCode"));
        srv.table("roomViews").add(obj("empId", r.empId(), "houseDelCode", str(h, "houseDelCode"), "reason", r.p("reason"), "time", now()));
        return obj("roomNo", str(h, "roomNo"), "floor", str(h, "floor"));
    }

    /** scope 1 personal, 2 group; flg 1 means collected now (so remove), 2 means not (so add). */
    private JsonElement favor(Req r) {
        JsonObject h = byCode(r.need("delCode"));
        boolean group = "2".equals(r.p("scope"));
        JsonArray favs = arr(h, group ? "groupFavors" : "favors");
        boolean add = !"1".equals(r.p("flg"));
        favs.remove(favorOf(h, group, group ? r.orgId() : r.empId()));
        if (add) { // the group's, the collector and when
            favs.add(group ? obj("orgId", r.orgId(), "empId", r.empId(), "time", now()) : obj("empId", r.empId(), "time", now()));
        }
        return obj("success", true, "message", add ? "收藏成功" : "已取消收藏");
    }

    /** A personal favour of an employee, or a group's (group true) of an org, on a house; null if none. */
    static JsonObject favorOf(JsonObject h, boolean group, String who) {
        for (JsonElement f : arr(h, group ? "groupFavors" : "favors")) {
            if (who.equals(str(f.getAsJsonObject(), group ? "orgId" : "empId"))) {
                return f.getAsJsonObject();
            }
        }
        return null;
    }

    /** Follow-up on a house (ParamHoutrackAdd); also carries price changes and new contacts. */
    private JsonElement addTrack(Req r) {
        JsonObject body = r.body();
        JsonObject t = body.has("tHmTrack") ? body.getAsJsonObject("tHmTrack") : new JsonObject();
        JsonObject h = str(t, "delCode") != null ? byCode(str(t, "delCode")) : byId(str(t, "houseId"));
        String code = str(t, "delCode") != null ? str(t, "delCode") : str(h, "houseDelCode"); // the side it is written on
        if (body.has("tHmPrice") && body.get("tHmPrice").isJsonObject()) {
            JsonObject p = body.getAsJsonObject("tHmPrice");
            String side = code.equals(str(h, "rentDelCode")) ? "rentPrice" : "price"; // the rent side's price is its rent
            for (String k : new String[]{"price", "salePrice", "rentPrice", "totalPrice"}) {
                if (num(p, k) > 0) {
                    h.addProperty(side, num(p, k));
                }
            }
        }
        if (body.has("tCmPartiinfo") && body.get("tCmPartiinfo").isJsonArray()) {
            for (JsonElement c : body.getAsJsonArray("tCmPartiinfo")) {
                JsonObject ci = c.getAsJsonObject();
                arr(h, "contacts").add(obj("name", str(ci, "name"), "phone", str(ci, "mpNo") != null ? str(ci, "mpNo") : str(ci, "teleNo")));
            }
        }
        String type = str(t, "trackType") != null ? str(t, "trackType") : "10022003";
        if ("10022005".equals(type)) {
            h.addProperty("status", "invalid");
        }
        srv.table("tracks").add(obj("trackId", srv.nextId("T"), "target", "house", "code", code, "empId", r.empId(),
                "time", now(), "type", type, "content", str(t, "trackDescription")));
        h.addProperty("updateTime", now());
        return obj("operSuccess", true, "operMsg", "跟进成功");
    }

    private JsonElement contacts(Req r, boolean fresh) {
        JsonObject h = r.p("delCode") != null ? byCode(r.p("delCode")) : byId(r.need("houseId"));
        boolean mine = r.empId().equals(str(h, "agentEmpId"));
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonElement c : arr(h, "contacts")) {
            String phone = str(c.getAsJsonObject(), "phone");
            list.add(obj("pkid", str(h, "houseId") + "-" + i++, "name", str(c.getAsJsonObject(), "name"),
                    "tel", mine ? phone : CustomerApi.masked(phone), "teleNoShort", phone.substring(phone.length() - 4),
                    "phone", fresh ? "1" : mine ? phone : CustomerApi.masked(phone), "mpNo", mine ? phone : CustomerApi.masked(phone),
                    "teleNo", fresh ? "0" : null));
        }
        return obj("success", true, "haspermission", mine, "contactList", list, "content", list, "msg", "");
    }

    JsonObject contactOf(String pkid) {
        String[] p = String.valueOf(pkid).split("-");
        JsonObject h = srv.find("houses", "houseId", p[0]);
        if (h == null || p.length < 2 || Integer.parseInt(p[1]) >= arr(h, "contacts").size()) {
            throw new Fail("联系人不存在");
        }
        return arr(h, "contacts").get(Integer.parseInt(p[1])).getAsJsonObject();
    }

    private JsonElement realPhone(Req r) {
        JsonObject h = byId(r.need("houseId"));
        if (!r.empId().equals(str(h, "agentEmpId")) && !"JFHJL".equals(r.jobCode())) {
            return obj("success", false, "msg", "无权查看真实号码", "content", null);
        }
        return obj("success", true, "msg", "", "content", str(contactOf(r.need("pkid")), "phone"));
    }

    /** The virtual-number host: binds a short-lived virtual number to the contact's real phone. */
    private JsonElement virtual(Req r) {
        JsonObject b = r.body();
        JsonObject contact;
        try {
            contact = str(b, "src") != null && str(b, "src").startsWith("Cust") ? CustomerApi.contactOf(srv, str(b, "phoneId"))
                    : contactOf(str(b, "phoneId"));
        } catch (Fail f) {
            return obj("code", "1001", "msg", f.getMessage(), "virtualMobile", null);
        }
        String phone = str(contact, "phone");
        String v = "170" + String.format("%08d", Math.abs((phone + str(b, "code")).hashCode()) % 100000000);
        srv.table("virtualBinds").add(obj("virtual", v, "real", phone, "code", str(b, "code"), "time", now()));
        srv.record(str(b, "src"), str(b, "code"), str(srv.last.emp, "empId"), str(contact, "name"));
        return obj("code", "0000", "msg", "绑定成功", "virtualMobile", v, "content", obj("virtualMobile", v));
    }

    private JsonElement roles(Req r) {
        JsonObject h = r.p("delCode") != null ? byCode(r.p("delCode")) : byId(r.need("houseId"));
        JsonArray out = new JsonArray();
        JsonObject agent = srv.find("employees", "empId", str(h, "agentEmpId"));
        out.add(obj("userName", str(agent, "realName"), "roleTypeName", "录入人", "createTime", str(h, "taskTime"),
                "groupName", str(srv.find("orgs", "orgId", orgOf(str(h, "agentEmpId"))), "orgName"), "houRoleMobile", str(agent, "mobile"), "isShikan", 0));
        for (JsonObject x : srv.table("explores")) {
            if (str(h, "houseId").equals(str(x, "houseId"))) {
                JsonObject e = srv.find("employees", "empId", str(x, "empId"));
                out.add(obj("userNamePic", str(e, "realName"), "roleTypeNamePic", "实勘人", "createTimePic", str(x, "time"),
                        "groupNamePic", str(srv.find("orgs", "orgId", orgOf(str(x, "empId"))), "orgName"), "houRoleMobilePic", str(e, "mobile"), "isShikan", 1));
            }
        }
        return out;
    }

    /** The leaders of a branch (the house's, which the app sends): per title, its nearest holder from the branch up. */
    private JsonElement leaders(Req r) {
        String[] roles = {"Manager", "分行经理", "AreaManager", "区域经理", "AreaDirector", "区域总监", "AreaBoard", "区域董事"};
        JsonObject o = new JsonObject();
        for (int i = 0; i < roles.length; i += 2) {
            JsonObject boss = null;
            String at = null;
            for (String org = r.p("orgId") != null ? r.p("orgId") : r.orgId(); org != null && boss == null; org = str(srv.find("orgs", "orgId", org), "parentId")) {
                for (JsonObject e : srv.table("employees")) {
                    for (JsonElement j : arr(e, "jobs")) {
                        if (org.equals(str(j.getAsJsonObject(), "orgId")) && roles[i + 1].equals(str(j.getAsJsonObject(), "jobName"))) {
                            boss = e;
                            at = org;
                        }
                    }
                }
            }
            String role = roles[i];
            o.addProperty(role + "Name", boss == null ? "暂无" : str(boss, "realName"));
            o.addProperty(role + "Mobile", str(boss, "mobile"));
            o.addProperty(role + "Dep", boss == null ? "" : str(srv.find("orgs", "orgId", at), "orgName"));
            o.addProperty(role + "OrgId", at);
        }
        return o;
    }

    /** Grab a house from the public pool. */
    private JsonElement claim(Req r) {
        JsonObject h = byCode(r.need("delCode"));
        if (!(h.has("pool") && h.get("pool").getAsBoolean())) {
            return obj("operSuccess", false, "operMsg", "该房源已被抢");
        }
        h.addProperty("pool", false);
        h.addProperty("agentEmpId", r.empId());
        h.addProperty("updateTime", now());
        return obj("operSuccess", true, "operMsg", "抢房成功");
    }
}
