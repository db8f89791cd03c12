package agencystub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static agencystub.AgencyStubServer.*;

/**
 * Stand-in for the agency servers' photo surveys (shi kan) of a house and the video sequence host
 * (stubs/server, not app code). A survey is "pending" for its first ten minutes, then "valid";
 * revoking removes it, a report marks it "reported".
 */
class ShikanApi {
    private static final long REVIEW_MS = 10 * 60 * 1000;
    private final AgencyStubServer srv;
    private final HouseApi houses;

    ShikanApi(AgencyStubServer srv) {
        this.srv = srv;
        houses = new HouseApi(srv);
    }

    void register() {
        AgencyStubServer s = srv;
        s.on("mobile/hou/explore/toAddNewExpl", this::status);
        s.on("mobile/hou/explore/newExplMainLayout", this::layouts);
        s.on("mobile/hou/explore/showMainLayout", r -> obj("imgweb", srv.imageUrl(), "mainLayoutPic", layoutList(r)));
        s.on("mobile/hou/explore/newAddExpl", r -> add(r, null));
        s.on("mobile/hou/explore/newObjectionExpl", r -> add(r, "report"));
        s.on("mobile/hou/explore/newObjectionRevokeExpl", this::revoke);
        s.on("mobile/hou/explore/toNewUpdateExpl", r -> pics(r.p("explCode") != null ? srv.find("explores", "explCode", r.p("explCode")) : mine(r), r));
        s.on("mobile/hou/explore/newShowKeyExpl", r -> pics(current(r.need("houseId")), r));
        s.on("mobile/hou/explore/newUpdateExpl", this::update);
        s.on("mobile/hou/explore/toNewObjectionExpl", this::reportable);
        s.on("mobile/hou/explore/newVideoUploadHistory", this::history);
        s.onRaw("/filesvr-vedio-web/vedio/generator/seq", r -> obj("code", "0000", "msg", "视频序号已生成", "seqId", srv.nextId("V")));
    }

    private String state(JsonObject x) {
        String st = str(x, "status");
        return "pending".equals(st) && parseTime(str(x, "time")) < System.currentTimeMillis() - REVIEW_MS ? "valid" : st;
    }

    private List<JsonObject> of(String houseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : srv.table("explores")) {
            if (houseId.equals(str(x, "houseId")) && !"revoked".equals(str(x, "status"))) {
                out.add(x);
            }
        }
        return out;
    }

    private JsonObject current(String houseId) {
        JsonObject cur = null;
        for (JsonObject x : of(houseId)) {
            if (!"report".equals(str(x, "kind"))) {
                cur = x;
            }
        }
        return cur;
    }

    private JsonObject mine(Req r) {
        JsonObject x = current(r.need("houseId"));
        if (x == null || !r.empId().equals(str(x, "empId"))) {
            throw new Fail("没有你的实勘");
        }
        return x;
    }

    /** Picture status codes the app shows: 1 mine pending, 2 another's valid, 3 mine valid, 4 reported by me, 6 none. */
    private JsonElement status(Req r) {
        String houseId = r.need("houseId");
        JsonObject cur = current(houseId);
        boolean reported = false;
        for (JsonObject x : of(houseId)) {
            reported |= "report".equals(str(x, "kind")) && r.empId().equals(str(x, "empId")) && "pending".equals(state(x));
        }
        String code;
        String msg;
        if (reported) {
            code = "4";
            msg = "已举报,审核中...<br/>等待审核结果";
        } else if (cur == null) {
            code = "6";
            msg = "暂无实勘,快去上传";
        } else if (r.empId().equals(str(cur, "empId"))) {
            code = "pending".equals(state(cur)) ? "1" : "3";
            msg = "pending".equals(state(cur)) ? "已上传,审核中...<br/>若上传有误,立即撤回" : "你的实勘已生效<br/>可以修改图片";
        } else {
            code = "2";
            msg = "已存在有效实勘<br/>你只能举报";
        }
        boolean allowed = r.jobCode() != null && !"JFZJL".equals(r.jobCode());
        return obj("hasoperExp", allowed, "msg", allowed ? "" : "当前岗位不能实勘",
                "newExplPic", obj("code", code, "operMsg", msg), "newExplVideo", obj("code", "0", "operMsg", ""));
    }

    /** Floor plans kept for the house's estate (pictures of framePart "户型" from earlier surveys). */
    private JsonArray layoutList(Req r) {
        JsonObject h = r.p("houseId") != null ? srv.find("houses", "houseId", r.p("houseId")) : null;
        String estate = h == null ? null : str(h, "estateId");
        JsonArray out = new JsonArray();
        for (JsonObject x : srv.table("explores")) {
            JsonObject xh = srv.find("houses", "houseId", str(x, "houseId"));
            for (JsonElement p : arr(x, "pics")) {
                if ((estate == null || xh != null && estate.equals(str(xh, "estateId"))) && "100531001".equals(str(p.getAsJsonObject(), "type"))) {
                    out.add(obj("imageId", str(p.getAsJsonObject(), "pic"), "houseCount", "1"));
                }
            }
        }
        return out;
    }

    private JsonElement layouts(Req r) {
        return obj("isSuccess", true, "estateFramePic", obj("imageList", layoutList(r)));
    }

    /** A new survey (HouExpVO) or a report against the current one (with reportExplCpde, reportInfo). */
    private JsonElement add(Req r, String kind) {
        JsonObject b = r.body();
        String houseId = str(b, "houseId") != null ? str(b, "houseId") : str(houses.byCode(str(b, "delCode")), "houseId");
        JsonObject cur = current(houseId);
        if (kind == null && cur != null) {
            return obj("isSuccess", false, "success", false, "msg", "该房源已有实勘,只能举报");
        }
        if (kind != null && (cur == null || r.empId().equals(str(cur, "empId")))) {
            return obj("isSuccess", false, "success", false, "msg", "没有可举报的实勘");
        }
        String code = srv.nextId("SK");
        srv.table("explores").add(obj("explCode", code, "houseId", houseId, "delCode", str(b, "delCode"), "empId", r.empId(), "time", now(),
                "status", "pending", "kind", kind == null ? "survey" : kind, "desc", str(b, "desc"), "isHD", str(b, "isHD"),
                "indexPic", str(b, "houseIndexPic"), "pics", b.has("pics") && b.get("pics").isJsonArray() ? b.get("pics") : new JsonArray(),
                "reported", str(b, "reportExplCpde"), "reportInfo", str(b, "reportInfo")));
        return obj("isSuccess", true, "success", true, "msg", kind == null ? "实勘已上传,等待审核" : "举报已提交");
    }

    /** Revoke my pending survey or report. */
    private JsonElement revoke(Req r) {
        for (JsonObject x : of(r.need("houseId"))) {
            if (r.empId().equals(str(x, "empId")) && "pending".equals(state(x))) {
                x.addProperty("status", "revoked");
                return obj("isSuccess", true, "success", true, "msg", "已撤回");
            }
        }
        return obj("isSuccess", false, "success", false, "msg", "没有可撤回的实勘");
    }

    /** A survey's pictures in the keys of ModifyShikanQueryDTO. */
    private JsonElement pics(JsonObject x, Req r) {
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonElement p : x == null ? new JsonArray() : arr(x, "pics")) {
            JsonObject po = p.getAsJsonObject();
            list.add(obj("pkId", str(x, "explCode") + "-" + i, "picCode", str(po, "pic"), "pictureNo", str(po, "pic"), "framePart", str(po, "type"),
                    "source", str(po, "source"), "explCode", str(x, "explCode"), "isValid", "1", "status", state(x),
                    "isIndex", String.valueOf(str(po, "pic")).equals(str(x, "indexPic")) || i == 0 && str(x, "indexPic") == null ? 1 : 0));
            i++;
        }
        return obj("isSuccess", x != null, "msg", x == null ? "暂无实勘" : "", "imgweb", srv.imageUrl(), "explList", list);
    }

    /** Change my survey (THmExplOpVo): drop the pictures of pkid, add those of sources, framePart, pictureNo (comma-separated lists). */
    private JsonElement update(Req r) {
        JsonObject b = r.body();
        JsonObject x = mine(new Req.Fixed(r, "houseId", str(b, "houseId")));
        List<String> gone = list(str(b, "pkid"));
        List<String> sources = list(str(b, "sources"));
        List<String> parts = list(str(b, "framePart"));
        List<String> nos = list(str(b, "pictureNo"));
        JsonArray pics = new JsonArray();
        for (int i = 0; i < arr(x, "pics").size(); i++) {
            if (!gone.remove(str(x, "explCode") + "-" + i)) {
                pics.add(arr(x, "pics").get(i));
            }
        }
        if (!gone.isEmpty() || sources.size() != nos.size() || parts.size() != nos.size()) {
            return obj("isSuccess", false, "success", false, "msg", "修改失败,图片不符");
        }
        for (int i = 0; i < nos.size(); i++) {
            pics.add(obj("type", parts.get(i), "pic", nos.get(i), "source", sources.get(i)));
        }
        x.add("pics", pics);
        if (str(b, "newDesc") != null) {
            x.addProperty("desc", str(b, "newDesc"));
        }
        if (str(b, "houseIndexPic") != null) {
            x.addProperty("indexPic", str(b, "houseIndexPic"));
        }
        return obj("isSuccess", true, "success", true, "msg", "修改成功");
    }

    private static List<String> list(String s) {
        return s == null || s.isEmpty() ? new ArrayList<>() : new ArrayList<>(java.util.Arrays.asList(s.split(",")));
    }

    /** Surveys of a house someone else made, which I may report. */
    private JsonElement reportable(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject x : of(r.need("houseId"))) {
            if (!"report".equals(str(x, "kind")) && !r.empId().equals(str(x, "empId"))) {
                list.add(obj("pkid", str(x, "explCode"), "houseId", str(x, "houseId"), "explCode", str(x, "explCode"),
                        "explPicCount", String.valueOf(arr(x, "pics").size()), "picCode", arr(x, "pics").size() > 0 ? str(arr(x, "pics").get(0).getAsJsonObject(), "pic") : null,
                        "createTime", parseTime(str(x, "time")), "isSelect", false));
            }
        }
        return obj("isSuccess", true, "msg", "", "explList", list);
    }

    private JsonElement history(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject x : srv.table("explores")) {
            if (r.empId().equals(str(x, "empId"))) {
                list.add(obj("explCode", str(x, "explCode"), "houseId", str(x, "houseId"), "delCode", str(x, "delCode"), "time", str(x, "time"), "status", state(x)));
            }
        }
        return list;
    }
}
