/*
 * Replacement (stubs/) for the app's backend: the "me" area — wallet and pay orders, ranks and
 * stars, tutors and membership, challenges — written from the app's callers (BuyerApi and the
 * mine screens: MineWalletActivity, MineHonorActivity, HonorMoreActivity, StarElectActivity,
 * StarGrowthActivity, MineTutor*Activity, OrderChallengeFragment, the pay screens).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.rc;

final class MineRoutes {
    private static final long DAY = 24 * 3600 * 1000L;
    /** The LevelOrder type the tutor deposit is paid under (handed to the app by teacher_select). */
    static final String TUTOR_PAY_TYPE = "7";

    private MineRoutes() {
    }

    static void add(StubServer s) {
        Model md = s.model;

        s.on("/admin/buyer/my_wallet.shtml", r -> {
            Model.User u = md.user(r.s("user_id"));
            if (u == null) return rc(1, "unknown user");
            return ok(m("reward", md.earned(u, 0), "use_reward", md.spent(u), "surplus_reward", md.balance(u),
                    "gold", Model.round2(u.gold)));
        });

        // A pay order: pay_money is the amount as SignUtils made it with signkey. type: "8" wallet
        // top-up, "9" help money, "10" club deposit, "7" tutor deposit. Returns the pay link.
        s.on("/wap/LevelOrder.shtml", r -> {
            double amount = PayCodec.amount(r.s("pay_money"), r.s("signkey"));
            Model.User u = md.user(r.s("user_id"));
            String type = r.s("type");
            if (u == null || amount <= 0 || !type.matches("7|8|9|10")) return rc(1, "bad pay order");
            return ShopRoutes.payReply(r, ShopRoutes.newPay(md, type, u.id, amount, r.s("signkey")));
        });

        // After the Alipay stand-in said "9000" the wallet sends gold = SignUtils.encrypt(amount,
        // orderNo) of its top-up; it credits once, for a paid top-up pay order of that amount.
        s.on("/app/updateGold.htm", r -> {
            Model.User u = md.user(r.s("id"));
            if (u == null) return rc(1, "unknown user");
            for (Model.Pay p : md.pays)
                if (p.paid && !p.used && "8".equals(p.type) && p.userId == u.id
                        && Math.abs(PayCodec.amount(r.s("gold"), p.key) - p.amount) < 0.001) {
                    p.used = true;
                    u.gold += p.amount;
                    return ok();
                }
            return rc(1, "no such top-up");
        });

        // Ranks by coins: type "" the user's school (school_id), otherwise all schools.
        s.on("/admin/buyer/total_rank.shtml", r -> rank(md, r, 0));
        s.on("/admin/buyer/day_rank.shtml", r -> rank(md, r, Model.startOfToday()));

        // The user's coins of each of the last 7 days, newest first.
        s.on("/admin/buyer/week_rank.shtml", r -> {
            Model.User u = md.user(r.s("user_id"));
            if (u == null) return rc(1, "unknown user");
            List<Object> l = new ArrayList<>();
            int max = 0;
            long today = Model.startOfToday();
            for (int i = 0; i < 7; i++) {
                long from = today - i * DAY;
                int n = md.earned(u, from) - md.earned(u, from + DAY);
                max = Math.max(max, n);
                l.add(m("time", Model.day(from).substring(5), "reward", n));
            }
            return ok(m("max", max, "list", l));
        });

        s.on("/admin/buyer/week_star_rank.shtml", r -> stars(md, 7, "周明星"));
        s.on("/admin/buyer/month_star_rank.shtml", r -> stars(md, 30, "月明星"));
        s.on("/admin/buyer/quarter_star_rank.shtml", r -> stars(md, 91, "季度明星"));
        s.on("/admin/buyer/semester_star_rank.shtml", r -> stars(md, 182, "学期明星"));

        // Club members of a role by coins: star_type 1 策划 (role 1), 2 宣传 (4), 3 行动 (3).
        s.on("/admin/buyer/star_of_scheming.shtml", r -> {
            int role = r.s("star_type").equals("1") ? 1 : r.s("star_type").equals("2") ? 4 : r.s("star_type").equals("3") ? 3 : -1;
            if (role < 0) return rc(1, "unknown star type");
            List<Model.User> l = new ArrayList<>();
            for (Model.Member mb : md.members) {
                Model.User u = md.user(mb.userId);
                if (mb.role == role && !l.contains(u)) l.add(u);
            }
            l.sort(Comparator.comparingInt((Model.User u) -> -md.earned(u, 0)));
            List<Object> rows = new ArrayList<>();
            for (Model.User u : l) rows.add(m("nickname", u.nickName, "reward", md.earned(u, 0)));
            return ok(m("rule", md.growthRule, "list", rows));
        });

        s.on("/app/port/teacher_all.shtml", r -> {
            List<Object> l = new ArrayList<>();
            List<String> types = new ArrayList<>();
            for (Model.Tutor t : md.tutors) if (!types.contains(t.type)) types.add(t.type);
            for (String type : types) {
                List<Object> items = new ArrayList<>();
                String name = "";
                for (Model.Tutor t : md.tutors)
                    if (t.type.equals(type)) {
                        items.add(tutorRow(r, t));
                        name = t.typeName;
                    }
                l.add(m("type_name", name, "type", type, "item", items));
            }
            return ok(l);
        });

        s.on("/app/port/teacher_list.shtml", r -> {
            List<Object> l = new ArrayList<>();
            for (Model.Tutor t : md.tutors) if (t.type.equals(r.s("type"))) l.add(tutorRow(r, t));
            return ok(l);
        });

        s.on("/app/port/teacher_info.shtml", r -> {
            Model.Tutor t = md.tutor(r.s("id"));
            if (t == null) return rc(1, "unknown tutor");
            List<String> photos = new ArrayList<>();
            for (String p : t.photos) photos.add(PageRoutes.url(r, p));
            return ok(m("id", String.valueOf(t.id), "background", PageRoutes.url(r, t.background), "img", PageRoutes.url(r, t.img),
                    "name", t.name, "address", t.address, "professional", t.professional, "content", t.content,
                    "tag", t.tag, "photos", photos));
        });

        // The tutor's deposit ("need"), encoded with the first 16 characters of signkey.
        s.on("/app/port/teacher_select.shtml", r -> {
            Model.Tutor t = md.tutor(r.s("choose_id"));
            Model.User u = md.user(r.s("user_id"));
            if (t == null || u == null) return rc(1, "unknown tutor");
            String key = UUID.randomUUID().toString().replace("-", "");
            return ok(m("need", PayCodec.encode(t.need, key.substring(0, 16)), "signkey", key, "type", TUTOR_PAY_TYPE,
                    "user", m("photo", PageRoutes.url(r, u.photo), "username", u.nickName),
                    "teacher", m("img", PageRoutes.url(r, t.img), "name", t.name, "qq", t.qq, "mobile", t.mobile,
                            "type", t.typeName, "content", t.content)));
        });

        // Becoming a growth ambassador (VIP) with this tutor: need is the plain deposit; a deposit
        // needs its paid tutor pay order. -1: already an ambassador.
        s.on("/app/port/teacher_choose.shtml", r -> {
            Model.Tutor t = md.tutor(r.s("choose_id"));
            Model.User u = md.user(r.s("user_id"));
            if (t == null || u == null) return rc(1, "unknown tutor");
            if (u.level > 1) return rc(-1, "already a member");
            double need = Model.num(t.need);
            if (Math.abs(Model.num(r.s("need")) - need) > 0.001) return rc(1, "wrong deposit");
            if (need > 0) {
                Model.Pay paid = null;
                for (Model.Pay p : md.pays)
                    if (p.paid && !p.used && TUTOR_PAY_TYPE.equals(p.type) && p.userId == u.id && Math.abs(p.amount - need) < 0.001) paid = p;
                if (paid == null) return rc(1, "deposit not paid");
                paid.used = true;
                u.integrity += need;
            }
            u.level = 2;
            u.teacherId = t.id;
            return ok();
        });

        // The challenges the user signed up for on the courage pages; item id = the sign-up.
        s.on("/app/courage/courageALL_list.shtml", r -> {
            Model.User u = md.user(r.s("user_id"));
            if (u == null) return rc(1, "unknown user");
            List<Object> l = new ArrayList<>();
            for (Model.Challenge c : md.challenges) {
                List<Object> items = new ArrayList<>();
                for (int[] j : md.courageJoins)
                    for (Model.Job job : c.jobs)
                        if (j[1] == u.id && j[2] == job.id) items.add(m("job", job.job, "id", j[0]));
                if (!items.isEmpty()) l.add(m("header", c.header, "type", c.type, "item", items));
            }
            return ok(l);
        });

        s.on("/app/courage/delete.shtml", r ->
                md.courageJoins.removeIf(j -> String.valueOf(j[0]).equals(r.s("id"))) ? ok() : rc(1, "unknown sign-up"));
    }

    private static Map<String, Object> tutorRow(StubServer.Req r, Model.Tutor t) {
        return m("id", String.valueOf(t.id), "img", PageRoutes.url(r, t.img), "name", t.name, "content", t.content, "tag", t.tag);
    }

    /** Users ranked by coins earned since the given time; "me" is the asking user. */
    private static Object rank(Model md, StubServer.Req r, long since) {
        Model.User me = md.user(r.s("user_id"));
        List<Model.User> l = new ArrayList<>();
        for (Model.User u : md.users)
            if (md.profileComplete(u) && (!r.s("type").isEmpty() || r.s("school_id").equals(String.valueOf(u.schoolId)))) l.add(u);
        l.sort(Comparator.comparingInt((Model.User u) -> -md.earned(u, since)));
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < l.size() && i < 50; i++) {
            Model.User u = l.get(i);
            rows.add(m("rownum", i + 1, "photo", PageRoutes.url(r, u.photo), "username", u.nickName,
                    "school", md.schoolName(u.schoolId), "reward", md.earned(u, since)));
        }
        Object mine = me == null ? null : m("photo", PageRoutes.url(r, me.photo), "nickName", me.nickName,
                "username", me.nickName, "school", md.schoolName(me.schoolId),
                "rownum", l.contains(me) ? l.indexOf(me) + 1 : "-", "reward", md.earned(me, since),
                "dayReward", md.earned(me, Model.startOfToday()));
        return ok(m("list", rows, "me", mine));
    }

    private static Object stars(Model md, int days, String title) {
        long since = Model.now() - days * DAY;
        List<Model.User> l = new ArrayList<>(md.users);
        l.removeIf(u -> md.earned(u, since) <= 0);
        l.sort(Comparator.comparingInt((Model.User u) -> -md.earned(u, since)));
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < l.size() && i < 10; i++)
            rows.add(m("nick_name", l.get(i).nickName, "title", md.schoolName(l.get(i).schoolId) + " " + title,
                    "rewart", md.earned(l.get(i), since)));
        return ok(m("rule", md.starRule, "list", rows));
    }
}
