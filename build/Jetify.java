// Run by the build (pom.xml, generate-sources): Jetifier's processor over one jar, the AndroidX migration that the
// Android build applies to annotation processors. arouter-compiler 1.5.2 knows Fragments only under their
// support-library name; migrated, it takes @Route on androidx Fragments. arouter-api's navigation to a Fragment
// route likewise. Arguments: the jar or AAR, the migrated one.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

/**
 * Builds one Jetifier processor from the library's default config and runs it once over a single
 * mapping from an input archive to an output archive, so each run migrates exactly one file.
 */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        // args[0] is read and args[1] is written; with fewer than two arguments the array indexing
        // throws before any transform starts.
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), false, false);
    }
}
