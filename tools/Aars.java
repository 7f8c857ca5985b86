// Build step: puts each AAR's classes on the class path and packages the resources with Debian's aapt v1, writing R.
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class Aars {
    /**
     * Path of the platform resource package that aapt links against with -I, so references to
     * android: attributes and framework resources resolve; the path is absolute and fixed, so the
     * step only works where that file exists.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * args[0] is the build output directory, which must already hold aars/main, aars/test and
     * deps-cp.txt. The steps run in order: unpack the AARs, write cp.txt and the test properties,
     * then run aapt, which writes R sources and app.ap_ under that directory.
     */
    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]).toAbsolutePath();
        // The working directory is taken as the project root, so the manifest and src/main/res are
        // found only when the step runs from there.
        Path root = Path.of("").toAbsolutePath();
        // Insertion order is kept and repeats are dropped, so each library package reaches
        // --extra-packages once, in the order the AARs were read.
        Set<String> packages = new LinkedHashSet<>();
        List<String> resDirs = new ArrayList<>();
        Set<String> mainAars = new LinkedHashSet<>();
        for (File aar : list(target.resolve("aars/main"))) {
            mainAars.add(aar.getName());
            unpack(aar, target.resolve("classes"), target.resolve("aar-res/" + aar.getName()), packages, resDirs);
        }
        for (File aar : list(target.resolve("aars/test"))) {
            // A test AAR whose file name matches a main AAR is skipped, so its classes are not
            // copied a second time into test-classes.
            if (!mainAars.contains(aar.getName())) {
                unpack(aar, target.resolve("test-classes"), null, packages, resDirs);
            }
        }
        String deps = Files.readString(target.resolve("deps-cp.txt")).trim();
        // The classes directory goes ahead of the dependency jars. trim() removes a trailing
        // newline that would otherwise end up in the last class path entry.
        Files.writeString(target.resolve("cp.txt"), target.resolve("classes").toAbsolutePath() + File.pathSeparator + deps);

        Path manifest = root.resolve("src/main/AndroidManifest.xml");
        // Written under test-classes so the file is on the test class path; it points at the app
        // manifest, at the app.ap_ that aapt produces below, and at the app package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath()
                + "\nandroid_resource_apk=" + target.resolve("app.ap_").toAbsolutePath()
                + "\nandroid_custom_package=com.velrinix.keepcool\n");
        // aapt already writes R for the manifest's own package, so a library declaring that same
        // package must not add it again through --extra-packages.
        packages.remove("com.velrinix.keepcool");
        // With several -S directories, aapt lets the leftmost one win, so the app's res overrides
        // library res. --auto-add-overlay lets later directories add new resources instead of only
        // overriding existing ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-S", root.resolve("src/main/res").toString()));
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        Path gen = target.resolve("generated-sources/aapt/r");
        Files.createDirectories(gen);
        cmd.addAll(List.of("-J", gen.toString(), "--extra-packages", String.join(":", packages),
                "-F", target.resolve("app.ap_").toString()));
        // aapt's output appears in the build log, and a nonzero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    static File[] list(Path dir) {
        // listFiles returns null when the directory is missing, so an absent aars/test simply
        // means no test AARs.
        File[] files = dir.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        return files == null ? new File[0] : files;
    }

    /** Classes (classes.jar, libs/*.jar) into classesDir; res/ into resOut with the rewrites aapt v1 needs. */
    static void unpack(File aar, Path classesDir, Path resOut, Set<String> packages, List<String> resDirs) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            boolean hasRes = false;
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                String name = entry.getName();
                if (entry.isDirectory()) {
                    continue;
                }
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        unjar(in, classesDir);
                    }
                } else if (name.equals("AndroidManifest.xml")) {
                    // Only the first package="..." in the manifest text is taken.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, entry));
                    if (m.find()) {
                        packages.add(m.group(1));
                    }
                } else if (resOut != null && name.startsWith("res/")) {
                    hasRes = true;
                    // The entry name keeps its res/ prefix, which is why resOut/res is the
                    // directory later handed to aapt.
                    Path out = resOut.resolve(name);
                    Files.createDirectories(out.getParent());
                    if (name.endsWith(".xml")) {
                        String xml = read(zip, entry);
                        if (name.startsWith("res/values")) {
                            // For example, <id name="title"/> becomes <item type="id"
                            // name="title"/>.
                            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                            // Inside any <attr> tag naming an android: attribute, format="..." is
                            // removed; <attr name="android:textColor" format="color"/> becomes
                            // <attr name="android:textColor"/>. quoteReplacement stops a $ or \ in
                            // the tag from being read as a group reference.
                            Matcher m = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(xml);
                            StringBuilder sb = new StringBuilder();
                            while (m.find()) {
                                m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                            }
                            xml = m.appendTail(sb).toString();
                        } else {
                            // In layouts and other non-values XML, a reference such as "@id/title"
                            // becomes "@+id/title", so the id is created where it is used.
                            xml = xml.replace("\"@id/", "\"@+id/");
                        }
                        Files.writeString(out, xml);
                    } else {
                        // Non-XML resources such as images are copied byte for byte.
                        try (InputStream in = zip.getInputStream(entry)) {
                            Files.copy(in, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            if (hasRes) {
                resDirs.add(resOut.resolve("res").toString());
            }
        }
    }

    static String read(ZipFile zip, ZipEntry entry) throws IOException {
        try (InputStream in = zip.getInputStream(entry)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void unjar(InputStream jar, Path dir) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        // The stream is not closed here; the caller's try-with-resources closes the entry stream
        // underneath it.
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String name = e.getName();
            // Because && binds tighter than ||, META-INF/MANIFEST.MF is skipped while
            // META-INF/services/x is kept, and module-info.class is skipped at any depth.
            if (e.isDirectory() || name.startsWith("META-INF/") && !name.startsWith("META-INF/services/") || name.endsWith("module-info.class")) {
                continue;
            }
            Path out = dir.resolve(name);
            Files.createDirectories(out.getParent());
            // Files.copy reads only to the end of the current entry. When a file exists, the last
            // jar to write it wins.
            Files.copy(in, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
