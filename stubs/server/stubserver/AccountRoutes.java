/*
 * Replacement (stubs/) for the app's backend: accounts and profiles, written from the app's callers
 * (NeedhelpApi register/login/password calls, BuyerApi user calls, the account screens).
 */
package stubserver;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.code;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.rc;

final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void add(StubServer s) {
        Model md = s.model;

        // The code goes to the server's log: there is no phone here.
        s.on("/app/send_register_code.htm", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) return m("ret", "-100");
            String c = String.format("%06d", RANDOM.nextInt(1000000));
            md.smsCodes.put(mobile, c);
            StubServer.log("SMS code for " + mobile + ": " + c);
            return m("ret", "100");
        });

        s.on("/app/register_finish.htm", r -> {
            String mobile = r.s("mobile");
            if (!validCode(md, mobile, r.s("verify_code"))) return code("-100");
            if (md.user(mobile) != null) return code("-200");
            if (r.s("password").length() < 6) return code("-300");
            Model.User u = new Model.User();
            u.id = md.next();
            u.mobile = mobile;
            u.password = r.s("password");
            u.chatPassword = u.password;
            md.users.add(u);
            for (Model.Store st : md.stores) if (mobile.equals(st.ownerMobile)) st.ownerId = u.id;
            md.smsCodes.remove(mobile);
            return code("100");
        });

        s.on("/app/iskyshop_user_login.htm", r -> {
            Model.User u = md.user(r.s("userName"));
            if (u == null || !r.s("userName").equals(u.mobile)) return code("-100");
            if (!u.password.equals(r.s("password"))) return code("-200");
            u.token = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> out = code("100");
            out.putAll(m("user_id", String.valueOf(u.id), "userName", u.mobile, "nickName", u.nickName,
                    "true_name", u.trueName, "verify", String.valueOf(u.approve), "xinGe_token", u.xinGeToken,
                    "token", u.token, "mobile", u.mobile, "birthday", u.birthday, "QQ", u.qq,
                    "id_number", u.idNumber, "gender", u.gender, "dormitory", u.dormitory,
                    "growthGrade", md.grade(u), "photo", PageRoutes.url(r, u.photo),
                    "integral", String.valueOf(md.balance(u)), "integrity", String.valueOf(u.integrity),
                    "sina_openid", u.sinaOpenid, "weiXin", u.weiXin, "interest", u.interest,
                    "schoolId", u.schoolId, "schoolName", md.schoolName(u.schoolId),
                    "HUANXIN_password", u.chatPassword, "userLevel", u.level));
            return out;
        });

        s.on("/app/app_update_password.htm", r -> {
            String mobile = r.s("mobile");
            Model.User u = md.user(mobile);
            if (!validCode(md, mobile, r.s("verify_code"))) return code("-100");
            if (u == null || !mobile.equals(u.mobile)) return code("-200");
            if (r.s("password").length() < 6) return code("-300");
            u.password = r.s("password");
            u.token = "";
            md.smsCodes.remove(mobile);
            return code("100");
        });

        // 0: known and profile complete; -1: profile still to fill in; 1: unknown.
        s.on("/app/is_use.htm", r -> {
            Model.User u = md.user(r.s("mobile"));
            if (u == null) return rc(1, "unknown account");
            return md.profileComplete(u) ? ok() : rc(-1, "profile incomplete");
        });

        s.on("/app/buyer/getUserMsg.htm", r -> {
            Model.User u = session(md, r);
            if (u == null) return code("-100");
            Model.Tutor t = md.tutor(String.valueOf(u.teacherId));
            return m("code", "100", "result", m("approve", String.valueOf(u.approve),
                    "photo", PageRoutes.url(r, u.photo), "student_card", PageRoutes.url(r, u.studentCard),
                    "nickName", u.nickName, "true_name", u.trueName, "birthday", u.birthday,
                    "schoolName", md.schoolName(u.schoolId), "dormitory", u.dormitory, "interest", u.interest,
                    "growthGrade", md.grade(u), "teacher", t == null ? "" : t.name,
                    "integral", String.valueOf(md.balance(u)), "integrity", String.valueOf(u.integrity),
                    "QQ", u.qq, "weiXin", u.weiXin, "mobile", u.mobile, "sina_openid", u.sinaOpenid,
                    "demand", u.demand, "gender", u.gender, "sort", md.rank(u)));
        });

        s.on("/app/buyer/saveUser.htm", r -> {
            Model.User u = session(md, r);
            if (u == null) return code("-100");
            int schoolId = r.i("schoolId", u.schoolId);
            if (md.school(schoolId) == null) return code("-300");
            u.schoolId = schoolId;
            u.gender = r.i("gender", u.gender);
            u.birthday = r.s("birthday");
            u.trueName = r.s("true_name");
            u.nickName = r.s("nickName");
            u.dormitory = r.s("dormitory");
            u.interest = r.s("interest");
            u.sinaOpenid = r.s("sina_openid");
            u.qq = r.s("QQ");
            u.demand = r.s("demand");
            u.weiXin = r.s("weiXin");
            u.photo = PageRoutes.keep(md, r, "img", u.photo);
            String card = PageRoutes.keep(md, r, "student_card", u.studentCard);
            if (!card.isEmpty() && !card.equals(u.studentCard)) u.approve = 1; // no reviewer here
            u.studentCard = card;
            return code("100");
        });

        s.on("/app/getUserInfo.htm", r -> {
            Model.User u = md.user(r.s("id"));
            if (u == null) return rc(1, "unknown user");
            Model.Store st = md.storeOf(u);
            return ok(m("nickName", u.nickName, "photo", PageRoutes.url(r, u.photo),
                    "school", md.schoolName(u.schoolId), "integral", md.balance(u),
                    "state", st == null ? 11 : st.state, "approve", u.approve, "type", u.level));
        });

        s.on("/app/update_xinGe.shtml", r -> {
            Model.User u = md.user(r.s("id"));
            if (u == null) return rc(1, "unknown user");
            u.xinGeToken = r.s("token");
            return ok();
        });

        s.on("/app/user_opinionFeedback_save.htm", r -> {
            Model.User u = md.user(r.s("id"));
            if (u == null || r.s("content").isEmpty()) return rc(1, "nothing to save");
            md.feedback.add(new String[]{String.valueOf(u.id), r.s("content")});
            return ok();
        });

        // Once a day: the daily coins.
        s.on("/admin/buyer/day_reward_add.shtml", r -> {
            Model.User u = md.user(r.s("user_id"));
            if (u == null) return rc(1, "unknown user");
            String today = Model.day(Model.now());
            if (today.equals(u.lastDailyReward)) return rc(1, "already given today");
            u.lastDailyReward = today;
            md.addCoins(u, md.dailyReward, "daily");
            return ok();
        });

        // The chat account is named by the mobile number (RegisterActivity creates it so).
        s.on("/app/findBy_HUANXIN_id.htm", r -> {
            Model.User u = md.user(r.s("id"));
            if (u == null) return rc(1, "unknown user");
            return ok(m("user_id", u.id, "nickName", u.nickName, "photo", PageRoutes.url(r, u.photo)));
        });
    }

    private static boolean validCode(Model md, String mobile, String c) {
        return !c.isEmpty() && c.equals(md.smsCodes.get(mobile));
    }

    /** The user whose id and login token came with the call, null if they do not match. */
    static Model.User session(Model md, StubServer.Req r) {
        Model.User u = md.user(r.s("user_id"));
        return u != null && !u.token.isEmpty() && u.token.equals(r.s("token")) ? u : null;
    }
}
