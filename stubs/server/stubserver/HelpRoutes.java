/*
 * Replacement (stubs/) for the app's backend: help requests of the five kinds, their claims, and
 * help addresses, written from the app's callers (NeedhelpApi help calls, BuyerApi claim calls,
 * DemandFragment, DemandListActivity, the Help*Fragment forms, MineClaimFragment, HelpDetailsBinder).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.rc;

final class HelpRoutes {
    /** Cancelling a claim later than this costs the claimer the request's coins. */
    private static final long FREE_CANCEL_MS = 3 * 60 * 1000L;
    /** sclass numbering of HelpDetailsBinder: the first code of each category (1..5). */
    private static final int[] SCLASS_BASE = {0, 1, 5, 9, 14, 17};
    /** The parameter naming the kind inside each category (1..5). */
    private static final String[] SUB_PARAM = {"", "wnbb", "jhtx", "qgcd", "helpme_type", "jzwl"};

    private HelpRoutes() {
    }

    static void add(StubServer s) {
        Model md = s.model;

        for (String path : new String[]{"/admin/buyer/universal_help_insert.shtml", "/admin/buyer/planreminder_insert.shtml",
                "/admin/buyer/emotional_transmission_insert.shtml", "/admin/buyer/needhelp_insert.shtml",
                "/admin/buyer/witness_future_insert.shtml"})
            s.on(path, r -> insert(md, r));

        // needhelpType "" or 1..5; money "Y": only with money, needhelpReward "Y": only with coins,
        // sex "1"/"0": the publisher's sex. itemList = [{typelist, list, integral}, {total_count}].
        s.on("/admin/buyer/needhelp_list.shtml", r -> {
            Model.User me = md.user(r.s("user_id"));
            int[] perType = new int[5];
            List<Model.Help> found = new ArrayList<>();
            for (int i = md.helps.size() - 1; i >= 0; i--) {
                Model.Help h = md.helps.get(i);
                Model.User p = md.user(h.publisherId);
                if (h.state != 1 || p == null) continue;
                if (!r.s("school_id").isEmpty() && !r.s("school_id").equals(String.valueOf(p.schoolId))) continue;
                if (r.s("money").equals("Y") && Model.num(h.money) <= 0) continue;
                if (r.s("needhelpReward").equals("Y") && h.reward <= 0) continue;
                if ((r.s("sex").equals("0") || r.s("sex").equals("1")) && p.gender != r.i("sex")) continue;
                perType[h.category - 1]++;
                if (r.s("needhelpType").isEmpty() || r.s("needhelpType").equals(String.valueOf(h.category))) found.add(h);
            }
            int page = Math.max(1, r.i("page", 1)), size = Math.max(1, r.i("pageSize", 10));
            List<Object> rows = new ArrayList<>();
            for (Model.Help h : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
                Model.User p = md.user(h.publisherId);
                rows.add(m("id", h.id, "needhelpStatus", h.deadline < Model.now() ? "1" : "0", "times", h.deadline,
                        "type", String.valueOf(h.category), "needhelpType", String.valueOf(h.sub), "name", p.nickName,
                        "school", md.schoolName(p.schoolId), "content", h.f.get("needhelpContent"),
                        "needhelpTime", Model.time(h.created), "needhelpReward", h.reward, "money", h.money,
                        "photo", PageRoutes.url(r, p.photo), "sex", p.gender));
            }
            List<Object> types = new ArrayList<>();
            for (int n : perType) types.add(m("count", n));
            // integral > 0 opens the list: the user is a growth ambassador (VIP).
            int vip = me != null && me.level > 1 ? 1 : 0;
            return ok(Arrays.asList(m("typelist", types, "list", rows, "integral", vip), m("total_count", found.size())));
        });

        s.on("/admin/buyer/needhelp_see.shtml", r -> {
            Model.Help h = md.help(r.i("id"));
            if (h == null) return rc(1, "unknown request");
            Map<String, Object> out = details(md, h);
            out.put("needhelpType", String.valueOf(h.category));
            out.put("type", String.valueOf(h.sub));
            out.put("needhelpContent", h.f.get("needhelpContent"));
            return ok(out);
        });

        // user / mobile: the other side, the publisher for his claimer and the claimer for him.
        for (String side : new String[]{"rl", "fb"})
            s.on("/admin/buyer/" + side + "_needhelp_see.shtml", r -> {
                Model.Help h = md.help(r.i("id"));
                if (h == null) return rc(1, "unknown request");
                Model.User p = md.user(side.equals("rl") ? h.publisherId : h.claimerId);
                Map<String, Object> out = details(md, h);
                out.put("type", String.valueOf(h.category));
                out.put("sclass", String.format("%03d", SCLASS_BASE[h.category] + h.sub - 1));
                out.put("content", h.f.get("needhelpContent"));
                out.put("user", p == null ? "" : p.nickName);
                out.put("mobile", p == null ? "" : p.mobile);
                return ok(out);
            });

        // Claim: 0 ok, 1 failed, 2 own request, 3 expired.
        s.on("/admin/buyer/needhelp_rl.shtml", r -> {
            Model.Help h = md.help(r.i("id"));
            Model.User u = md.user(r.s("user_id"));
            if (h == null || u == null || h.state != 1) return rc(1, "cannot claim");
            if (h.publisherId == u.id) return rc(2, "own request");
            if (h.deadline < Model.now()) return rc(3, "expired");
            h.state = 2;
            h.claimerId = u.id;
            h.claimedAt = Model.now();
            return ok();
        });

        // The user's claims (state "" all, "2" in progress, "3" done) and published requests.
        s.on("/admin/buyer/my_rl_needhelp.shtml", r -> myList(md, r, true));
        s.on("/admin/buyer/my_fb_needhelp.shtml", r -> myList(md, r, false));

        // state "0": the claimer gives the request back; "3": done, the coins go to the claimer.
        s.on("/admin/buyer/needhelp_update.shtml", r -> {
            Model.Help h = md.help(r.i("id"));
            if (h == null || h.state != 2) return rc(1, "not in progress");
            Model.User claimer = md.user(h.claimerId);
            if (r.s("state").equals("0")) {
                if (Model.now() - h.claimedAt > FREE_CANCEL_MS)
                    md.addCoins(claimer, -Math.min(h.reward, md.balance(claimer)), "late cancel");
                h.state = 1;
                h.claimerId = 0;
                return ok();
            }
            if (r.s("state").equals("3")) {
                Model.User p = md.user(h.publisherId);
                int coins = Math.min(h.reward, md.balance(p));
                md.addCoins(p, -coins, "help reward");
                md.addCoins(claimer, coins, "help reward");
                h.state = 3;
                return ok();
            }
            return rc(1, "unknown state");
        });

        // type "1": the claimer drops a finished claim from his list; else the publisher deletes.
        s.on("/admin/buyer/needhelp_delete.shtml", r -> {
            Model.Help h = md.help(r.i("id"));
            if (h == null) return rc(1, "unknown request");
            if (r.s("type").equals("1")) {
                if (h.state != 3) return rc(1, "not done");
                h.claimHidden = true;
            } else {
                if (h.state == 2) return rc(1, "in progress");
                h.fbHidden = true;
                if (h.state == 1) md.helps.remove(h);
            }
            return ok();
        });

        s.on("/admin/buyer/helpAddress_inser.shtml", r -> {
            Model.User u = md.user(r.s("user_id"));
            if (u == null || r.s("address").isEmpty()) return rc(1, "missing data");
            Model.HelpAddr a = new Model.HelpAddr();
            a.id = md.next();
            a.userId = u.id;
            a.type = r.i("type");
            a.address = r.s("address");
            md.helpAddrs.add(a);
            return ok();
        });

        s.on("/admin/buyer/helpAddress_update.shtml", r -> {
            for (Model.HelpAddr a : md.helpAddrs)
                if (String.valueOf(a.id).equals(r.s("id")) && String.valueOf(a.userId).equals(r.s("user_id")) && !r.s("address").isEmpty()) {
                    a.address = r.s("address");
                    a.type = r.i("type", a.type);
                    return ok();
                }
            return rc(1, "unknown address");
        });

        s.on("/admin/buyer/helpAddress_delete.shtml", r ->
                md.helpAddrs.removeIf(a -> String.valueOf(a.id).equals(r.s("id"))) ? ok() : rc(1, "unknown address"));

        s.on("/admin/buyer/helpAddress_list.shtml", r -> {
            List<Object> l = new ArrayList<>();
            for (Model.HelpAddr a : md.helpAddrs)
                if (String.valueOf(a.userId).equals(r.s("user_id")) && (r.s("type").isEmpty() || String.valueOf(a.type).equals(r.s("type"))))
                    l.add(m("id", a.id, "name", a.address));
            return ok(l);
        });
    }

    /**
     * One insert for the five forms. The forms name the publisher differently (initiator or
     * school_id holds the user id, the phone or the token), so either names him. Money needs the
     * trade of a LevelOrder of that amount (type "9"), sent back as out_trade_no.
     */
    private static Object insert(Model md, StubServer.Req r) {
        int category = r.i("needhelpType");
        if (category < 1 || category > 5) return rc(1, "unknown kind");
        Model.User p = md.user(r.s("initiator"));
        if (p == null) p = md.user(r.s("school_id"));
        int sub = r.i(SUB_PARAM[category]);
        if (p == null || sub < 1) return rc(1, "missing data");
        double money = Math.max(0, Model.num(r.s("money")));
        if (money > 0) {
            Model.Pay pay = md.pay(r.s("out_trade_no"));
            if (pay == null || pay.used || !"9".equals(pay.type) || Math.abs(pay.amount - money) > 0.001)
                return rc(1, "money not paid");
            pay.used = true;
        }
        Model.Help h = new Model.Help();
        h.id = md.next();
        h.category = category;
        h.sub = sub;
        h.publisherId = p.id;
        h.created = Model.now();
        h.reward = Math.max(0, r.i("needhelpReward"));
        h.money = money > 0 ? String.valueOf(money) : "";
        for (String k : new String[]{"needhelpContent", "receipt_phone", "pickup_phone", "goods_type", "goods_money",
                "needhelpRemindertime", "ed_time", "accompany", "witness_msg", "contact_information", "rule_description",
                "originating", "destination", "game_id"})
            h.f.put(k, r.s(k));
        // A shared ride (校园拼车) says its way in originating and destination.
        if (h.f.get("needhelpContent").isEmpty() && !r.s("originating").isEmpty())
            h.f.put("needhelpContent", r.s("originating") + " → " + r.s("destination"));
        h.f.put("receipt_address", helpAddress(md, r.s("receit_address_id")));
        h.f.put("pickup_address", helpAddress(md, r.s("pickup_address_id")));
        // The request runs until its end time (or its start time); without one, for three days.
        long until = Model.parseTime(h.f.get("ed_time"));
        if (until < 0) until = Model.parseTime(h.f.get("needhelpRemindertime"));
        h.deadline = until < 0 ? h.created + 3 * 24 * 3600 * 1000L : until;
        md.helps.add(h);
        return ok();
    }

    private static String helpAddress(Model md, String id) {
        for (Model.HelpAddr a : md.helpAddrs) if (String.valueOf(a.id).equals(id)) return a.address;
        return "";
    }

    /** The fields both detail replies share. */
    private static Map<String, Object> details(Model md, Model.Help h) {
        Map<String, Object> out = m("needhelpReward", h.reward, "money", h.money.isEmpty() ? "0" : h.money);
        for (String k : new String[]{"game_id", "receipt_phone", "needhelpRemindertime", "ed_time", "accompany",
                "witness_msg", "pickup_phone", "receipt_address", "pickup_address", "goods_type", "goods_money",
                "contact_information"})
            out.put(k, h.f.get(k));
        return out;
    }

    private static Object myList(Model md, StubServer.Req r, boolean claims) {
        Model.User u = md.user(r.s("user_id"));
        if (u == null) return rc(1, "unknown user");
        List<Object> l = new ArrayList<>();
        for (int i = md.helps.size() - 1; i >= 0; i--) {
            Model.Help h = md.helps.get(i);
            boolean his = claims ? h.claimerId == u.id && !h.claimHidden : h.publisherId == u.id && !h.fbHidden;
            if (!his || !r.s("state").isEmpty() && !r.s("state").equals(String.valueOf(h.state))) continue;
            l.add(m("stateName", String.valueOf(h.state), "id", h.id, "title", h.f.get("needhelpContent"),
                    "needhelpReward", h.reward, "money", h.money.isEmpty() ? "0" : h.money));
        }
        return ok(l);
    }
}
