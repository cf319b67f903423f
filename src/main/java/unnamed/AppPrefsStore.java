package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkUtils2;

import org.greenrobot.eventbus.EventBus;

public class AppPrefsStore {

    public static final String PREFS_NAME = StringDecoder.decode("");
    public static final String PREF_KEY_CHANNEL = StringDecoder.decode("");
    public static final String PREF_KEY_ACCOUNT = StringDecoder.decode("");
    public static final String PREF_KEY_TOKEN = StringDecoder.decode("");

    private static SharePrefenceUtils prefs;
    private static String cachedChannel = "";
    private static String cachedAccount = "";
    private static String cachedToken = "";
    private static UserInfo userInfo;

    public static void setChannel(String channel) {
        if (prefs != null) {
            prefs.putString(PREF_KEY_CHANNEL, channel);
            cachedChannel = channel;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public static String getChannel() {
        if (TextUtils.isEmpty(cachedChannel)) {
            cachedChannel = prefs.getString(PREF_KEY_CHANNEL);
        }
        String channel = cachedChannel;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return channel;
    }

    public static void setAccount(String account) {
        if (prefs != null) {
            prefs.putString(PREF_KEY_ACCOUNT, account);
            cachedAccount = account;
        }
        if (Build.BRAND.equals("") &&
                System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void setToken(String token) {
        if (prefs != null) {
            prefs.putString(PREF_KEY_TOKEN, token);
            cachedToken = token;
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void saveSession(String channel, String token, String account) {
        setChannel(channel);
        setToken(token);
        setAccount(account);
        NetworkUtils2.setAuthToken(token);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public static void clearSession() {
        setAccount("");
        setToken("");
        setChannel("");
        NetworkUtils2.setAuthToken("");
        EventBus.getDefault().post(new LoginEvent(4));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public static void init(Context context) {
        prefs = new SharePrefenceUtils(context, PREFS_NAME);
        cachedChannel = getChannel();
        cachedAccount = getAccount();
        cachedToken = getToken();
    }

    public static String getAccount() {
        if (TextUtils.isEmpty(cachedAccount)) {
            cachedAccount = prefs.getString(PREF_KEY_ACCOUNT);
        }
        String account = cachedAccount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return account;
    }

    public static UserInfo getUserInfo() {
        UserInfo info = userInfo;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return info;
    }

    public static String getToken() {
        if (TextUtils.isEmpty(cachedToken)) {
            cachedToken = prefs.getString(PREF_KEY_TOKEN);
        }
        String token = cachedToken;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return token;
    }

}
