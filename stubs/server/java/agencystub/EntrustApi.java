package agencystub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static agencystub.AgencyStubServer.*;

/**
 * Stand-in for the agency servers' online entrust orders (owners offering a house online) and
 * imported customer leads (stubs/server, not app code); seed data in entrusts.json and imports.json.
 */
class EntrustApi {
    private final AgencyStubServer srv;
    private final HouseApi houses;
    private final EntryApi entry;
    private final WorkApi work;

    EntrustApi(AgencyStubServer srv) {
        this.srv = srv;
        houses = new HouseApi(srv);
        entry = new EntryApi(srv);
        work = new WorkApi(srv);
    }

    void register() {
        AgencyStubServer s = srv;
        s.on("mobile/hou/centalineDelegationList", this::entrusts);
        s.on("mobile/hou/centalineDelegationOper", this::take);
        s.on("mobile/hou/centalineDelegationDetail", r -> obj("rows", row(entrust(r.need("pkid")))));
        s.on("mobile/hou/delegationVirtualphone", this::phone);
        s.on("mobile/hou/centalineDelegationActivate", this::reqActivate);
        s.on("mobile/hou/centalineDelegationCheck", this::check);
        s.on("mobile/hou/centalineDelegationCheckmpNo", this::checkPhone);
        s.on("mobile/hou/centalineDelegationHouDelAdd", this::activate);
        s.on("mobile/hou/validateDelegationType", this::activated);
        s.on("mobile/hou/cancleThmCentlineHoudel", this::cancel);
        s.on("mobile/hou/centalineDelegationRecordList", this::records);
        s.on("mobile/cust/importCustList", this::imports);
        s.on("mobile/cust/importCustOrgHierarchyByParentId", this::hierarchy);
        s.on("mobile/cust/importCustAcceptCheck", this::canReceive);
        s.on("mobile/cust/importCustAccept", r -> receive(r, r.empId()));
        s.on("mobile/cust/importAllot", r -> receive(r, r.need("userId")));
        s.on("mobile/cust/importCustInvalid", this::invalid);
        s.on("mobile/cust/importCustPhone", this::importPhone);
        s.on("mobile/cust/importRecord", r -> list(work.records("Import", r.need("pkid"), r)));
    }

    // ---- entrust orders ----

    JsonObject entrust(String pkid) {
        JsonObject e = srv.find("entrusts", "PKID", pkid);
        if (e == null) {
            throw new Fail("委托单不存在:" + pkid);
        }
        return e;
    }

    /** An entrust in the upper-case keys of the entrust DTOs. */
    JsonObject row(JsonObject e) {
        JsonObject est = srv.find("estates", "estateId", str(e, "estateId"));
        JsonObject agent = srv.find("employees", "empId", str(e, "agentId"));
        String room = str(e, "roomNo");
        JsonObject h = entry.houseAt(str(e, "buildingId"), room);
        boolean frame = h != null;
        for (String k : new String[]{"bedroom", "parlor", "toilet"}) {
            frame = frame && num(h, k) == num(e, k);
        }
        String frameMsg = frame ? "户型与房源库中该房屋一致" : h == null ? "房源库中暂无该房屋，激活时请核实户型" : "户型与房源库中该房屋不一致，激活时请核实";
        String taken = str(e, "takeTime") == null ? "" : "已于" + str(e, "takeTime") + "接单，请在待激活中激活房源";
        int pkid = Integer.parseInt(str(e, "PKID"));
        return obj("PKID", pkid, "ENTRUSTCODE", str(e, "ENTRUSTCODE"), "ESTATE_ID", Integer.parseInt(str(e, "estateId")),
                "ESTATE_NAME", str(est, "estateName"), "BUILDING_ID", Integer.parseInt(str(e, "buildingId")), "BUILDING_NAME", str(entry.building(str(e, "buildingId")), "buildingName"),
                "ROOM_NO", room, "FLOOR", str(e, "floor"), "floor", str(e, "floor"), "HOUSE_ID", str(e, "houseId"), "HOUDELPKID", pkid,
                "HOUSE_ADDR", str(est, "address"), "CITY_CODE", str(est, "cityCode"), "DISTRICT_CODE", str(est, "districtCode"),
                "NAME", str(e, "name"), "PHONE", "accepted".equals(str(e, "status")) ? str(e, "phone") : CustomerApi.masked(str(e, "phone")),
                "DELEGATION_TYPE", str(e, "delegationType"), "SELL_PRICE", str(e, "sellPrice"), "RENT_PRICE", str(e, "rentPrice"),
                "BEDROOM_AMOUNT", str(e, "bedroom"), "PARLOR_AMOUNT", str(e, "parlor"), "COOKROOM_AMOUNT", str(e, "cookroom"), "TOILET_AMOUNT", str(e, "toilet"),
                "BUILD_SIZE", str(e, "buildSize"), "USE_SIZE", str(e, "buildSize"), "REMARK", str(e, "remark"), "ORDER_TIME", str(e, "orderTime"),
                "STATUS_START_TIME", parseTime(str(e, "orderTime")), "DEAIL_STATUS", str(e, "status"), "AGEN_ID", str(e, "agentId"),
                "AGEN_Name", str(agent, "realName"), "PROPERTYPKID", str(e, "houseId"), "VIRTUAL_MOBILE", str(e, "virtualMobile"),
                "FRAMECHECK", frame, "FRAMEMESSAGE", frameMsg, "ACTIVATEMESSAGE", taken, "delegationRecordNum", String.valueOf(work.records("Delegation", str(e, "PKID"), null).size()));
    }

    /** listType 1: sent to me; 2: open in my area to grab; 3: taken by me, waiting for activation. */
    private JsonElement entrusts(Req r) {
        String t = r.p("listType") == null ? "1" : r.p("listType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : srv.table("entrusts")) {
            String st = str(e, "status");
            boolean keep = "1".equals(t) ? "waiting".equals(st) && r.empId().equals(str(e, "agentId"))
                    : "2".equals(t) ? "waiting".equals(st) && str(e, "agentId") == null && houses.inScope(str(e, "groupId"), r.orgId(), 1)
                    : "accepted".equals(st) && r.empId().equals(str(e, "agentId"));
            if (keep) {
                out.add(row(e));
            }
        }
        JsonObject page = page(out, r, "rows");
        return obj("currentPage", page.get("page"), "totalPage", page.get("total"), "totalSize", out.size(), "listType", t, "rows", page.get("rows"));
    }

    /** Take an order sent to me (operType 1) or grab an open one (2). */
    private JsonElement take(Req r) {
        JsonObject e = entrust(r.need("pkid"));
        boolean grab = "2".equals(r.p("operType"));
        if (!"waiting".equals(str(e, "status")) || (grab ? str(e, "agentId") != null : !r.empId().equals(str(e, "agentId")))) {
            return obj("success", false, "message", grab ? "手慢了,该委托已被抢" : "该委托已失效");
        }
        e.addProperty("agentId", r.empId());
        e.addProperty("groupId", r.orgId());
        e.addProperty("status", "accepted");
        e.addProperty("takeTime", now());
        e.addProperty("virtualMobile", "172" + String.format("%08d", Math.abs(str(e, "phone").hashCode()) % 100000000));
        return obj("success", true, "message", grab ? "抢单成功" : "接单成功", "rows", row(e));
    }

    private JsonElement phone(Req r) {
        JsonObject e = null;
        for (JsonObject x : srv.table("entrusts")) {
            if (String.valueOf(r.p("gxrPkid")).equals(str(x, "PKID")) || String.valueOf(r.p("houseId")).equals(str(x, "houseId")) && str(x, "agentId") != null) {
                e = x;
            }
        }
        if (e == null || !r.empId().equals(str(e, "agentId"))) {
            throw new Fail("不是你的委托");
        }
        srv.record("Delegation", str(e, "PKID"), r.empId(), str(e, "name"));
        return obj("virtualPhone", str(e, "virtualMobile"));
    }

    /** Data to open the add-house screen for an accepted entrust. */
    private JsonElement reqActivate(Req r) {
        JsonObject e = entrust(r.need("pkid"));
        if (!"accepted".equals(str(e, "status")) || !r.empId().equals(str(e, "agentId"))) {
            return obj("success", false, "message", "该委托不能激活");
        }
        JsonArray contacts = new JsonArray();
        contacts.add(obj("NAME", str(e, "name"), "mpNo", str(e, "phone"), "mpCountry", "86", "teleArea", "021", "CONTRACT_TYPE", "业主"));
        return obj("success", true, "message", "", "rows", row(e), "partiinfo", contacts);
    }

    /** Whether a house may get a new delegation (not while it has a valid one, as the save refuses); the house's data prefills the form. */
    private JsonElement check(Req r) {
        String houseId = r.need("houseId");
        JsonObject h = srv.find("houses", "houseId", houseId);
        if (h != null && "valid".equals(str(h, "status"))) {
            return obj("success", false, "message", "该房屋已有有效委托:" + str(h, "houseDelCode"));
        }
        JsonObject est = h == null ? null : houses.estate(h);
        JsonObject house = obj("houseId", houseId, "pkid", houseId, "bedroomAmount", h == null ? null : str(h, "bedroom"),
                "parlorAmount", h == null ? null : str(h, "parlor"), "toiletAmount", h == null ? null : str(h, "toilet"),
                "cookroomAmount", h == null ? null : str(h, "cookroom"), "balconyAmount", "0", "buildSize", h == null ? null : str(h, "square"),
                "usageType", "10011001", "buildingType", "10013014", "fitmentType", h == null ? null : EntryApi.code(str(h, "fitment")),
                "orientation", h == null ? null : EntryApi.code(str(h, "orientation")), "cityCode", est == null ? "021" : str(est, "cityCode"),
                "districtCode", est == null ? null : str(est, "districtCode"), "houAddr", est == null ? null : str(est, "address"),
                "isLockArea", "0", "isLockAreaTypeName", "");
        JsonArray contacts = new JsonArray();
        for (JsonElement c : h == null ? new JsonArray() : arr(h, "contacts")) {
            contacts.add(obj("NAME", str(c.getAsJsonObject(), "name"), "mpNo", str(c.getAsJsonObject(), "phone"), "mpCountry", "86",
                    "teleArea", "021", "CONTRACT_TYPE", "业主", "fackMpNo", CustomerApi.masked(str(c.getAsJsonObject(), "phone")), "fackTeleNo", ""));
        }
        return obj("success", true, "message", "", "partiinfo", contacts,
                "rows", obj("tHmHouse", house, "thmInfo", obj("pkid", houseId, "houseId", houseId, "houseStatus", "", "rentTimeEnd", null)));
    }

    private JsonElement checkPhone(Req r) {
        String phone = r.need("mpno");
        for (JsonObject c : srv.table("customers")) {
            if (arr(c, "contacts").toString().contains("\"" + phone + "\"")) {
                return obj("success", false, "msg", "该号码是客源" + str(c, "custCode") + "的电话,不能作为业主电话");
            }
        }
        return obj("success", true, "msg", "");
    }

    /** Activate: enter the house as for addNewHouse, then close the entrust. */
    private JsonElement activate(Req r) throws Exception {
        JsonObject b = r.body();
        JsonElement res = srv.route("mobile/hou/addHouDel").handle(r);
        JsonObject out = res.getAsJsonObject();
        if (out.get("success").getAsBoolean()) {
            for (JsonObject e : srv.table("entrusts")) {
                if ("accepted".equals(str(e, "status")) && (String.valueOf(str(b, "entrusCode")).equals(str(e, "ENTRUSTCODE"))
                        || String.valueOf(str(b.getAsJsonObject("thmHouse"), "houseId")).equals(str(e, "houseId")))) {
                    e.addProperty("status", "activated");
                    e.addProperty("houDelCode", str(out.getAsJsonObject("message"), "houDelCode"));
                }
            }
        }
        return out;
    }

    /** Success when the house already has a valid delegation, whatever its side, as the type check and the save refuse it (the entrust may then be closed). */
    private JsonElement activated(Req r) {
        JsonObject h = srv.find("houses", "houseId", r.need("houseId"));
        if (h != null && "valid".equals(str(h, "status"))) {
            return obj("success", true, "message", "", "rows", obj("DEL_CODE", str(h, "houseDelCode")));
        }
        return obj("success", false, "message", "该房屋还未激活委托,请选择其他原因");
    }

    private JsonElement cancel(Req r) {
        JsonObject e = entrust(r.need("pkid"));
        if ("cancelled".equals(str(e, "status")) || "activated".equals(str(e, "status"))) {
            return obj("success", false, "message", "该委托已关闭");
        }
        e.addProperty("status", "cancelled");
        e.addProperty("remark", r.p("invalidType") + ":" + r.p("reason"));
        return obj("success", true, "message", "已取消委托");
    }

    private JsonElement records(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : work.records("Delegation", r.need("pkid"), r)) {
            rows.add(obj("ID", Integer.parseInt(str(c, "id").replaceAll("\\D", "")), "GroupName", str(c, "GroupName"), "USER_NAME", str(c, "callName"),
                    "PARTI_NAME", str(c, "toCallName"), "TAPE_DATE", str(c, "recordTime"), "TotalDuration", (int) num(c, "totalDuration"),
                    "talkDuration", (int) num(c, "totalDuration"), "iispath", str(c, "recordUrl"), "HOUSE_ID", null));
        }
        return obj("totalSize", rows.size(), "totalPage", 1, "currentPage", 1, "rows", list(rows));
    }

    // ---- imported customer leads ----

    JsonObject lead(String pkid) {
        JsonObject l = srv.find("imports", "pkid", pkid);
        if (l == null) {
            throw new Fail("导入客不存在:" + pkid);
        }
        return l;
    }

    /** importlevel 1 mine, 2 my group, 3 my area; 0 (leaders) the org in parentId/oriGrpId; filters by source and date. */
    private JsonElement imports(Req r) {
        String level = r.p("importlevel") == null ? "1" : r.p("importlevel");
        String org = r.p("oriGrpId") != null ? r.p("oriGrpId") : r.p("parentId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : srv.table("imports")) {
            String grp = str(l, "grpId");
            boolean keep = "new".equals(str(l, "status")) && ("1".equals(level) ? r.empId().equals(str(l, "userId"))
                    : "2".equals(level) ? r.orgId().equals(grp) : "0".equals(level) && org != null ? houses.inScope(grp, org, 0)
                    : houses.inScope(grp, r.orgId(), Integer.parseInt(level) - 2));
            keep &= r.p("importSrc") == null || r.p("importSrc").contains(String.valueOf(str(l, "importSrc")));
            keep &= r.p("startDate") == null || str(l, "importTime").substring(0, 10).compareTo(day(r.p("startDate"))) >= 0;
            keep &= r.p("endDate") == null || str(l, "importTime").substring(0, 10).compareTo(day(r.p("endDate"))) <= 0;
            if (keep) {
                JsonObject user = srv.find("employees", "empId", str(l, "userId"));
                out.add(obj("pkid", Integer.parseInt(str(l, "pkid")), "grpId", grp, "grpName", str(srv.find("orgs", "orgId", grp), "orgName"),
                        "userId", str(l, "userId") == null ? "" : str(l, "userId"), "userName", user == null ? "" : str(user, "realName"), "importSrc", str(l, "importSrc"),
                        "importTime", str(l, "importTime"), "phone", CustomerApi.masked(str(l, "phone")), "callid", str(l, "callid"),
                        "importRecordNum", String.valueOf(work.records("Import", str(l, "pkid"), null).size())));
            }
        }
        JsonObject page = page(out, r, "importContent");
        return obj("records", out.size(), "totalPage", page.get("total"), "page", page.get("page"), "importContent", page.get("importContent"));
    }

    /** The app's date "yyyy/M/d" (ImportCustSearchActivity) as "yyyy-MM-dd", the day part of the stand-in's times. */
    static String day(String d) {
        String[] p = d.split("/");
        return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private JsonElement hierarchy(Req r) {
        String parent = r.p("parentId") == null ? r.orgId() : r.p("parentId");
        JsonArray out = new JsonArray();
        for (JsonObject o : srv.table("orgs")) {
            if (parent.equals(str(o, "parentId"))) {
                out.add(obj("ID", str(o, "orgId"), "ORG_NAME", str(o, "orgName")));
            }
        }
        return out;
    }

    private JsonElement canReceive(Req r) {
        JsonObject l = lead(r.need("pkid"));
        boolean ok = "new".equals(str(l, "status")) && (str(l, "userId") == null || r.empId().equals(str(l, "userId")) || !"JWYGW".equals(r.jobCode()));
        return obj("operSuccess", ok, "operMsg", ok ? "" : "该导入客已被处理");
    }

    /** Receive a lead for myself or hand it to userId: it becomes their customer with the given demand. */
    private JsonElement receive(Req r, String owner) {
        JsonObject l = lead(r.need("pkid"));
        if (!"new".equals(str(l, "status"))) {
            return obj("isSuccess", false, "success", false, "msg", "该导入客已被处理");
        }
        String custCode = srv.nextId("K");
        JsonArray contacts = new JsonArray();
        contacts.add(obj("name", r.p("importName"), "phone", str(l, "phone"), "relation", "本人"));
        srv.table("customers").add(obj("pkid", custCode.substring(1), "custCode", custCode,
                "name", r.p("importName") == null ? "导入客" + str(l, "pkid") : r.p("importName"), "isVip", "0", "reqType", CustomerApi.reqType(r.p("reqType")),
                "status", "valid", "agentEmpId", owner, "contacts", contacts, "price", r.p("price"), "acreage", r.p("acreage"),
                "fromToRoom", r.p("fromToRoom"), "districtCode", r.p("distCode"), "area", r.p("area"), "selfDescription", r.p("other"),
                "createTime", now(), "importSrc", str(l, "importSrc")));
        l.addProperty("status", "received");
        l.addProperty("userId", owner);
        l.addProperty("custCode", custCode);
        return obj("isSuccess", true, "success", true, "msg", owner.equals(r.empId()) ? "已转为我的客源" + custCode : "分派成功");
    }

    private JsonElement invalid(Req r) {
        JsonObject l = lead(r.need("pkid"));
        l.addProperty("status", "invalid");
        l.addProperty("invalidReason", r.p("invalidReason"));
        return obj("success", true, "msg", "已设为无效");
    }

    private JsonElement importPhone(Req r) {
        JsonObject l = lead(r.need("pkid"));
        srv.record("Import", str(l, "pkid"), r.empId(), "导入客");
        return obj("phone", CustomerApi.masked(str(l, "phone")), "virtualMobile", "173" + String.format("%08d", Math.abs(str(l, "phone").hashCode()) % 100000000));
    }
}
