/*
 * Runs one shell command whose text is decoded at runtime and checks whether its first line of
 * output equals an expected decoded string. The result is cached in a static flag. setCheckState
 * ORs the caller's value with a fresh run, and getCheckState only reads the cache, so it reports
 * false until setCheckState has been called.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CommandCheck {

    /**
     * Cached outcome, written only by setCheckState.
     */
    private static boolean checkState = false;

    public static String shellOutput = "";

    // 执行命令并比较输出的第一行
    public static boolean isCommandOutputMatched() {
        boolean state;
        try {
            // Runtime.exec(String) splits the command on whitespace and starts it directly,
            // without a shell.
            Process process = Runtime.getRuntime()
                    .exec(StringDecoder.decode(""));
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            BufferedReader in = new BufferedReader(ir);
            String ua = StringDecoder.decode("");
            // readLine gives null when the command prints nothing; equals(null) is false, so no
            // output counts as no match.
            String output = in.readLine();
            state = ua.equals(output);
        } catch (Exception e) {
            e.printStackTrace();

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            // A failure to start the process or read its output counts as no match.
            return false;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return state;
    }

    public static boolean getCheckState() {
        boolean state = checkState;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return state;
    }

    public static void setCheckState(boolean checkState) {
        // Short-circuits: when the caller passes true, the command is not run; when it passes
        // false, the command runs on every call.
        CommandCheck.checkState = checkState || CommandCheck.isCommandOutputMatched();

        for (int i = 0; i < 10; i++) {}
    }
}
