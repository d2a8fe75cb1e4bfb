/*
 * Copies every file entry of the jar named by the first argument into the folder named by the
 * second, keeping each entry's path. Type references inside .class entries are rewritten from
 * support-library names to AndroidX or Material names. An anonymous Remapper applies MAP by
 * prefix, and ASM's ClassRemapper runs each class through it between a ClassReader and a
 * ClassWriter. All other entries are copied byte for byte.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step (run by android-prep.sh): unpacks a library's classes.jar into a class folder with its
 * old support-library references renamed to the AndroidX classes that replace them, as Android's
 * Jetifier does for an app build. Used for the served AARs that were compiled against the support
 * library (SmartRefreshLayout v2, BGABanner, JiaoZiVideoPlayer).
 * usage: java -cp asm.jar:asm-commons.jar Jetify.java classes.jar outDir
 */
public class Jetify {

    /**
     * Pairs are checked top to bottom and the first match wins, so a class entry must sit above
     * any package prefix that also covers it. ViewPager and PagerAdapter come before
     * "android/support/v4/view/", or they would land in androidx/core/view. A class prefix also
     * matches nested names: "android/support/v4/view/ViewPager$OnPageChangeListener" becomes
     * "androidx/viewpager/widget/ViewPager$OnPageChangeListener".
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/v7/app/", "androidx/appcompat/app/"},
        {"android/support/v7/view/", "androidx/appcompat/view/"},
    };

    public static void main(String[] args) throws Exception {
        // ClassRemapper calls map for each internal name it meets, including names inside
        // descriptors and signatures. A name with no matching prefix comes back unchanged.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] m : MAP) {
                    if (name.startsWith(m[0])) {
                        return m[1] + name.substring(m[0].length());
                    }
                }
                return name;
            }
        };
        try (ZipFile zip = new ZipFile(args[0])) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                // Directory entries carry no data; their folders are created when the files below
                // them are written.
                if (entry.isDirectory()) {
                    continue;
                }
                byte[] bytes;
                try (InputStream in = zip.getInputStream(entry)) {
                    bytes = in.readAllBytes();
                }
                if (entry.getName().endsWith(".class")) {
                    // With flags 0, ASM keeps max stack values and frames as read instead of
                    // recomputing them, which fits here because only names change.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // The entry name is reused as the output path, so each class keeps its place in
                // the tree; only the references inside the bytes are renamed.
                File out = new File(args[1], entry.getName());
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    os.write(bytes);
                }
            }
        }
    }
}
