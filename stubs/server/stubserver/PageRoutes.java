/*
 * Replacement (stubs/) for the app's backend: uploaded pictures, the version file and the small web
 * pages the app's WebViews open, written from the app's callers (MainActivity, MineFragment,
 * HomeFragment, PartyActivity, CreateClubActivity, ChallengeActivity, the pay screens).
 */
package stubserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

import static stubserver.StubServer.Raw;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.Upload;

final class PageRoutes {
    private PageRoutes() {
    }

    static void add(StubServer s) {
        Model md = s.model;

        s.on("/appCenter/upload/json/version-app.json", r -> md.version);
        // What the app's publisher does (README): publishes a new version (ver, url, info) of the file above.
        s.on("/outside/publish_version", r -> {
            for (String key : new String[]{"ver", "url", "info"}) md.version.getAsJsonObject("android").addProperty(key, r.s(key));
            return StubServer.ok();
        });

        s.on("/wap/meeting_details.shtml", r -> {
            for (Model.Meeting mt : md.meetings)
                if (String.valueOf(mt.id).equals(r.s("id")))
                    return page(mt.name, "<p>" + esc(mt.type + " · " + mt.time + " · " + mt.address) + "</p>" + mt.details);
            return page("派对", "<p>没有这个派对。</p>");
        });

        s.on("/wap/advert_details.shtml", r -> {
            for (Model.Ad ad : md.ads)
                if (String.valueOf(ad.id).equals(r.s("id")))
                    return page(ad.title, "<p>" + esc(ad.time) + "</p>" + ad.content);
            return page("广告", "<p>没有这条广告。</p>");
        });

        s.on("/wap/user_level.shtml", r -> {
            Model.User u = md.user(r.s("user_id"));
            if (u == null) return page("成长等级", "<p>未登录</p>");
            return page("成长等级", "<p>" + esc(u.nickName) + "：等级 " + md.grade(u) + "，累计成长币 "
                    + md.earned(u, 0) + "，余额 " + md.balance(u) + "</p>");
        });

        s.on("/wap/growupProduct_index.shtml", r -> {
            StringBuilder b = new StringBuilder("<ul>");
            for (Model.Goods g : md.goods)
                if (g.reward > 0) b.append("<li>").append(esc(g.name)).append("：可用成长币 ").append(g.reward).append("</li>");
            return page("成长产品", b + "</ul><p><a href=\"javascript:goIntent.goShopAct()\">去商城</a></p>");
        });

        s.on("/wap/myaction_list.shtml", r -> {
            Model.User u = md.user(r.s("user_id"));
            StringBuilder b = new StringBuilder("<ul>");
            for (Model.Act a : md.acts)
                if (u != null && a.joined.contains(u.id))
                    b.append("<li>").append(esc(a.name + " · " + a.begin + " · " + a.address)).append("</li>");
            return page("我的行动", b + "</ul>");
        });

        s.on("/wap/job_app.shtml", r -> courage(md, r, "岗位申请"));
        s.on("/wap/courage.shtml", r -> courage(md, r, "勇气挑战"));

        // A link of the courage pages: signs the user up for one job.
        s.on("/wap/courage_join.shtml", r -> {
            Model.User u = md.user(r.s("user_id"));
            int job = r.i("id", -1);
            boolean known = false;
            for (Model.Challenge c : md.challenges) for (Model.Job j : c.jobs) known |= j.id == job;
            if (u == null || !known) return page("报名", "<p>报名失败。</p>");
            for (int[] j : md.courageJoins) if (j[1] == u.id && j[2] == job) return page("报名", "<p>已报名。</p>");
            md.courageJoins.add(new int[]{md.next(), u.id, job});
            return page("报名", "<p>报名成功。</p><p><a href=\"javascript:goFinish.goFinish()\">返回</a></p>");
        });

        s.on("/wap/dream_view.shtml", r -> page("成长大使计划",
                "<p>选择一位导师，缴存诚信金，成为成长大使。</p><p><a href=\"javascript:goAct.goTutorAct()\">选择导师</a></p>"));

        // The pay link of PayBean. Nothing is paid here: the Alipay stand-in intercepts the link and
        // alone says whether it was paid (it may then call notify_url = /alipay_back.shtml).
        s.on("/wap/alipay_pay.shtml", r -> {
            Model.Pay p = md.pay(r.s("out_trade_no"));
            if (p == null) return page("支付宝", "<p>没有这笔交易。</p>");
            return page("支付宝", "<p>交易号 " + esc(p.no) + "，金额 " + p.amount + " 元，"
                    + (p.paid ? "已支付" : "待支付") + "。</p>");
        });
    }

    /** The pay URL for a pay record, served by /wap/alipay_pay.shtml. */
    static String payUrl(Req r, Model.Pay p) throws IOException {
        return r.base + "/wap/alipay_pay.shtml?out_trade_no=" + p.no + "&total_fee=" + p.amount
                + "&notify_url=" + URLEncoder.encode(r.base + "/alipay_back.shtml", "UTF-8");
    }

    private static Object courage(Model md, Req r, String title) {
        StringBuilder b = new StringBuilder();
        for (Model.Challenge c : md.challenges) {
            b.append("<h3>").append(esc(c.header)).append("</h3><ul>");
            for (Model.Job j : c.jobs)
                b.append("<li><a href=\"/wap/courage_join.shtml?user_id=").append(esc(r.s("user_id")))
                        .append("&id=").append(j.id).append("\">").append(esc(j.job)).append("</a></li>");
            b.append("</ul>");
        }
        return page(title, b.toString());
    }

    private static Raw page(String title, String body) {
        return Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>");
    }

    private static String esc(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- uploads ----

    /** GET /upload/...: a stored upload, or for seed pictures (upload/seed/...) a plain solid image. */
    static Object upload(Model md, Req r) throws IOException {
        String key = r.path.substring(1);
        byte[] b = md.uploads.get(key);
        if (b == null && key.startsWith("upload/seed/")) b = solid(key);
        if (b == null) return new Raw(404, "text/plain; charset=utf-8", new byte[0]);
        return new Raw(200, key.endsWith(".png") ? "image/png" : "application/octet-stream", b);
    }

    /** Keeps an uploaded part and returns its path (relative to the server). */
    static String save(Model md, Upload u) {
        String key = "upload/" + md.next() + "-" + u.name.replaceAll("[^A-Za-z0-9._-]", "_");
        md.uploads.put(key, u.bytes);
        return key;
    }

    /**
     * A picture field that is either a new file part or the old picture's URL as text (the app
     * sends back what it was given); "" keeps the old one.
     */
    static String keep(Model md, Req r, String field, String old) {
        Upload u = r.file(field);
        if (u != null && u.bytes.length > 0) return save(md, u);
        String text = r.s(field);
        if (text.isEmpty()) return old;
        int at = text.indexOf("/upload/");
        return at >= 0 ? text.substring(at + 1) : text;
    }

    /** The absolute URL of a stored picture path as this request reached the server. */
    static String url(Req r, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        return r.base + "/" + path;
    }

    private static byte[] solid(String key) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
