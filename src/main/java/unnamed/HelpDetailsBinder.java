/*
 * Fills a help-details popup from one MineHelpDetailsBean item. The item's type and sclass pick a
 * layout, and that layout decides how many of the popup's 11 rows are shown, which label each
 * shown row gets, and which item getter supplies its value. The constructor stores the popup, the
 * item and two extra label strings, then fills the popup at once; refresh repeats the same fill
 * with the same stored objects. Every layout ends with the reward, the money with a yuan suffix,
 * and the user and mobile values labelled by the two extra strings. For a type or sclass that
 * matches no case, no popup method is called and the popup keeps what it showed before.
 */
package unnamed;

import android.view.View;

import com.syretro.student_service.bean.MineHelpDetailsBean;
import com.syretro.student_service.util.HelpDetailsPopup;

public class HelpDetailsBinder {
    /**
     * Target of every setter call. It is only assigned in the constructor, so each fill goes to
     * the same popup.
     */
    private HelpDetailsPopup popup;
    /**
     * Source of the type, the sclass and every row value. Its getters are read anew on each fill,
     * not cached here.
     */
    private MineHelpDetailsBean.ItemListBean item;
    /**
     * Labels for the last two shown rows in every layout, whose values are item.getUser() and
     * item.getMobile(). All other labels are string literals in fillDetails.
     */
    private String extraFirst, extraSecond;

    /**
     * All three inputs are stored before fillDetails runs, because fillDetails reads them only
     * from the fields. The popup must already accept the setter calls when this constructor runs.
     */
    public HelpDetailsBinder(HelpDetailsPopup helpDetailsPopup,
                             MineHelpDetailsBean.ItemListBean item,
                             String extraFirst, String extraSecond) {
        this.popup = helpDetailsPopup;

        this.item = item;
        this.extraFirst = extraFirst;
        this.extraSecond = extraSecond;

        // Filling here means a new binder leaves the popup showing this item without a separate
        // call.
        fillDetails();
    }

    /**
     * Runs the same fill again with the stored popup, item and labels, so every getter is read
     * again. There is no way to switch to another item.
     */
    public void refresh() {
        fillDetails();
    }

    // 按类型和子类设置弹窗各行的可见性、标题和内容
    private void fillDetails() {
        // The type is trimmed and compared with the literal on the left, so a type with
        // surrounding spaces such as " 3 " still matches. A null from getType throws
        // NullPointerException at trim(), as does a null sclass once a type matches.
        if ("1".equals(item.getType().trim())) {
            // Within type 1 each sclass has its own layout; a value such as "005" matches no case
            // here and nothing is set.
            switch (item.getSclass().trim()) {
                case "001":
                    // In every branch the array has 11 entries, one per popup row, with the
                    // VISIBLE ones first. Their count equals the length of the titles and contents
                    // arrays, here 8, so shown row i pairs titles[i] with contents[i].
                    popup.setLineVisibility(new int[]{
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE,
                            View.GONE, View.GONE,
                            View.GONE});

                    popup.setTitles(new String[]{
                            "游戏ID：", "段位要求：",
                            "开始时间：", "联系方式：",
                            "打赏成长币：", "人民币：",
                            extraFirst, extraSecond});

                    // Values line up with the titles by position: game id, content, reminder time,
                    // receipt phone, reward, money, user, mobile. Concatenating with "" turns the
                    // reward into text, and a money value of 5 is shown as 5元.
                    popup.setContents(new String[]{
                            item.getGame_id(), item.getContent(),
                            item.getNeedhelpRemindertime(), item.getReceipt_phone(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元",
                            item.getUser(), item.getMobile()
                    });

                    // In each branch updateViews comes last, after all three arrays are set.
                    popup.updateViews();
                    break;
                case "002":
                    // Seven rows: the content is shown as the location, then the reminder time,
                    // receipt phone, reward, money and the two extra rows.
                    popup.setLineVisibility(new int[]{
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE,
                            View.GONE, View.GONE, View.GONE,
                            View.GONE});

                    popup.setTitles(new String[]{
                            "地点：", "拼车时间：", "联系电话：",
                            "打赏成长币：", "人民币：",
                            extraFirst, extraSecond});

                    popup.setContents(new String[]{
                            item.getContent(), item.getNeedhelpRemindertime(),
                            item.getReceipt_phone(), item.getNeedhelpReward() + "", item.getMoney() + "元",
                            item.getUser(), item.getMobile()
                    });

                    popup.updateViews();
                    break;
                case "003":
                    // Eight rows. Compared with 002 this layout adds getEd_time as the end time
                    // and puts the phone before the start time.
                    popup.setLineVisibility(new int[]{
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE,
                            View.GONE, View.GONE,
                            View.GONE});

                    popup.setTitles(new String[]{
                            "陪伴事项：", "联系电话：", "陪伴时间：",
                            "结束时间：",
                            "打赏成长币：", "人民币：",
                            extraFirst, extraSecond});

                    popup.setContents(new String[]{
                            item.getContent(), item.getReceipt_phone(),
                            item.getNeedhelpRemindertime(), item.getEd_time(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元",
                            item.getUser(), item.getMobile()
                    });

                    popup.updateViews();
                    break;
                case "004":
                    // Only five rows: the content as the problem description, then reward, money
                    // and the two extra rows; rows 6 to 11 are hidden.
                    popup.setLineVisibility(new int[]{
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE,
                            View.GONE, View.GONE, View.GONE,
                            View.GONE, View.GONE,
                            View.GONE});

                    popup.setTitles(new String[]{
                            "问题描述：",
                            "打赏成长币：", "人民币：",
                            extraFirst, extraSecond});

                    popup.setContents(new String[]{
                            item.getContent(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元",
                            item.getUser(), item.getMobile()
                    });
                    popup.updateViews();
                    break;
            }

        } else if ("2".equals(item.getType().trim())) {
            // Sclass 005 to 008 fall through to one shared layout, so all four show the same rows.
            switch (item.getSclass().trim()) {
                case "005":
                case "006":
                case "007":
                case "008":
                    // Nine rows, the most outside type 4. It is the only layout that shows
                    // getAccompany.
                    popup.setLineVisibility(new int[]{
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.GONE, View.GONE});

                    popup.setTitles(new String[]{
                            "计划事项：", "联系电话：", "开始时间：", "结束时间：", "陪伴大使：",
                            "打赏成长币：", "人民币：",
                            extraFirst, extraSecond});

                    popup.setContents(new String[]{
                            item.getContent(), item.getReceipt_phone(),
                            item.getNeedhelpRemindertime(), item.getEd_time(), item.getAccompany(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元",
                            item.getUser(), item.getMobile()
                    });

                    popup.updateViews();
                    break;
            }
        } else if ("3".equals(item.getType().trim())) {
            switch (item.getSclass().trim()) {
                case "009":
                case "010":
                case "011":
                case "012":
                case "013":
                    // Sclass 009 to 013 share this eight-row layout. getWitness_msg fills the
                    // second row, and getPickup_phone the fourth row, labelled as the other
                    // party's phone.
                    popup.setLineVisibility(new int[]{
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE,
                            View.GONE, View.GONE,
                            View.GONE});

                    popup.setTitles(new String[]{
                            "传递内容：", "要求说明：", "联系电话：", "对方电话：",
                            "打赏成长币：", "人民币：",
                            extraFirst, extraSecond});

                    popup.setContents(new String[]{
                            item.getContent(), item.getWitness_msg(),
                            item.getReceipt_phone(), item.getPickup_phone(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元",
                            item.getUser(), item.getMobile()
                    });

                    popup.updateViews();
                    break;
            }
        } else if ("4".equals(item.getType().trim())) {
            switch (item.getSclass().trim()) {
                case "014":
                    // Type 4 layouts use all 11 rows, so every entry is VISIBLE and both titles
                    // and contents have 11 elements.
                    popup.setLineVisibility(new int[]{
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE,
                            View.VISIBLE});

                    popup.setTitles(new String[]{
                            "收货电话：", "收货地址：", "取货电话：", "取货地址：", "物品类型：",
                            "取货时间：",
                            "备注留言：",
                            "打赏成长币：", "人民币：",
                            extraFirst, extraSecond});

                    // Pickup phone and address fill rows 3 and 4. The content goes in the seventh,
                    // remark row, after goods type and reminder time.
                    popup.setContents(new String[]{
                            item.getReceipt_phone(), item.getReceipt_address(),
                            item.getPickup_phone(), item.getPickup_address(),
                            item.getGoods_type(),
                            item.getNeedhelpRemindertime(),
                            item.getContent(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元",
                            item.getUser(), item.getMobile()
                    });

                    popup.updateViews();
                    break;
                case "015":
                    popup.setLineVisibility(new int[]{
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE,
                            View.VISIBLE});

                    // Same getters in the same order as 014. Only the labels of rows 3, 4 and 6
                    // differ, naming the sender and the delivery time.
                    popup.setTitles(new String[]{
                            "收货电话：", "收货地址：", "发货电话：", "发货地址：", "物品类型：",
                            "送货时间：",
                            "备注留言：",
                            "打赏成长币：", "人民币：",
                            extraFirst, extraSecond});

                    popup.setContents(new String[]{
                            item.getReceipt_phone(), item.getReceipt_address(),
                            item.getPickup_phone(), item.getPickup_address(),
                            item.getGoods_type(),
                            item.getNeedhelpRemindertime(),
                            item.getContent(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元",
                            item.getUser(), item.getMobile()
                    });

                    popup.updateViews();
                    break;
                case "016":
                    popup.setLineVisibility(new int[]{
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE,
                            View.VISIBLE});

                    popup.setTitles(new String[]{
                            "收货电话：", "收货地址：", "购买时间：", "购买地址：", "购买要求：", "商品价格：",
                            "备注留言：",
                            "打赏成长币：", "人民币：",
                            extraFirst, extraSecond});

                    // Getters are reused under other labels here: reminder time as purchase time,
                    // pickup address as purchase address, and goods type as purchase requirement.
                    // getGoods_money fills the price row, which only this layout shows.
                    popup.setContents(new String[]{
                            item.getReceipt_phone(), item.getReceipt_address(),
                            item.getNeedhelpRemindertime(), item.getPickup_address(),
                            item.getGoods_type(),
                            item.getGoods_money(), item.getContent(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元",
                            item.getUser(), item.getMobile()
                    });

                    popup.updateViews();
                    break;
            }
        } else if ("5".equals(item.getType().trim())) {
            switch (item.getSclass().trim()) {
                case "017":
                case "018":
                case "019":
                    // Sclass 017 to 019 share one eight-row layout. getContact_information, used
                    // only here, fills the fourth row.
                    popup.setLineVisibility(new int[]{
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE,
                            View.GONE, View.GONE,
                            View.GONE});

                    popup.setTitles(new String[]{
                            "见证事项：", "备注说明：", "联系电话：", "QQ/微信：",
                            "打赏成长币：", "人民币：",
                            extraFirst, extraSecond});

                    popup.setContents(new String[]{
                            item.getContent(), item.getWitness_msg(),
                            item.getReceipt_phone(), item.getContact_information(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元",
                            item.getUser(), item.getMobile()
                    });

                    popup.updateViews();
                    break;
            }
        }
    }

}
