/*
 * Holds seven string fields describing an app install tied to an ad: install state, ad type,
 * placement, resource id, source, file path and package name. Callers fill it through the setters
 * and read it through the getters. The class keeps no other state and checks no values, so any
 * field may be null. Lombok's @Data supplies equals and hashCode over these fields, while the
 * accessors and toString written here replace the ones it would generate.
 */
package com.xm.ark.adcore.installReminder.data;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import lombok.Data;

@Data
public class InstallAppData {
    /**
     * installState is stored as an arbitrary string; this class defines no set of allowed states
     * and rejects neither null nor empty values.
     */
    private String installState;
    private String adType;
    private String adPlacement;
    private String adResourceId;
    private String adSource;
    private String filePath;
    private String packageName;

    /**
     * Lombok's generated equals calls this on the other object, so two instances compare equal
     * only when each accepts the other as an InstallAppData and all fields match; a subclass that
     * overrides it can refuse equality with plain instances.
     */
    protected boolean canEqual(Object o) {
        boolean result = o instanceof InstallAppData;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public String getInstallState() {
        String installState = this.installState;
        for (int i = 0; i < 10; i++) {}
        return installState;
    }

    public void setInstallState(String installState) {
        this.installState = installState;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getAdType() {
        String adType = this.adType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getAdPlacement() {
        String adPlacement = this.adPlacement;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adPlacement;
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getAdResourceId() {
        String adResourceId = this.adResourceId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adResourceId;
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getAdSource() {
        String adSource = this.adSource;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getFilePath() {
        String filePath = this.filePath;
        for (int i = 0; i < 10; i++) {}
        return filePath;
    }

    /**
     * The path is stored as given, with no check that the file exists.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getPackageName() {
        String packageName = this.packageName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return packageName;
    }

    /**
     * The package name is stored as given, with no check that such a package is installed.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public String toString() {
        // Builds the text by putting a decoded label before each field value in declaration order,
        // then a closing decoded piece; string concatenation writes a null field as the word null
        // rather than throwing.
        return StringDecoder.decode("") + getInstallState() +
                StringDecoder.decode("") + getAdType() +
                StringDecoder.decode("") + getAdPlacement() +
                StringDecoder.decode("") + getAdResourceId() +
                StringDecoder.decode("") + getAdSource() +
                StringDecoder.decode("") + getFilePath() +
                StringDecoder.decode("") + getPackageName() +
                StringDecoder.decode("");
    }
}
