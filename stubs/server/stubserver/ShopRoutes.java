/*
 * Replacement (stubs/) for the app's backend: the campus shop (buildings and stores, goods, cart,
 * addresses, orders, store owners, order payment), written from the app's callers (ClubApi shop
 * calls, NeedhelpApi cart/address/order calls, BuyerApi order/store calls and the shop screens).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.rc;

final class ShopRoutes {
    private ShopRoutes() {
    }

    static void add(StubServer s) {
        Model md = s.model;

        // Buildings of a school; a campus-wide store is listed as a building with id -1.
        s.on("/app/schoolbuilding.shtml", r -> {
            Model.School sc = md.school(r.i("school_id"));
            if (sc == null) return rc(1, "unknown school");
            List<Object> l = new ArrayList<>();
            for (Model.Building b : sc.buildings)
                l.add(m("buildingid", b.id, "buildingname", b.name, "buildingcount", b.floors, "storeId", 0));
            for (Model.Store st : md.stores)
                if (st.schoolId == sc.id && st.buildingId == -1)
                    l.add(m("buildingid", -1, "buildingname", st.name, "buildingcount", 0, "storeId", st.id));
            return ok(l);
        });

        // One row per floor: its store, or store_status 0 where a store can still be opened.
        s.on("/app/schoolstore.shtml", r -> {
            Model.Building b = building(md, r.i("school_id"), r.i("building_id"));
            if (b == null) return rc(1, "unknown building");
            List<Object> l = new ArrayList<>();
            for (int f = 1; f <= b.floors; f++) {
                Model.Store st = storeAt(md, b.id, f);
                l.add(m("store_id", st == null ? 0 : st.id, "store_floor", f, "store_status", st == null ? 0 : st.state));
            }
            return ok(l);
        });

        // 0 opened; 2 the user has a store already; 1 refused.
        s.on("/app/open_store.shtml", r -> {
            Model.User u = md.user(r.s("user_id"));
            if (u == null) return rc(1, "unknown user");
            if (md.storeOf(u) != null) return rc(2, "store already opened");
            Model.Building b = building(md, r.i("school_id"), r.i("building_id"));
            int floor = r.i("floor");
            if (b == null || floor < 1 || floor > b.floors || storeAt(md, b.id, floor) != null || r.s("address").isEmpty())
                return rc(1, "no free place there");
            Model.Store st = new Model.Store();
            st.id = md.next();
            st.schoolId = r.i("school_id");
            st.buildingId = b.id;
            st.floor = floor;
            st.ownerId = u.id;
            st.owner = u.nickName;
            st.hxName = u.mobile;
            st.name = (u.nickName.isEmpty() ? u.mobile : u.nickName) + "的小店";
            st.address = b.name + " " + r.s("address");
            st.studentCard = r.file("imgFile") == null ? "" : PageRoutes.save(md, r.file("imgFile"));
            st.photo = "upload/seed/store-default.png"; // every store has a picture; MineStoreActivity needs one
            st.state = 15; // no reviewer here
            md.stores.add(st);
            return ok();
        });

        s.on("/app/launch_ad.shtml", r -> {
            Model.Store st = md.store(r.i("store_id"));
            if (st == null) return rc(1, "unknown store");
            List<Object> activity = new ArrayList<>(), goods = new ArrayList<>(), like = new ArrayList<>(), classes = new ArrayList<>();
            Set<Integer> classIds = new LinkedHashSet<>();
            List<String> liked = Arrays.asList(r.s("like_goods_id").split(","));
            for (Model.Goods g : md.goods) {
                if (g.storeId != st.id) continue;
                if (g.rebatePrice > 0)
                    activity.add(m("goods_id", g.id, "goods_inventory", g.inventory, "goods_name", g.name,
                            "rebate_price", g.rebatePrice, "store_price", g.price, "goods_photo", PageRoutes.url(r, g.photo)));
                goods.add(goodsRow(r, g));
                if (liked.contains(String.valueOf(g.id))) like.add(goodsRow(r, g));
                classIds.add(g.classId);
            }
            for (int id : classIds) {
                Model.GoodsClass c = md.goodsClass(id);
                if (c != null) classes.add(m("goodsclass_id", c.id, "photo", PageRoutes.url(r, c.photo), "name", c.name));
            }
            List<Model.Store> top = new ArrayList<>();
            for (Model.Store o : md.stores) if (o.schoolId == st.schoolId) top.add(o);
            top.sort(Comparator.comparingInt((Model.Store o) -> -sales(md, o)));
            List<Object> stores = new ArrayList<>();
            for (Model.Store o : top.subList(0, Math.min(5, top.size())))
                stores.add(m("store_name", o.name, "count", sales(md, o), "photo", PageRoutes.url(r, o.photo)));
            return ok(m("activity", activity, "goods", goods, "jsonlike", like, "goodsclass", classes, "storelist", stores));
        });

        // One path, two replies: the class list (10031, only "id" sent) or one class's goods of a
        // store (10026, with store_id; goods_salenum "X" sorts by sales, money "Y" by price).
        s.on("/app/goodsclass.shtml", r -> {
            if (!r.has("store_id")) {
                List<Object> l = new ArrayList<>();
                for (Model.GoodsClass c : md.goodsClasses)
                    if (!c.party) l.add(m("id", String.valueOf(c.id), "className", c.name));
                return ok(m("goodsclass_list", l));
            }
            Model.User u = md.user(r.s("user_id"));
            Model.GoodsClass c = md.goodsClass(r.i("id"));
            List<Model.Goods> found = new ArrayList<>();
            for (Model.Goods g : md.goods)
                if (g.storeId == r.i("store_id") && (c == null || g.classId == c.id)) found.add(g);
            if (!r.s("goods_salenum").isEmpty()) found.sort(Comparator.comparingInt((Model.Goods g) -> -g.salenum));
            if (!r.s("money").isEmpty()) found.sort(Comparator.comparingDouble(g -> price(g)));
            List<Object> third = new ArrayList<>();
            for (Model.Goods g : found) {
                Model.Cart line = u == null ? null : cartLine(md, u.id, g.id);
                third.add(m("id", g.id, "goodsName", g.name, "goods_salenum", g.salenum,
                        "goods_cart_count", line == null ? 0 : line.count, "count", 0, "goods_inventory", g.inventory,
                        "stock", String.valueOf(g.inventory), "icon_path", PageRoutes.url(r, g.photo), "store_price", price(g)));
            }
            return ok(m("code", "100", "goodsclass_list", Arrays.asList(
                    m("id", c == null ? 0 : c.id, "className", c == null ? "全部" : c.name, "third", third))));
        });

        s.on("/app/goods_introduce.shtml", r -> {
            Model.Goods g = md.goods(r.i("id"));
            if (g == null) return rc(1, "unknown goods");
            Model.Store st = md.store(g.storeId);
            // The screens show name and photo as the goods' title and picture.
            return ok(m("id", g.id, "goods_store_id", g.storeId, "goods_inventory", g.inventory,
                    "hxName", st == null ? "" : st.hxName, "name", g.name, "goods_name", g.name,
                    "goods_logo", PageRoutes.url(r, g.photo), "goods_count", g.inventory > 0 ? "库存" + g.inventory + "件" : "已售罄",
                    "reward", g.reward, "store_price", price(g), "goods_details_mobile", g.details,
                    "photo", PageRoutes.url(r, g.photo)));
        });

        // Sets the goods' count in the user's cart (GoodsActivity sends cart count + chosen count).
        s.on("/app/add_goods_cart.shtml", r -> {
            Model.User u = md.user(r.s("user_id"));
            Model.Goods g = md.goods(r.i("goods_id"));
            int count = r.i("count");
            if (u == null || g == null || count < 1 || count > g.inventory) return rc(1, "cannot add");
            Model.Cart line = cartLine(md, u.id, g.id);
            if (line == null) line = newLine(md, u.id, g.id);
            line.count = count;
            return ok();
        });

        // A suit (party) goods: one more in the cart.
        s.on("/app/add_goods_cart.htm", r -> {
            Model.User u = md.user(r.s("user_id"));
            Model.Goods g = md.goods(r.i("goods_id"));
            if (u == null || g == null) return rc(1, "cannot add");
            Model.Cart line = cartLine(md, u.id, g.id);
            if (line == null) line = newLine(md, u.id, g.id);
            if (line.count + 1 > g.inventory) return rc(1, "sold out");
            line.count++;
            return ok();
        });

        s.on("/app/launch_search.shtml", r -> {
            List<Object> l = new ArrayList<>();
            for (Model.Goods g : md.goods)
                if ((r.s("sotre_id").isEmpty() || String.valueOf(g.storeId).equals(r.s("sotre_id"))) && g.name.contains(r.s("name")))
                    l.add(goodsRow(r, g));
            return ok(l);
        });

        s.on("/app/goodsclass_2_1.shtml", r -> {
            List<Object> l = new ArrayList<>();
            for (Model.GoodsClass c : md.goodsClasses)
                if (c.party) l.add(m("className", c.name, "id", c.id, "goods", partyGoods(md, r, c.id, -1)));
            return ok(l);
        });

        // "monry" (sic) is the budget, or the price order ("asc"/"desc") of the screens' filters.
        // One class with its goods, in the shape of goodsclass_2_1 (EntirePartyActivity).
        s.on("/app/goodsclass_2.shtml", r -> {
            Model.GoodsClass c = md.goodsClass(r.i("id"));
            return ok(Arrays.asList(m("className", c == null ? "" : c.name, "id", r.i("id"),
                    "goods", partyGoods(md, r, r.i("id"), r.d("monry")))));
        });
        // Each party goods of the kind asked for (type) as a suit of its own (PartySuitBean).
        s.on("/app/get_goods_suits_all.shtml", r -> {
            List<Object> l = new ArrayList<>();
            for (Object o : partyGoods(md, r, 0, r.d("monry"))) {
                Map<?, ?> g = (Map<?, ?>) o;
                if (!md.goods((Integer) g.get("id")).suit.equals(r.s("type"))) continue;
                l.add(m("goods_id", g.get("id"), "store_id", String.valueOf(g.get("store_id")), "combin_ids",
                        String.valueOf(g.get("id")), "combin_version", "", "name", g.get("goodsName"),
                        "price", String.valueOf(g.get("store_price")), "img", g.get("icon_path")));
            }
            return ok(l);
        });

        s.on("/app/goods_cart1_1.shtml", r -> {
            Model.User u = md.user(r.s("user_id"));
            if (u == null) return rc(1, "unknown user");
            List<Object> l = new ArrayList<>();
            for (Model.Cart c : md.carts) {
                Model.Goods g = md.goods(c.goodsId);
                if (c.userId == u.id && g != null)
                    l.add(m("id", c.id, "count", c.count, "goods_inventory", g.inventory, "store_price", price(g),
                            "reward", g.reward, "goods_name", g.name, "photo", PageRoutes.url(r, g.photo)));
            }
            int coins = md.balance(u);
            return ok(m("goodscart", l, "total", Arrays.asList(m("my_reward", coins, "reward_total", coins))));
        });

        s.on("/app/remove_goods_cart.shtml", r -> {
            List<String> ids = Arrays.asList(r.s("cart_ids").split(","));
            boolean removed = md.carts.removeIf(c -> ids.contains(String.valueOf(c.id)));
            return removed ? ok() : rc(1, "nothing removed");
        });

        s.on("/app/cart_count_adjust.shtml", r -> {
            for (Model.Cart c : md.carts) {
                Model.Goods g = md.goods(c.goodsId);
                if (String.valueOf(c.id).equals(r.s("cart_id")) && String.valueOf(c.userId).equals(r.s("user_id"))) {
                    if (r.i("count") < 1 || g == null || r.i("count") > g.inventory) return rc(1, "bad count");
                    c.count = r.i("count");
                    return ok();
                }
            }
            return rc(1, "unknown cart line");
        });

        // The chosen lines with their counts, and the totals; reward_type "1" pays part with coins.
        s.on("/app/goods_cart2_1.shtml", r -> {
            Model.User u = AccountRoutes.session(md, r);
            if (u == null || r.json == null || !r.json.has("content")) return rc(1, "not logged in");
            List<Model.Cart> chosen = new ArrayList<>();
            for (JsonElement e : r.json.getAsJsonArray("content")) {
                JsonObject o = e.getAsJsonObject();
                Model.Cart c = userLine(md, u, o.get("cart_id").getAsString());
                Model.Goods g = c == null ? null : md.goods(c.goodsId);
                int count = o.get("count").getAsInt();
                if (g == null || count < 1 || count > g.inventory) return rc(1, "bad cart line");
                c.count = count;
                chosen.add(c);
            }
            List<Object> l = new ArrayList<>();
            int countTotal = 0;
            for (Model.Cart c : chosen) {
                Model.Goods g = md.goods(c.goodsId);
                countTotal += c.count;
                l.add(m("id", c.id, "store_id", g.storeId, "goods_name", g.name, "store_price", price(g),
                        "reward", g.reward, "count", c.count, "photo", PageRoutes.url(r, g.photo)));
            }
            int coins = coinsFor(md, u, chosen, r.s("reward_type"));
            return ok(m("goodscart", l, "total", Arrays.asList(m("price_total", total(md, chosen, coins),
                    "count_total", countTotal, "reward_total", coins))));
        });

        s.on("/admin/addressList.shtml", r -> {
            List<Object> l = new ArrayList<>();
            for (Model.Address a : md.addresses)
                if (String.valueOf(a.userId).equals(r.s("user_id")))
                    l.add(m("id", a.id, "name", a.name, "mobile", a.mobile, "area_info", a.area));
            return ok(l);
        });

        s.on("/admin/address_add.shtml", r -> {
            Model.User u = md.user(r.s("user_id"));
            if (u == null || !filled(r)) return rc(1, "missing data");
            Model.Address a = new Model.Address();
            a.id = md.next();
            a.userId = u.id;
            md.addresses.add(fill(a, r));
            return ok();
        });

        s.on("/admin/address_update.shtml", r -> {
            for (Model.Address a : md.addresses)
                if (String.valueOf(a.id).equals(r.s("id")) && String.valueOf(a.userId).equals(r.s("user_id")) && filled(r)) {
                    fill(a, r);
                    return ok();
                }
            return rc(1, "unknown address");
        });

        s.on("/admin/address_delete.shtml", r ->
                md.addresses.removeIf(a -> String.valueOf(a.id).equals(r.s("id"))) ? ok() : rc(1, "unknown address"));

        // Checkout: one order of the chosen cart lines, to pay (status 10).
        s.on("/app/goods_cart3.shtml", r -> {
            Model.User u = md.user(r.s("user_id"));
            Model.Address addr = null;
            for (Model.Address a : md.addresses)
                if (u != null && a.userId == u.id && String.valueOf(a.id).equals(r.s("addr_id"))) addr = a;
            if (addr == null) return rc(1, "no address");
            List<Model.Cart> chosen = new ArrayList<>();
            for (String id : r.s("cart_ids").split(",")) {
                Model.Cart c = userLine(md, u, id.trim());
                Model.Goods g = c == null ? null : md.goods(c.goodsId);
                if (g == null || c.count > g.inventory) return rc(1, "bad cart line");
                chosen.add(c);
            }
            Model.Order o = new Model.Order();
            o.id = md.next();
            o.num = Model.day(Model.now()).replace("-", "") + o.id;
            o.userId = u.id;
            o.receiver = addr.name;
            o.mobile = addr.mobile;
            o.area = addr.area;
            o.time = Model.now();
            o.rewardUsed = coinsFor(md, u, chosen, r.s("reward_type"));
            o.total = total(md, chosen, o.rewardUsed);
            for (Model.Cart c : chosen) {
                Model.Goods g = md.goods(c.goodsId);
                Model.Line l = new Model.Line();
                l.goodsId = g.id;
                l.storeId = g.storeId;
                l.count = c.count;
                l.name = g.name;
                l.photo = g.photo;
                l.price = price(g);
                o.lines.add(l);
                g.inventory -= c.count;
                g.salenum += c.count;
            }
            md.addCoins(u, -o.rewardUsed, "order " + o.num);
            md.carts.removeAll(chosen);
            md.orders.add(o);
            return ok(m("order_id", (long) o.id, "order_num", o.num));
        });

        s.on("/admin/goods_order.shtml", r -> {
            List<Object> l = new ArrayList<>();
            for (int i = md.orders.size() - 1; i >= 0; i--) {
                Model.Order o = md.orders.get(i);
                if (o.deleted || o.status == 0 || !String.valueOf(o.userId).equals(r.s("user_id"))) continue;
                if (!r.s("order_status").isEmpty() && !r.s("order_status").equals(String.valueOf(o.status))) continue;
                List<Object> ids = new ArrayList<>(), photos = new ArrayList<>(), prices = new ArrayList<>(), counts = new ArrayList<>(), names = new ArrayList<>();
                for (Model.Line ln : o.lines) {
                    ids.add(ln.goodsId);
                    photos.add(PageRoutes.url(r, ln.photo));
                    prices.add(ln.price);
                    counts.add(ln.count);
                    names.add(ln.name);
                }
                l.add(m("order_id", (long) o.id, "order_status", o.status, "order_num", o.num,
                        "order_total_price", o.total, "store_name", storeNames(md, o), "id_list", ids,
                        "photo_list", photos, "price_list", prices, "count_list", counts, "name_list", names));
            }
            return ok(m("order_list", l));
        });

        s.on("/admin/goods_order_cancel.shtml", r -> undo(md, r, 10));
        s.on("/admin/buyer/order_form_refund.shtml", r -> undo(md, r, 20));

        s.on("/admin/buyer/goods_order_cofirm.shtml", r -> {
            Model.Order o = userOrder(md, r);
            if (o == null || o.status != 30) return rc(1, "not shipped");
            o.status = 40;
            return ok();
        });

        StubServer.Handler view = r -> {
            Model.Order o = userOrder(md, r);
            if (o == null) return rc(1, "unknown order");
            List<Object> l = new ArrayList<>();
            for (Model.Line ln : o.lines)
                l.add(m("goods_name", ln.name, "goods_price", ln.price, "goods_count", ln.count,
                        "goods_mainphoto_path", PageRoutes.url(r, ln.photo), "combin_info", new ArrayList<>()));
            return ok(m("receiver_Name", o.receiver, "receiver_mobile", o.mobile, "receiver_area_info", o.area,
                    "order_status", o.status, "order_total_price", o.total, "order_num", o.num, "goods_list", l));
        };
        s.on("/admin/goods_order_view.shtml", view);

        // The payment result: paid only when the Alipay stand-in's notify reached alipay_back.
        s.on("/admin/buyer/buyer_over.shtml", r -> {
            Model.Order o = userOrder(md, r);
            if (o == null) return rc(1, "unknown order");
            if (o.status == 10)
                for (Model.Pay p : md.pays) if (p.paid && p.orderNum.equals(o.num)) o.status = 20;
            return o.status >= 20 ? ok() : rc(1, "not paid");
        });

        // deleteBuyerOrder sends the order number as order_id; only finished orders go.
        s.on("/admin/buyer/buyer_delete.shtml", r -> {
            Model.Order o = md.order(r.s("order_id"));
            if (o == null || o.status != 40) return rc(1, "cannot delete");
            o.deleted = true;
            return ok();
        });

        // What a store does outside the app: it ships a paid order (to receive, 30).
        s.on("/outside/store_ships.shtml", r -> {
            Model.Order o = md.order(r.s("order_num"));
            if (o == null || o.status != 20) return rc(1, "not paid");
            o.status = 30;
            return ok();
        });

        s.on("/wap_alipay_submit.shtml", r -> {
            Model.Order o = md.order(r.s("order_num"));
            if (o == null || o.status != 10) return rc(1, "nothing to pay");
            Model.Pay p = null;
            for (Model.Pay q : md.pays) if (q.orderNum.equals(o.num) && !q.paid) p = q;
            if (p == null) p = newPay(md, "order", o.userId, o.total, o.num);
            p.orderNum = o.num;
            return payReply(r, p);
        });

        // The Alipay notify: the stand-in calls it when it says a payment went through.
        s.on("/alipay_back.shtml", r -> {
            Model.Pay p = md.pay(r.s("out_trade_no"));
            String status = r.s("trade_status");
            if (p == null || !(status.equals("TRADE_SUCCESS") || status.equals("TRADE_FINISHED"))) return rc(1, "not paid");
            p.paid = true;
            Model.Order o = p.orderNum.isEmpty() ? null : md.order(p.orderNum);
            if (o != null && o.status == 10) o.status = 20;
            return ok();
        });

        s.on("/admin/buyer/my_store.shtml", r -> {
            Model.Store st = md.storeOf(md.user(r.s("user_id")));
            if (st == null) return rc(1, "no store");
            int page = Math.max(1, r.i("page", 1)), size = Math.max(1, r.i("pageSize", 10));
            List<Object> rows = new ArrayList<>();
            for (int i = md.orders.size() - 1; i >= 0; i--) {
                Model.Order o = md.orders.get(i);
                if (o.status < 20) continue;
                List<Object> goods = new ArrayList<>();
                for (Model.Line ln : o.lines)
                    if (ln.storeId == st.id) goods.add(m("goods_name", ln.name, "goods_count", ln.count));
                if (!goods.isEmpty())
                    rows.add(m("receiver", o.receiver, "address", o.area, "mobile", o.mobile, "addtime", Model.time(o.time), "goods", goods));
            }
            List<Object> pageRows = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
            Model.User owner = md.user(st.ownerId);
            Model.Building b = building(md, st.schoolId, st.buildingId);
            return ok(m("id", st.id, "store_state", st.state, "store_name", st.name,
                    "nickname", owner == null ? st.owner : owner.nickName, "school_name", md.schoolName(st.schoolId),
                    "photo", PageRoutes.url(r, st.photo), "SchoolBuildingName", b == null ? "" : b.name,
                    "floor", st.floor, "my_store", pageRows));
        });

        s.on("/admin/buyer/my_store_updateUI.shtml", r -> {
            Model.Store st = md.store(r.i("id"));
            if (st == null) return rc(1, "unknown store");
            return ok(m("store_name", st.name, "school_name", md.schoolName(st.schoolId), "photo", PageRoutes.url(r, st.photo)));
        });

        // state "15" opens, "20" closes; any other value leaves the state.
        s.on("/admin/buyer/my_store_update.shtml", r -> {
            Model.Store st = md.store(r.i("id"));
            if (st == null || st.ownerId == 0) return rc(1, "unknown store");
            if (!r.s("store_name").isEmpty()) st.name = r.s("store_name");
            if (r.s("state").equals("15") || r.s("state").equals("20")) st.state = r.i("state");
            st.photo = PageRoutes.keep(md, r, "img", st.photo);
            return ok();
        });

        s.on("/admin/buyer/auditing_store.shtml", r -> {
            Model.Store st = md.storeOf(md.user(r.s("user_id")));
            if (st == null) return rc(1, "no store");
            return ok(m("address", md.schoolName(st.schoolId) + " " + st.address,
                    "status", st.state == 10 ? "审核中" : "审核通过"));
        });
    }

    // ---- helpers ----

    static Map<String, Object> payReply(StubServer.Req r, Model.Pay p) throws Exception {
        return ok(m("payUrl", PageRoutes.payUrl(r, p), "out_trade_no", p.no, "prestr", p.prestr));
    }

    static Model.Pay newPay(Model md, String type, int userId, double amount, String key) {
        Model.Pay p = new Model.Pay();
        p.no = "T" + Model.day(Model.now()).replace("-", "") + md.next();
        p.type = type;
        p.userId = userId;
        p.amount = amount;
        p.key = key;
        p.prestr = key;
        md.pays.add(p);
        return p;
    }

    private static Model.Building building(Model md, int schoolId, int buildingId) {
        Model.School sc = md.school(schoolId);
        if (sc != null) for (Model.Building b : sc.buildings) if (b.id == buildingId) return b;
        return null;
    }

    private static Model.Store storeAt(Model md, int buildingId, int floor) {
        for (Model.Store st : md.stores) if (st.buildingId == buildingId && st.floor == floor) return st;
        return null;
    }

    private static int sales(Model md, Model.Store st) {
        int n = 0;
        for (Model.Goods g : md.goods) if (g.storeId == st.id) n += g.salenum;
        return n;
    }

    /** The price a buyer pays: the offer price where the goods have one. */
    private static double price(Model.Goods g) {
        return g.rebatePrice > 0 ? g.rebatePrice : g.price;
    }

    private static Map<String, Object> goodsRow(StubServer.Req r, Model.Goods g) {
        return m("goods_id", g.id, "goods_name", g.name, "goods_salenum", g.salenum, "store_price", price(g),
                "goods_state", g.inventory > 0 ? "在售" : "已售罄", "goods_photo", PageRoutes.url(r, g.photo));
    }

    private static List<Object> partyGoods(Model md, StubServer.Req r, int classId, double budget) {
        List<Object> l = new ArrayList<>();
        List<Model.Goods> goods = new ArrayList<>(md.goods);
        if (r.s("monry").equals("asc") || r.s("monry").equals("desc"))
            goods.sort(Comparator.comparingDouble((Model.Goods g) -> price(g) * (r.s("monry").equals("asc") ? 1 : -1)));
        for (Model.Goods g : goods) {
            Model.GoodsClass c = md.goodsClass(g.classId);
            if (c != null && c.party && (classId == 0 || c.id == classId) && (budget <= 0 || price(g) <= budget))
                l.add(m("id", g.id, "goodsName", g.name, "reward", g.reward, "store_price", price(g),
                        "icon_path", PageRoutes.url(r, g.photo), "store_id", g.storeId));
        }
        return l;
    }

    private static Model.Cart cartLine(Model md, int userId, int goodsId) {
        for (Model.Cart c : md.carts) if (c.userId == userId && c.goodsId == goodsId) return c;
        return null;
    }

    private static Model.Cart userLine(Model md, Model.User u, String id) {
        for (Model.Cart c : md.carts) if (u != null && c.userId == u.id && String.valueOf(c.id).equals(id)) return c;
        return null;
    }

    private static Model.Cart newLine(Model md, int userId, int goodsId) {
        Model.Cart c = new Model.Cart();
        c.id = md.next();
        c.userId = userId;
        c.goodsId = goodsId;
        md.carts.add(c);
        return c;
    }

    /** Coins used for these lines: each goods allows reward coins per piece, up to the balance. */
    private static int coinsFor(Model md, Model.User u, List<Model.Cart> lines, String rewardType) {
        if (!"1".equals(rewardType)) return 0;
        int want = 0;
        for (Model.Cart c : lines) want += md.goods(c.goodsId).reward * c.count;
        return Math.min(want, md.balance(u));
    }

    /** Price total less the coins (each coin 0.01). */
    private static double total(Model md, List<Model.Cart> lines, int coins) {
        double sum = 0;
        for (Model.Cart c : lines) sum += Model.round2(price(md.goods(c.goodsId)) * c.count);
        return Model.round2(sum - coins / 100.0);
    }

    private static String storeNames(Model md, Model.Order o) {
        Set<String> names = new LinkedHashSet<>();
        for (Model.Line l : o.lines) {
            Model.Store st = md.store(l.storeId);
            if (st != null) names.add(st.name);
        }
        return String.join("、", names);
    }

    private static Model.Order userOrder(Model md, StubServer.Req r) {
        Model.Order o = md.order(r.s("order_id"));
        return o != null && String.valueOf(o.userId).equals(r.s("user_id")) ? o : null;
    }

    /** Cancel (from 10) or refund (from 20): goods and coins go back. */
    private static Object undo(Model md, StubServer.Req r, int from) {
        Model.Order o = userOrder(md, r);
        if (o == null || o.status != from) return rc(1, "wrong order state");
        o.status = 0;
        for (Model.Line l : o.lines) {
            Model.Goods g = md.goods(l.goodsId);
            if (g != null) {
                g.inventory += l.count;
                g.salenum -= l.count;
            }
        }
        if (o.rewardUsed > 0) md.addCoins(md.user(o.userId), o.rewardUsed, "refund");
        return ok();
    }

    private static boolean filled(StubServer.Req r) {
        return !r.s("name").isEmpty() && !r.s("mobile").isEmpty() && !r.s("area_info").isEmpty();
    }

    private static Model.Address fill(Model.Address a, StubServer.Req r) {
        a.name = r.s("name");
        a.mobile = r.s("mobile");
        a.area = r.s("area_info");
        return a;
    }
}
