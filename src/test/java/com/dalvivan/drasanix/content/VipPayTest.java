/*
 * Covers the VIP purchase screen opened from the Mine tab's card. Four prices load, the agreement
 * opens from a bundled asset, and a chosen price with either payment kind yields an order from the
 * server. The user stays non-VIP because no payment completes. A last case marks the user paid on
 * the server and checks that the Mine tab and the purchase screen show the same expiry date.
 * mineTab waits for the profile, so checks read loaded data rather than defaults.
 */
package com.dalvivan.drasanix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.AppTestBase;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.VipPayActivity;
import com.dalvivan.drasanix.act.WebActivity;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.index.MineFragment;

/** VIP from the Mine tab: prices, a choice, an order that stays unpaid; a paid user sees VIP. */
public class VipPayTest extends AppTestBase {

    private static MineFragment mineTab() {
        MineFragment mine = (MineFragment) launch(MainActivity.class).fragments.get(3);
        // A userId of 0 means the profile answer has not arrived yet.
        waitUntil(() -> mine.mineInfo.userId != 0);
        return mine;
    }

    private static VipPayActivity openVip(MineFragment mine) {
        click(mine.getView(), R.id.card_btn);
        VipPayActivity vip = followStarted(VipPayActivity.class);
        // The screen counts as ready only once all four prices the server returns are in
        // chargeList.
        waitUntil(() -> vip.chargeList.size() == 4);
        return vip;
    }

    @Test
    public void payingAChosenPriceMakesAnOrderThatLeavesVipOff() throws IOException {
        login("13900060031");
        VipPayActivity vip = openVip(mineTab());
        assertEquals("会员状况: 暂未开通会员", vip.vipStatusText.getText().toString());
        assertEquals("立即开通1年VIP", vip.confirmButton.getText().toString());
        vip.agreementText.performClick();
        WebActivity agreement = followStarted(WebActivity.class);
        assertEquals("file:///android_asset/xy.html", shadowOf(agreement.webView).getLastLoadedUrl());
        // The asset is read directly to check the page's content, since the shadow WebView records
        // only the URL.
        try (InputStream page = agreement.getAssets().open("xy.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("会员服务协议"));
        }

        RecyclerView prices = vip.findViewById(R.id.recyclerView);
        assertTrue(texts(prices).contains("开通会员（基础版2年）"));
        // Row 1 is the two-year basic price, whose name later appears in the order string.
        prices.findViewHolderForAdapterPosition(1).itemView.performClick();
        // the agreement is not ticked: its popup comes first, and going on there pays
        click(vip.rootView, R.id.btn_confirm);
        click(latestDialog().getWindow().getDecorView(), R.id.view_next);
        assertTrue(vip.agreementCheck.isChecked());
        // orderString starts out empty, so a non-empty one together with payResp shows the order
        // answer was handled.
        waitUntil(() -> vip.payResp != null && !vip.orderString.isEmpty());
        // The order string is also the failure message, so a failed check shows what came back.
        assertTrue(vip.payResp.aliOrderString, vip.payResp.aliOrderString.contains("subject=开通会员（基础版2年）"));

        // A fresh Mine tab reloads the profile, so this shows the unpaid order left no expiry
        // date.
        MineFragment mine = mineTab();
        assertEquals("会员到期: 暂未开通", mine.vipExpireText.getText().toString());
        assertEquals("会员状况: 暂未开通会员", openVip(mine).vipStatusText.getText().toString());
    }

    @Test
    public void weChatPayMakesAWeChatOrderThatLeavesVipOff() {
        login("13900060033");
        VipPayActivity vip = openVip(mineTab());
        click(vip.rootView, R.id.vip_check_weixin);
        vip.agreementCheck.setChecked(true);
        click(vip.rootView, R.id.btn_confirm);
        waitUntil(() -> vip.payResp != null);
        // Kind 1 is the WeChat order, whose prepay id is read from wxAppPay.
        assertEquals(1, vip.payResp.kind);
        assertTrue(vip.payResp.wxAppPay.prepayid.startsWith("wxSI"));
        assertEquals("会员到期: 暂未开通", mineTab().vipExpireText.getText().toString());
    }

    @Test
    public void aPriceListThatComesBackEmptyLeavesNoCards() {
        login("13900060034");
        VipPayActivity vip = openVip(mineTab());
        RecyclerView prices = vip.findViewById(R.id.recyclerView);
        assertTrue(prices.getChildCount() > 0);
        // as the list's answer does with no prices
        vip.chargeList.clear();
        vip.chargeAdapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prices.getChildCount());
    }

    @Test
    public void aPaidUserSeesVipUntilItsDate() {
        int userId = login("13900060032").userId;
        // setVip changes only the server's record; the next mineTab call fetches it.
        server.setVip(userId, true);
        MineFragment mine = mineTab();
        String until = mine.mineInfo.vipTime;
        // The date must be in yyyy-MM-dd form, and both screens show it unchanged after their
        // labels.
        assertTrue(until, until.matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("会员到期: " + until, mine.vipExpireText.getText().toString());
        assertEquals("会员状况: " + until, openVip(mine).vipStatusText.getText().toString());
    }
}
