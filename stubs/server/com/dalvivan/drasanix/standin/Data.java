package com.dalvivan.drasanix.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

import static com.dalvivan.drasanix.standin.StandInServer.m;
import com.dalvivan.drasanix.standin.StandInServer.Rows;

/**
 * The stand-in's data set, read from standin-data.json on the class path, and what is computed
 * from it: the rank for a score, school and major lines, plans, subject requirements, the chance
 * of admission and the recommendations.
 */
final class Data {
    static final class Prov { String code, name; int type; List<City> cities; }
    static final class City { int id; String name; List<Dist> districts; }
    static final class Dist { int id; String name; }
    static final class News { int id; String title, content; }
    /** st: doctor, doctor2, master, master2, subjects, key subjects, academicians, labs, features, men %, employ %, further %. */
    static final class School { int id, f985, f211, founded, r1, r2; String name, code, prov, city, dual, level, type, nature, belong, area, intro; int[] st; List<News> news; int[][] majors; }
    static final class Major { int id, level, since, arts, boy; String name, code, l1, l2, degree, years, detail, course; List<String> req; String[][] trades, areas; }
    static final class Job { int id; String cat, name, course, knowledge, job, prospect, task; int[] majors; }
    static final class Article { int id, type, views; String prov, title, time, tag, content; }
    static final class Notice { int id; String prov, title, subtitle, time, author, content; }
    static final class Skill { int id; String title, time, content; }
    static final class Price { int recId, type, months; String title, desc; double money; }
    static final class Named { int id, type; String title, content; }
    static final class Version { String versionName, content; int versionCode, isForce; }
    /** A school reachable for a candidate, with its eligible majors and their chances. */
    static final class Rec { School s; String prov; int rate, cat; List<int[]> majors = new ArrayList<>(); Map<Integer, Integer> rates = new HashMap<>(); }

    List<String> middleSchools;
    List<Integer> years;
    List<String> batches;
    List<Prov> provinces;
    List<School> schools;
    List<Major> majors;
    List<Job> jobs;
    List<Article> articles;
    List<Notice> notifications;
    List<Skill> skills;
    List<Named> articleTypes, pastExams;
    Map<String, List<String>> paperSubjects;
    List<Price> vipPrices;
    Version version;
    Map<String, String> contents;
    List<String[]> yeji;
    JsonArray controlLines, rankTables, schoolLines;
    transient Map<String, int[]> ctrl, ranks, lines;

    static Data load() {
        Data d = new Gson().fromJson(new InputStreamReader(Data.class.getResourceAsStream("/standin-data.json"), StandardCharsets.UTF_8), Data.class);
        d.ctrl = index(d.controlLines, 3);
        d.ranks = index(d.rankTables, 4);
        d.lines = index(d.schoolLines, 3);
        return d;
    }

    /** Keys each row by its first n cells joined with '|', the rest being numbers, in the data's order. */
    private static Map<String, int[]> index(JsonArray rows, int n) {
        Map<String, int[]> map = new LinkedHashMap<>();
        for (JsonElement e : rows) {
            JsonArray row = e.getAsJsonArray();
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < n; i++) key.append(i > 0 ? "|" : "").append(row.get(i).getAsString());
            int[] v = new int[row.size() - n];
            for (int i = n; i < row.size(); i++) v[i - n] = row.get(i).getAsInt();
            map.put(key.toString(), v);
        }
        return map;
    }

    int last() { return years.get(years.size() - 1); }

    Prov prov(String code) {
        for (Prov p : provinces) if (p.code.equals(code)) return p;
        return null;
    }

    String provName(String code) { Prov p = prov(code); return p == null ? "" : p.name; }

    School school(int id) {
        for (School s : schools) if (s.id == id) return s;
        return null;
    }

    Major major(int id) {
        for (Major m : majors) if (m.id == id) return m;
        return null;
    }

    /** Subject types of a province: 文理 (type 1), 物理类/历史类 (3+1+2, type 4), else one 综合. */
    List<String> types(String prov) {
        Prov p = prov(prov);
        int t = p == null ? 2 : p.type;
        return t == 1 ? List.of("理科", "文科") : t == 4 ? List.of("物理类", "历史类") : List.of("综合");
    }

    String typeFor(String prov, String subjects) {
        List<String> t = types(prov);
        boolean arts = subjects != null && (subjects.startsWith("历史") || subjects.startsWith("文"));
        return t.size() > 1 && arts ? t.get(1) : t.get(0);
    }

    static boolean allows(Major m, String type) {
        boolean arts = type.equals("文科") || type.equals("历史类"), sci = type.equals("理科") || type.equals("物理类");
        return !(arts && m.req.contains("物理")) && !(sci && m.req.contains("历史"));
    }

    /** Control line of a batch, 0 when the table lacks it. */
    int ctrl(String prov, int year, String type, String batch) {
        int[] v = ctrl.get(prov + "|" + year + "|" + type);
        int i = batches.indexOf(batch);
        return v == null || i < 0 ? 0 : v[i];
    }

    /** The rank for a score (at least 1), 0 when there is no table. */
    int rank(String prov, int year, String bz, String type, int score) {
        int c = count(prov, year, bz, type, score);
        return c < 0 ? 0 : Math.max(1, c);
    }

    /** Candidates of the table scoring at least score, -1 when there is no table. */
    int count(String prov, int year, String bz, String type, int score) {
        int[] t = ranks.get(prov + "|" + year + "|" + bz + "|" + type);
        if (t == null || score <= 0) return -1;
        int top = t[0], step = t[1], n = t.length - 2;
        double c;
        if (score >= top) c = t[2] * (750.0 - score) / (750 - top);
        else {
            int i = Math.min((top - score) / step, n - 2);
            int s = top - i * step;
            c = t[2 + i] + (t[3 + i] - t[2 + i]) * (double) (s - score) / step;
            if (score < top - (n - 1) * step) c = t[n + 1];
        }
        return (int) Math.round(c);
    }

    int rank(String prov, String type, int score) { return rank(prov, last(), "普通类", type, score); }

    /** Lowest admitted score of the school in a province, year and subject type, or null. */
    Integer line(School s, String prov, String type, int year) {
        int[] v = lines.get(s.id + "|" + prov + "|" + type);
        int i = years.indexOf(year);
        return v == null || i < 0 ? null : v[i];
    }

    /** A major's line: the school line plus its offset, when the major admits the type that year. */
    Integer line(School s, int[] sm, String prov, String type, int year) {
        Major m = major(sm[0]);
        Integer base = line(s, prov, type, year);
        return base == null || !allows(m, type) || m.since > year ? null : base + sm[1];
    }

    /** Places of a major planned in a province: a share of the school's plan, more at home. */
    int plan(School s, int[] sm, String prov, int year) {
        if (major(sm[0]).since > year) return 0;
        int n = Math.max(2, sm[2] * (s.prov.equals(prov) ? 30 : 6 + (prov.hashCode() & 7)) / 100);
        return year < last() ? Math.max(1, n * 9 / 10) : n;
    }

    static String batch(School s) { return s.level.equals("本科") ? "本科批" : "高职专科批"; }

    /** Subject requirement of a major as the province reads it: first, second, short name, text. */
    String[] req(Major m, String prov) {
        Prov p = prov(prov);
        if (p == null || p.type == 1 || m.req.isEmpty()) return new String[]{"不限", "不限", "不限", "不限"};
        String all = String.join("+", m.req);
        if (p.type != 4) return new String[]{"不限", all, all, "须选考" + String.join("和", m.req)};
        String first = m.req.contains("物理") ? "物理" : m.req.contains("历史") ? "历史" : "不限";
        List<String> rest = new ArrayList<>(m.req);
        rest.remove(first);
        String to = rest.isEmpty() ? "不限" : String.join("+", rest);
        return new String[]{first, to, all, "首选" + first + "，再选" + to};
    }

    /** Whether the chosen subjects (any separators) cover the major's requirement; none chosen covers all. */
    static boolean reqMet(Major m, String subjects) {
        if (subjects == null || subjects.isEmpty()) return true;
        for (String r : m.req) if (!subjects.contains(r)) return false;
        return true;
    }

    /** Chance (1-99) from the candidate's rank against the ranks of the past lines, 0 without data. */
    int chance(String prov, String type, int score, IntFunction<Integer> lineOfYear) {
        int ur = rank(prov, type, score);
        double sum = 0;
        int n = 0;
        for (int y : years) {
            Integer l = lineOfYear.apply(y);
            if (l != null) { sum += rank(prov, y, "普通类", type, l); n++; }
        }
        if (ur == 0 || n == 0) return 0;
        double lr = sum / n;
        return (int) Math.max(1, Math.min(99, Math.round(50 + 100 * (lr - ur) / lr)));
    }

    static int category(int rate) { return rate < 45 ? 1 : rate < 80 ? 2 : 3; }

    static String advice(int rate) {
        return rate < 10 ? "录取希望较小" : rate < 45 ? "可以冲刺" : rate < 80 ? "较为稳妥" : "可作保底";
    }

    /** Schools within reach of a candidate (chance of 10 or more), best lines first. */
    List<Rec> recommend(String prov, String type, int score, String subjects, String batch) {
        List<Rec> out = new ArrayList<>();
        boolean newExam = prov(prov) != null && prov(prov).type != 1;
        for (School s : schools) {
            if (batch != null && (batch.contains("本科") && !s.level.equals("本科") || batch.contains("专科") && !s.level.equals("专科"))) continue;
            Rec r = new Rec();
            r.s = s;
            r.prov = prov;
            for (int[] sm : s.majors) {
                if (line(s, sm, prov, type, last()) == null || newExam && !reqMet(major(sm[0]), subjects)) continue;
                int rate = chance(prov, type, score, y -> line(s, sm, prov, type, y));
                r.majors.add(sm);
                r.rates.put(sm[0], rate);
                r.rate = Math.max(r.rate, rate);
            }
            if (r.rate >= 10) { r.cat = category(r.rate); out.add(r); }
        }
        out.sort((a, b) -> line(b.s, prov, type, last()) - line(a.s, prov, type, last()));
        return out;
    }

    boolean tagMatch(School s, String property, String value) {
        if (StandInServer.all(value)) return true;
        switch (property == null ? "" : property) {
            case "tag": return value.equals("985") ? s.f985 == 1 : value.equals("211") ? s.f211 == 1 : value.equals(s.dual);
            case "nature": return value.equals(s.nature);
            case "typeName": return value.equals(s.type);
            case "level": return value.equals(s.level);
            default: return true;
        }
    }

    static String tags(School s) {
        return ((s.f985 == 1 ? "985 " : "") + (s.f211 == 1 ? "211 " : "") + s.dual).trim();
    }

    /** Every field the school items of the answer beans read. */
    Map<String, Object> schoolItem(School s) {
        return m("schoolId", s.id, "name", s.name, "admissionsName", s.name, "codeEnroll", s.code, "typeName", s.type,
                "natureName", s.nature, "belong", s.belong, "dualClassName", s.dual, "provinceName", provName(s.prov),
                "cityName", s.city, "tagName", tags(s), "levelName", s.level, "is985", s.f985, "is211", s.f211,
                "f985", s.f985, "f211", s.f211, "ranking", String.valueOf(s.r1), "year", last());
    }

    List<Map<String, Object>> rankList(School s) {
        return List.of(m("title", "综合实力排名", "rank", String.valueOf(s.r1)), m("title", "就业质量排名", "rank", String.valueOf(s.r2)));
    }

    Map<String, Object> provItem(Prov p) { return m("provinceCode", p.code, "provinceName", p.name, "type", p.type); }

    Rows provList() {
        Rows out = new Rows();
        for (Prov p : provinces) out.add(provItem(p));
        return out;
    }

    /** Majors of a level as the three-level tree SpecialListBean reads (门类 > 专业类 > 专业). */
    Rows tree(List<Major> list) {
        Map<String, Map<String, Rows>> t = new LinkedHashMap<>();
        for (Major m : list)
            t.computeIfAbsent(m.l1, k -> new LinkedHashMap<>()).computeIfAbsent(m.l2, k -> new Rows())
                    .add(m("specialId", m.id, "name", m.name));
        Rows out = new Rows();
        t.forEach((l1, l2s) -> {
            Rows l3 = new Rows();
            l2s.forEach((l2, infos) -> l3.add(m("level3Name", l2, "infoList", infos)));
            out.add(m("level2Name", l1, "level3List", l3));
        });
        return out;
    }

    /** Grade of the i-th school (by ranking) among those offering a major. */
    static String grade(int i) { return i == 0 ? "A+" : i < 3 ? "A" : i < 6 ? "B+" : "B"; }
}
