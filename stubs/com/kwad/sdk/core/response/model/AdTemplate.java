package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Kuaishou ad SDK class com.kwad.sdk.core.response.model.AdTemplate: only the members this app calls; a plain ad. */
public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
