package com.dalvivan.drasanix.standin;

import com.dalvivan.drasanix.standin.Data.Article;
import com.dalvivan.drasanix.standin.Data.Major;
import com.dalvivan.drasanix.standin.Data.Prov;
import com.dalvivan.drasanix.standin.Data.Rec;
import com.dalvivan.drasanix.standin.Data.School;
import com.dalvivan.drasanix.standin.StandInServer.Biz;
import com.dalvivan.drasanix.standin.StandInServer.Handler;
import com.dalvivan.drasanix.standin.StandInServer.Req;
import com.dalvivan.drasanix.standin.StandInServer.Rows;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

import static com.dalvivan.drasanix.standin.StandInServer.all;
import static com.dalvivan.drasanix.standin.StandInServer.anyOf;
import static com.dalvivan.drasanix.standin.StandInServer.fail;
import static com.dalvivan.drasanix.standin.StandInServer.has;
import static com.dalvivan.drasanix.standin.StandInServer.m;
import static com.dalvivan.drasanix.standin.StandInServer.page;

/** One handler per path of the app's server, and the users' own state for the run. */
final class Routes {
    static final int PAGE = 6;

    static final class User {
        int id, cityId, districtId, score, ranking, vip, graduateYear, role, sex;
        String phone, openid, nick, avatar = "", prov, school = "", grade = "", first = "", to = "", batch, vipTime = "";
        final Set<Integer> schools = new LinkedHashSet<>(), specials = new LinkedHashSet<>(), jobs = new LinkedHashSet<>();
    }

    /** An application list: schools in order, each with its chosen majors. */
    static final class Vol {
        int id, user, score;
        String title, first, to, level, prov;
        Map<Integer, List<Integer>> entries = new LinkedHashMap<>();
    }

    static final class Order { String no, title, time; int user, recId, payWay, state; double money; }

    final Map<String, Handler> map = new HashMap<>();
    final Map<Integer, User> users = new HashMap<>();
    final Map<Integer, String> tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Integer, Vol> vols = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final Rows feedback = new Rows();
    final Map<String, Integer> views = new HashMap<>();
    final Random random = new Random();
    final StandInServer s;
    final Data d;
    int nextId = 1, nextVol = 1, enrollNum, selectNum;

    User loggedIn(int id) { return tokens.containsKey(id) ? users.get(id) : null; }

    void setVip(int userId, boolean paid) {
        User u = users.get(userId);
        if (u == null) return;
        u.vip = paid ? 1 : 0;
        u.vipTime = paid ? LocalDate.now().plusYears(1).toString() : "";
        for (Order o : orders) if (o.user == userId) o.state = paid ? 1 : 0;
    }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")); }

    private void on(String path, Handler h) { map.put(path, h); }

    private School school(Req r) throws Biz {
        School sc = d.school(r.needNum("schoolId", "请选择院校"));
        if (sc == null) throw fail("院校不存在");
        return sc;
    }

    private Major major(Req r) throws Biz {
        Major mj = d.major(r.needNum("specialId", "请选择专业"));
        if (mj == null) throw fail("专业不存在");
        return mj;
    }

    private void checkCode(String phone, String code) throws Biz {
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        if (code.isEmpty() || !code.equals(sms.get(phone))) throw fail("验证码错误");
    }

    private Map<String, Object> signIn(User u) {
        tokens.put(u.id, Long.toHexString(random.nextLong()));
        return m("userId", u.id, "phneNum", u.phone, "nickName", u.nick, "avatar", u.avatar, "isVip", u.vip,
                "isBindingTelphone", u.phone == null ? 0 : 1, "token", tokens.get(u.id));
    }

    private User newUser(String nick) {
        User u = new User();
        u.id = nextId++;
        u.nick = nick;
        users.put(u.id, u);
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private String type(User u) { return d.typeFor(u.prov, u.first); }

    int ranking(User u) { return u.ranking > 0 ? u.ranking : u.prov == null || u.score == 0 ? 0 : d.rank(u.prov, type(u), u.score); }

    String batchOf(User u) {
        if (u.batch != null) return u.batch;
        return u.prov != null && u.score >= d.ctrl(u.prov, d.last(), type(u), "本科批") ? "本科批" : "高职专科批";
    }

    /** The user with a complete profile (province and score), else 4019. */
    private User profiled(Req r) throws Biz {
        User u = r.login();
        if (u.prov == null || u.score == 0) throw new Biz(4019, "请先完善个人信息");
        return u;
    }

    private void apply(User u, Req r) throws Biz {
        if (r.num("score") > 750) throw fail("分数不正确");
        if (!r.str("nickName").isEmpty()) u.nick = r.str("nickName");
        if (!r.str("imgData").isEmpty()) u.avatar = r.str("imgData");
        if (d.prov(r.str("provinceCode")) != null) u.prov = r.str("provinceCode");
        if (r.num("cityId") > 0) u.cityId = r.num("cityId");
        if (r.num("districtId") > 0) u.districtId = r.num("districtId");
        if (!r.str("school").isEmpty()) u.school = r.str("school");
        if (!r.str("grade").isEmpty()) u.grade = r.str("grade");
        if (r.num("score") > 0) {
            // Subjects travel with the grades; an avatar or name change sends the bean's default subjects.
            u.score = r.num("score");
            u.ranking = r.num("ranking");
            if (!r.str("firstSubjects").isEmpty()) u.first = r.str("firstSubjects");
            // Only 3+1+2 provinces (type 4) have second-choice subjects; elsewhere the bean's default is dropped.
            u.to = d.prov(u.prov).type != 4 ? "" : r.str("toSubjects").isEmpty() ? u.to : r.str("toSubjects");
        }
    }

    private String place(int id) {
        for (Prov p : d.provinces) for (Data.City c : p.cities) {
            if (c.id == id) return c.name;
            for (Data.Dist t : c.districts) if (t.id == id) return t.name;
        }
        return "";
    }

    private Map<String, Object> mine(User u) {
        Vol v = null;
        for (Vol x : vols.values()) if (x.user == u.id) v = x;
        return m("userId", u.id, "nickName", u.nick, "avatar", u.avatar, "telphone", u.phone, "isBindingTelphone", u.phone == null ? 0 : 1,
                "isVip", u.vip, "vipTime", u.vipTime, "provinceCode", u.prov, "provinceName", d.provName(u.prov), "cityId", u.cityId,
                "cityName", place(u.cityId), "districtId", u.districtId, "districtName", place(u.districtId), "school", u.school,
                "grade", u.grade, "score", u.score, "ranking", ranking(u), "firstSubjects", u.first, "toSubjects", u.to,
                "helpCenterUrl", s.baseUrl() + "page/help", "voluntaryData", v == null ? null : volItem(v));
    }

    private int views(String key, int base) { return base + views.getOrDefault(key, 0); }

    private Map<String, Object> article(Article a) {
        return m("articleId", a.id, "title", a.title, "articleType", d.articleTypes.get(a.type - 1).title, "publishTime", a.time,
                "provinceName", a.prov.isEmpty() ? "全国" : d.provName(a.prov), "url", s.baseUrl() + "page/article?id=" + a.id,
                "pageviews", views("a" + a.id, a.views), "tag", a.tag);
    }

    private Rows articles(Predicate<Article> p) {
        Rows out = new Rows();
        d.articles.stream().filter(p).sorted(Comparator.comparing((Article a) -> a.time).reversed()).forEach(a -> out.add(article(a)));
        return out;
    }

    /** chooseConfigs [{property, value}]: values of one property are alternatives, properties all apply. */
    private boolean configs(School sc, JsonElement list) {
        if (list == null || !list.isJsonArray()) return true;
        Map<String, Boolean> ok = new HashMap<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            String p = c.has("property") ? c.get("property").getAsString() : "", v = c.has("value") && !c.get("value").isJsonNull() ? c.get("value").getAsString() : "";
            if (!all(v)) ok.merge(p, d.tagMatch(sc, p, v), Boolean::logicalOr);
        }
        return !ok.containsValue(false);
    }

    private List<School> schools(Predicate<School> p) {
        List<School> out = new ArrayList<>();
        for (School sc : d.schools) if (p.test(sc)) out.add(sc);
        out.sort(Comparator.comparing((School sc) -> sc.level.equals("专科")).thenComparingInt(sc -> sc.r1));
        return out;
    }

    private List<School> offering(Major mj, int year) {
        return schools(sc -> mj.since <= year && Arrays.stream(sc.majors).anyMatch(sm -> sm[0] == mj.id));
    }

    private Map<String, Object> item(School sc, Object... more) {
        Map<String, Object> it = d.schoolItem(sc);
        it.putAll(m(more));
        return it;
    }

    private Map<String, Object> spItem(School sc, int[] sm, String prov, int rate, int selected) {
        Major mj = d.major(sm[0]);
        return m("specialId", mj.id, "spname", mj.name, "spcode", mj.code, "num", d.plan(sc, sm, prov, d.last()), "rate", rate, "year", d.last(), "isSelected", selected);
    }

    private Map<String, Object> recItem(Rec r) {
        Rows sp = new Rows();
        for (int[] sm : r.majors) sp.add(spItem(r.s, sm, r.prov, r.rates.get(sm[0]), 0));
        return item(r.s, "type", r.cat, "rate", r.rate, "specialList", sp);
    }

    /** Recommendations for the request's candidate (score, subjects, batch) or the user's own. */
    private List<Rec> recs(Req r, User u) {
        int score = r.num("score") > 0 ? r.num("score") : u.score;
        String first = r.str("firstSubjects").isEmpty() ? u.first : r.str("firstSubjects"), to = r.str("toSubjects").isEmpty() ? u.to : r.str("toSubjects");
        String batch = d.batches.contains(r.str("levelName")) ? r.str("levelName") : null;
        return d.recommend(u.prov, d.typeFor(u.prov, first), score, first + to, batch);
    }

    private Map<String, Object> moni(Req r) throws Biz {
        User u = profiled(r);
        List<Rec> all = recs(r, u);
        Set<String> provs = new TreeSet<>(Arrays.asList(r.str("provinceCode").split(",")));
        provs.remove("");
        List<String> names = new ArrayList<>(Arrays.asList(r.str("specialNames").split(",")));
        names.remove("");
        String kw = r.str("keyword");
        List<Rec> hits = new ArrayList<>();
        for (Rec x : all) {
            boolean major = names.isEmpty(), word = has(x.s.name, kw);
            for (int[] sm : x.majors) {
                major |= names.contains(d.major(sm[0]).name);
                word |= has(d.major(sm[0]).name, kw);
            }
            if (major && word && (provs.isEmpty() || provs.contains(x.s.prov)) && configs(x.s, r.b.get("chooseConfigs"))) hits.add(x);
        }
        int[] n = new int[4];
        Rows list = new Rows();
        for (Rec x : hits) {
            n[x.cat]++;
            if (r.num("type") == 0 || r.num("type") == x.cat) list.add(recItem(x));
        }
        return page(m("schoolNum", hits.size(), "sprintNum", n[1], "safeNum", n[2], "keepNum", n[3]), "schoolList", list, r.num("pageNo"), 5); // the app pages the simulation by 5
    }

    private Vol vol(Req r) throws Biz {
        User u = r.login();
        Vol v = vols.get(r.needNum("uvId", "请选择志愿表"));
        if (v == null || v.user != u.id) throw fail("志愿表不存在");
        return v;
    }

    private Map<Integer, List<Integer>> entries(Req r) throws Biz {
        Map<Integer, List<Integer>> out = new LinkedHashMap<>();
        JsonElement list = r.b.get("schoolSpecialList");
        if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            School sc = d.school(o.has("schoolId") ? o.get("schoolId").getAsInt() : 0);
            if (sc == null) continue;
            List<Integer> ids = new ArrayList<>();
            String sp = o.has("specialIds") && !o.get("specialIds").isJsonNull() ? o.get("specialIds").getAsString() : "";
            for (String id : sp.split(",")) for (int[] sm : sc.majors) if (id.trim().equals(String.valueOf(sm[0]))) ids.add(sm[0]);
            out.put(sc.id, ids);
        }
        if (out.isEmpty()) throw fail("请至少选择一所院校");
        return out;
    }

    /** Chance of each school of a list, from the list's own score and subjects. */
    private Rows volSchools(Vol v) {
        Rows out = new Rows();
        String type = d.typeFor(v.prov, v.first);
        v.entries.forEach((id, chosen) -> {
            School sc = d.school(id);
            Rows sp = new Rows();
            int best = 0;
            for (int[] sm : sc.majors) {
                if (!chosen.isEmpty() && !chosen.contains(sm[0])) continue;
                int rate = d.chance(v.prov, type, v.score, y -> d.line(sc, sm, v.prov, type, y));
                best = Math.max(best, rate);
                sp.add(spItem(sc, sm, v.prov, rate, 1));
            }
            out.add(item(sc, "type", Data.category(best), "rate", best, "specialList", sp));
        });
        return out;
    }

    private Map<String, Object> volItem(Vol v) {
        int sum = 0;
        Rows list = volSchools(v);
        for (Map<String, Object> x : list) sum += (Integer) x.get("rate");
        return m("uvId", v.id, "title", v.title, "score", v.score, "firstSubjects", v.first, "toSubjects", v.to, "levelName", v.level, "rate", list.isEmpty() ? 0 : sum / list.size());
    }

    private boolean toggle(Set<Integer> set, int id) { return !set.remove(id) && set.add(id); }

    private Map<String, Object> xuanke(Req r, boolean special, boolean byRank) throws Biz {
        String p = r.prov(), first = r.str("firstSub"), subjects = first + r.str("toSub"), type = d.typeFor(p, first), batch = r.str("levelName");
        int y = r.year(), score = r.num("score"), ranking = r.num("ranking");
        if (byRank ? ranking <= 0 : score <= 0) throw fail(byRank ? "请输入位次" : "请输入分数");
        Rows list = new Rows();
        for (School sc : schools(x -> (all(batch) || Data.batch(x).equals(batch)) && anyOf(r.str("typeName"), x.type) && anyOf(r.str("rank"), x.level))) {
            Integer best = null;
            for (int[] sm : sc.majors) {
                Major mj = d.major(sm[0]);
                Integer min = d.line(sc, sm, p, type, y);
                if (min == null || d.prov(p).type != 1 && !Data.reqMet(mj, subjects) || special && !has(mj.name, r.str("sgName"))) continue;
                if (special) add(list, sc, mj.name + "（" + sc.name + "）", p, type, y, min, score, ranking, byRank);
                else best = best == null ? min : Math.min(best, min);
            }
            if (best != null) add(list, sc, sc.name, p, type, y, best, score, ranking, byRank);
        }
        list.sort(Comparator.comparing(x -> -(Integer) x.get("min")));
        List<String> levels = List.of("全部", "本科", "专科");
        return m("yearList", desc(d.years), "levelNames", d.batches, "provinceList", d.provList(), "typeNames", schoolTypes(), "ranks", levels, "schoolList", list);
    }

    private void add(Rows list, School sc, String name, String p, String type, int y, int min, int score, int ranking, boolean byRank) {
        int sec = d.rank(p, y, "普通类", type, min);
        if (byRank ? sec >= ranking : min <= score) list.add(item(sc, "name", name, "year", y, "min", min, "minSection", String.valueOf(sec)));
    }

    private static List<Integer> desc(List<Integer> years) {
        List<Integer> out = new ArrayList<>(years);
        out.sort(Comparator.reverseOrder());
        return out;
    }

    private List<String> schoolTypes() {
        Set<String> t = new LinkedHashSet<>(List.of("全部"));
        for (School sc : d.schools) t.add(sc.type);
        return new ArrayList<>(t);
    }

    private Rows selResult(Major mj, List<School> list, String p, int y) {
        String[] q = d.req(mj, p);
        Rows out = new Rows();
        for (School sc : list) out.add(item(sc, "specialId", mj.id, "firstSub", q[0], "toSub", q[1], "year", y));
        return out;
    }

    /** Pages the answers link to; null for an unknown page. */
    String html(String path, Map<String, String> q) {
        int id = q.containsKey("id") ? Integer.parseInt(q.get("id")) : 0;
        switch (path) {
            case "page/article":
                for (Article a : d.articles) if (a.id == id) {
                    views.merge("a" + id, 1, Integer::sum);
                    return "<h3>" + a.title + "</h3><p>" + a.time + "</p><p>" + a.content + "</p>";
                }
                return null;
            case "page/skill":
                for (Data.Skill k : d.skills) if (k.id == id) return "<h3>" + k.title + "</h3><p>" + k.content + "</p>";
                return null;
            case "page/school":
                School sc = d.school(id);
                return sc == null ? null : "<h3>" + sc.name + "</h3><p>" + sc.intro + "</p>";
            case "page/paper":
                String kind = "answer".equals(q.get("k")) ? "参考答案" : "analysis".equals(q.get("k")) ? "试题解析" : "试卷";
                return "<h3>" + d.provName(q.get("p")) + q.get("y") + "年高考" + q.get("s") + kind + "</h3><p>" + kind + "内容整理中。</p>";
            case "page/share":
                return "<h3>志愿填报助手</h3><p>查院校、查专业、测录取概率、一键推荐志愿。</p>";
            default:
                return path.startsWith("page/") ? d.contents.get(path.substring(5)) : null;
        }
    }

    Routes(StandInServer server) {
        s = server;
        d = server.data;

        on("user/activate", r -> {
            User u = r.user();
            String base = s.baseUrl();
            return m("userId", u == null ? 0 : u.id, "nickName", u == null ? "" : u.nick, "avatar", u == null ? "" : u.avatar,
                    "isVip", u == null ? 0 : u.vip, "couponMoney", "0.00", "isCoupon", 0, "shareUrl", base + "page/share", "appSwitch", 1,
                    "isAiPopout", 0, "privacyPolicy", base + "page/privacy", "userAgreement", base + "page/agreement");
        });
        on("user/sms", r -> {
            String phone = r.str("telphone");
            if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            sms.put(phone, code);
            // The verification code is only printed to this process's standard output and kept in
            // the sms map for checkCode, and no text message goes out, though the reply still says
            // it was sent; a real SMS service would deliver the code to the phone.
            System.out.println("[stand-in] SMS code for " + phone + ": " + code);
            return "验证码已发送";
        });
        on("user/phoneLogin", r -> {
            String phone = r.str("telphone");
            checkCode(phone, r.str("code"));
            User u = byPhone(phone);
            if (u == null) (u = newUser("用户" + phone.substring(7))).phone = phone;
            return signIn(u);
        });
        on("user/thirdLogin", r -> {
            String key = r.num("registerType") + ":" + r.need("openid", "授权失败，请重试");
            User u = null;
            for (User x : users.values()) if (key.equals(x.openid)) u = x;
            if (u == null) {
                u = newUser(r.str("nickName").isEmpty() ? "用户" + nextId : r.str("nickName"));
                u.openid = key;
                u.avatar = r.str("avatar");
                u.sex = r.num("sex");
            }
            return signIn(u);
        });
        on("user/bindPhone", r -> {
            User u = r.login();
            String phone = r.str("telphone");
            checkCode(phone, r.str("code"));
            User other = byPhone(phone);
            if (other != null && other != u) throw fail("该手机号已绑定其他账号");
            u.phone = phone;
            return "绑定成功";
        });
        // A guest (no userId) gets an empty profile, as MineFragment expects; a stale id must log in.
        on("user/info", r -> r.num("userId") == 0 ? m("userId", 0, "helpCenterUrl", s.baseUrl() + "page/help") : mine(r.login()));
        on("user/update", r -> {
            User u = r.login();
            apply(u, r);
            return m("isVip", u.vip);
        });
        on("user/clear", r -> {
            User u = r.login();
            users.remove(u.id);
            tokens.remove(u.id);
            vols.values().removeIf(v -> v.user == u.id);
            return "账号已注销";
        });
        on("user/finishInfo", r -> {
            User u = r.login();
            if (d.prov(r.str("provinceCode")) == null) throw fail("请选择省份");
            u.prov = r.str("provinceCode");
            u.graduateYear = r.num("graduateYear");
            u.role = r.num("role");
            if (!r.str("school").isEmpty()) u.school = r.str("school");
            return "保存成功";
        });
        on("user/finishGradeInfo", r -> {
            User u = r.login();
            r.needNum("score", "请输入分数");
            apply(u, r);
            return "保存成功";
        });
        on("user/pici", r -> {
            User u = r.login();
            if (!d.batches.contains(r.str("levelName"))) throw fail("请选择批次");
            u.batch = r.str("levelName");
            return u.batch;
        });
        on("file/upload", r -> {
            User u = r.login();
            if (r.file == null || r.file.length == 0) throw fail("请选择文件");
            String ext = r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : "";
            String name = "u" + u.id + "-" + (files.size() + 1) + ext;
            files.put(name, r.file);
            return m("filePath", s.baseUrl() + "files/" + name);
        });

        on("common/province", r -> m("provinceList", d.provList()));
        on("common/area", r -> {
            Rows out = new Rows();
            for (Prov p : d.provinces) {
                Rows cities = new Rows();
                for (Data.City c : p.cities) {
                    Rows ds = new Rows();
                    for (Data.Dist t : c.districts) ds.add(m("districtId", t.id, "name", t.name));
                    cities.add(m("cityId", c.id, "name", c.name, "districtList", ds));
                }
                out.add(m("provinceCode", p.code, "provinceName", p.name, "cityList", cities));
            }
            return m("provinceList", out);
        });
        on("common/middleSchool", r -> {
            for (Prov p : d.provinces) for (Data.City c : p.cities) for (Data.Dist t : c.districts)
                if (t.id == r.num("districtId") && (all(r.str("provinceCode")) || p.code.equals(r.str("provinceCode")))) {
                    List<String> out = new ArrayList<>();
                    for (String x : d.middleSchools) out.add(t.name + x);
                    return m("middleSchoolList", out);
                }
            throw fail("请选择所在区县");
        });

        on("home/index", r -> {
            User u = profiled(r);
            String type = type(u), batch = batchOf(u);
            List<Rec> recs = d.recommend(u.prov, type, u.score, u.first + u.to, batch);
            Rows top = new Rows(), levels = new Rows();
            for (Rec x : recs) top.add(d.schoolItem(x.s));
            for (String b : d.batches) levels.add(m("name", b, "score", d.ctrl(u.prov, d.last(), type, b)));
            LocalDate exam = LocalDate.now().withMonth(6).withDayOfMonth(7);
            if (exam.isBefore(LocalDate.now())) exam = exam.plusYears(1);
            Rows news = articles(a -> a.type == 1 && (a.prov.isEmpty() || a.prov.equals(u.prov)));
            return m("score", u.score, "schoolNum", recs.size(), "drasanixDays", ChronoUnit.DAYS.between(LocalDate.now(), exam),
                    "newDrasanixStatus", d.prov(u.prov).type == 1 ? 0 : 1, "firstSubjects", u.first, "toSubjects", u.to,
                    "enrollNum", enrollNum, "newDrasanixNum", selectNum, "provinceName", d.provName(u.prov), "ranking", ranking(u),
                    "levelName", batch, "type", d.prov(u.prov).type, "provinceCode", u.prov, "schoolRecs", top,
                    "articleList", news.subList(0, Math.min(4, news.size())), "levels", levels);
        });
        on("app/version", r -> {
            Data.Version v = d.version;
            return m("versionName", v.versionName, "versionCode", v.versionCode, "content", v.content, "isForce", v.isForce, "downloadUrl", s.baseUrl() + "page/share");
        });
        on("app/content", r -> {
            String html = r.arr.size() > 0 ? d.contents.get(r.arr.get(0).getAsString()) : null;
            if (html == null) throw fail("内容不存在");
            return m("bore", html);
        });

        on("notification/list", r -> {
            Rows out = new Rows();
            String p = r.prov();
            d.notifications.stream().filter(n -> n.prov.isEmpty() || n.prov.equals(p)).sorted(Comparator.comparing((Data.Notice n) -> n.time).reversed())
                    .forEach(n -> out.add(m("msgId", n.id, "title", n.title, "subtitle", n.subtitle, "createTime", n.time)));
            return m("msgList", out);
        });
        on("notification/detail", r -> {
            for (Data.Notice n : d.notifications) if (n.id == r.needNum("msgId", "请选择通知")) {
                views.merge("n" + n.id, 1, Integer::sum);
                String p = n.prov.isEmpty() ? r.prov() : n.prov;
                Rows rel = articles(a -> a.type == 1 && (a.prov.isEmpty() || a.prov.equals(p)));
                return m("title", n.title, "createTime", n.time, "author", n.author, "pageviews", views("n" + n.id, 100 + n.id * 37),
                        "content", n.content, "articleList", rel.subList(0, Math.min(3, rel.size())));
            }
            throw fail("通知不存在");
        });
        on("feedback/messages", r -> {
            User u = r.login();
            Rows out = new Rows();
            for (Map<String, Object> f : feedback) if (f.get("user").equals(u.id)) {
                out.add(m("content", f.get("content"), "time", f.get("time"), "img", f.get("img")));
                String c = (String) f.get("content");
                out.add(m("content", "客服回复：已收到您关于“" + (c.length() > 12 ? c.substring(0, 12) + "…" : c) + "”的反馈，我们会尽快处理。", "time", f.get("time")));
            }
            return m("feedbackList", out);
        });
        on("feedback/submit", r -> {
            User u = r.login();
            String img = r.str("imgs").split(",")[0];
            feedback.add(m("user", u.id, "content", r.need("content", "请填写反馈内容"), "img", img.isEmpty() ? null : img,
                    "name", r.str("name"), "contact", r.str("contact"), "time", now()));
            return "提交成功";
        });

        on("school/list", r -> {
            String kw = r.str("keyword"), p = r.str("provinceCode"), t = r.str("typeName"), lv = r.str("rank").replace("1", "专科").replace("2", "本科");
            Rows out = new Rows();
            for (School sc : schools(x -> has(x.name, kw) && (all(p) || x.prov.equals(p)) && (all(t) || x.type.equals(t))
                    && (all(lv) || lv.equals("0") || x.level.equals(lv)) && configs(x, r.b.get("chooseConfigs")))) out.add(d.schoolItem(sc));
            return page(m(), "schoolList", out, r.num("pageNo"), PAGE);
        });
        on("school/search", r -> {
            String kw = r.need("keyword", "请输入关键字");
            Rows out = new Rows();
            for (School sc : schools(x -> has(x.name, kw) || has(x.city, kw) || has(d.provName(x.prov), kw))) out.add(d.schoolItem(sc));
            // The app never pages a search (its bean's pageNo stays 1): every match is sent.
            return page(m(), "schoolList", out, 1, out.size());
        });
        on("school/filterConfig", r -> {
            List<Map<String, Object>> provs = new ArrayList<>(List.of(m("provinceCode", "", "provinceName", "全部", "type", 0)));
            provs.addAll(d.provList());
            return m("provinceList", provs, "typeNames", schoolTypes(), "ranks", List.of("全部", "本科", "专科"), "chooseConfigs",
                    List.of(m("property", "tag", "tags", List.of("全部", "985", "211", "双一流")), m("property", "nature", "tags", List.of("全部", "公办", "民办"))));
        });
        on("school/detail", r -> {
            School sc = school(r);
            User u = r.user();
            Rows news = new Rows(), sp = new Rows();
            for (Data.News n : sc.news) if (news.size() < 3) news.add(m("newsId", n.id, "title", n.title));
            for (int[] sm : sc.majors) sp.add(m("specialId", sm[0], "specialName", d.major(sm[0]).name, "tag", sm[3] == 1 ? "特色专业" : ""));
            int[] st = sc.st;
            return item(sc, "isCollect", u != null && u.schools.contains(sc.id) ? 1 : 0, "createDate", String.valueOf(sc.founded), "area", sc.area.replace("亩", ""),
                    "numDoctor", st[0], "numDoctor2", st[1], "numMaster", st[2], "numMaster2", st[3], "numSubject", st[4], "gbhNum", st[5],
                    "content", sc.intro, "site", s.baseUrl() + "page/school?id=" + sc.id, "phone", "400-" + sc.code, "imgList", List.of(),
                    "rankList", d.rankList(sc), "newsList", news, "specialList", sp);
        });
        on("school/introduce", r -> {
            School sc = school(r);
            return m("content", sc.intro + "\n建校时间：" + sc.founded + "年\n占地面积：" + sc.area + "\n隶属：" + sc.belong + "\n办学性质：" + sc.nature
                    + "\n博士点：" + sc.st[0] + "个，硕士点：" + sc.st[2] + "个\n就业率：" + sc.st[10] + "%，升学率：" + sc.st[11] + "%");
        });
        on("school/news", r -> {
            School sc = school(r);
            Rows news = new Rows();
            for (Data.News n : sc.news) news.add(m("newsId", n.id, "title", n.title));
            return item(sc, "newsList", news);
        });
        on("school/newsDetail", r -> {
            for (School sc : d.schools) for (Data.News n : sc.news)
                if (n.id == r.needNum("newsId", "请选择文章")) return m("newsId", n.id, "title", n.title, "content", n.content);
            throw fail("文章不存在");
        });
        on("school/config", r -> {
            school(r);
            List<Integer> ys = desc(d.years);
            return m("yearList", r.num("type") == 3 ? ys.subList(0, 2) : ys, "provinceCode", r.prov(), "provinceList", d.provList());
        });
        on("school/configTerm", r -> {
            School sc = school(r);
            String p = r.prov();
            List<String> types = new ArrayList<>();
            Set<String> sg = new LinkedHashSet<>(List.of("全部"));
            for (String t : d.types(p)) if (d.line(sc, p, t, r.year()) != null) types.add(t);
            for (int[] sm : sc.majors) sg.add(d.req(d.major(sm[0]), p)[2]);
            return m("typeNames", types, "batchNames", List.of(Data.batch(sc)), "sgNames", new ArrayList<>(sg));
        });
        on("school/plan", r -> {
            School sc = school(r);
            String p = r.prov(), t = r.str("typeName"), b = r.str("batchName"), sg = r.str("sgName");
            Rows out = new Rows();
            for (int[] sm : sc.majors) {
                Major mj = d.major(sm[0]);
                String[] q = d.req(mj, p);
                int n = d.plan(sc, sm, p, r.year());
                if (n > 0 && (all(t) || Data.allows(mj, t)) && (all(b) || Data.batch(sc).equals(b)) && (all(sg) || q[2].equals(sg)))
                    out.add(m("spname", mj.name, "sgInfo", q[3], "batchName", Data.batch(sc), "num", String.valueOf(n)));
            }
            return m("planList", out);
        });
        on("school/provinceScore", r -> {
            School sc = school(r);
            String p = r.prov(), t = d.types(p).contains(r.str("typeName")) ? r.str("typeName") : d.typeFor(p, ""), b = r.str("batchName"), sg = r.str("sgName");
            Rows out = new Rows();
            for (int y : desc(d.years)) {
                if (r.num("year") > 0 && y != r.num("year") || !all(b) && !Data.batch(sc).equals(b)) continue;
                Map<String, Integer> groups = new LinkedHashMap<>();
                Map<String, String> info = new HashMap<>();
                for (int[] sm : sc.majors) {
                    Integer min = d.line(sc, sm, p, t, y);
                    String[] q = d.req(d.major(sm[0]), p);
                    if (min != null && (all(sg) || q[2].equals(sg))) { groups.merge(q[2], min, Math::min); info.put(q[2], q[3]); }
                }
                groups.forEach((g, min) -> out.add(m("sgName", g, "min", String.valueOf(min), "zslxName", "普通类", "sgInfo", info.get(g),
                        "batchName", Data.batch(sc), "minSection", String.valueOf(d.rank(p, y, "普通类", t, min)), "year", y)));
            }
            return page(m(), "provinceScoreList", out, r.num("pageNo"), 10);
        });
        on("school/specialScore", r -> {
            School sc = school(r);
            User u = r.user();
            String p = r.prov(), b = r.str("batchName"), sg = r.str("sgName");
            String t = d.types(p).contains(r.str("typeName")) ? r.str("typeName") : d.typeFor(p, u == null ? "" : u.first);
            int y = r.year();
            Rows out = new Rows();
            for (int[] sm : sc.majors) {
                Integer min = d.line(sc, sm, p, t, y);
                Major mj = d.major(sm[0]);
                if (min != null && (all(b) || Data.batch(sc).equals(b)) && (all(sg) || d.req(mj, p)[2].equals(sg)))
                    out.add(m("spname", mj.name, "average", String.valueOf(min + 3 + sm[1] % 5), "min", String.valueOf(min),
                            "minSection", String.valueOf(d.rank(p, y, "普通类", t, min))));
            }
            return m("specialScoreList", out);
        });
        on("school/special", r -> {
            School sc = school(r);
            Rows out = new Rows();
            for (int[] sm : sc.majors) out.add(m("specialName", d.major(sm[0]).name, "limitYear", d.major(sm[0]).years, "levelName", sc.level));
            return m("specialList", out);
        });
        on("school/rank", r -> {
            String lv = r.num("rankType") == 1 ? "本科" : "专科";
            Rows out = new Rows();
            for (School sc : schools(x -> x.level.equals(lv))) out.add(d.schoolItem(sc));
            return page(m("title", "综合实力排名（" + lv + "）", "content", "依据办学实力、科研水平与人才培养质量综合评定。"), "schoolList", out, r.num("pageNo"), PAGE);
        });
        on("school/rankSearch", r -> {
            Rows out = new Rows();
            for (School sc : schools(x -> has(x.name, r.str("keyword")))) out.add(item(sc, "rankList", d.rankList(sc)));
            return page(m(), "schoolList", out, r.num("pageNo"), PAGE);
        });
        on("school/pk", r -> {
            Rows out = new Rows();
            for (String id : r.need("schoolIds", "请选择要对比的院校").split(",")) {
                School sc = d.school(id.trim().matches("\\d+") ? Integer.parseInt(id.trim()) : 0);
                if (sc == null) continue;
                int[] st = sc.st;
                out.add(m("name", sc.name, "is985", sc.f985, "is211", sc.f211, "dualClassName", sc.dual, "createDate", sc.founded + "年",
                        "typeName", sc.type, "numDoctor", st[0], "numMaster", st[2], "numAcademician", st[6], "subjectSpecials", sc.majors.length,
                        "featureSpecials", st[8], "menRate", st[9] + "%", "femaleRate", (100 - st[9]) + "%", "rate", String.valueOf(st[10]),
                        "innerRate", String.valueOf(st[11]), "numLab", st[7], "area", sc.area.replace("亩", "")));
            }
            if (out.size() < 2) throw fail("请至少选择两所院校对比");
            return m("schoolPkList", out);
        });
        on("school/yeji", r -> {
            String kw = r.str("keyword");
            Rows out = new Rows();
            for (String[] y : d.yeji) if (has(y[1], kw)) out.add(m("province", y[0], "name", y[1], "flag", "0"));
            if (!kw.isEmpty()) for (School sc : schools(x -> has(x.name, kw)))
                out.add(m("province", d.provName(sc.prov), "name", sc.name, "flag", "1"));
            return page(m(), "schoolList", out, r.num("pageNo"), 10);
        });

        on("special/list", r -> m("specialList", d.tree(levelMajors(r, mj -> true))));
        on("special/search", r -> m("specialList", d.tree(levelMajors(r, mj -> has(mj.name, r.str("keyword")) || has(mj.l2, r.str("keyword"))))));
        on("special/rank", r -> m("specialList", d.tree(levelMajors(r, mj -> !offering(mj, d.last()).isEmpty()))));
        on("special/rankScore", r -> {
            Major mj = major(r);
            Map<String, Rows> g = new LinkedHashMap<>();
            List<School> list = offering(mj, d.last());
            for (int i = 0; i < list.size(); i++)
                g.computeIfAbsent(Data.grade(i), k -> new Rows()).add(m("codeEnroll", list.get(i).code, "name", list.get(i).name));
            Rows out = new Rows();
            g.forEach((k, v) -> out.add(m("key", k, "schools", v)));
            return m("rankList", out);
        });
        on("special/info", r -> {
            Major mj = major(r);
            User u = r.user();
            return m("specialId", mj.id, "name", mj.name, "spcode", mj.code, "degree", mj.degree.isEmpty() ? "无" : mj.degree,
                    "levelName", mj.level == 1 ? "本科" : "专科", "isCollect", u != null && u.specials.contains(mj.id) ? 1 : 0, "detail", mj.detail,
                    "course", mj.course, "artsRate", mj.arts + "%", "scienceRate", (100 - mj.arts) + "%", "boyRate", mj.boy + "%", "girlRate", (100 - mj.boy) + "%");
        });
        on("special/job", r -> {
            Major mj = major(r);
            Rows trades = new Rows(), areas = new Rows();
            for (String[] t : mj.trades) trades.add(m("name", t[0], "rate", t[1]));
            for (String[] t : mj.areas) areas.add(m("name", t[0], "rate", t[1]));
            return m("sourceDec", "数据来源：" + mj.name + "专业毕业生就业去向统计", "tradeList", trades, "areaList", areas);
        });
        on("special/school", r -> {
            Major mj = major(r);
            List<School> list = offering(mj, d.last());
            Rows out = new Rows();
            for (int i = 0; i < list.size(); i++) out.add(item(list.get(i), "xueke", Data.grade(i)));
            return page(m(), "schoolList", out, r.num("pageNo"), PAGE);
        });
        on("job/all", r -> {
            Map<String, Rows> cats = new LinkedHashMap<>();
            for (Data.Job j : d.jobs) cats.computeIfAbsent(j.cat, k -> new Rows()).add(m("infoId", j.id, "name", j.name));
            Rows out = new Rows();
            cats.forEach((c, list) -> out.add(m("categoryName", c, "categoryId", out.size(), "infoList", list)));
            return m("categoryList", out);
        });
        on("job/detail", r -> {
            User u = r.user();
            for (Data.Job j : d.jobs) if (j.id == r.needNum("infoId", "请选择职业")) {
                List<String> related = new ArrayList<>();
                for (int id : j.majors) related.add(d.major(id).name);
                // Each part is an HTML paragraph: the app joins them and shows the HTML.
                return m("name", j.name, "infoId", j.id, "course", "<p>" + j.course + "</p>", "knowledge", "<p>" + j.knowledge + "</p>",
                        "job", "<p>" + j.job + "</p>", "prospect", "<p>" + j.prospect + "</p>", "task", "<p>" + j.task + "</p>",
                        "isCollect", u != null && u.jobs.contains(j.id) ? 1 : 0, "sourceMark", "相关专业：" + String.join("、", related));
            }
            throw fail("职业不存在");
        });

        on("collection/list", r -> {
            User u = r.login();
            Rows out = new Rows();
            int type = r.num("type");
            if (type == 1) for (int id : u.schools) {
                School sc = d.school(id);
                out.add(m("schoolId", id, "name", sc.name, "tag1", "位置：" + d.provName(sc.prov), "tag2", "类型：" + sc.type, "tag3", "开设专业：" + sc.majors.length + "个"));
            }
            else if (type == 3) for (int id : u.specials) {
                Major mj = d.major(id);
                out.add(m("specialId", id, "name", mj.name, "tag1", "层次：" + (mj.level == 1 ? "本科" : "专科"), "tag2", "门类：" + mj.l1, "tag3", "代码：" + mj.code));
            }
            else if (type == 2) for (Data.Job j : d.jobs) {
                if (u.jobs.contains(j.id)) out.add(m("infoId", j.id, "name", j.name, "tag1", "类别：" + j.cat, "tag2", j.prospect, "tag3", ""));
            }
            else throw fail("请选择收藏类型");
            return page(m(), "userCollectList", out, r.num("pageNo"), 10);
        });
        on("collection/school", r -> {
            User u = r.login();
            return toggle(u.schools, school(r).id) ? "收藏成功" : "已取消收藏";
        });
        on("collection/special", r -> {
            User u = r.login();
            return toggle(u.specials, major(r).id) ? "收藏成功" : "已取消收藏";
        });
        on("collection/job", r -> {
            User u = r.login();
            int id = r.needNum("infoId", "请选择职业");
            if (d.jobs.stream().noneMatch(j -> j.id == id)) throw fail("职业不存在");
            return toggle(u.jobs, id) ? "收藏成功" : "已取消收藏";
        });

        on("score/rank", r -> {
            int score = r.needNum("score", "请输入分数");
            if (score > 750) throw fail("分数不正确");
            String p = r.prov();
            User u = r.user();
            String type = d.typeFor(p, r.str("firstSub").isEmpty() && u != null ? u.first : r.str("firstSub"));
            return m("ranking", d.rank(p, type, score), "provinceCode", p, "typeName", type);
        });
        on("score/controlLine", r -> {
            String p = r.prov();
            Rows out = new Rows();
            for (int y : desc(d.years)) {
                Rows bs = new Rows();
                for (String b : d.batches) {
                    Rows cs = new Rows();
                    for (String t : d.types(p)) cs.add(m("score", String.valueOf(d.ctrl(p, y, t, b)), "course", t));
                    bs.add(m("batch", b, "courseList", cs));
                }
                out.add(m("year", y, "batches", bs));
            }
            return m("batcheLists", out, "provinceName", d.provName(p));
        });
        on("score/provinceControlLine", r -> {
            String p = r.prov(), b = r.str("batchName"), t = r.str("typeName");
            Rows out = new Rows();
            for (int y : desc(d.years)) for (String bn : d.batches) for (String tn : d.types(p))
                if ((r.num("year") == 0 || r.num("year") == y) && (all(b) || b.equals(bn)) && (all(t) || t.equals(tn)))
                    out.add(m("year", y, "batchName", bn, "typeName", tn, "score", String.valueOf(d.ctrl(p, y, tn, bn))));
            return m("yearList", desc(d.years), "batchNameList", d.batches, "typeNameList", d.types(p), "provinceScores", out);
        });
        on("score/historyLuqu", r -> {
            String p = r.prov(), b = r.str("levelName"), t = d.types(p).contains(r.str("typeName")) ? r.str("typeName") : d.types(p).get(0);
            Rows out = new Rows();
            for (School sc : schools(x -> has(x.name, r.str("keyword")) && (all(b) || Data.batch(x).equals(b)))) {
                Rows lines = new Rows();
                for (int y : desc(d.years)) if (d.line(sc, p, t, y) != null) lines.add(m("min", String.valueOf(d.line(sc, p, t, y)), "year", y));
                if (!lines.isEmpty()) out.add(item(sc, "scoreList", lines));
            }
            return page(m("levelNames", d.batches, "typeNames", d.types(p), "provinceList", d.provList()), "schoolList", out, r.num("pageNo"), PAGE);
        });
        on("score/plan", r -> {
            School sc = school(r);
            String p = r.prov();
            int y = d.last(), sum = 0;
            Rows out = new Rows();
            for (int[] sm : sc.majors) {
                int n = d.plan(sc, sm, p, y);
                sum += n;
                if (n > 0) out.add(m("spname", d.major(sm[0]).name, "num", String.valueOf(n), "batchName", Data.batch(sc), "sginfo", d.req(d.major(sm[0]), p)[3]));
            }
            return page(m("remark", sc.name + y + "年在" + d.provName(p) + "计划招生" + sum + "人"), "planSchoolList", out, r.num("pageNo"), 10);
        });

        on("weici/config", r -> {
            Set<String> ps = new LinkedHashSet<>();
            Set<Integer> ys = new TreeSet<>(Comparator.reverseOrder());
            for (String k : d.ranks.keySet()) { ps.add(k.split("\\|")[0]); ys.add(Integer.parseInt(k.split("\\|")[1])); }
            Rows provs = new Rows();
            for (Prov p : d.provinces) if (ps.contains(p.code)) provs.add(d.provItem(p));
            return m("provinceList", provs, "yearList", new ArrayList<>(ys));
        });
        on("weici/configSecond", r -> {
            Set<String> bz = new LinkedHashSet<>(), course = new LinkedHashSet<>();
            String prefix = r.prov() + "|" + r.year() + "|";
            for (String k : d.ranks.keySet()) if (k.startsWith(prefix)) { bz.add(k.split("\\|")[2]); course.add(k.split("\\|")[3]); }
            // The screen offers one list: the types where there is one beside the ordinary, else the courses.
            boolean types = bz.size() > 1;
            return m("bzTypeList", types ? new ArrayList<>(bz) : List.of(), "courseList", types ? List.of() : new ArrayList<>(course));
        });
        on("weici/list", r -> {
            String p = r.prov(), bz = r.str("bzType").isEmpty() ? "普通类" : r.str("bzType");
            String t = d.types(p).contains(r.str("course")) ? r.str("course") : d.types(p).get(0);
            int y = r.year();
            int[] table = d.ranks.get(p + "|" + y + "|" + bz + "|" + t);
            if (table == null) throw fail("暂无该条件的一分一段数据");
            Rows out = new Rows();
            for (int sc = r.num("score") > 0 ? Math.min(750, r.num("score")) : 750; sc >= table[0] - (table.length - 3) * table[1]; sc--) {
                int total = d.count(p, y, bz, t, sc), num = total - (sc == 750 ? 0 : d.count(p, y, bz, t, sc + 1));
                if (num > 0) out.add(m("score", String.valueOf(sc), "num", String.valueOf(num), "total", String.valueOf(total)));
            }
            return page(m(), "yfydList", out, r.num("pageNo"), 20);
        });

        on("luqu/config", r -> {
            User u = r.login();
            return m("score", u.score, "levelName", batchOf(u), "firstSub", u.first, "toSub", u.to, "schoolId", 0);
        });
        on("luqu/enroll", r -> {
            User u = profiled(r);
            School sc = school(r);
            int score = r.needNum("score", "请输入分数");
            String first = r.str("firstSub").isEmpty() ? u.first : r.str("firstSub"), to = r.str("toSub").isEmpty() ? u.to : r.str("toSub");
            String p = u.prov, t = d.typeFor(p, first);
            if (d.line(sc, p, t, d.last()) == null) throw fail(sc.name + "在" + d.provName(p) + "未招收" + t + "考生");
            enrollNum++;
            Rows years = new Rows(), sp = new Rows();
            for (int y : desc(d.years)) {
                Integer line = d.line(sc, p, t, y);
                if (line == null) continue;
                int plan = 0, rate = d.chance(p, t, score, yy -> yy == y ? line : null);
                for (int[] sm : sc.majors) plan += d.plan(sc, sm, p, y);
                years.add(m("name", d.provName(p) + "·" + t, "year", y, "plan", plan, "admissionRate", rate + "%", "advice", Data.advice(rate)));
            }
            for (int[] sm : sc.majors) {
                Major mj = d.major(sm[0]);
                if (d.line(sc, sm, p, t, d.last()) == null || d.prov(p).type != 1 && !Data.reqMet(mj, first + to)) continue;
                int rate = d.chance(p, t, score, y -> d.line(sc, sm, p, t, y));
                sp.add(m("specialName", mj.name, "admissionRate", rate + "%", "num", String.valueOf(d.plan(sc, sm, p, d.last()))));
            }
            return m("school", d.schoolItem(sc), "schoolSginfos", years, "specialList", sp);
        });

        on("select/config", r -> {
            Set<String> sg = new TreeSet<>(List.of("不限"));
            for (Major mj : d.majors) if (!mj.req.isEmpty()) sg.add(String.join("+", mj.req));
            Rows provs = new Rows();
            for (Prov p : d.provinces) if (p.type != 1) provs.add(d.provItem(p));
            List<Integer> ys = desc(d.years).subList(0, 2);
            return m("schoolToSubject", m("yearList", ys, "firstSubs", List.of("物理", "历史"), "toSubs", List.of("化学", "生物", "政治", "地理"), "levelNames", List.of("本科", "专科")),
                    "specialToSubject", m("provinceList", provs, "sgInfos", new ArrayList<>(sg), "levelNames", List.of("本科", "专科"), "yearList", ys));
        });
        on("select/customSpecials", r -> {
            String subjects = r.str("firstSub") + r.str("toSub");
            return m("specialList", d.tree(levelMajors(r, mj -> has(mj.name, r.str("keyword")) && Data.reqMet(mj, subjects))));
        });
        on("select/byCustom", r -> {
            Major mj = major(r);
            int y = r.year();
            if (r.num("pageNo") <= 1) selectNum++;
            List<School> list = Data.reqMet(mj, r.str("firstSub") + r.str("toSub")) ? offering(mj, y) : List.of();
            return page(m("schoolNum", list.size()), "specialSchoolList", selResult(mj, list, r.prov(), y), r.num("pageNo"), PAGE);
        });
        on("select/bySchool", r -> {
            School sc = school(r);
            String p = r.prov(), lv = r.str("levelName"), f = r.str("firstSub"), to = r.str("toSub"), sg = r.str("sgInfo");
            if (r.num("pageNo") <= 1) selectNum++;
            Rows out = new Rows();
            for (int[] sm : sc.majors) {
                Major mj = d.major(sm[0]);
                String[] q = d.req(mj, p);
                if (mj.since <= r.year() && (all(lv) || sc.level.equals(lv)) && (all(f) || q[0].equals(f)) && (all(to) || q[1].contains(to)) && (all(sg) || q[2].equals(sg)))
                    out.add(m("spname", mj.name, "levelName", sc.level, "firstSub", q[0], "toSub", q[1], "sgInfo", q[3]));
            }
            return page(m(), "specialList", out, r.num("pageNo"), 10);
        });
        on("select/specials", r -> {
            Rows out = new Rows();
            for (Major mj : d.majors) if (has(mj.name, r.str("keyword"))) out.add(m("specialId", mj.id, "name", mj.name));
            return m("specialList", out);
        });
        on("select/bySpecial", r -> {
            Major mj = major(r);
            String p = r.prov(), sg = r.str("sgInfo"), lv = r.str("levelName");
            int y = r.year();
            if (r.num("pageNo") <= 1) selectNum++;
            List<School> list = all(sg) || d.req(mj, p)[2].equals(sg) ? offering(mj, y) : new ArrayList<>();
            list.removeIf(x -> !all(lv) && !x.level.equals(lv));
            return page(m("schoolNum", list.size()), "specialSchoolList", selResult(mj, list, p, y), r.num("pageNo"), PAGE);
        });
        on("xuanke/schoolByScore", r -> xuanke(r, false, false));
        on("xuanke/schoolByRank", r -> xuanke(r, false, true));
        on("xuanke/specialByScore", r -> xuanke(r, true, false));
        on("xuanke/specialByRank", r -> xuanke(r, true, true));

        on("voluntary/list", r -> {
            User u = r.login();
            Rows out = new Rows();
            for (Vol v : vols.values()) if (v.user == u.id) out.add(0, volItem(v));
            return m("lists", out);
        });
        on("voluntary/detail", r -> {
            Rows list = volSchools(vol(r));
            int[] n = new int[4];
            for (Map<String, Object> x : list) n[(Integer) x.get("type")]++;
            return m("isNextPage", 0, "schoolNum", list.size(), "sprintNum", n[1], "safeNum", n[2], "keepNum", n[3], "schoolList", list);
        });
        on("voluntary/add", r -> {
            User u = profiled(r);
            Vol v = new Vol();
            v.entries = entries(r);
            v.id = nextVol++;
            v.user = u.id;
            v.prov = u.prov;
            v.score = r.num("score") > 0 ? r.num("score") : u.score;
            v.first = r.str("firstSubjects").isEmpty() ? u.first : r.str("firstSubjects");
            v.to = r.str("toSubjects").isEmpty() ? u.to : r.str("toSubjects");
            v.level = d.batches.contains(r.str("levelName")) ? r.str("levelName") : batchOf(u);
            v.title = "模拟志愿表" + (vols.values().stream().filter(x -> x.user == u.id).count() + 1) + "（" + now().substring(0, 10) + "）";
            vols.put(v.id, v);
            return "保存成功";
        });
        on("voluntary/edit", r -> {
            Vol v = vol(r);
            v.entries = entries(r);
            return "修改成功";
        });
        on("voluntary/delete", r -> {
            vols.remove(vol(r).id);
            return "删除成功";
        });
        on("voluntary/aiRecommend", this::moni);
        on("voluntary/moniRecommend", this::moni);
        on("recommend/onekey", r -> {
            User u = profiled(r);
            List<Rec> recs = recs(r, u);
            int[] n = new int[4];
            int n985 = 0, n211 = 0, syl = 0, gb = 0;
            Set<String> provs = new LinkedHashSet<>(), types = new LinkedHashSet<>();
            List<Major> ms = new ArrayList<>();
            for (Rec x : recs) {
                n[x.cat]++;
                n985 += x.s.f985;
                n211 += x.s.f211;
                syl += x.s.dual.isEmpty() ? 0 : 1;
                gb += x.s.nature.equals("公办") ? 1 : 0;
                provs.add(x.s.prov);
                types.add(x.s.type);
                for (int[] sm : x.majors) if (!ms.contains(d.major(sm[0]))) ms.add(d.major(sm[0]));
            }
            ms.sort(Comparator.comparingInt(mj -> mj.id));
            Rows pl = new Rows();
            for (Prov p : d.provinces) if (provs.contains(p.code)) pl.add(d.provItem(p));
            List<Map<String, Object>> configs = List.of(
                    m("property", "tag", "tagName", "院校特色", "tags", List.of("985", "211", "双一流")),
                    m("property", "nature", "tagName", "办学性质", "tags", List.of("公办", "民办")),
                    m("property", "typeName", "tagName", "院校类型", "tags", new ArrayList<>(types)));
            return m("schoolNum", recs.size(), "num985", n985, "num211", n211, "numSyl", syl, "numGB", gb, "numMB", recs.size() - gb,
                    "sprintNum", n[1], "safeNum", n[2], "chooseConfigs", configs, "provinceList", pl, "specialList", d.tree(ms));
        });

        on("article/types", r -> {
            Rows out = new Rows();
            for (Data.Named t : d.articleTypes) out.add(m("articleTypeId", t.id, "title", t.title));
            return m("articleTypeList", out);
        });
        on("article/list", r -> {
            String p = r.prov();
            int type = r.num("articleTypeId");
            return page(m(), "articleList", articles(a -> (type == 0 || a.type == type) && (a.prov.isEmpty() || a.prov.equals(p))), r.num("pageNo"), PAGE);
        });
        on("article/search", r -> {
            String kw = r.need("keyword", "请输入关键字");
            return page(m(), "articleList", articles(a -> has(a.title, kw) || has(a.content, kw)), r.num("pageNo"), PAGE);
        });
        on("paper/index", r -> {
            Rows out = new Rows();
            int papers = d.paperSubjects.get(String.valueOf(d.prov(r.prov()).type)).size() * d.years.size();
            for (Data.Named e : d.pastExams) out.add(m("type", e.type, "title", e.title, "content", e.content, "num", e.type == 1 ? papers : d.skills.size()));
            return m("pastExams", out);
        });
        on("paper/exams", r -> {
            String p = r.prov(), base = s.baseUrl() + "page/paper?p=" + p + "&y=";
            Rows out = new Rows();
            for (int y : desc(d.years)) {
                Rows infos = new Rows();
                for (String sub : d.paperSubjects.get(String.valueOf(d.prov(p).type))) {
                    String u = base + y + "&s=" + URLEncoder.encode(sub, StandardCharsets.UTF_8) + "&k=";
                    infos.add(m("subjectName", sub, "paperUrl", u + "paper", "answerUrl", u + "answer", "analysisUrl", u + "analysis", "year", y));
                }
                out.add(m("provinceCode", p, "year", y, "infos", infos));
            }
            return m("exams", out);
        });
        on("paper/skills", r -> {
            Rows out = new Rows();
            for (Data.Skill k : d.skills) out.add(m("url", s.baseUrl() + "page/skill?id=" + k.id, "createTime", k.time, "title", k.title));
            return m("skills", out);
        });

        on("vip/prices", r -> {
            User u = r.user();
            Rows out = new Rows();
            for (Data.Price p : d.vipPrices)
                out.add(m("recId", String.valueOf(p.recId), "type", p.type, "title", p.title, "desc", p.desc, "money", p.money, "months", p.months,
                        "product_id", "vip." + p.recId, "indate", LocalDate.now().plusMonths(p.months).toString(), "limitIntro", ""));
            return m("isVip", u == null ? 0 : u.vip, "vipTime", u == null ? "" : u.vipTime, "isLimitCoupon", 0, "rechargeList", out);
        });
        on("vip/pay", r -> {
            User u = r.login();
            Data.Price price = null;
            for (Data.Price p : d.vipPrices) if (p.recId == r.num("recId")) price = p;
            if (price == null) throw fail("请选择会员套餐");
            if (r.num("payWay") != 1 && r.num("payWay") != 2) throw fail("请选择支付方式");
            Order o = new Order();
            o.no = "SI" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (orders.size() + 1);
            o.user = u.id;
            o.recId = price.recId;
            o.payWay = r.num("payWay");
            o.money = price.money;
            o.title = price.title;
            o.time = now();
            orders.add(o);
            String nonce = Long.toHexString(random.nextLong()), ts = String.valueOf(System.currentTimeMillis() / 1000);
            // No payment is made or checked here: the handler only records the order, whose state
            // stays 0. The Alipay order string holds just the order number, the amount with two
            // decimals and the subject, with no app id and no signature, which the Alipay SDK
            // needs in an order string before it will start a payment.
            return m("kind", o.payWay, "orderNo", o.no,
                    "aliOrderString", o.payWay == 2 ? "out_trade_no=" + o.no + "&total_amount=" + String.format("%.2f", o.money) + "&subject=" + o.title : null,
                    "wxAppPay", o.payWay == 1 ? m("appid", "wx0000000000standin", "partnerid", "1900000000", "prepayid", "wx" + o.no, "packagea", "Sign=WXPay",
                            "noncestr", nonce, "timestamp", ts, "sign", Integer.toHexString((o.no + nonce + ts).hashCode())) : null);
        });
        on("order/list", r -> {
            int pageNo = r.arr.size() > 0 ? r.arr.get(0).getAsInt() : 1, state = r.arr.size() > 1 ? r.arr.get(1).getAsInt() : 0;
            Rows out = new Rows();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                if (state == 1 && o.state == 0 || state == 2 && o.state == 1 || state != 1 && state != 2)
                    out.add(m("orderNo", o.no, "userId", o.user, "title", o.title, "money", o.money, "payWay", o.payWay, "state", o.state, "stateName", o.state == 1 ? "已支付" : "待支付", "createTime", o.time));
            }
            return page(m(), "orderList", out, pageNo, 10);
        });
    }

    private List<Major> levelMajors(Req r, Predicate<Major> p) {
        List<Major> out = new ArrayList<>();
        for (Major mj : d.majors) if ((r.num("level") == 0 || mj.level == r.num("level")) && p.test(mj)) out.add(mj);
        return out;
    }
}
