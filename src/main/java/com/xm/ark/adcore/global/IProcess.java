/*
 * Holds a shared set of three package-name strings, filled once when the interface is first
 * initialized.
 */
package com.xm.ark.adcore.global;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.Set;

/**
 * 进程配置
 */
public interface IProcess {

    Set<String> knownPackageNames = new HashSet<String>() {{
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
    }};
}
