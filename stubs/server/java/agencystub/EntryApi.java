package agencystub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static agencystub.AgencyStubServer.*;

/**
 * Stand-in for the agency servers' house entry, house lists kept for customers (fang dan),
 * colleague pickers, pool assignment and the picture upload host (stubs/server, not app code).
 */
class EntryApi {
    private final AgencyStubServer srv;
    private final HouseApi houses;

    EntryApi(AgencyStubServer srv) {
        this.srv = srv;
        houses = new HouseApi(srv);
    }

    void register() {
        AgencyStubServer s = srv;
        s.on("mobile/hou/estateName", this::searchEstate);
        s.on("mobile/frameSearch/frameSearchByEstateId", this::buildings);
        s.on("mobile/frameSearch/frameSearchFloorTotal", r -> obj("buildingId", r.p("buildingId"), "totalFloor", (int) num(building(r.need("buildingId")), "floors"), "minFloor", 1));
        s.on("mobile/frameSearch/frameSearchByFloor", this::rooms);
        s.on("mobile/hou/addHouDel", this::addHouse);
        s.on("mobile/houShop/addHoudelStore", this::store);
        s.on("mobile/hou/track/checkmpNo", this::checkHousePhone);
        s.on("mobile/housebill/addHouseBill", this::addBill);
        s.on("mobile/housebill/houseBillSum", this::billSum);
        s.on("mobile/housebill/houseBillList", r -> billList(r, null));
        s.on("mobile/cust/houseBillList/houseBillListExceptHouseId", r -> billList(r, r.p("houseId")));
        s.on("mobile/housebill/delHouseBill", this::delBill);
        s.on("mobile/orgSearch/orgHierarchySearchByOrgId", r -> people(r, r.p("userName")));
        s.on("mobile/orgSearch/orgHierarchySearchByUsername", r -> people(r, r.p("userName")));
        s.on("mobile/cust/importCustSearchUserList", r -> people(r, r.p("userName")));
        s.on("mobile/cust/importCustSearchUserName", r -> people(r, r.p("userName")));
        s.on("mobile/cust/custlookUser", r -> people(r, r.p("accompanyPerson")));
        s.on("mobile/hou/poolHouAssignMobile", this::assignHouse);
        s.on("mobile/cust/poolCustAssignMobile", this::assignCustomer);
        s.onRaw("/aist-filesvr-web/servlet/fileUpload", this::upload);
    }

    JsonObject building(String id) {
        for (JsonObject e : srv.table("estates")) {
            for (JsonElement b : arr(e, "buildings")) {
                if (id.equals(str(b.getAsJsonObject(), "buildingId"))) {
                    return b.getAsJsonObject();
                }
            }
        }
        throw new Fail("楼栋不存在:" + id);
    }

    /** Estates whose name contains the text; each house of a matching estate as well, by room. */
    private JsonElement searchEstate(Req r) {
        String q = r.p("name") == null ? "" : r.p("name");
        JsonArray out = new JsonArray();
        for (JsonObject e : srv.table("estates")) {
            if (str(e, "estateName").contains(q) || str(e, "address").contains(q)) {
                out.add(obj("id", Integer.parseInt(str(e, "estateId")), "name", str(e, "estateName"), "type", "estate",
                        "estateAddr", str(e, "address"), "dongHao", null, "shiHao", null, "houseDelCode", null));
            }
        }
        for (JsonObject h : srv.table("houses")) {
            if (q.length() > 1 && String.valueOf(str(h, "houseDelCode")).equalsIgnoreCase(q)) {
                JsonObject e = houses.estate(h);
                out.add(obj("id", Integer.parseInt(str(h, "estateId")), "name", str(e, "estateName"), "type", "house",
                        "estateAddr", str(e, "address"), "dongHao", str(houses.building(h), "buildingName"), "shiHao", str(h, "roomNo"),
                        "houseDelCode", str(h, "houseDelCode")));
            }
        }
        return out;
    }

    private JsonElement buildings(Req r) {
        JsonObject e = srv.find("estates", "estateId", r.need("estateId"));
        JsonArray out = new JsonArray();
        for (JsonElement b : e == null ? new JsonArray() : arr(e, "buildings")) {
            JsonObject bo = b.getAsJsonObject();
            out.add(obj("pkid", str(bo, "buildingId"), "name", HouseApi.dong(bo), "buildingName", HouseApi.dong(bo),
                    "estateId", str(e, "estateId"), "totalFloor", str(bo, "floors"), "houseCount", String.valueOf(arr(bo, "rooms").size() * (int) num(bo, "floors"))));
        }
        return out;
    }

    /** Rooms of a floor; pkid is the house id (an existing house's, or one derived from building, floor and room). */
    private JsonElement rooms(Req r) {
        JsonObject b = building(r.need("buildingId"));
        int floor = Integer.parseInt(r.need("floor").replaceAll("\\D", ""));
        JsonArray out = new JsonArray();
        for (JsonElement room : arr(b, "rooms")) {
            String roomNo = floor + room.getAsString();
            JsonObject h = houseAt(str(b, "buildingId"), roomNo);
            String id = h != null ? str(h, "houseId")
                    : String.valueOf(Long.parseLong(str(b, "buildingId")) * 10000 + floor * 100 + Integer.parseInt(room.getAsString()));
            out.add(obj("pkid", id, "roomNo", roomNo));
        }
        return out;
    }

    /** The house on record at a building's room, or null. */
    JsonObject houseAt(String buildingId, String roomNo) {
        JsonObject at = null;
        for (JsonObject h : srv.table("houses")) {
            if (buildingId.equals(str(h, "buildingId")) && roomNo.equals(str(h, "roomNo"))) {
                at = h;
            }
        }
        return at;
    }

    /** A new house (or the activation of a potential one) from AddHouseRequest. */
    private JsonElement addHouse(Req r) {
        JsonObject b = r.body();
        JsonObject th = b.has("thmHouse") ? b.getAsJsonObject("thmHouse") : new JsonObject();
        String houseId = str(th, "houseId") != null ? str(th, "houseId") : str(th, "pkid");
        if (houseId == null) {
            throw new Fail("请选择房屋地址");
        }
        JsonObject h = srv.find("houses", "houseId", houseId);
        if (h != null && !"potential".equals(str(h, "status")) && !"invalid".equals(str(h, "status"))) {
            return obj("success", false, "message", obj("message", "该房屋已有有效委托:" + str(h, "houseDelCode")));
        }
        boolean sale = b.has("tHmHousedelS") && b.get("tHmHousedelS").isJsonObject();
        if (h == null) {
            h = locate(houseId);
            srv.table("houses").add(h);
        }
        JsonObject price = b.has(sale ? "tHmPriceS" : "tHmPriceZ") && b.get(sale ? "tHmPriceS" : "tHmPriceZ").isJsonObject()
                ? b.getAsJsonObject(sale ? "tHmPriceS" : "tHmPriceZ") : new JsonObject();
        String code = srv.nextId(sale ? "S" : "R");
        h.addProperty("houseDelCode", code);
        h.addProperty("delType", sale ? "s" : "r");
        h.addProperty("status", "valid");
        h.addProperty("pool", false);
        h.addProperty("agentEmpId", r.empId());
        h.addProperty("price", num(price, "price"));
        if (sale && b.has("tHmPriceZ") && b.get("tHmPriceZ").isJsonObject()) {
            h.addProperty("rentPrice", num(b.getAsJsonObject("tHmPriceZ"), "price"));
            h.addProperty("rentDelCode", srv.nextId("R"));
        }
        for (String k : new String[]{"bedroom", "parlor", "cookroom", "toilet"}) {
            h.addProperty(k, (int) num(th, k + "Amount"));
        }
        h.addProperty("square", num(th, "buildSize"));
        h.addProperty("orientation", WORDS.getOrDefault(str(th, "orientation"), str(th, "orientation")));
        h.addProperty("fitment", WORDS.getOrDefault(str(th, "fitmentType"), str(th, "fitmentType")));
        h.addProperty("taskTime", now());
        h.addProperty("updateTime", now());
        JsonArray contacts = arr(h, "contacts"); // the app sends only the new contacts
        for (JsonElement c : b.has("tcmPartiInfoList") && b.get("tcmPartiInfoList").isJsonArray() ? b.getAsJsonArray("tcmPartiInfoList") : new JsonArray()) {
            JsonObject co = c.getAsJsonObject();
            contacts.add(obj("name", str(co, "name"), "phone", str(co, "mpNo") != null ? str(co, "mpNo") : str(co, "teleNo")));
        }
        JsonArray imgs = arr(h, "imgs");
        for (String k : new String[]{"sellAttachment", "rentAttachment"}) {
            for (JsonElement a : b.has(k) && b.get(k).isJsonArray() ? b.getAsJsonArray(k) : new JsonArray()) {
                imgs.add("img/" + str(a.getAsJsonObject(), "picId"));
            }
        }
        return obj("success", true, "message", obj("houDelCode", code, "delCode", code, "message", "录入成功,委托编号" + code,
                "delegationType", sale ? "10015001" : "10015002", "activitor", r.empId(), "acvitor", r.empId(), "entrusDelCode", str(b, "entrusCode")));
    }

    /** Words of the orientation and fitment codes the app sends (as in its MapData). */
    static final java.util.Map<String, String> WORDS = new java.util.HashMap<>();

    static {
        String[] words = {"10010001", "东", "10010002", "西", "10010003", "南", "10010004", "北", "10010005", "东南", "10010006", "西南",
                "10010007", "东北", "10010008", "西北", "10010009", "南北", "10030001", "毛坯", "10030002", "简装", "10030003", "中装",
                "10030004", "精装", "10030005", "豪装", "10030006", "不详"};
        for (int i = 0; i < words.length; i += 2) {
            WORDS.put(words[i], words[i + 1]);
        }
    }

    /** The code of a stored orientation or fitment word, as the app's forms take it. */
    static String code(String word) {
        for (java.util.Map.Entry<String, String> e : WORDS.entrySet()) {
            if (e.getValue().equals(word)) {
                return e.getKey();
            }
        }
        return word;
    }

    /** A house record for a room id derived in rooms(). */
    private JsonObject locate(String houseId) {
        long id = Long.parseLong(houseId);
        String buildingId = String.valueOf(id / 10000);
        for (JsonObject e : srv.table("estates")) {
            for (JsonElement b : arr(e, "buildings")) {
                if (buildingId.equals(str(b.getAsJsonObject(), "buildingId"))) {
                    long fr = id % 10000;
                    return obj("houseId", houseId, "estateId", str(e, "estateId"), "buildingId", buildingId, "floor", fr / 100,
                            "roomNo", (fr / 100) + String.format("%02d", fr % 100), "propertyRightID", houseId, "tags", new JsonArray(),
                            "favors", new JsonArray(), "online", "0");
                }
            }
        }
        throw new Fail("房屋不存在:" + houseId);
    }

    /** Put a house in (flg 2) or take it out of (flg 1) the group's online shop; who added it and when go to shopAdds. */
    private JsonElement store(Req r) {
        JsonObject h = houses.byCode(r.need("delCode"));
        JsonArray stores = arr(h, "stores");
        com.google.gson.JsonPrimitive g = new com.google.gson.JsonPrimitive(r.p("groupId") == null ? r.orgId() : r.p("groupId"));
        boolean add = !"1".equals(r.p("flg"));
        stores.remove(g);
        srv.table("shopAdds").removeIf(x -> str(h, "houseDelCode").equals(str(x, "houseDelCode")) && g.getAsString().equals(str(x, "orgId")));
        if (add) {
            stores.add(g);
            srv.table("shopAdds").add(obj("houseDelCode", str(h, "houseDelCode"), "orgId", g.getAsString(), "empId", r.empId(), "time", now()));
            h.addProperty("online", "1");
        }
        return obj("success", true, "message", add ? "已加入网铺" : "已移出网铺");
    }

    /** A new owner phone must not already belong to another house's contacts. */
    private JsonElement checkHousePhone(Req r) {
        JsonObject b = r.body();
        JsonObject t = b.has("tHmTrack") ? b.getAsJsonObject("tHmTrack") : new JsonObject();
        for (JsonElement c : b.has("tCmPartiinfo") && b.get("tCmPartiinfo").isJsonArray() ? b.getAsJsonArray("tCmPartiinfo") : new JsonArray()) {
            for (String k : new String[]{"mpNo", "teleNo"}) {
                String phone = str(c.getAsJsonObject(), k);
                for (JsonObject h : srv.table("houses")) {
                    if (phone != null && !phone.isEmpty() && !str(h, "houseDelCode").equals(str(t, "delCode"))
                            && arr(h, "contacts").toString().contains("\"" + phone + "\"")) {
                        return obj("success", false, "msg", "号码" + phone + "已是房源" + str(h, "houseDelCode") + "的联系人", "repetition", true);
                    }
                }
            }
        }
        return obj("success", true, "msg", "", "repetition", false);
    }

    private JsonElement addBill(Req r) {
        JsonObject b = r.body();
        int n = 0;
        for (JsonElement e : b.has("tHmHouseBillList") && b.get("tHmHouseBillList").isJsonArray() ? b.getAsJsonArray("tHmHouseBillList") : new JsonArray()) {
            JsonObject bill = e.getAsJsonObject();
            boolean dup = false;
            for (JsonObject x : srv.table("houseBills")) {
                dup |= str(x, "custCode").equals(str(bill, "custCode")) && str(x, "houseDelcode").equals(str(bill, "houseDelcode"));
            }
            if (!dup) {
                bill.addProperty("pkId", srv.nextId("HB"));
                bill.addProperty("empId", r.empId());
                bill.addProperty("time", now());
                srv.table("houseBills").add(bill);
                n++;
            }
        }
        return obj("success", n > 0, "message", n > 0 ? "已加入" + n + "套房源" : "房源已在房单中");
    }

    private List<JsonObject> bills(String custCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : srv.table("houseBills")) {
            if (custCode.equals(str(x, "custCode"))) {
                out.add(x);
            }
        }
        return out;
    }

    /** HouseBillNumDTO: one entry, the count of all the customer's 房单 houses, sale and rent. */
    private JsonElement billSum(Req r) {
        JsonArray out = new JsonArray();
        out.add(obj("houseBillSum", bills(r.need("custCode")).size()));
        return out;
    }

    /** HouseDanListDTO rows: the houses in a customer's list, optionally by deal type, without one house. */
    private JsonElement billList(Req r, String exceptHouse) {
        String type = r.p("delegationType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : bills(r.need("custCode"))) {
            JsonObject h = srv.find("houses", "houseDelCode", str(x, "houseDelcode"));
            if (h == null || str(h, "houseId").equals(exceptHouse)
                    || type != null && !type.equals("r".equals(str(h, "delType")) ? "10015002" : "10015001")) {
                continue;
            }
            JsonObject e = houses.estate(h);
            rows.add(obj("pkId", str(x, "pkId"), "HouseId", str(h, "houseId"), "HouseDelCode", str(h, "houseDelCode"),
                    "EstateName", str(e, "estateName"), "buildingName", str(houses.building(h), "buildingName"),
                    "building_name", str(houses.building(h), "buildingName"), "floor", str(h, "floor"), "BuildingSize", HouseApi.fmt(num(h, "square")),
                    "BedroomAmount", (int) num(h, "bedroom"), "ParlorAmount", (int) num(h, "parlor"), "CookroomAmount", (int) num(h, "cookroom"),
                    "ToiletAmount", (int) num(h, "toilet"), "BalconyAmount", 0, "FitmentTypeName", str(h, "fitment"),
                    "Price", HouseApi.yuan(h), "UnitPrice", String.format(java.util.Locale.ROOT, "%.2f", num(h, "price") / Math.max(1, num(h, "square"))),
                    "tag", HouseApi.tagsOf(h), "houRegTags", HouseApi.tagsOf(h), "img", houses.pictures(h).isEmpty() ? null : houses.pictures(h).get(0), "houseStatus", str(h, "status"),
                    "DEL_STATE", str(h, "status"), "state", "valid".equals(str(h, "status")) ? "有效" : "无效", "DelegationType", "r".equals(str(h, "delType")) ? "10015002" : "10015001",
                    "houseBillPkId", str(x, "pkId"), "explCount", 0, "keyCount", "0", "exclusiveCount", "0", "ishidden", "0"));
        }
        JsonObject page = page(rows, r, "rows");
        page.addProperty("custCode", r.p("custCode"));
        return page;
    }

    private JsonElement delBill(Req r) {
        boolean gone = srv.table("houseBills").removeIf(x -> r.need("pkId").equals(str(x, "pkId")));
        return obj("success", gone, "message", gone ? "删除成功" : "房单不存在");
    }

    /** Colleagues in my area (or a named org), by name, optionally only some job codes. */
    private JsonElement people(Req r, String name) {
        String codes = r.p("jobCodes");
        JsonArray out = new JsonArray();
        for (JsonObject e : srv.table("employees")) {
            for (JsonElement j : arr(e, "jobs")) {
                JsonObject job = j.getAsJsonObject();
                JsonObject org = srv.find("orgs", "orgId", str(job, "orgId"));
                if ((name == null || str(e, "realName").contains(name) || str(e, "userName").contains(name))
                        && (codes == null || codes.contains(String.valueOf(str(job, "jobCode"))))
                        && (r.p("orgId") == null ? houses.inScope(str(job, "orgId"), r.orgId(), 2) : houses.inScope(str(job, "orgId"), r.p("orgId"), 0))) {
                    out.add(obj("userId", str(e, "empId"), "name", str(e, "realName"), "mobile", str(e, "mobile"), "orgId", str(job, "orgId"),
                            "orgName", str(org, "orgName"), "parentOrgId", str(org, "parentId"), "jobCode", str(job, "jobCode"), "jobName", str(job, "jobName")));
                }
            }
        }
        return out;
    }

    private JsonElement assignHouse(Req r) {
        JsonObject t = r.body().has("tHmTrack") ? r.body().getAsJsonObject("tHmTrack") : new JsonObject();
        JsonObject h = houses.byCode(str(t, "delCode"));
        String to = str(t, "assignId");
        if (!(h.has("pool") && h.get("pool").getAsBoolean()) || srv.find("employees", "empId", to) == null) {
            return obj("success", false, "message", "分派失败");
        }
        h.addProperty("pool", false);
        h.addProperty("agentEmpId", to);
        srv.table("tracks").add(obj("trackId", srv.nextId("T"), "target", "house", "code", str(h, "houseDelCode"), "empId", r.empId(),
                "time", now(), "type", "公盘分派", "content", str(t, "trackDescription")));
        return obj("success", true, "message", "分派成功");
    }

    private JsonElement assignCustomer(Req r) {
        JsonObject c = srv.find("customers", "custCode", r.need("custCode"));
        if (c == null || !(c.has("pool") && c.get("pool").getAsBoolean()) || srv.find("employees", "empId", r.need("userId")) == null) {
            return obj("success", false, "message", "分派失败");
        }
        c.addProperty("pool", false);
        c.remove("poolTime");
        c.addProperty("agentEmpId", r.need("userId"));
        return obj("success", true, "message", "分派成功");
    }

    /** The picture host: keeps each uploaded part (served back at /img/<fileId>) and answers [{fileId, fileName}]. */
    private JsonElement upload(Req r) {
        String type = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        JsonArray out = new JsonArray();
        if (at < 0) {
            return out;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String body = new String(r.rawBody, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.contains("Content-Disposition")) {
                continue;
            }
            String head = part.substring(0, split);
            String name = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            name = name.equals(head) ? head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1") : name;
            byte[] data = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            String id = srv.nextId("F");
            srv.table("files").add(obj("fileId", id, "name", name, "data", Base64.getEncoder().encodeToString(data)));
            out.add(obj("fileId", id, "fileName", name));
        }
        return out;
    }
}
