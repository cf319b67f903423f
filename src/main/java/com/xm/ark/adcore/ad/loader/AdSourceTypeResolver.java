/*
 * Turns an ad loader into a broad AdSourceType in two lookups: first the source's type string
 * selects a table, then the loader's integer ad type selects an entry. A static block builds every
 * table once at class load, and resolveSourceType only reads them afterwards. Any miss on either
 * key, a missing source or an UnmappedAdSource all fall back to OTHER.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.source.UnmappedAdSource;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：详见{@link AdSourceType}
 */
public class AdSourceTypeResolver {

    /**
     * The outer key is a source type string as returned by AdSource.getSourceType(); the inner key
     * is an ad type code. Each outer key comes from a decode call, and HashMap.put replaces a
     * prior value, so if two calls yield the same string, the later table is the one kept.
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMaps;

    static {
        sourceTypeMaps = new HashMap<>();
        // Reused for each table: every block creates a fresh HashMap, registers it and only then
        // fills it. This works because the outer map stores the reference, so entries added after
        // the put still land in the registered table.
        Map<Integer, AdSourceType> map;

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        // Several codes may share one type; here 3, 5 and 7 all give FEED. Codes not listed, such
        // as 4 in this table, resolve to OTHER.
        map.put(3, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.REWARD_VIDEO);
        map.put(7, AdSourceType.FEED);
        map.put(8, AdSourceType.SPLASH);
        map.put(9, AdSourceType.INTERACTION);
        map.put(10, AdSourceType.BANNER);
        map.put(11, AdSourceType.INTERACTION);
        map.put(12, AdSourceType.FULL_VIDEO);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.INTERACTION);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.FULL_VIDEO);
        map.put(6, AdSourceType.INTERACTION);
        map.put(7, AdSourceType.SPLASH);
        map.put(8, AdSourceType.FEED);
        map.put(12, AdSourceType.INTERACTION);
        map.put(15, AdSourceType.INTERACTION);
        map.put(16, AdSourceType.FEED);
        map.put(17, AdSourceType.FEED);
        map.put(20, AdSourceType.BANNER);
        map.put(21, AdSourceType.BANNER);
        map.put(23, AdSourceType.BANNER);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(2, AdSourceType.SPLASH);
        map.put(3, AdSourceType.FEED);
        // HashMap order does not matter, so listing 9 before 4 has no effect on lookups.
        map.put(9, AdSourceType.FEED);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.REWARD_VIDEO);
        map.put(7, AdSourceType.BANNER);
        map.put(8, AdSourceType.INTERACTION);
        map.put(10, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.FEED);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.BANNER);
        map.put(5, AdSourceType.FULL_VIDEO);
        map.put(6, AdSourceType.SPLASH);
        map.put(7, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.BANNER);
        map.put(2, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        // An explicit OTHER gives the same result as an absent code, since resolveSourceType falls
        // back to OTHER either way; it only makes the code's meaning visible in the table.
        map.put(2, AdSourceType.OTHER);
        map.put(3, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.OTHER);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.INTERACTION);
        map.put(5, AdSourceType.OTHER);
        map.put(6, AdSourceType.REWARD_VIDEO);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.FEED);
        map.put(2, AdSourceType.INTERACTION);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.SPLASH);
        map.put(5, AdSourceType.REWARD_VIDEO);
        map.put(6, AdSourceType.FULL_VIDEO);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.FEED);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.REWARD_VIDEO);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.SPLASH);
        map.put(7, AdSourceType.BANNER);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.FULL_VIDEO);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.OTHER);
        map.put(7, AdSourceType.SPLASH);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.INTERACTION);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.BANNER);
        map.put(2, AdSourceType.SPLASH);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.REWARD_VIDEO);
        map.put(6, AdSourceType.FULL_VIDEO);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(3, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(3, AdSourceType.FULL_VIDEO);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.FEED);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.SPLASH);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(3, AdSourceType.FULL_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(5, AdSourceType.BANNER);
        map.put(6, AdSourceType.FEED);
        map.put(7, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(8, AdSourceType.FEED);
        map.put(6, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(5, AdSourceType.BANNER);
        map.put(8, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(8, AdSourceType.FEED);
        map.put(9, AdSourceType.FEED);
        map.put(12, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), map);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(1, AdSourceType.SPLASH);

        // This key is given an empty table, so every ad type under it resolves to OTHER. That
        // result matches an unknown source, although the key is still present in sourceTypeMaps.
        sourceTypeMaps.put(com.obraren.step_obraren.StringDecoder.decode(""), new HashMap<>());

    }

    /**
     * @return 广告类型
     * @see AdSourceType
     */
    public static AdSourceType resolveSourceType(AdLoader loader) {
        // Starts at null and only a full hit replaces it. A null source or an UnmappedAdSource
        // skips the tables, and a source type with no table or an ad type with no entry leaves
        // null. All of these end as OTHER, so the method never returns null. Example: a source
        // keyed to the first table with ad type 6 gives REWARD_VIDEO, while ad type 4 gives OTHER.
        AdSourceType sourceType = null;
        if (loader.getSource() != null && !(loader.getSource() instanceof UnmappedAdSource)) {
            Map<Integer, AdSourceType> typeMap = sourceTypeMaps.get(loader.getSource().getSourceType());
            if (typeMap != null) {
                sourceType = typeMap.get(loader.getAdType());
            }
        }
        if (sourceType == null) {
            sourceType = AdSourceType.OTHER;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceType;
    }

}
