/*
 * Replacement (stubs/) for the app's backend: its in-memory data, written from the app's callers.
 * The seed (stubs/data/stub-seed.json) fills the non-transient fields; the transient ones are made
 * by the app's calls. No reviewer works here, so what the app submits for review (clubs, activities,
 * stores, student cards) is approved as it arrives.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Model {
    // ---- seed: what no screen creates ----
    List<School> schools = new ArrayList<>();
    List<Store> stores = new ArrayList<>();
    List<GoodsClass> goodsClasses = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<ClubType> clubTypes = new ArrayList<>();
    List<Tutor> tutors = new ArrayList<>();
    List<Meeting> meetings = new ArrayList<>();
    List<Ad> ads = new ArrayList<>();
    List<Challenge> challenges = new ArrayList<>();
    JsonObject version = new JsonObject();
    String starRule = "", growthRule = "";
    int dailyReward = 5;

    // ---- made by the app's calls ----
    transient List<User> users = new ArrayList<>();
    transient Map<String, String> smsCodes = new HashMap<>();
    transient List<Coin> coins = new ArrayList<>();
    transient List<Cart> carts = new ArrayList<>();
    transient List<Address> addresses = new ArrayList<>();
    transient List<Order> orders = new ArrayList<>();
    transient List<Pay> pays = new ArrayList<>();
    transient List<HelpAddr> helpAddrs = new ArrayList<>();
    transient List<Help> helps = new ArrayList<>();
    transient List<Club> clubs = new ArrayList<>();
    transient List<Member> members = new ArrayList<>();
    transient List<Act> acts = new ArrayList<>();
    transient List<Dyn> dyns = new ArrayList<>();
    transient List<Comment> comments = new ArrayList<>();
    transient List<String[]> feedback = new ArrayList<>();
    transient List<int[]> courageJoins = new ArrayList<>();
    transient Map<String, byte[]> uploads = new HashMap<>();
    transient int clubVersion = 1;
    private transient int seq = 1000;

    static class School { int id; String name; List<Building> buildings = new ArrayList<>(); }
    static class Building { int id; String name; int floors; }
    /** buildingId -1: a store for the whole campus, listed among the buildings; ownerMobile: the seed's owner, who registers with it. */
    static class Store { int id, schoolId, buildingId, floor, state = 15, ownerId; String name = "", photo = "", owner = "", ownerMobile = "", hxName = "", address = "", studentCard = ""; }
    static class GoodsClass { int id; String name, photo = ""; boolean party; }
    /** suit: the kind of suit a party goods is sold as, get_goods_suits_all's type ("1" party, "0" birthday). */
    static class Goods { int id, storeId, classId, reward, inventory, salenum; String name, photo = "", details = "", suit = ""; double price, rebatePrice; }
    static class ClubType { int id; String name, img = ""; }
    static class Tutor { int id; String type, typeName, name, img = "", background = "", address = "", professional = "", content = "", qq = "", mobile = "", need = "0"; List<String> tag = new ArrayList<>(), photos = new ArrayList<>(); }
    static class Meeting { int id; String name, type = "", address = "", time = "", img = "", details = "", button = "查看"; }
    static class Ad { int id; String position, img = "", title = "", time = "", content = ""; }
    static class Challenge { String type, header; List<Job> jobs = new ArrayList<>(); }
    static class Job { int id; String job; }

    static class User {
        int id, schoolId, level = 1, teacherId, gender = -1, approve = 3;
        String mobile, password, token = "", nickName = "", trueName = "", birthday = "", dormitory = "", interest = "",
                qq = "", weiXin = "", sinaOpenid = "", demand = "", idNumber = "", photo = "", studentCard = "",
                xinGeToken = "", lastDailyReward = "";
        double gold, integrity;
        /** The chat account's password: the one given at registration, kept after resets. */
        String chatPassword;
    }
    /** One change of a user's 成长币 (coins). */
    static class Coin { int userId, amount; long time; String why; }
    static class Cart { int id, userId, goodsId, count; }
    static class Address { int id, userId; String name, mobile, area; }
    /** Order states: 10 unpaid, 20 paid (to ship), 30 shipped, 40 done, 0 cancelled/refunded. */
    static class Order { int id, userId, status = 10, rewardUsed; String num, receiver, mobile, area; double total; List<Line> lines = new ArrayList<>(); long time; boolean deleted; }
    static class Line { int goodsId, storeId, count; String name, photo; double price; }
    /** A pay link handed out (LevelOrder, wap_alipay_submit); paid only when the Alipay stand-in notifies. */
    static class Pay { String no, prestr, type, key, orderNum = ""; int userId; double amount; boolean paid, used; }
    static class HelpAddr { int id, userId, type; String address; }
    /** Help request states: 1 open, 2 claimed, 3 done. category 1..5, sub the kind inside it. */
    static class Help { int id, category, sub, publisherId, claimerId, state = 1, reward; String money; Map<String, String> f = new HashMap<>(); long created, deadline, claimedAt; boolean claimHidden, fbHidden; }
    static class Club { int id, typeId, schoolId, ownerId; String name, message, feature, share, publish, comment, img = "", groupId; long created; }
    /** role: 0 member, 1 策划 (machinate), 3 行动 (operation), 4 宣传 (publicity). */
    static class Member { int id, clubId, userId, role; }
    static class Act { int id, clubId, userId, attendee, charge; String name, address, describle, begin, end, homeImg = "", detailImg = "", money; long created; boolean cancelled; Set<Integer> joined = new LinkedHashSet<>(); }
    static class Dyn { int id, clubId, userId; String content; List<String> imgs = new ArrayList<>(); long time; Set<Integer> favours = new HashSet<>(); }
    static class Comment { int id, dynId, userId; String content; long time; }

    int next() {
        return ++seq;
    }

    static Model load() throws IOException {
        InputStream in = Model.class.getResourceAsStream("/stub-seed.json");
        if (in == null) in = new FileInputStream(new File("stubs/data/stub-seed.json"));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return StubServer.GSON.fromJson(r, Model.class);
        }
    }

    // ---- lookups ----

    /** The user named by an id, a mobile number or a login token (the app sends each of these as "user"). */
    User user(String key) {
        if (key == null || key.isEmpty()) return null;
        for (User u : users)
            if (key.equals(String.valueOf(u.id)) || key.equals(u.mobile) || key.equals(u.token)) return u;
        return null;
    }

    User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    School school(int id) {
        for (School s : schools) if (s.id == id) return s;
        return null;
    }

    String schoolName(int id) {
        School s = school(id);
        return s == null ? "" : s.name;
    }

    Store store(int id) {
        for (Store s : stores) if (s.id == id) return s;
        return null;
    }

    Store storeOf(User u) {
        for (Store s : stores) if (u != null && s.ownerId == u.id) return s;
        return null;
    }

    Goods goods(int id) {
        for (Goods g : goods) if (g.id == id) return g;
        return null;
    }

    GoodsClass goodsClass(int id) {
        for (GoodsClass c : goodsClasses) if (c.id == id) return c;
        return null;
    }

    Tutor tutor(String id) {
        for (Tutor t : tutors) if (String.valueOf(t.id).equals(id)) return t;
        return null;
    }

    Club club(int id) {
        for (Club c : clubs) if (c.id == id) return c;
        return null;
    }

    Member member(int clubId, int userId) {
        for (Member m : members) if (m.clubId == clubId && m.userId == userId) return m;
        return null;
    }

    List<Member> membersOf(int clubId) {
        List<Member> l = new ArrayList<>();
        for (Member m : members) if (m.clubId == clubId) l.add(m);
        return l;
    }

    Act act(int id) {
        for (Act a : acts) if (a.id == id) return a;
        return null;
    }

    Help help(int id) {
        for (Help h : helps) if (h.id == id) return h;
        return null;
    }

    Order order(String idOrNum) {
        for (Order o : orders)
            if (!o.deleted && (idOrNum.equals(String.valueOf(o.id)) || idOrNum.equals(o.num))) return o;
        return null;
    }

    Pay pay(String no) {
        for (Pay p : pays) if (p.no.equals(no)) return p;
        return null;
    }

    // ---- coins (成长币) ----

    void addCoins(User u, int amount, String why) {
        if (u == null || amount == 0) return;
        Coin c = new Coin();
        c.userId = u.id;
        c.amount = amount;
        c.time = now();
        c.why = why;
        coins.add(c);
    }

    int balance(User u) {
        return earned(u, 0) - spent(u);
    }

    /** Coins earned since the given time. */
    int earned(User u, long since) {
        int sum = 0;
        for (Coin c : coins)
            if (u != null && c.userId == u.id && c.amount > 0 && c.time >= since && !"refund".equals(c.why)) sum += c.amount;
        return sum;
    }

    int spent(User u) {
        int sum = 0;
        for (Coin c : coins)
            if (u != null && c.userId == u.id && (c.amount < 0 || "refund".equals(c.why))) sum -= c.amount;
        return sum;
    }

    /** A growth grade from the coins earned: one grade per 100. */
    String grade(User u) {
        return String.valueOf(1 + earned(u, 0) / 100);
    }

    /** A user's place among the users of his school by coins earned, 1 = first. */
    int rank(User u) {
        int place = 1;
        for (User o : users) if (o.schoolId == u.schoolId && earned(o, 0) > earned(u, 0)) place++;
        return place;
    }

    boolean profileComplete(User u) {
        return !u.nickName.isEmpty() && u.schoolId > 0;
    }

    // ---- small helpers ----

    static long now() {
        return System.currentTimeMillis();
    }

    static long startOfToday() {
        return parseTime(day(now()));
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    /** The moment a date text names, -1 when it is no date. */
    static long parseTime(String s) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"}) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(f);
                fmt.setLenient(false);
                return fmt.parse(s.trim()).getTime();
            } catch (Exception ignored) {
            }
        }
        return -1;
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
