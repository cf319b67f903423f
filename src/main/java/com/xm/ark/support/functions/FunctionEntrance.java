/*
 * Opens in-app pages and builds promotion links through static entry points that need no instance
 * or shared state. Most methods build an address from a NetSeverUtils host, either getBaseHost or
 * getHost2, joined with StringDecoder fragments, and pass it to LaunchHelper.handleLaunch along
 * with the caller's context. The agreement, policy, third-party SDK, user data and permissions
 * pages get the product id and current channel from the IModuleSceneAdService looked up through
 * ModuleService and place them in the address. The promote methods hand the page number to the
 * PromoteManager returned by getInstance(context).
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;
import com.obraren.step_obraren.StringDecoder;

public class FunctionEntrance {

    public static void launchWheelActivity(Context context) {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
    /**
     * 刮刮卡
     */
    public static void launchScratchCard(Context context) {

        // The scratch card address is the base host between two decoded fragments, and
        // handleLaunch receives it with the caller's context.
        LaunchHelper.handleLaunch(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
    /**
     * 宝箱
     */
    public static void launchTreasureActivity(Context context) {

        // Built like the scratch card address: the base host between two decoded fragments.
        LaunchHelper.handleLaunch(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
    /**
     * 成语大会
     */
    public static void launchNewIdiomActivity(Context context) {

        // Uses the base host, like the scratch card and treasure launchers.
        LaunchHelper.handleLaunch(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public static void launchCallPayPage(Context context) {

        // Uses getHost2 rather than getBaseHost, so this address can sit on a different host from
        // the game pages.
        LaunchHelper.handleLaunch(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
    /**
     * 幸运水果机
     */
    public static void launchFruitMachine(Context context) {

        // The fruit machine address is built from the base host.
        LaunchHelper.handleLaunch(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public static void launchMagicStore(Context context) {

        // The magic store address is built from the base host.
        LaunchHelper.handleLaunch(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void getPromoteLink(Context context, int page, IPromoteCallback callback) {
        // The link for the page is given to the callback by PromoteManager.getLink, and this
        // method returns nothing itself.
        PromoteManager.getInstance(context)
                .getLink(page, callback);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public static void launchPromoteLinkPage(Context context, int page) {

        // Opening the page is left to jumpLink on the same PromoteManager that getLink uses, keyed
        // by the same page number.
        PromoteManager.getInstance(context)
                .jumpLink(page);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public static void launchAgreementPage(Context context) {

        IModuleSceneAdService service;
        // getPrdId is called on this result right away, so a null service throws
        // NullPointerException before any launch.
        service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String appChannel = service.getCurChannel();
        String agreementPageUrl = service.getAgreementPageUrl();

        // Java string concatenation turns a null prdId or channel into the text "null". For
        // example, a null channel puts "null" at the end of the default address instead of
        // throwing.
        String defaultUrl = (NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + appChannel);
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the default.
        // A non-empty value such as " " is used unchanged.
        String Url = TextUtils.isEmpty(agreementPageUrl) ? defaultUrl : agreementPageUrl;
        // The chosen address is wrapped in two more decoded fragments, whether it came from the
        // service or from the default.
        LaunchHelper.handleLaunch(context, StringDecoder.decode("") + Url + StringDecoder.decode(""));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }


    /**
     * 隐私协议
     */
    public static void launchPolicyPage(Context context) {

        IModuleSceneAdService service;
        service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String appChannel = service.getCurChannel();

        // Fetched after prdId and channel, but it is used only when it is non-empty.
        String policyPageUrl = service.getPolicyPageUrl();
        String defaultUrl = (NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + appChannel);
        // Same fallback rule as the agreement page: an empty or null policy URL selects the
        // host2-based default.
        String Url = TextUtils.isEmpty(policyPageUrl) ? defaultUrl : policyPageUrl;
        LaunchHelper.handleLaunch(context, StringDecoder.decode("") + Url + StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    /**
     * 第三方SDK页面协议列表
     */
    public static void relyThirdSDKPage(Context context) {

        IModuleSceneAdService service;
        service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String appChannel = service.getCurChannel();
        // This page has no address supplied by the service, so the host2 default built from prdId
        // and channel is always the one launched.
        String defaultUrl = (NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + appChannel);
        LaunchHelper.handleLaunch(context, StringDecoder.decode("") + defaultUrl + StringDecoder.decode(""));


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * 提现页面
     */
    public static void launchWithDrawActivity(Context context) {

        // The withdrawal address is host2 between two decoded fragments.
        LaunchHelper.handleLaunch(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 用户反馈页面
     */
    public static void launchUserFeedBackActivity(Context context) {

        // The feedback address is built like the withdrawal one, from host2.
        LaunchHelper.handleLaunch(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 用户资料列表页面
     */
    public static void launchUserDataList(Context context) {

        IModuleSceneAdService service;
        service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String appChannel = service.getCurChannel();
        // prdId and channel are placed straight into the launch string, each between decoded
        // fragments, and no intermediate default is kept.
        LaunchHelper.handleLaunch(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + appChannel + StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public static void launchSettingActivity(Context context, SettingBean bean) {

        // The settings address is host2 plus one decoded fragment, wrapped in two more fragments
        // on the next line.
        String settingUrl = NetSeverUtils.getHost2() + StringDecoder.decode("");
        LaunchHelper.handleLaunch(context, StringDecoder.decode("") + settingUrl + StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public static void appPermissionsPage(Context context) {

        IModuleSceneAdService service;
        service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String appChannel = service.getCurChannel();
        // The default address is built like the third-party SDK page's, from host2, prdId and
        // channel.
        String defaultUrl = (NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + appChannel);

        // Launched without checking the service for an override address.
        LaunchHelper.handleLaunch(context, StringDecoder.decode("") + defaultUrl + StringDecoder.decode(""));

        for (int i = 0; i < 10; i++) {
        }
    }

}
