package com.kwad.sdk.core.response.model;


/** Stand-in for the Kuaishou ad SDK class com.kwad.sdk.core.response.model.AdInfo: only the members this app calls; a plain ad. */
public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String adDescription = "";
        public String appName = "";
        public String appPackageName = "";
        public String corporationName = "";
        public String productName = "";
    }
}
