/*
 * Replacement (stubs/) for the app's backend: schools, the home page, ads and meetings, and clubs
 * (types, members and roles, activities and sign-ups, posts with likes and comments), written from
 * the app's callers (ClubApi and the home, party and club screens).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.rc;

final class ClubRoutes {
    private ClubRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void add(StubServer s) {
        Model md = s.model;

        s.on("/app/port/SchoolList.shtml", r -> {
            List<Object> l = new ArrayList<>();
            for (Model.School sc : md.schools) l.add(m("school_id", sc.id, "school_name", sc.name));
            return ok(l);
        });

        // Club activities of the school, and the parties (meetings).
        s.on("/app/port/index_data.shtml", r -> {
            List<Object> acts = new ArrayList<>(), parties = new ArrayList<>();
            for (int i = md.acts.size() - 1; i >= 0 && acts.size() < 10; i--) {
                Model.Act a = md.acts.get(i);
                Model.Club c = md.club(a.clubId);
                if (!a.cancelled && c != null && (r.s("school_id").isEmpty() || r.s("school_id").equals(String.valueOf(c.schoolId))))
                    acts.add(m("id", a.id, "title", a.name, "content", a.describle, "fbtime", Model.time(a.created),
                            "play_num", a.joined.size(), "img", PageRoutes.url(r, a.homeImg)));
            }
            for (Model.Meeting mt : md.meetings) parties.add(m("title", mt.name, "button", mt.button, "id", mt.id));
            return ok(m("item1", m("header", "俱乐部活动", "list", acts), "item2", m("header", "", "list", new ArrayList<>()),
                    "item3", m("header", "派对定制", "list", parties)));
        });

        // id is the ad position ("33" home, "34" party).
        s.on("/app/index_ad.shtml", r -> {
            List<Object> l = new ArrayList<>();
            for (Model.Ad ad : md.ads)
                if (ad.position.equals(r.s("id"))) l.add(m("img_url", PageRoutes.url(r, ad.img), "id", ad.id));
            return ok(l);
        });

        s.on("/app/index_ad_info.shtml", r -> {
            for (Model.Ad ad : md.ads)
                if (String.valueOf(ad.id).equals(r.s("id"))) return ok(m("title", ad.title, "time", ad.time, "content", ad.content));
            return rc(1, "unknown ad");
        });

        s.on("/app/meeting_list.htm", r -> {
            List<Object> l = new ArrayList<>();
            for (Model.Meeting mt : md.meetings)
                l.add(m("id", mt.id, "meetingName", mt.name, "type", mt.type, "meetingAddress", mt.address,
                        "addTime", mt.time, "img", PageRoutes.url(r, mt.img)));
            return ok(l);
        });

        s.on("/app/meeting_view.htm", r -> {
            for (Model.Meeting mt : md.meetings)
                if (String.valueOf(mt.id).equals(r.s("id")))
                    return ok(m("meetingName", mt.name, "type", mt.type, "addTime", mt.time, "details", mt.details));
            return rc(1, "meeting not found");
        });

        s.on("/app/clubType_list.htm", r -> {
            List<Object> l = new ArrayList<>();
            for (Model.ClubType t : md.clubTypes) l.add(m("id", t.id, "name", t.name, "imgUrl", PageRoutes.url(r, t.img)));
            return ok(l);
        });

        // Recommended: the activities of the clubs chosen by school and type, sorted by the clubs'
        // members (number) or girl members (goddessNumber), "asc"/"desc".
        s.on("/app/club_list.htm", r -> {
            List<Object> l = new ArrayList<>();
            for (Model.Club c : clubs(md, r.s("schoolId"), r.s("typeId"), "", r.s("number"), r.s("goddessNumber")))
                for (Model.Act a : md.acts)
                    if (a.clubId == c.id && !a.cancelled)
                        l.add(m("activityId", a.id, "clubId", c.id, "clubName", c.name, "activityStatus", status(a),
                                "activityName", a.name, "date", a.begin, "activityHomepagePicturets", PageRoutes.url(r, a.homeImg)));
            return ok(l);
        });

        s.on("/app/club_findByType.htm", r -> {
            List<Object> l = new ArrayList<>();
            for (Model.Club c : clubs(md, r.s("schoolId"), r.s("id"), r.s("activityCount"), r.s("number"), r.s("goddessNumber")))
                l.add(m("id", c.id, "clubName", c.name, "clubMessage", c.message, "clubImg", PageRoutes.url(r, c.img)));
            return ok(l);
        });

        // id "" creates a club (its maker is its president); an id updates that club.
        s.on("/app/club_save.htm", r -> {
            if (!r.s("id").isEmpty()) {
                Model.Club c = md.club(r.i("id"));
                if (c == null || r.s("clubName").isEmpty()) return rc(1, "unknown club");
                text(c, r);
                c.img = PageRoutes.keep(md, r, "img", c.img);
                md.clubVersion++;
                return ok();
            }
            Model.User u = md.user(r.s("userId"));
            boolean typeKnown = false;
            for (Model.ClubType t : md.clubTypes) typeKnown |= t.id == r.i("typeId");
            if (u == null || !typeKnown || md.school(r.i("schoolId")) == null || r.s("clubName").isEmpty())
                return rc(1, "missing data");
            Model.Club c = new Model.Club();
            c.id = md.next();
            c.typeId = r.i("typeId");
            c.schoolId = r.i("schoolId");
            c.ownerId = u.id;
            c.created = Model.now();
            c.groupId = "club" + c.id;
            c.img = PageRoutes.keep(md, r, "img", "");
            text(c, r);
            md.clubs.add(c);
            join(md, c, u);
            md.clubVersion++;
            // type 1: the maker is no growth ambassador yet (the app then offers the plan).
            return ok(m("type", u.level > 1 ? 0 : 1));
        });

        // position 0: made by the user; 1: joined.
        s.on("/app/club_myClub.htm", r -> {
            Model.User u = md.user(r.s("userId"));
            if (u == null) return rc(1, "unknown user");
            List<Object> l = new ArrayList<>();
            for (Model.Club c : md.clubs)
                if (md.member(c.id, u.id) != null)
                    l.add(m("id", c.id, "position", c.ownerId == u.id ? 0 : 1, "clubName", c.name,
                            "clubMessage", c.message, "clubImg", PageRoutes.url(r, c.img)));
            return ok(l);
        });

        // type 0: activities the user made; 1: activities he signed up for.
        s.on("/app/club_myActivitys.htm", r -> {
            Model.User u = md.user(r.s("userId"));
            if (u == null) return rc(1, "unknown user");
            List<Object> l = new ArrayList<>();
            for (Model.Act a : md.acts)
                if (!a.cancelled && (a.userId == u.id || a.joined.contains(u.id)))
                    l.add(m("type", a.userId == u.id ? 0 : 1, "id", a.id, "activityName", a.name, "activityStatus", status(a),
                            "activityAddress", a.address, "date", a.begin, "img", PageRoutes.url(r, a.homeImg)));
            return ok(l);
        });

        s.on("/app/club_view.htm", r -> {
            Model.Club c = md.club(r.i("clubId"));
            if (c == null) return rc(1, "unknown club");
            Model.User u = md.user(r.s("userId"));
            Map<String, Object> members = m("president", md.user(c.ownerId).nickName, "machinate", new ArrayList<>(),
                    "operation", new ArrayList<>(), "publicity", new ArrayList<>(), "common", new ArrayList<>(),
                    "memberCount", md.membersOf(c.id).size());
            List<Model.User> gold = new ArrayList<>();
            for (Model.Member mb : md.membersOf(c.id)) {
                Model.User mu = md.user(mb.userId);
                gold.add(mu);
                if (mb.userId == c.ownerId) continue;
                String role = mb.role == 1 ? "machinate" : mb.role == 3 ? "operation" : mb.role == 4 ? "publicity" : "common";
                ((List<Object>) members.get(role)).add(m("nickName", mu.nickName));
            }
            gold.sort(Comparator.comparingInt((Model.User x) -> -md.earned(x, 0)));
            List<Object> goldSort = new ArrayList<>(), acts = new ArrayList<>();
            for (Model.User x : gold)
                goldSort.add(m("nickName", x.nickName, "integral", md.earned(x, 0), "path", PageRoutes.url(r, x.photo)));
            for (Model.Act a : md.acts)
                if (a.clubId == c.id && !a.cancelled)
                    acts.add(m("id", a.id, "activityName", a.name, "activityDescrible", a.describle,
                            "addTime", Model.time(a.created), "count", a.joined.size(), "path", PageRoutes.url(r, a.homeImg)));
            return ok(m("join", u != null && md.member(c.id, u.id) != null ? 1 : 0, "groupId", c.groupId,
                    "members", members, "activitys", acts, "goldSort", goldSort));
        });

        s.on("/app/club_details.htm", r -> {
            Model.Club c = md.club(r.i("id"));
            if (c == null) return rc(1, "unknown club");
            Model.User u = md.user(r.s("userId"));
            String type = "";
            for (Model.ClubType t : md.clubTypes) if (t.id == c.typeId) type = t.name;
            return ok(m("img", PageRoutes.url(r, c.img), "clubName", c.name, "clubMessage", c.message, "feature", c.feature,
                    "schoolName", md.schoolName(c.schoolId), "type", type, "song_share", c.share, "song_publish", c.publish,
                    "song_comment", c.comment, "group_id", c.groupId, "president", u != null && u.id == c.ownerId ? 1 : 0,
                    "isJoin", u != null && md.member(c.id, u.id) != null ? 1 : 0));
        });

        // 0 joined; 4 the 诚信金 (deposit) is missing; 1 failed.
        s.on("/app/club_join.htm", r -> {
            Model.Club c = md.club(r.i("clubId"));
            Model.User u = md.user(r.s("userId"));
            if (c == null || u == null) return rc(1, "unknown club");
            if (md.member(c.id, u.id) != null) return ok();
            if (!hasDeposit(md, u)) return rc(4, "deposit missing");
            join(md, c, u);
            return ok();
        });

        // Leaving a club; its president leaving ends the club.
        s.on("/app/club_delete.htm", r -> {
            Model.Club c = md.club(r.i("clubId"));
            Model.User u = md.user(r.s("userId"));
            Model.Member mb = c == null || u == null ? null : md.member(c.id, u.id);
            if (mb == null) return rc(1, "not a member");
            if (c.ownerId == u.id) {
                md.clubs.remove(c);
                md.members.removeIf(x -> x.clubId == c.id);
                for (Model.Act a : md.acts) if (a.clubId == c.id) a.cancelled = true;
            } else {
                md.members.remove(mb);
            }
            md.clubVersion++;
            return ok();
        });

        // Members (not the president) may hold an activity for their club.
        s.on("/app/club_activity_save.htm", r -> {
            Model.Club c = md.club(r.i("clubId"));
            Model.User u = md.user(r.s("userId"));
            if (c == null || u == null || md.member(c.id, u.id) == null || r.s("activityName").isEmpty())
                return rc(1, "cannot hold it");
            long begin = Model.parseTime(r.s("activityBeginTime")), end = Model.parseTime(r.s("activityEndtime"));
            if (begin < 0 || end < begin) return rc(1, "bad times");
            Model.Act a = new Model.Act();
            a.id = md.next();
            a.clubId = c.id;
            a.userId = u.id;
            a.name = r.s("activityName");
            a.address = r.s("activityAddress");
            a.describle = r.s("activityDescrible");
            a.begin = r.s("activityBeginTime");
            a.end = r.s("activityEndtime");
            a.homeImg = PageRoutes.keep(md, r, "activityHomepagePicturets", "");
            a.detailImg = PageRoutes.keep(md, r, "activityDetailPictures", "");
            a.attendee = r.i("activityAttendee");
            a.charge = r.i("charge");
            a.money = a.charge == 1 ? r.s("money") : "0";
            a.created = Model.now();
            md.acts.add(a);
            return ok();
        });

        // join: 1 signed up; 0 not yet, in the club; 2 not yet, not in the club.
        s.on("/app/club_activity_view.htm", r -> {
            Model.Act a = md.act(r.i("id"));
            Model.Club c = a == null ? null : md.club(a.clubId);
            if (c == null) return rc(1, "unknown activity");
            Model.User u = md.user(r.s("userId"));
            boolean member = u != null && md.member(c.id, u.id) != null;
            int girls = 0, school = 0;
            for (int id : a.joined) {
                Model.User j = md.user(id);
                if (j.gender == 0) girls++;
                if (j.schoolId == c.schoolId) school++;
            }
            long now = Model.now();
            int cancel = now < Model.parseTime(a.begin) ? 0 : now > Model.parseTime(a.end) ? 2 : 3;
            return ok(m("id", a.id, "clubId", c.id, "join", u != null && a.joined.contains(u.id) ? 1 : member ? 0 : 2, "cancel", cancel,
                    "activityAttendee", a.attendee, "joinClub", member ? 1 : 0, "charge", a.charge, "money", a.money,
                    "activityDetailPictures", PageRoutes.url(r, a.detailImg), "activityName", a.name,
                    "date", a.begin + " ~ " + a.end, "activityAddress", a.address, "activityDescrible", a.describle,
                    "count", a.joined.size(), "girl", girls, "school", school));
        });

        // Members-only activities take club members only.
        s.on("/app/club_activity_join.htm", r -> {
            Model.Act a = md.act(r.i("activityId"));
            Model.User u = md.user(r.s("userId"));
            Model.Club c = a == null ? null : md.club(a.clubId);
            if (c == null || u == null || a.cancelled || a.joined.contains(u.id) || Model.now() > Model.parseTime(a.end))
                return rc(1, "cannot sign up");
            if (a.attendee == 1 && md.member(c.id, u.id) == null) return rc(1, "members only");
            a.joined.add(u.id);
            return ok();
        });

        s.on("/app/club_activity_out.htm", r -> {
            Model.Act a = md.act(r.i("activityId"));
            Model.User u = md.user(r.s("userId"));
            return a != null && u != null && a.joined.remove(u.id) ? ok() : rc(1, "not signed up");
        });

        s.on("/app/club_activity_cancel.htm", r -> {
            Model.Act a = md.act(r.i("activityId"));
            if (a == null || a.cancelled) return rc(1, "unknown activity");
            a.cancelled = true;
            return ok();
        });

        // The audit screen: the clubs and activities the user made (approved as they arrive).
        s.on("/app/myClubActivity.htm", r -> {
            Model.User u = md.user(r.s("userId"));
            if (u == null) return rc(1, "unknown user");
            List<Object> clubs = new ArrayList<>(), acts = new ArrayList<>();
            for (Model.Club c : md.clubs) if (c.ownerId == u.id) clubs.add(m("clubName", c.name, "deleteStatus", 1));
            for (Model.Act a : md.acts) if (a.userId == u.id && !a.cancelled) acts.add(m("activityName", a.name, "status", 1));
            return ok(m("club", clubs, "clubActivity", acts));
        });

        // The user's clubs as chat groups; club_versions changes whenever clubs change.
        s.on("/app/findByUser_club.htm", r -> {
            Model.User u = md.user(r.s("user_id"));
            if (u == null) return rc(1, "unknown user");
            List<Object> l = new ArrayList<>();
            for (Model.Club c : md.clubs)
                if (md.member(c.id, u.id) != null) l.add(m("id", c.groupId, "clubName", c.name, "img", PageRoutes.url(r, c.img)));
            return ok(m("club_versions", md.clubVersion, "list", l));
        });

        s.on("/app/club_dynamic_list.htm", r -> {
            Model.User u = md.user(r.s("userId"));
            List<Object> l = new ArrayList<>();
            for (int i = md.dyns.size() - 1; i >= 0; i--)
                if (String.valueOf(md.dyns.get(i).clubId).equals(r.s("id"))) l.add(post(md, r, md.dyns.get(i), u));
            return ok(l);
        });

        s.on("/app/club_dynamic_issue.htm", r -> {
            Model.Club c = md.club(r.i("clubId"));
            Model.User u = md.user(r.s("userId"));
            List<StubServer.Upload> imgs = r.files.get("img");
            if (c == null || u == null || md.member(c.id, u.id) == null || r.s("content").isEmpty() && imgs == null)
                return rc(1, "cannot post");
            Model.Dyn d = new Model.Dyn();
            d.id = md.next();
            d.clubId = c.id;
            d.userId = u.id;
            d.content = r.s("content");
            d.time = Model.now();
            if (imgs != null) for (StubServer.Upload up : imgs) d.imgs.add(PageRoutes.save(md, up));
            md.dyns.add(d);
            return ok();
        });

        // A like; liking again takes it back.
        s.on("/app/dynamic_favour_save.htm", r -> {
            Model.Dyn d = dyn(md, r.s("clubDynamicId"));
            Model.User u = md.user(r.s("userId"));
            if (d == null || u == null) return rc(1, "unknown post");
            if (!d.favours.remove(u.id)) d.favours.add(u.id);
            return ok();
        });

        s.on("/app/dynamic_comment_save.htm", r -> {
            Model.Dyn d = dyn(md, r.s("clubDynamicId"));
            Model.User u = md.user(r.s("userId"));
            if (d == null || u == null || r.s("content").isEmpty()) return rc(1, "cannot comment");
            Model.Comment c = new Model.Comment();
            c.id = md.next();
            c.dynId = d.id;
            c.userId = u.id;
            c.content = r.s("content");
            c.time = Model.now();
            md.comments.add(c);
            return ok();
        });

        s.on("/app/club_dynamic_details.htm", r -> {
            Model.Dyn d = dyn(md, r.s("id"));
            Model.User u = md.user(r.s("userId"));
            if (d == null) return rc(1, "unknown post");
            Map<String, Object> out = post(md, r, d, u);
            List<Object> l = new ArrayList<>();
            for (Model.Comment c : md.comments) {
                Model.User w = md.user(c.userId);
                if (c.dynId == d.id)
                    l.add(m("commentId", c.id, "photo", PageRoutes.url(r, w.photo), "nickName", w.nickName,
                            "date", Model.time(c.time), "school", md.schoolName(w.schoolId), "content", c.content,
                            "type", u != null && u.id == c.userId ? 0 : 1));
            }
            out.put("comment_list", l);
            return ok(out);
        });

        s.on("/app/dynamic_comment_delete.htm", r ->
                md.comments.removeIf(c -> String.valueOf(c.id).equals(r.s("id"))) ? ok() : rc(1, "unknown comment"));

        // Three views of the members, one per role: 1 策划, 3 行动, 4 宣传; "common" = the others.
        s.on("/app/club_member_list.htm", r -> {
            Model.Club c = md.club(r.i("id"));
            if (c == null) return rc(1, "unknown club");
            String[][] views = {{"item1", "machinate", "1"}, {"item2", "operation", "3"}, {"item3", "publicity", "4"}};
            List<Object> l = new ArrayList<>();
            for (String[] v : views) {
                List<Object> president = new ArrayList<>(), role = new ArrayList<>(), common = new ArrayList<>();
                for (Model.Member mb : md.membersOf(c.id)) {
                    Model.User mu = md.user(mb.userId);
                    Map<String, Object> row = m("id", mb.id, "photo", PageRoutes.url(r, mu.photo), "nickName", mu.nickName);
                    (mb.userId == c.ownerId ? president : String.valueOf(mb.role).equals(v[2]) ? role : common).add(row);
                }
                l.add(m(v[0], m("president", president, v[1], role, "common", common)));
            }
            return ok(l);
        });

        // id: the member; type: the role; status: whether he holds it now ("1" takes it back, "0" gives it).
        s.on("/app/club_member_update.htm", r -> {
            for (Model.Member mb : md.members)
                if (String.valueOf(mb.id).equals(r.s("id"))) {
                    int role = r.i("type", -1);
                    if (role != 1 && role != 3 && role != 4) return rc(1, "unknown role");
                    if (r.s("status").equals("0")) mb.role = role;
                    else if (mb.role == role) mb.role = 0;
                    return ok();
                }
            return rc(1, "unknown member");
        });
    }

    // ---- helpers ----

    private static void text(Model.Club c, StubServer.Req r) {
        c.name = r.s("clubName");
        c.message = r.s("clubMessage");
        c.feature = r.s("feature");
        c.share = r.s("song_share");
        c.publish = r.s("song_publish");
        c.comment = r.s("song_comment");
    }

    private static void join(Model md, Model.Club c, Model.User u) {
        Model.Member mb = new Model.Member();
        mb.id = md.next();
        mb.clubId = c.id;
        mb.userId = u.id;
        md.members.add(mb);
        md.clubVersion++;
    }

    /**
     * The club deposit (1 元 诚信金): paid through LevelOrder type "10"; the first such payment is
     * booked to the user's 诚信金 when it is first needed.
     */
    private static boolean hasDeposit(Model md, Model.User u) {
        if (u.integrity < 1)
            for (Model.Pay p : md.pays)
                if (p.paid && !p.used && "10".equals(p.type) && p.userId == u.id) {
                    p.used = true;
                    u.integrity += p.amount;
                }
        return u.integrity >= 1;
    }

    /** Clubs chosen by school and type ("" = all), sorted by the first given "asc"/"desc" key. */
    private static List<Model.Club> clubs(Model md, String school, String type, String byActs, String byMembers, String byGirls) {
        List<Model.Club> l = new ArrayList<>();
        for (Model.Club c : md.clubs)
            if ((school.isEmpty() || school.equals(String.valueOf(c.schoolId))) && (type.isEmpty() || type.equals(String.valueOf(c.typeId))))
                l.add(c);
        String[] order = {byActs, byMembers, byGirls};
        for (int k = 0; k < 3; k++) {
            if (!order[k].equals("asc") && !order[k].equals("desc")) continue;
            final int key = k;
            Comparator<Model.Club> cmp = Comparator.comparingInt(c -> count(md, c, key));
            l.sort(order[k].equals("desc") ? cmp.reversed() : cmp);
            break;
        }
        return l;
    }

    /** 0: activities; 1: members; 2: girl members. */
    private static int count(Model md, Model.Club c, int key) {
        int n = 0;
        if (key == 0) {
            for (Model.Act a : md.acts) if (a.clubId == c.id && !a.cancelled) n++;
            return n;
        }
        for (Model.Member mb : md.membersOf(c.id)) if (key == 1 || md.user(mb.userId).gender == 0) n++;
        return n;
    }

    private static String status(Model.Act a) {
        long now = Model.now();
        return a.cancelled ? "已取消" : now < Model.parseTime(a.begin) ? "即将开始" : now > Model.parseTime(a.end) ? "已结束" : "进行中";
    }

    private static Model.Dyn dyn(Model md, String id) {
        for (Model.Dyn d : md.dyns) if (String.valueOf(d.id).equals(id)) return d;
        return null;
    }

    private static Map<String, Object> post(Model md, StubServer.Req r, Model.Dyn d, Model.User viewer) {
        Model.User w = md.user(d.userId);
        int comments = 0;
        for (Model.Comment c : md.comments) if (c.dynId == d.id) comments++;
        List<String> imgs = new ArrayList<>();
        for (String p : d.imgs) imgs.add(PageRoutes.url(r, p));
        return m("id", String.valueOf(d.id), "photo", PageRoutes.url(r, w.photo), "nickName", w.nickName,
                "date", Model.time(d.time), "school", md.schoolName(w.schoolId), "content", d.content,
                "comment", comments, "favour", d.favours.size(),
                "isFavour", viewer != null && d.favours.contains(viewer.id) ? 1 : 0, "img", imgs, "miniName", imgs);
    }
}
