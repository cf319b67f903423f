/*
 * Holds string values computed once, when the interface is initialized, by running encoded
 * literals through StringDecoder.decode. The later values splice in the segment from the
 * BucketSettings singleton, and the last two format a decoded pattern with that segment and a
 * value AppMetadata reads from the application. Because the values are fixed at initialization, a
 * segment or metadata change afterwards does not reach them.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

import java.util.Locale;

public interface StringConstants {
    /**
     * Interface fields are implicitly public static final; since decode is a method call these are
     * not compile-time constants, so reading any one of them at runtime initializes all of them.
     */
    String stringConst01 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst02 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst03 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst04 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst05 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst06 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst07 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst08 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst09 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst10 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst11 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst12 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst13 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst14 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst15 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst16 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst17 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst18 = com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst19 = com.obraren.step_obraren.StringDecoder.decode("");
    /**
     * BucketSettings.getInstance() and the application from Utils.getApp() must be ready before
     * first access; an exception here aborts interface initialization and later accesses fail too.
     */
    String stringConst20 = com.obraren.step_obraren.StringDecoder.decode("") + com.obraren.tool.bucket.BucketSettings.getInstance().getSegment() + com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst21 = com.obraren.step_obraren.StringDecoder.decode("") + com.obraren.tool.bucket.BucketSettings.getInstance().getSegment() + com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst22 = com.obraren.step_obraren.StringDecoder.decode("") + com.obraren.tool.bucket.BucketSettings.getInstance().getSegment() + com.obraren.step_obraren.StringDecoder.decode("");
    String stringConst23 = com.obraren.step_obraren.StringDecoder.decode("") + com.obraren.tool.bucket.BucketSettings.getInstance().getSegment();
    /**
     * Locale.CHINA fixes the formatting locale, so the result does not vary with the device
     * locale.
     */
    String stringConst24 = String.format(Locale.CHINA, com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.bucket.BucketSettings.getInstance().getSegment(), AppMetadata.read(Utils.getApp()));
    String stringConst25 = String.format(Locale.CHINA, com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.bucket.BucketSettings.getInstance().getSegment(), AppMetadata.read(Utils.getApp()));
}
