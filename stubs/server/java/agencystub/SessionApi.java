package agencystub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static agencystub.AgencyStubServer.*;

/**
 * Stand-in for the agency servers' session side: login, token refresh, job list and job switch,
 * work targets and the user's system messages (stubs/server, not app code).
 */
class SessionApi {
    private final AgencyStubServer srv;

    SessionApi(AgencyStubServer srv) {
        this.srv = srv;
    }

    void register() {
        AgencyStubServer s = srv;
        s.onOpen("restful/login", this::login);
        s.onOpen("restful/refreshToken", this::refresh);
        s.on("mobile/switchJob/findUserOrgJobList", this::jobs);
        s.on("mobile/switchJob/chageUserOrgJob", this::changeJob);
        s.on("mobile/welcome/workloadTarget", this::targets);
        s.on("mobile/msg/list", this::messages);
    }

    private JsonElement login(Req r) {
        JsonObject emp = srv.find("employees", "userName", r.p("username"));
        String pwd = r.p("password");
        if (emp == null || pwd == null || !(pwd.equals(str(emp, "password")) || pwd.equalsIgnoreCase(md5(str(emp, "password"))))) {
            throw new Fail("0", "用户名或密码错误");
        }
        Session s = srv.newSession(emp, mainJob(emp));
        JsonObject o = envelope(s, "登录成功");
        o.add("content", obj("avatarUrl", str(emp, "avatarUrl"), "ismultiJob", String.valueOf(arr(emp, "jobs").size()),
                "sessionUser", sessionUser(s)));
        return o;
    }

    /** Checks the old token and MD5(token + userName + random), then issues a new token. */
    private JsonElement refresh(Req r) {
        String old = r.p("oldToken") != null ? r.p("oldToken") : r.p("token");
        Session s = old == null ? null : srv.sessions.get(old);
        long now = System.currentTimeMillis();
        if (s == null || now > s.expMs + srv.refreshGraceMs
                || (s.replacedBy != null && now - s.replacedAt > 60_000)) {
            throw new Fail("0", "token过期了,请重新登录");
        }
        String random = r.p("random");
        String sign = md5(old + str(s.emp, "userName") + random);
        long secs;
        try {
            secs = Long.parseLong(random);
        } catch (Exception e) {
            secs = 0;
        }
        if (!sign.equalsIgnoreCase(String.valueOf(r.p("securityCode"))) || Math.abs(now / 1000 - secs) > 600) {
            throw new Fail("0", "签名校验失败,请重新登录");
        }
        Session next = s.replacedBy;
        if (next == null) {
            next = srv.newSession(s.emp, s.job);
            s.replacedBy = next;
            s.replacedAt = now;
        }
        JsonObject o = envelope(next, "刷新成功");
        o.add("content", obj("code", 1, "tokenExpDate", next.expMs / 1000,
                "content", obj("avatarUrl", str(s.emp, "avatarUrl"), "ismultiJob", String.valueOf(arr(s.emp, "jobs").size()))));
        return o;
    }

    private JsonObject envelope(Session s, String msg) {
        JsonObject o = ok(null);
        o.addProperty("msg", msg);
        o.addProperty("token", s.token);
        o.addProperty("tokenExpDate", s.expMs);
        o.addProperty("empId", str(s.emp, "empId"));
        return o;
    }

    static JsonObject mainJob(JsonObject emp) {
        JsonArray jobs = arr(emp, "jobs");
        for (JsonElement j : jobs) {
            if (j.getAsJsonObject().has("main") && j.getAsJsonObject().get("main").getAsBoolean()) {
                return j.getAsJsonObject();
            }
        }
        return jobs.size() > 0 ? jobs.get(0).getAsJsonObject() : new JsonObject();
    }

    /** The sessionUser bean of login and changeJob, with the menu tree of the current job code. */
    private JsonObject sessionUser(Session s) {
        JsonObject org = srv.find("orgs", "orgId", str(s.job, "orgId"));
        JsonObject company = org;
        while (company != null && str(company, "companyId") == null) {
            company = srv.find("orgs", "orgId", str(company, "parentId"));
        }
        String code = str(s.job, "jobCode");
        JsonObject menus = srv.docs.get("menus");
        JsonObject groups = menus.getAsJsonObject(menus.has(String.valueOf(code)) ? code : "default");
        JsonArray groupList = new JsonArray();
        for (Map.Entry<String, JsonElement> g : groups.entrySet()) {
            JsonArray items = new JsonArray();
            for (JsonElement it : g.getValue().getAsJsonArray()) {
                items.add(obj("code", it.getAsJsonArray().get(0).getAsString(), "menuName", it.getAsJsonArray().get(1).getAsString()));
            }
            groupList.add(obj("code", g.getKey(), "menuName", g.getKey(), "children", items));
        }
        JsonArray menuList = new JsonArray();
        menuList.add(obj("code", "SALES.APP.PC", "menuName", "PC端", "children", new JsonArray()));
        menuList.add(obj("code", "SALES.APP.MOBILE", "menuName", "移动端", "children", groupList));
        return obj("realName", str(s.emp, "realName"), "employeeCode", str(s.emp, "employeeCode"),
                "serviceDepName", str(org, "orgName"), "serviceDepId", str(s.job, "orgId"),
                "serviceJobName", str(s.job, "jobName"), "serviceJobCode", code == null ? "" : code,
                "serviceCompanyId", str(company, "companyId"), "serviceCompanyName", str(company, "companyName"),
                "menuList", menuList);
    }

    private JsonElement jobs(Req r) {
        JsonObject emp = srv.find("employees", "employeeCode", r.p("empId"));
        if (emp == null) {
            emp = r.emp();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(emp, "jobs")) {
            JsonObject j = e.getAsJsonObject();
            out.add(obj("jobId", str(j, "jobId"), "jobName", str(j, "jobName"), "jobCode", str(j, "jobCode"),
                    "orgId", str(j, "orgId"), "orgName", str(srv.find("orgs", "orgId", str(j, "orgId")), "orgName"),
                    "main", j.has("main") && j.get("main").getAsBoolean()));
        }
        return out;
    }

    private JsonElement changeJob(Req r) {
        for (JsonElement e : arr(r.emp(), "jobs")) {
            JsonObject j = e.getAsJsonObject();
            if (String.valueOf(r.p("jobId")).equals(str(j, "jobId")) && String.valueOf(r.p("orgId")).equals(str(j, "orgId"))
                    && str(j, "jobCode") != null) {
                r.session.job = j;
                return obj("ismultiJob", arr(r.emp(), "jobs").size(), "sessionUser", sessionUser(r.session));
            }
        }
        return obj("ismultiJob", -1);
    }

    /** Start of the period the app names in "type": toDay, week (from Monday) or month. */
    static long periodStart(String type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if ("week".equals(type)) {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if ("month".equals(type)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTimeInMillis();
    }

    /** Plans come from targets.json; actuals are counted from what this employee did in the period. */
    private JsonElement targets(Req r) {
        String type = "toDay".equals(r.p("type")) || "month".equals(r.p("type")) ? r.p("type") : "week";
        long from = periodStart(type);
        boolean home = !"targetDetail".equals(r.p("reqType"));
        Map<String, List<JsonObject>> groups = new java.util.LinkedHashMap<>();
        for (JsonObject t : srv.table("targets")) {
            if (home && !t.get("home").getAsBoolean()) {
                continue;
            }
            String group = home ? "工作量指标首页" : str(t, "group");
            List<JsonObject> items = groups.computeIfAbsent(group, k -> new ArrayList<>());
            items.add(obj("Order", items.size() + 1, "Act", count(str(t, "metric"), r.empId(), from),
                    "Plan", t.getAsJsonObject("plan").get(type).getAsInt(), "Name", str(t, "Name")));
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            rows.add(obj("Order", rows.size() + 1, "groupName", g.getKey(), "Content", list(g.getValue())));
        }
        return obj("StartDate", time(from).substring(0, 10), "EndDate", now().substring(0, 10),
                "UserId", r.empId(), "OrgId", r.orgId(), "rows", rows);
    }

    private int count(String metric, String empId, long from) {
        String[] m = metric.split(":");
        int n = 0;
        for (JsonObject o : srv.table(m[0])) {
            if (empId.equals(str(o, m[1])) && parseTime(str(o, m[2])) >= from
                    && (m.length < 4 || m[3].equals(str(o, "target")))) {
                n++;
            }
        }
        return n;
    }

    private JsonElement messages(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        String before = "old".equals(r.p("type")) ? r.p("timeStamp") : null;
        for (JsonObject m : srv.table("messages")) {
            if (r.empId().equals(str(m, "empId")) && (before == null || Long.parseLong(str(m, "msgTime")) < Long.parseLong(before))) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> Long.compare(Long.parseLong(str(b, "msgTime")), Long.parseLong(str(a, "msgTime"))));
        int size = r.intp("pageSize", 20);
        int from = before != null ? 0 : Math.min(mine.size(), (r.intp("page", 1) - 1) * size);
        return list(mine.subList(from, Math.min(mine.size(), from + size)));
    }
}
