package agencystub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static agencystub.AgencyStubServer.*;

/**
 * Stand-in for the agency's online shop (stubs/server, not app code): the app server's "my
 * recommendations" and the outline host's gold booths and post status, from the houses that
 * groups have put in their shop (addHoudelStore).
 */
class ShopApi {
    private final AgencyStubServer srv;
    private final HouseApi houses;

    ShopApi(AgencyStubServer srv) {
        this.srv = srv;
        houses = new HouseApi(srv);
    }

    void register() {
        srv.on("mobile/houShop/myRecommendation", this::mine);
        srv.onRaw("/outline/SearchPostWithDeptRequest", this::gold);
        srv.onRaw("/outline/GetPostStatusRequest", this::postStatus);
    }

    private boolean inShop(JsonObject h, String org) {
        return "valid".equals(str(h, "status")) && arr(h, "stores").toString().contains("\"" + org + "\"");
    }

    /** Who put the house in the group's shop and when (addHoudelStore). */
    private JsonObject added(JsonObject h, String org) {
        for (JsonObject x : srv.table("shopAdds")) {
            if (str(h, "houseDelCode").equals(str(x, "houseDelCode")) && org.equals(str(x, "orgId"))) {
                return x;
            }
        }
        return new JsonObject();
    }

    private JsonElement mine(Req r) {
        String type = r.p("delegationType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : srv.table("houses")) {
            String t = "r".equals(str(h, "delType")) ? "10015002" : "10015001";
            if (inShop(h, r.orgId()) && (type == null || type.equals(t))) {
                JsonObject e = houses.estate(h);
                JsonObject a = added(h, r.orgId());
                rows.add(obj("houseId", Integer.parseInt(str(h, "houseId")), "delCode", str(h, "houseDelCode"), "estateName", str(e, "estateName"),
                        "building_name", str(houses.building(h), "buildingName"), "floor", str(h, "floor"), "frame", HouseApi.rooms(h),
                        "bedroomAmount", str(h, "bedroom"), "parlorAmount", str(h, "parlor"), "cookroomAmount", str(h, "cookroom"),
                        "toiletAmount", str(h, "toilet"), "square", HouseApi.fmt(num(h, "square")), "price", HouseApi.yuan(h),
                        "orient", str(h, "orientation"), "tag", HouseApi.tagsOf(h), "img", houses.pictures(h).isEmpty() ? null : houses.pictures(h).get(0), "createTime", str(a, "time"),
                        "createName", str(srv.find("employees", "empId", str(a, "empId")), "realName"), "delegationType", t,
                        "outDetailUrl", srv.baseUrl() + "m/" + str(h, "houseDelCode"), "ishidden", false, "isHD", 0));
            }
        }
        JsonObject page = page(rows, r, "rows");
        return obj("totalSize", rows.size(), "totalPage", page.get("total"), "currentPage", page.get("page"), "rows", page.get("rows"));
    }

    /** Gold booths: the shop houses of the department (DeptID) or the online houses of the agent (StaffNo), by PostType S or R. */
    private JsonElement gold(Req r) {
        String org = r.p("DeptID");
        String type = r.p("PostType");
        String staff = r.p("StaffNo");
        JsonArray out = new JsonArray();
        for (JsonObject h : srv.table("houses")) {
            JsonObject agent = srv.find("employees", "empId", str(h, "agentEmpId"));
            if ((org == null ? "1".equals(str(h, "online")) : inShop(h, org)) && (type == null || type.equalsIgnoreCase(str(h, "delType")))
                    && (staff == null || staff.equals(str(agent, "employeeCode")))) {
                JsonObject e = houses.estate(h);
                JsonObject a = org == null ? obj("empId", str(h, "agentEmpId"), "time", str(h, "taskTime")) : added(h, org);
                boolean sale = "s".equals(str(h, "delType"));
                out.add(obj("AdsNo", str(h, "houseDelCode"), "PostId", str(h, "houseId"), "EstateName", str(e, "estateName"),
                        "DisplayEstName", str(e, "estateName"), "Address", str(e, "address"), "DisplayAddress", str(e, "address"),
                        "Title", str(e, "estateName") + " " + HouseApi.rooms(h), "PostTitle", str(e, "estateName") + " " + HouseApi.rooms(h),
                        "RoomCount", (int) num(h, "bedroom"), "HallCount", (int) num(h, "parlor"), "ToiletCount", (int) num(h, "toilet"),
                        "KitchenCount", (int) num(h, "cookroom"), "GArea", num(h, "square"), "NArea", (int) num(h, "square"),
                        "Floor", (int) num(h, "floor"), "FloorDisplay", str(h, "floor") + "层", "Direction", str(h, "orientation"), "Fitment", str(h, "fitment"),
                        "SalePrice", sale ? HouseApi.yuan(h) : null, "RentPrice", sale ? null : HouseApi.fmt(num(h, "price")),
                        "UnitSalePrice", sale ? String.valueOf(Math.round(num(h, "price") * 10000 / Math.max(1, num(h, "square")))) : null,
                        "PostType", sale ? "S" : "R", "StaffNo", str(agent, "employeeCode"), "StaffName", str(srv.find("employees", "empId", str(a, "empId")), "realName"),
                        "IsOnline", true, "IsNetShop", 1, "HouseStatus", "有效", "Rank", String.valueOf(out.size() + 1), "CreateTime", parseTime(str(a, "time")),
                        "DefaultImage", houses.pictures(h).isEmpty() ? null : houses.pictures(h).get(0), "FullImagePath", srv.imageUrl(), "ImageCount", houses.pictures(h).size()));
            }
        }
        int size = Math.max(1, r.intp("PageCount", 10));
        int index = Math.max(0, r.intp("PageIndex", 1) - 1); // the app counts pages from 1
        JsonArray page = new JsonArray();
        for (int i = index * size; i < Math.min(out.size(), index * size + size); i++) {
            page.add(out.get(i));
        }
        return obj("ResultNo", 0, "Message", "", "Total", out.size(), "Result", page);
    }

    /** Why a house is or is not pushed online: one item per check. */
    private JsonElement postStatus(Req r) {
        JsonObject h = srv.find("houses", "houseDelCode", r.p("AdsNo"));
        if (h == null) {
            return obj("resultNo", 1, "result", null);
        }
        JsonArray items = new JsonArray();
        boolean valid = "valid".equals(str(h, "status"));
        boolean owner = arr(h, "contacts").size() > 0;
        items.add(obj("itemValue", String.valueOf(valid), "description", "委托状态"));
        items.add(obj("itemValue", String.valueOf(owner), "description", "房源有业主联系方式"));
        boolean hasPic = !houses.pictures(h).isEmpty();
        JsonArray pics = new JsonArray();
        pics.add(obj("itemValue", String.valueOf(hasPic), "description", "关键实勘"));
        JsonArray points = new JsonArray();
        points.add(point("委托信息", valid && owner, items));
        points.add(point("图片信息", hasPic, pics));
        return obj("resultNo", 0, "result", obj("statusPoints", points));
    }

    /** One point of the post status: its items' values are "true" or "false". */
    private static JsonObject point(String name, boolean ok, JsonArray items) {
        return obj("status", ok, "point", name, "remark", ok ? null : "未满足委推条件", "items", items);
    }
}
