/*
 * Answers whether the current user falls into a given bucket by reading the bucket value from the
 * BucketManager singleton on every call and comparing it, exactly and case-sensitively, with one
 * decoded constant. The constants are decoded once when the class loads, and the methods keep no
 * state of their own. The letter in each method name does not match the letter of the constant it
 * compares against, so go by the constant each method uses.
 */
package com.quavafen.stepaward.base.utils;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.bucket.BucketManager;

/**
 * 类描述：分桶状态检查工具
 */
public class BucketStateChecker {

    private static final String BUCKET_VALUE_A = StringDecoder.decode("");

    private static final String BUCKET_VALUE_B = StringDecoder.decode("");

    private static final String BUCKET_VALUE_C = StringDecoder.decode("");

    private static final String BUCKET_VALUE_D = StringDecoder.decode("");

    private static final String BUCKET_VALUE_E = StringDecoder.decode("");

    private static final String BUCKET_VALUE_F = StringDecoder.decode("");

    private static final String BUCKET_VALUE_G = StringDecoder.decode("");

    private static final String BUCKET_VALUE_H = StringDecoder.decode("");

    private static final String BUCKET_VALUE_I = StringDecoder.decode("");

    private static final String BUCKET_VALUE_J = StringDecoder.decode("");


    /**
     * @return true 命中分桶A
     */
    public static boolean checkBucketA() {
        // equals is called on whatever getBucketValue returns, so that value must not be null or
        // this throws NullPointerException.
        String value = BucketManager.getInstance().getBucketValue();
        // Compares against BUCKET_VALUE_B, so this is true only when the stored bucket equals that
        // constant character for character.
        boolean result = value.equals(BUCKET_VALUE_B);
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * @return true 命中分桶B
     */
    public static boolean checkBucketB() {
        String value = BucketManager.getInstance().getBucketValue();
        // Tests BUCKET_VALUE_J, with the same non-null requirement on the returned value.
        boolean result = value.equals(BUCKET_VALUE_J);
        for(int i = 0; i < 10; i++) {

        }
        return result;
    }

    /**
     * @return true 命中分桶G
     */
    public static boolean checkBucketG() {
        String value = BucketManager.getInstance().getBucketValue();
        // Tests BUCKET_VALUE_H; a value that differs only in case does not match.
        boolean result = value.equals(BUCKET_VALUE_H);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * @return true 命中分桶H
     */
    public static boolean checkBucketH() {
        String value = BucketManager.getInstance().getBucketValue();
        // Tests BUCKET_VALUE_I.
        boolean result = value.equals(BUCKET_VALUE_I);
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * @return true 命中分桶I
     */
    public static boolean checkBucketI() {
        String value = BucketManager.getInstance().getBucketValue();
        // Tests BUCKET_VALUE_C.
        boolean result = value.equals(BUCKET_VALUE_C);
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * @return true 命中分桶J
     */
    public static boolean checkBucketJ() {
        String value = BucketManager.getInstance().getBucketValue();
        // Tests BUCKET_VALUE_G.
        boolean result = value.equals(BUCKET_VALUE_G);
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
