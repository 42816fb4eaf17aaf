// Stand-in for the app's servers: the public-welfare endpoints: projects (seed
// "welfareProjects"), their progress entries ("welfareProgress") and the donations ("donations",
// one 份爱心 per yuan of publicMoney). A project's love is its seed love plus its donations.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Reply.fail;
import static stubserver.Reply.ok;

public class WelfareApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        s.on("publicWelfareWeb/publicProjectHome.action", r -> ok(projects(r, Json.filter(r.state().rows("welfareProjects"),
                p -> Json.bool(p, "home")), "id", "title", "pic")));
        s.on("publicWelfareWeb/publicRecharge.action", this::ticker);
        s.on("publicWelfareWeb/countLove.action", r -> {
            int sum = 0;
            for (JsonObject p : r.state().rows("welfareProjects")) {
                sum += love(r.state(), p);
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("countLove", String.valueOf(sum));
            return ok(obj);
        });
        s.on("publicWelfareWeb/weekPublicProjectHome.action", r -> page(r, Json.filter(r.state().rows("welfareProjects"),
                p -> Json.bool(p, "week")), true));
        s.on("publicWelfareWeb/searchPublicProjectList.action", r -> {
            String key = r.str("key", "").trim();
            return page(r, Json.filter(r.state().rows("welfareProjects"),
                    p -> Json.str(p, "title", "").contains(key) || Json.str(p, "summary", "").contains(key)), true);
        });
        s.on("publicWelfareWeb/publicProjectPage.action", this::project);
        s.on("publicWelfareWeb/projectMatchList.action", r -> page(r, progress(r.state(), r.str("key")), false));
        s.on("publicWelfareWeb/publicRechargePage.action", this::records);
    }

    /** Seed love plus the 份爱心 of the project's donations. */
    static int love(State st, JsonObject project) {
        int love = Json.num(project, "love", 0);
        for (JsonObject d : Json.filter(st.rows("donations"), d -> Json.str(project, "id").equals(Json.str(d, "projectId")))) {
            love += Json.num(d, "publicMoney", 0);
        }
        return love;
    }

    /** The projects with the keys asked for and their love. */
    static JsonArray projects(Req r, List<JsonObject> list, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject p : list) {
            JsonObject row = Json.pick(p, keys);
            row.addProperty("love", String.valueOf(love(r.state(), p)));
            out.add(row);
        }
        return out;
    }

    /** The project's progress entries, newest first. */
    static List<JsonObject> progress(State st, String projectId) {
        return Json.sort(Json.filter(st.rows("welfareProgress"), m -> Json.str(m, "projectId", "").equals(projectId)),
                "createTime", true);
    }

    /** {key?, pageNum, pageSize} -> {maxPage, obj: page}; project rows get their love, progress rows their four keys. */
    private Object page(Req r, List<JsonObject> list, boolean isProject) {
        int size = r.num("pageSize", 10);
        List<JsonObject> page = Json.page(list, r.num("pageNum", 1), size);
        JsonObject o = ok(isProject ? projects(r, page, "id", "title", "summary", "pic")
                : Json.array(page.stream().map(m -> Json.pick(m, "title", "summary", "summaryPic", "createTime")).collect(Collectors.toList())));
        o.addProperty("maxPage", Json.maxPage(list.size(), size));
        return o;
    }

    /** The ten newest donations: {present, moeny, time}. */
    private Object ticker(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject d : Json.page(Json.sort(r.state().rows("donations"), "createTime", true), 1, 10)) {
            JsonObject row = new JsonObject();
            row.addProperty("present", Json.str(d, "userName"));
            row.addProperty("moeny", Json.str(d, "publicMoney"));
            row.addProperty("time", Json.str(d, "createTime"));
            out.add(row);
        }
        return ok(out);
    }

    /** {key: project id} -> the project with its love and its two newest progress entries (marchList). */
    private Object project(Req r) {
        JsonObject p = r.state().find("welfareProjects", "id", r.str("key"));
        if (p == null) {
            return fail("该项目不存在");
        }
        JsonObject obj = Json.pick(p, "id", "title", "subTitle", "classifyName", "pic", "summary", "projectSummary", "summaryPic");
        obj.addProperty("love", String.valueOf(love(r.state(), p)));
        JsonArray march = new JsonArray();
        for (JsonObject m : Json.page(progress(r.state(), Json.str(p, "id")), 1, 2)) {
            march.add(Json.pick(m, "title", "summary", "summaryPic", "createTime"));
        }
        obj.add("marchList", march);
        return ok(obj);
    }

    /** {key: "0" all or month "01".."12", pageNum, pageSize} -> {maxPage, obj [{title, moeny, time}]}, newest first. */
    private Object records(Req r) {
        String month = r.str("key", "0");
        List<JsonObject> list = Json.sort(Json.filter(r.state().rows("donations"), d -> "0".equals(month)
                || Json.str(d, "createTime", "").startsWith(month, 5)), "createTime", true);
        int size = r.num("pageSize", 10);
        JsonArray out = new JsonArray();
        for (JsonObject d : Json.page(list, r.num("pageNum", 1), size)) {
            JsonObject p = r.state().find("welfareProjects", "id", Json.str(d, "projectId"));
            JsonObject row = new JsonObject();
            row.addProperty("title", p == null ? "" : Json.str(p, "title"));
            row.addProperty("moeny", Json.str(d, "publicMoney"));
            row.addProperty("time", Json.str(d, "createTime"));
            out.add(row);
        }
        JsonObject o = ok(out);
        o.addProperty("maxPage", Json.maxPage(list.size(), size));
        return o;
    }
}
