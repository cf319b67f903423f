// Stand-in for DSBridge-Android (wendu.dsbridge.DWebView), which no registry here serves.
// JS calls window._dsbridge.call(name, '{"data":..., "_dscbstub":"cb"}'); the Java method of that name
// (namespace.method for a named object) runs with (JSONObject[, CompletionHandler]) and answers the page.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, List<Object>> javaScriptNamespaceInterfaces = new HashMap<>();
    private int callID = 0;
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }

            @JavascriptInterface
            public void returnValue(int id, String value) {
                OnReturnValue handler = handlerMap.remove(id);
                if (handler != null) {
                    handler.onValue(value);
                }
            }
        }, BRIDGE_NAME);
    }

    /**
     * DSBridge keeps one object per namespace, so a new one replaces the old, while this stub
     * keeps them all.
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            // objects added to one namespace answer together, the last added first
            List<Object> objects = javaScriptNamespaceInterfaces.get(namespace);
            if (objects == null) {
                objects = new ArrayList<>();
                javaScriptNamespaceInterfaces.put(namespace, objects);
            }
            objects.remove(object);
            objects.add(0, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /**
     * 页面要调用的 Java 方法是否存在
     */
    public boolean checkMethod(String name) {
        return findMethod(name) != null;
    }

    public boolean hasJavascriptMethod(String name) {
        return checkMethod(name);
    }

    private Object[] findMethod(String name) {
        if (name == null) {
            return null;
        }
        String namespace = "";
        String method = name;
        int i = name.lastIndexOf('.');
        if (i != -1) {
            namespace = name.substring(0, i);
            method = name.substring(i + 1);
        }
        List<Object> objects = javaScriptNamespaceInterfaces.get(namespace);
        if (objects == null) {
            return null;
        }
        for (Object jsb : objects) {
            for (Method m : jsb.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getAnnotation(JavascriptInterface.class) != null) {
                    return new Object[]{jsb, m};
                }
            }
        }
        return null;
    }

    /**
     * JS 调用 Java：按名字找到方法并执行；异步方法经 CompletionHandler 回调页面
     */
    public String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            Object[] found = findMethod(methodName);
            if (found == null) {
                return ret.toString();
            }
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object data = args.opt("data");
            // This stub turns data that is not an object into an empty JSONObject, while DSBridge
            // passes the data value as it is, typed Object.
            JSONObject arg = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
            final String callback = args.optString("_dscbstub", null);
            Method method = (Method) found[1];
            Object value;
            // This stub picks the call form by parameter count alone and also accepts none, while
            // DSBridge looks methods up by the exact (Object[, CompletionHandler]) signature.
            if (method.getParameterTypes().length == 2) {
                value = method.invoke(found[0], arg, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        answer(callback, retValue, true);
                    }

                    @Override
                    public void complete() {
                        answer(callback, null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        answer(callback, value, false);
                    }
                });
            } else if (method.getParameterTypes().length == 1) {
                value = method.invoke(found[0], arg);
            } else {
                value = method.invoke(found[0]);
            }
            ret.put("code", 0);
            ret.put("data", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private void answer(String callback, Object value, boolean complete) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject ret = new JSONObject();
            ret.put("code", 0);
            ret.put("data", value);
            String script = "try{" + callback + "(" + JSONObject.quote(ret.toString()) + ");"
                    + (complete ? "delete window." + callback + ";" : "") + "}catch(e){};";
            post(() -> evaluateJavascript(script, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Java 调用 JS 的方法
     */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = callID++;
        if (handler != null) {
            handlerMap.put(id, handler);
        }
        StringBuilder argStr = new StringBuilder("[");
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                argStr.append(i == 0 ? "" : ",").append(JSONObject.wrap(args[i]) instanceof String
                        ? JSONObject.quote((String) args[i]) : String.valueOf(JSONObject.wrap(args[i])));
            }
        }
        argStr.append("]");
        String script = "window._handleMessageFromNative({\"method\":" + JSONObject.quote(method)
                + ",\"callbackId\":" + id + ",\"data\":" + JSONObject.quote(argStr.toString()) + "})";
        // This stub runs the call at once, while DSBridge holds calls made before the page's
        // bridge is ready and sends them afterwards.
        post(() -> evaluateJavascript(script, null));
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }
}
